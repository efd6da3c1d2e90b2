/*
 * A singleton that plays short effects through a SoundPool and looping background music through a
 * static ExoPlayer. The first getInstance call builds the pool and loads every effect into the
 * public soundSlot ids. Every call to getInstance also refreshes the silent-ringer flag that
 * playSound checks along with the sound preference. pauseMusic and resumeMusic do nothing until
 * startMusic has created the player, and music starts only through resumeMusic.
 */
package app.game;

import app.resources.IntegerIds;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

import utility.GamePreferences;

public class SoundManager {
    /**
     * Each soundSlot holds the SoundPool sample id returned by load, not a resource id. It stays 0
     * until the first getInstance call builds the instance.
     */
    public static int soundSlot1;
    public static int soundSlot2;
    public static int soundSlot3;
    public static int soundSlot4;
    public static int soundSlot5;
    public static int soundSlot6;
    public static int soundSlot7;
    public static int soundSlot8;
    public static int soundSlot9;
    public static int soundSlot10;
    public static int soundSlot11;
    public static int soundSlot12;
    public static int soundSlot13;
    public static int soundSlot14;
    public static int soundSlot15;
    public static int soundSlot16;
    public static int soundSlot17;
    public static int soundSlot18;
    public static int soundSlot19;
    public static int clickSound, coinSound, SC;

    private SoundPool soundPool;
    public static ExoPlayer musicPlayer;
    private static SoundManager instance;
    /**
     * Refreshed on every getInstance call, so it reflects the ringer mode at the latest call, not
     * a live value.
     */
    private static boolean isSilentMode;


    private SoundManager(Context context) {

        AudioAttributes audioAttributesSound = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build();

        // Up to 10 effects can play at once.
        soundPool = new SoundPool.Builder()
                .setAudioAttributes(audioAttributesSound)
                .setMaxStreams(10)
                .build();

        // load returns before decoding finishes, so playing a sample right after construction can
        // be silent.
        soundSlot1 = soundPool.load(context, IntegerIds.sound1, 1);
        soundSlot2 = soundPool.load(context, IntegerIds.sound2, 1);
        soundSlot3 = soundPool.load(context, IntegerIds.sound5, 1);
        soundSlot4 = soundPool.load(context, IntegerIds.sound9, 1);
        soundSlot5 = soundPool.load(context, IntegerIds.sound18, 1);
        soundSlot6 = soundPool.load(context, IntegerIds.sound8, 1);
        soundSlot7 = soundPool.load(context, IntegerIds.sound11, 1);
        soundSlot8 = soundPool.load(context, IntegerIds.sound12, 1);
        soundSlot9 = soundPool.load(context, IntegerIds.sound16, 1);
        soundSlot10 = soundPool.load(context, IntegerIds.sound17, 1);
        soundSlot11 = soundPool.load(context, IntegerIds.sound10, 1);
        soundSlot12 = soundPool.load(context, IntegerIds.sound7, 1);
        soundSlot13 = soundPool.load(context, IntegerIds.sound15, 1);
        soundSlot14 = soundPool.load(context, IntegerIds.sound3, 1);
        soundSlot15 = soundPool.load(context, IntegerIds.sound4, 1);
        soundSlot16 = soundPool.load(context, IntegerIds.sound13, 1);
        soundSlot17 = soundPool.load(context, IntegerIds.sound13, 1);
        soundSlot18 = soundPool.load(context, IntegerIds.sound14, 1);
        soundSlot19 = soundPool.load(context, IntegerIds.sound6, 1);
        // The aliases copy ids after loading, so they hold real values only once the constructor
        // has run.
        clickSound = SC = soundSlot6;
        coinSound = soundSlot4;


    }

    static public SoundManager getInstance(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        isSilentMode = audioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT;
        if (instance == null) {
            instance = new SoundManager(context);
        }
        return instance;
    }

    /**
     * pauseMusic ignores the music preference, while resumeMusic plays only when it is on.
     */
    public static void pauseMusic() {
        if (musicPlayer != null && musicPlayer.isPlaying()) {
            musicPlayer.pause();
        }
    }

    public static void resumeMusic() {
        if (musicPlayer != null && GamePreferences.isMusicOn() && !musicPlayer.isPlaying()) {
            musicPlayer.play();
        }
    }

    /**
     * Builds and prepares the player once but does not start it. Later calls do nothing, whatever
     * context they pass.
     */
    public void startMusic(Context context) {
        if (musicPlayer == null) {
            musicPlayer = new ExoPlayer.Builder(context).build();
            MediaItem mediaItem = MediaItem.fromUri("asset:///sound_bkgmusic.mp3");
            musicPlayer.setMediaItem(mediaItem);
            // Repeat-all loops the single media item forever, at half volume.
            musicPlayer.setRepeatMode(Player.REPEAT_MODE_ALL);
            musicPlayer.setVolume(0.5f);
            musicPlayer.prepare();
        }
    }

    public void playSound(int sound) {
        try {
            if (GamePreferences.isSoundOn() && !isSilentMode) {
                // The arguments are left and right volume 1, priority 1, no loop (0) and normal
                // rate 1.
                soundPool.play(sound, 1, 1, 1, 0, 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
