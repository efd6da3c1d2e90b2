/*
 * Loads a fixed set of game sound clips into one SoundPool and plays them by the IDs kept in
 * public static fields, and it starts and stops a background music service. getInstance reads the
 * ringer mode on every call and builds the single instance on the first call. Building it is what
 * fills the static ID fields, so sound__ needs those IDs only after getInstance has run. sound__
 * plays only when the sound preference is on and the ringer was not silent at the last getInstance
 * call. The music methods share the static soundService intent: initiateMusic creates it and
 * starts the service, and stopMusic stops it.
 */
package com.dorlario.tonk.utility;

import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;

import com.dorlario.tonk.R;

public class GameSound {
    /**
     * Sound IDs returned by SoundPool.load; each stays 0 until the first getInstance call runs the
     * constructor.
     */
    public static int cardClick;
    private static GameSound gameSound;
    /**
     * Ringer state from the latest getInstance call only; a ringer change after that call goes
     * unnoticed until getInstance runs again.
     */
    private static boolean isSilent;
    public static int magicChestFull;
    public static int cardPickThrow;
    public static int cardDistribute;
    public static int buttonClick;
    public static int CoinCollection;
    public static int HandWinner;
    public static int winner;
    public static int Knock;
    public static int Tonk;
    public static int TonkOut;
    public static int DoublePay;
    public static int Autowin;
    public static int Spinner;
    public static int level1, level2, PopUp, purchaseItem, achievemtnUnlock;
    private SoundPool soundPool;

    private static Intent soundService;

    private GameSound(Context context) {
        AudioAttributes attributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build();
        // Limits playback to 10 clips at once; past that, SoundPool stops an existing stream to
        // start the new one.
        soundPool = new SoundPool.Builder()
                .setAudioAttributes(attributes)
                .setMaxStreams(10)
                .build();
        // load is asynchronous, so a clip played before its loading finishes produces no sound.
        cardDistribute = soundPool.load(context, R.raw.carddistribute, 1);
        cardPickThrow = soundPool.load(context, R.raw.cardthrow, 1);
        magicChestFull = soundPool.load(context, R.raw.magicbox, 1);
        CoinCollection = soundPool.load(context, R.raw.sound_coincollection, 1);
        HandWinner = soundPool.load(context, R.raw.sound_winnerhand, 1);
        buttonClick = soundPool.load(context, R.raw.sound_buttonclick, 1);
        winner = soundPool.load(context, R.raw.sound_gamewinner, 1);
        Knock = soundPool.load(context, R.raw.sound_knock, 1);
        Tonk = soundPool.load(context, R.raw.sound_tonk, 1);
        TonkOut = soundPool.load(context, R.raw.sound_tonksout, 1);
        DoublePay = soundPool.load(context, R.raw.sound_doublepay, 1);
        Autowin = soundPool.load(context, R.raw.sound_autowin, 1);
        Spinner = soundPool.load(context, R.raw.sound_spiner, 1);
        level1 = soundPool.load(context, R.raw.level_up1, 1);
        level2 = soundPool.load(context, R.raw.levelup2, 1);
        PopUp = soundPool.load(context, R.raw.sound_popup_open, 1);
        // Loads the same clip as PopUp, but under a separate sound ID.
        cardClick = soundPool.load(context, R.raw.sound_popup_open, 1);
        purchaseItem = soundPool.load(context, R.raw.sound_purchase_item, 1);
        achievemtnUnlock = soundPool.load(context, R.raw.sound_achievement_unlock, 1);
    }

    public static GameSound getInstance(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Runs on every call, even when the instance already exists, so each call refreshes
        // isSilent.
        isSilent = audioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT;
        if (gameSound == null) {
            gameSound = new GameSound(context);
        }
        return gameSound;
    }

    public static void initiateMusic(Context context) {
        // A new intent is created on every call, and stopMusic stops the service through the
        // latest one.
        soundService = new Intent(context, BackgroundSoundService.class);
        if (GamePreferences.getMusic()) {
            context.startService(soundService);
        }
    }

    /**
     * Stops the service outright; no paused position is kept.
     */
    public static void pauseMusic(Context context) {
        stopMusic(context);
    }

    public static void startMusic(Context context) {
          initiateMusic(context);
    }

    public static void stopMusic(Context context) {
        if (soundService != null) {
            context.stopService(soundService);
        }
    }

    public void sound__(int tone) {
        try {
            if (GamePreferences.getSound()) {
                // Plays once at full volume on both channels, with priority 1, loop 0 (no repeat)
                // and rate 1 (normal speed).
                if (!isSilent)

                    soundPool.play(tone, 1, 1, 1, 0, 1);
            }
        } catch (Exception e) {
            // Failures are only logged, so a sound error never reaches the caller.
            e.printStackTrace();
        }
    }
}
