/*
 * Runs the Wi-Fi lobby of a multiplayer card game. A player either hosts a room, advertised
 * through network service discovery with its room code, boot step and game type, or browses
 * advertised rooms and joins one through a client connection thread. Network messages arrive as
 * local broadcasts, are parsed into JSON on a background DelayedRunner and dispatched by event
 * code; each event updates the shared GameConnection client list, the three player slots and the
 * start button. The host runs a five-second countdown that clients mirror, then sends
 * START_PLAYING so that the playing activity opens. leaveGame and clearConnectionData tear down
 * the static state (instance, handlers, roomCode and HomeScreen_new's threads).
 */
package com.dorlario.tonk;

import static app.game.GameHelper.debug;
import static app.game.GameHelper.logDebug;

import LorriNix.globalHelpers.WifiManagerBaseClass;

import app.resources.ActionCallback;
import resources.AnimIds;
import app.resources.DrawableIds;
import resources.LayoutIds;
import app.resources.StringIds;
import resources.StyleIds;
import resources.ViewIds;

import Popups.CoinConvertDialog;
import Popups.DialogType;
import Popups.LoadingDialog;
import Popups.MessagePopup;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.wifi.WifiManager;
import android.net.wifi.p2p.WifiP2pDevice;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.method.ScrollingMovementMethod;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.makeramen.roundedimageview.RoundedImageView;

import transport.ClientConnectThread;
import transport.EventType;
import transport.MessageKeys;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;

import app.multiplayer.GameSettings;
import app.multiplayer.KnockType;
import app.multiplayer.PlayerCount;

import utility.Buttonstroke;
import utility.GamePreferences;
import utility.RadioStrok;
import utility.TextViewstroke;

import client.connection.ClientConnectionDataModel;
import connect.ConnectionCallback;
import connect.ToastUtil;
import connection.GameConnection;
import imageutils.DrawableLoader;
import app.chat.CutoutUtil;
import app.game.GameHelper;
import app.game.SoundManager;
import core.DelayedRunner;
import nsd.NsdHelper;

/**
 * Lobby activity that also serves as the click listener for the buttons registered in setupViews.
 * One live instance is kept in the static field, and onCreate finishes any earlier instance before
 * replacing it.
 */
public class Multiplayer extends WifiManagerBaseClass implements View.OnClickListener {
    /**
     * Set in onCreate and cleared in onDestroy and in clearConnectionData(true), so getInstance
     * returns null once the lobby is gone.
     */
    private static Multiplayer instance;
    /**
     * Created in onCreate and used for delayed UI work, such as the 100 ms seek-bar setup and the
     * 2000 ms busy-indicator dismissal after a player joins.
     */
    public static DelayedRunner gameHandler;
    /**
     * Created by setupEventHandler. dataReceiver posts the JSON parsing onto it, then sends the
     * parsed object back to it as a Message so its handleMessage dispatches the event.
     */
    public static DelayedRunner bufferEventHandler;
    /**
     * The host fills this in hostGame from generateRoomCode, and a joining device copies it from
     * the advertised device name in the join click. refreshPlayerViews and the connect callback
     * both show it in roomCodeText.
     */
    public static String roomCode = "";
    FrameLayout popupLayout;
    private Typeface normalFont;
    /**
     * The seven per-slot arrays below are built in initFields with three entries each, in slot
     * order 1 to 3; index i shows the client at index i of GameConnection.clients.
     */
    private TextViewstroke[] playerNameViews;
    private RoundedImageView[] playerAvatarViews;
    private FrameLayout[] playerFrames;
    private TextViewstroke[] playerChipsViews;
    private LinearLayout[] playerSlotViews;
    private LinearLayout[] playerInfoViews;
    private ImageView[] playerIcons;
    private Animation slideInAnimation;
    private Animation slideOutAnimation;
    LinearLayout deviceListContainer;
    public LoadingDialog busyIndicator;
    /**
     * Five-second start countdown built in startCountdown. resetStartButton cancels it, and
     * onDestroy cancels it while timerRunning is set.
     */
    CountDownTimer startTimer;
    /**
     * Advertises the room when started with the host flag true and discovers rooms when started
     * with false; setRegistration(false, 0, 0) and setDiscovery(false) stop the two modes.
     */
    NsdHelper wifiDirectManager;
    /**
     * The same view as startButton. Its label reads Start on the host and Leave on a client, and
     * during the countdown it gains a "(0N)" seconds suffix.
     */
    Buttonstroke actionButton;

    public WifiManager wifiManager;

    protected BottomSheetBehavior bottomSheetBehavior;
    /**
     * Created in onCreate before any view setup, because refreshPlayerViews and the radio listener
     * read it. Its timestamp field holds the boot amount taken from GameHelper.amountSteps, and
     * knockType comes from the radio group, a join click or a rules message.
     */
    private GameSettings gameRules = null;
    /**
     * A debounce shared by onClick (600 ms), the device join buttons (600 ms) and the rules close
     * button (700 ms). A tap on any one of them blocks the others for that window.
     */
    private long lastClickTime = 0L;
    /**
     * Set by each countdown tick and cleared by resetStartButton and startGameFromData. onDestroy
     * cancels startTimer only while this is true.
     */
    public boolean timerRunning = false;
    /**
     * True from onStop until the next onResume. The countdown and startGameFromData check it so
     * that a backgrounded device closes the room instead of launching the game.
     */
    private boolean stopped = false;
    /**
     * Default boot index into GameHelper.amountSteps for a new room. createRoomButton restores it,
     * and scaleLayouts uses it as the initial seek-bar progress.
     */
    int defaultSeekProgress = 4;
    /**
     * Current boot index. It is advertised through startNsd, sent in sendRulesChange, shown in
     * roomBootText and used by handleRulesChange to build GameSettings.
     */
    private int bootSeekProgress = 4;

    /**
     * Receives transport messages broadcast under MessageKeys.messageAction. onResume registers it
     * and onStop unregisters it, so messages sent while the screen is stopped are not handled
     * here.
     */
    private final BroadcastReceiver dataReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, final Intent intent) {
            if (debug) logDebug("Multiplayer", "onReceive: myBroadCastMessageReceiver");
            // Drops intents with another action or no extras before any work is queued.
            if (intent == null || intent.getAction() == null || !intent.getAction().equals(MessageKeys.messageAction) || intent.getExtras() == null) {
                return;
            }
            if (debug)
                logDebug("Multiplayer", "onReceive:=>intent.getExtras()=>" + intent.getExtras().toString());
            // While bufferEventHandler is still null (before setupEventHandler has run), incoming
            // messages are discarded.
            if (bufferEventHandler != null)
                bufferEventHandler.execute(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject json = null;
                        try {
                            // The message extra is a JSON string. Malformed text is printed and
                            // the event is dropped instead of reaching the dispatcher.
                            json = new JSONObject(intent.getExtras().getString(MessageKeys.messageExtra));

                            // Passes the parsed object to bufferEventHandler's own handleMessage,
                            // which holds the event-code dispatch.
                            Message msg_update = new Message();
                            msg_update.obj = json;
                            bufferEventHandler.sendMessage(msg_update);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

        }
    };
    /**
     * Receives the filtered list of discovered rooms and redraws the join list on the UI thread.
     * The DEVICE_UPDATE event does the same redraw from NsdHelper's own list.
     */
    private final BroadcastReceiver deviceReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();
            // Only the filtered-device action is handled, and it must carry extras.
            if (action == null || intent.getExtras() == null || !action.contentEquals("tonk_lib_dorlario_on_filtered_device_available"))
                return;

            if (debug) logDebug("Multiplayer", "onReceive: ConnectionActions:ACTION_ON_FILTER_DEVICE_AVAILABLE");
            if (intent.getExtras() == null) return;
            // The list travels as a Serializable under "data", so its elements are cast to
            // WifiP2pDevice later, in showDeviceList.
            final ArrayList devices = (ArrayList) intent.getExtras().getSerializable("data");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (devices != null) {
                        if (debug) {
                            logDebug("Multiplayer", "onReceive: ACTION_ON_FILTER_DEVICE_AVAILABLE list" + devices.toString());
                        }

                        // An empty list shows the no-devices text and hides the scroll area. A
                        // non-empty list rebuilds every row and swaps the visibility the other
                        // way.
                        if (devices.size() == 0) {
                            findViewById(ViewIds.noDevicesText).setVisibility(View.VISIBLE);
                            findViewById(ViewIds.deviceListScroll).setVisibility(View.GONE);
                        } else {
                            showDeviceList(devices);
                            findViewById(ViewIds.noDevicesText).setVisibility(View.GONE);
                            findViewById(ViewIds.deviceListScroll).setVisibility(View.VISIBLE);
                        }

                    }
                }
            });

        }
    };
    /**
     * When true, the next radio change plays no sound and clears the flag. This keeps the
     * programmatic setChecked calls in setupViews and in the create-room click silent, while later
     * user taps click.
     */
    boolean suppressRadioChange = true;


    /* Hosting Room */
    private void hostGame() {
        // A player may host only with at least twice the boot amount. For example, a boot of 500
        // with 800 chips gives 1000 > 800, so hosting is refused. A positive calcLevelsNeeded
        // result opens the coin-conversion dialog preset to that count; otherwise the out-of-coins
        // popup is shown.
        if (gameRules.timestamp * 2 > GamePreferences.getChips()) {
            long chipsNeeded = GameHelper.calcLevelsNeeded(gameRules.timestamp * 2);
            if (chipsNeeded > 0) {
                new CoinConvertDialog(this).setOnDismissListener(new ActionCallback() {
                    @Override
                    public void onDismiss() {
                    }
                }).setSelectedCount((int) chipsNeeded);
            } else {
                new MessagePopup(this, DialogType.OUT_OF_COINS, "You need to have 2x of bet amount to continue/play the game, buy more coins now.", "Cancel ", "Buy coins", 10);
            }
        } else {

            // Once the player can afford the boot, the room-options panel gives way to the
            // room-info panel.
            hideView(findViewById(ViewIds.createRoomOptions));
            showView(findViewById(ViewIds.roomInfoPanel));
            // Each hosting attempt gets a fresh code, which startNsd advertises together with the
            // game type and boot index.
            roomCode = generateRoomCode();
            // Resets the client list before advertising, so the host's own entry added next lands
            // at index 0.
            GameConnection.getInstance().reset();
            wifiDirectManager.startNsd(GameHelper.currentActivity, true, gameRules.knockType.getGameType(), bootSeekProgress);
            // The host joins its own list as seat 0 with its id, name, chips and avatar.
            // handleUserLeftGame relies on this, treating a leave from seat 0 as the host leaving.
            GameConnection.getInstance().clients.add(new ClientConnectionDataModel(GamePreferences.getUniqueId(), 0, GamePreferences.getUserName(), GamePreferences.getChips(), GamePreferences.getInstance().getAvatarImage(), false));
            refreshPlayerViews();
            ((TextView) findViewById(ViewIds.roomCodeText)).setText(roomCode);
            ((TextView) findViewById(ViewIds.roomBootText)).setText(GameHelper.formatNumber(false, GameHelper.amountSteps[bootSeekProgress]));
            ((TextView) findViewById(ViewIds.roomGameTypeText)).setText(getGameTypeName(gameRules.knockType.getGameType()));
            // Made visible through runOnUiThread, so it is applied from the UI message queue
            // rather than inline.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    findViewById(ViewIds.startButton).setVisibility(View.VISIBLE);
                }
            });
            // The action button becomes the host's Start button; resetStartButton later keeps the
            // label in line with isServer.
            actionButton.setBackgroundResource(DrawableIds.startButtonBg);
            actionButton.setText(getResources().getString(StringIds.start));
        }
    }

    private void resetToLobby() {
        // Prepares the join screen by clearing old device rows, resetting the connection state and
        // starting discovery with the host flag false; rows then arrive through deviceReceiver or
        // DEVICE_UPDATE.
        hideView(findViewById(ViewIds.mainMenuPanel));
        showView(findViewById(ViewIds.joinPanel));
        findViewById(ViewIds.roomInfoPanel).setVisibility(View.VISIBLE);
        findViewById(ViewIds.createBackButton).setVisibility(View.VISIBLE);
        findViewById(ViewIds.noDevicesText).setVisibility(View.VISIBLE);
        deviceListContainer.removeAllViews();
        GameConnection.getInstance().reset();
        wifiDirectManager.startNsd(GameHelper.currentActivity, false, gameRules.knockType.getGameType(), bootSeekProgress);
    }

    /* Common Functions*/

    public static Multiplayer getInstance() {
        return instance;
    }

    /**
     * Builds the chip list from GameConnection.clients and passes half of the smallest value to
     * setupSeekBar. For example, chips of 3000 and 1200 give a minimum of 1200, so 600 is passed.
     */
    private void updateBootRange(ArrayList<ClientConnectionDataModel> users) {

        ArrayList<Long> chips = new ArrayList<>();
        for (int i = 0; i < GameConnection.getInstance().clients.size(); i++) {
            chips.add(GameConnection.getInstance().clients.get(i).getChips());
        }
        setupSeekBar(getMinValue(chips) / 2);
    }

    private long getMinValue(ArrayList<Long> array) {
        // An empty list yields 100. Otherwise the first element seeds the scan and smaller values
        // replace it, so [3000, 1200, 5000] returns 1200.
        long minValue = 100;
        if (array.size() > 0)
            minValue = array.get(0);
        for (long num : array) {
            if (minValue > num) {
                minValue = num;
            }
        }
        return minValue;
    }


    /**
     * Only one client connection may exist. A non-null HomeScreen_new.connectThread makes further
     * join taps return early until clearConnectionData nulls it.
     */
    private void connectToDevice(final WifiP2pDevice device) {

        if (debug)
            logDebug("Multiplayer", "initClient() called with: wifiP2pInfo = [" + device + "]");
        if (HomeScreen_new.connectThread != null) {
            Log.e("Multiplayer", "initClient: ALREADY WORKING");
            return;
        }
        HomeScreen_new.connectThread = new ClientConnectThread(this, device.deviceAddress, new ConnectionCallback() {
            @Override
            public void onSuccess() {
                // Runs when the connection thread reports success. Any later roster arrives as
                // CLIENT_INFO_ALL_USER through the event handler.
                ToastUtil.show(Multiplayer.this, "Connection Success");
                if (debug)
                    logDebug("Multiplayer", "onSuccess: Connect");
                if(GameConnection.getInstance().clients.size() >= 2){
                    Toast.makeText(Multiplayer.this, "Alrady full", Toast.LENGTH_SHORT).show();
                }

                // Switches the shared action button to Leave and hides the back button, so the
                // room can only be left through that button. It shows the room code, boot and type
                // copied from the advertised name in the join click.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        actionButton.setBackgroundResource(DrawableIds.leaveButtonBg);
                        actionButton.setText(getResources().getString(StringIds.leave));
                        findViewById(ViewIds.createBackButton).setVisibility(View.GONE);

                        ((TextView) findViewById(ViewIds.roomCodeText)).setText(roomCode);
                        ((TextView) findViewById(ViewIds.roomBootText)).setText(GameHelper.formatNumber(false, GameHelper.amountSteps[bootSeekProgress]));
                        ((TextView) findViewById(ViewIds.roomGameTypeText)).setText(getGameTypeName(gameRules.knockType.getGameType()));
                    }
                });

            }

            @Override
            public void onFailure(String error) {
                if (debug)
                    logDebug("Multiplayer", "OnConnectionCancel: errorString : " + error);

                if (GameConnection.getInstance().isServer) {
                    wifiDirectManager.setRegistration(false, 0, 0);
                } else {
                    wifiDirectManager.setDiscovery(false);
                }
                leaveGame();
            }
        });
        // The thread stays referenced in the static field after starting, and that reference is
        // what blocks a second connectToDevice call.
        HomeScreen_new.connectThread.start();
    }

    /**
     * Hands the lobby off to the game. It stops the listener thread and releases NSD, then drops
     * queued lobby events so none run after the hand-off.
     */
    private void startGameFromData(JSONObject jsonObject) {
        if (HomeScreen_new.listenerThread != null) {
            HomeScreen_new.listenerThread.stopListening();
        }
        wifiDirectManager.release();
        if (bufferEventHandler != null) {
            bufferEventHandler.removeCallbacksAndMessages(null);
        }
        busyIndicator.dismiss();
        // A stopped (backgrounded) device does not launch the game. It broadcasts EVENT_CLOSE with
        // its seat, stops advertising and discovery, and leaves.
        if (isStopped()) {
            sendTimerOrCloseEvent(true);
            wifiDirectManager.setRegistration(false, 0, 0);
            wifiDirectManager.setDiscovery(false);
            leaveGame();
            return;
        }
        Intent intent = new Intent(Multiplayer.this, PlayingWifiMultiPlayerActivity.class);
        // The game activity receives the rules rebuilt from the START_PLAYING payload, or from the
        // host's own serialized gameRules.
        intent.putExtra("IntentDataStartPlaying", GameSettings.fromJson(jsonObject));
        startActivity(intent);
        // finish comes after startActivity, so the lobby leaves the back stack once the game
        // screen has been requested.
        finish();
        overridePendingTransition(AnimIds.enter, AnimIds.exit);
        timerRunning = false;
        resetStartButton();

        if (busyIndicator != null) busyIndicator.dismiss();
    }

    private void clearConnectionData(boolean isLeaveGame) {
        // Ends the current room connection. With isLeaveGame it also closes the activity; with
        // false it keeps the lobby open for another attempt.
        if (debug)
            logDebug("Multiplayer", "ClearDataForReconnection: " + HomeScreen_new.listenerThread + HomeScreen_new.connectThread);
        // Announces the leave before the threads are closed, because the event can only travel
        // while the connections are still open.
        sendLeftGameEvent();
        // Each close sits in its own try, so an exception from the listener does not prevent the
        // client thread from being disconnected. Both static fields are nulled afterwards so a
        // later connectToDevice can start.
        try {
            if (HomeScreen_new.listenerThread != null) {
                HomeScreen_new.listenerThread.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        HomeScreen_new.listenerThread = null;
        try {
            if (HomeScreen_new.connectThread != null) {
                HomeScreen_new.connectThread.disconnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        HomeScreen_new.connectThread = null;
        // Pending events are dropped so nothing queued for the old room runs against the cleared
        // state.
        if (bufferEventHandler != null) bufferEventHandler.removeCallbacksAndMessages(null);
        GameConnection.getInstance().isServer = false;
        refreshPlayerViews();
        // A full leave clears the static instance before finishing, so getInstance no longer
        // returns this closing activity.
        if (isLeaveGame) {
            instance = null;
            finish();
            overridePendingTransition(0, AnimIds.exit);
        }
    }

    /**
     * Builds the event dispatcher after resetting the connection state. Each branch compares
     * eventCode with one EventType, and a JSONException in any branch is printed and the event is
     * ignored.
     */
    private synchronized void setupEventHandler() {
        resetConnectionState();
        bufferEventHandler = new DelayedRunner(this, "BufferEventGameHandler") {
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                JSONObject jsonObject = (JSONObject) msg.obj;

                try {
                    if (debug)
                        logDebug("Multiplayer", "onReceive: DATA :" + jsonObject.toString());

                    // CLIENT_INFO is a player's self-description. The host ignores its own echo
                    // (eventFromServer true while isServer) and appends the sender unless its
                    // uniqueID is already listed. It then resets the countdown, refreshes the
                    // slots, broadcasts the roster and recomputes the boot range.
                    if (jsonObject.getInt("eventCode") == EventType.CLIENT_INFO.getEventCode()) {

                        if ((GameConnection.getInstance().isServer && jsonObject.getBoolean("eventFromServer")))
                            return;

                        if (!jsonObject.has("eventData")) return;

                        // The busy indicator stays up for 2000 ms after the roster update, through
                        // the delayed runnable below.
                        busyIndicator.show();
                        JSONObject eventData = jsonObject.getJSONObject("eventData");
                        // The device handling CLIENT_INFO takes seat 0 as its own index.
                        PlayingWifiMultiPlayerActivity.currentPlayerIndex = 0;
                        // The newcomer's seat is the list size before insertion. With only the
                        // host listed, the size is 1, so the new player becomes seat 1.
                        int index = GameConnection.getInstance().clients.size();

                        String Username = eventData.getString("Username");
                        long UserChips = eventData.getLong("UserChips");
                        String Userimg = eventData.getString("Userimg");
                        String uniqueID = eventData.getString("uniqueID");
                        boolean flag = false;
                        int i;
                        // Linear search for the sender's uniqueID. A repeated CLIENT_INFO from the
                        // same device therefore adds no second entry.
                        for (i = 0; i < GameConnection.getInstance().clients.size(); i++) {
                            if (GameConnection.getInstance().clients.get(i).getUniqueId().equals(uniqueID)) {
                                flag = true;
                                break;
                            }
                        }
                        if (!flag) {
                            GameConnection.getInstance().clients.add(new ClientConnectionDataModel(uniqueID, index, Username, UserChips, Userimg, false));
                        }
                        resetStartButton();
                        refreshPlayerViews();
                        broadcastUserList();
                        updateBootRange(GameConnection.getInstance().clients);
                        gameHandler.executeDelayed(new Runnable() {
                            @Override
                            public void run() {
                                busyIndicator.dismiss();
                            }
                        }, 2000);
                    } else if (jsonObject.getInt("eventCode") == EventType.CLIENT_INFO_ALL_USER.getEventCode()) {
                        if (HomeScreen_new.connectThread == null) return;
                        if ((GameConnection.getInstance().isServer && jsonObject.getBoolean("eventFromServer")))
                            return;
                        if (!jsonObject.has("eventData")) return;
                        GameConnection.getInstance().clients = ClientConnectionDataModel.fromJsonArray(jsonObject.getJSONArray("eventData"));
                        // A roster of four or more is trimmed. A client still on the join screen
                        // disconnects, stops discovery and returns to the main menu without
                        // joining.
                        if (GameConnection.getInstance().clients.size() > 3) {
                            trimPlayerList(GameConnection.getInstance().clients);
                            if (findViewById(ViewIds.joinPanel).getVisibility() == View.VISIBLE) {
                                clearConnectionData(false);
                                resetStartButton();
                                wifiDirectManager.setDiscovery(false);
                                hideView(findViewById(ViewIds.joinPanel));
                                showView(findViewById(ViewIds.mainMenuPanel));
                            }
                            return;
                        } else {
                            // A roster within the limit moves a joining client from the join panel
                            // to the room panel. There the options and back button are hidden, so
                            // only the room info and Leave remain.
                            busyIndicator.show();
                            if (findViewById(ViewIds.joinPanel).getVisibility() == View.VISIBLE) {
                                hideView(findViewById(ViewIds.joinPanel));
                                showView(findViewById(ViewIds.createPanel));

                                findViewById(ViewIds.roomInfoPanel).setVisibility(View.VISIBLE);
                                findViewById(ViewIds.createRoomOptions).setVisibility(View.GONE);
                                findViewById(ViewIds.createBackButton).setVisibility(View.GONE);
                            }

                        }
                        resetStartButton();
                        refreshPlayerViews();
                        updateBootRange(GameConnection.getInstance().clients);
                        busyIndicator.dismiss();
                    } else if (jsonObject.getInt("eventCode") == EventType.SEND_SEAT_INDEX_TO_ALL.getEventCode()) {

                        if (GameConnection.getInstance().isServer && jsonObject.getBoolean("eventFromServer")) return;
                        if (!jsonObject.has("eventData")) return;
                        JSONObject eventData = jsonObject.getJSONObject("eventData");
                        resetStartButton();
                        if (debug)
                            logDebug("Multiplayer", "onReceive: MainJsonReceivedData :" + eventData.toString());
                        if (eventData.has("ServerSeat")) {
                            PlayingWifiMultiPlayerActivity.currentPlayerIndex = eventData.getInt("ServerSeat");
                        }
                    } else if (jsonObject.getInt("eventCode") == EventType.RULES_CHANGES_ON_CONNECTED.getEventCode()) {
                        if (!GameConnection.getInstance().isServer) {
                            JSONObject dataJson = jsonObject.getJSONObject("eventData");
                            if (debug)
                                logDebug("Multiplayer", "onReceive: dataJson : " + dataJson);
                            handleRulesChange(dataJson);
                        }
                    } else if (jsonObject.getInt("eventCode") == EventType.START_PLAYING.getEventCode()) {
                        if (!GameConnection.getInstance().isServer) {
                            if (debug)
                                logDebug("Multiplayer", "onReceive: START_PLAYING Client");
                            JSONObject dataJson = jsonObject.getJSONObject("eventData");
                            if (debug)
                                logDebug("Multiplayer", "onReceive: dataJson : " + dataJson);
                            startGameFromData(dataJson);
                        }
                    } else if (jsonObject.getInt("eventCode") == EventType.CLIENT_LEFT_GAME.getEventCode()) {
                        if (GameConnection.getInstance().isServer && jsonObject.getBoolean("eventFromServer")) return;
                        resetStartButton();
                        JSONObject dataJson = jsonObject.getJSONObject("eventData");
                        if (GameConnection.getInstance().isServer && !jsonObject.getBoolean("eventFromServer")) {
                            int seat = jsonObject.getInt("eventFromSeat");
                            GameConnection.getInstance().relayFromSeat(EventType.CLIENT_LEFT_GAME, dataJson, seat);
                        }
                        handleUserLeftGame(dataJson);
                    } else if (jsonObject.getInt("eventCode") == EventType.TIMER_TO_START_PLAYING.getEventCode()) {
                        JSONObject dataJson = jsonObject.getJSONObject("eventData");
                        if (dataJson.getBoolean("eventData")) {
                            startCountdown();
                        } else {
                            resetStartButton();
                            if (GameConnection.getInstance().isServer && !dataJson.isNull("eventFromSeat")) {
                                int seat = dataJson.getInt("eventFromSeat");
                                GameConnection.getInstance().relayFromSeat(EventType.TIMER_TO_START_PLAYING, dataJson, seat);
                            }
                        }
                    } else if (jsonObject.getInt("eventCode") == EventType.EVENT_CLOSE.getEventCode()) {
                        if (GameConnection.getInstance().isServer) {
                            int seatNo = jsonObject.getJSONObject("eventData").getInt("eventData");
                            try {
                                JSONObject json = new JSONObject();
                                json.put("eventData", PlayingWifiMultiPlayerActivity.currentPlayerIndex);
                                GameConnection.getInstance().relayFromSeat(EventType.EVENT_CLOSE, json, seatNo);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                        leaveGame();
                        clearHandlerCallbacks();

                    } else if (jsonObject.getInt("eventCode") == EventType.ROOM_FULL.getEventCode()) {
                        wifiDirectManager.setDiscovery(false);
                        Toast.makeText(Multiplayer.this, "Room Is Full", Toast.LENGTH_SHORT).show();
                        leaveGame();
                        clearHandlerCallbacks();
                    } else if (jsonObject.getInt("eventCode") == EventType.EXIT_TO_DESHBOARD.getEventCode()) {
                        leaveGame();

                    } else if (jsonObject.getInt("eventCode") == EventType.DEVICE_UPDATE.getEventCode()) {

                        final ArrayList devices = wifiDirectManager.getDevices();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (devices != null) {
                                    if (debug) {
                                        logDebug("Multiplayer", "onReceive: ACTION_ON_FILTER_DEVICE_AVAILABLE list" + devices.toString());
                                    }

                                    if (devices.size() == 0) {

                                        findViewById(ViewIds.noDevicesText).setVisibility(View.VISIBLE);
                                        findViewById(ViewIds.deviceListScroll).setVisibility(View.GONE);
                                    } else {
                                        showDeviceList(devices);
                                        findViewById(ViewIds.noDevicesText).setVisibility(View.GONE);
                                        findViewById(ViewIds.deviceListScroll).setVisibility(View.VISIBLE);
                                    }

                                }
                            }
                        });


                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
    }

    /**
     * Clears queued runnables and messages on the event handler, if one exists.
     */
    private void clearHandlerCallbacks() {
        if (bufferEventHandler != null) {
            bufferEventHandler.removeCallbacksAndMessages(null);
            bufferEventHandler.removeCallbacks(null);
        }
    }

    /**
     * Resets the connection singleton, restores NsdHelper's default port and drops queued events.
     * The slot refresh then shows empty seats, because the client list has just been reset.
     */
    private void resetConnectionState() {
        GameConnection.getInstance().reset();
        NsdHelper.servicePort = NsdHelper.defaultPort;
        if (bufferEventHandler != null) bufferEventHandler.removeCallbacksAndMessages(null);
        refreshPlayerViews();
    }

    private boolean isStopped() {
        return stopped;
    }

    /**
     * Redraws the three player slots on the UI thread. The first loop blanks every slot, then the
     * second fills one slot per client; clients beyond the third slot are skipped. The room labels
     * are refreshed last.
     */
    private void refreshPlayerViews() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                int i;
                for (i = 0; i < playerChipsViews.length; i++) {
                    playerChipsViews[i].setText("");
                    playerIcons[i].setVisibility(View.GONE);
                    playerNameViews[i].setText("");
                    playerAvatarViews[i].setImageDrawable(null);
                    playerAvatarViews[i].setBackgroundResource(0);
                    playerSlotViews[i].setVisibility(View.VISIBLE);
                }
                for (i = 0; i < GameConnection.getInstance().clients.size(); i++) {
                    if (i >= playerChipsViews.length) continue;
                    ClientConnectionDataModel user = GameConnection.getInstance().clients.get(i);
                    playerChipsViews[i].setText(GameHelper.formatCompact(user.getChips()));
                    playerIcons[i].setVisibility(View.VISIBLE);
                    playerNameViews[i].setText(user.getUserName());

                    // First shows the avatar decoded synchronously from the client's base64 image.
                    // The Glide load below then replaces it, without disk or memory caching.
                    playerAvatarViews[i].setImageDrawable(DrawableLoader.toDrawable(Multiplayer.this, DrawableLoader.decode(GameConnection.getInstance().clients.get(i).getImage())));
                    playerSlotViews[i].setVisibility(View.VISIBLE);
                    // Stops before starting image loads if the activity is closing.
                    if (isFinishing()) return;
                    final int index = i;
                    Glide.with(Multiplayer.this).load(android.util.Base64.decode(GameConnection.getInstance().clients.get(i).getImage(), android.util.Base64.DEFAULT)).listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean first) {
                            if (debug)
                                logDebug("Multiplayer", "GlideImage onLoadFailed: " + index);

                            return false;
                        }

                        // The loaded image is applied only if a client still exists at that index,
                        // since the roster may shrink while the load runs. Returning true tells
                        // Glide not to set the target itself, and returning false on failure lets
                        // the error placeholder appear.
                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean first) {
                            if (GameConnection.getInstance().clients.size() > index) {
                                if (debug)
                                    logDebug("Multiplayer", "GlideImage onResourceReady: " + index);
                                playerAvatarViews[index].setImageDrawable(resource);
                            }
                            return true;
                        }
                    }).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).error(DrawableIds.defaultAvatar).placeholder(DrawableIds.defaultAvatar).into(playerAvatarViews[i]);
                }
                ((TextView) findViewById(ViewIds.roomCodeText)).setText(roomCode);
                ((TextView) findViewById(ViewIds.roomBootText)).setText(GameHelper.formatNumber(false, GameHelper.amountSteps[bootSeekProgress]));

                ((TextView) findViewById(ViewIds.roomGameTypeText)).setText(getGameTypeName(gameRules.knockType.getGameType()));
            }
        });


        if (debug)
            logDebug("Multiplayer", "refreshUserDataOnLayout: ConnectionData.getInstance().allConnectedUserList=> " + GameConnection.getInstance().clients.toString());
    }

    /**
     * Applies the host's rules on the UI thread. It reads totalPlayers and gameType, while the
     * boot amount comes from this device's bootSeekProgress, which the join click set from the
     * advertised room. It also writes the shared GameHelper level and duration fields.
     */
    private void handleRulesChange(final JSONObject jsonObject) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (debug)
                    logDebug("Multiplayer", "HandleRulesChange:  JSONObject : " + jsonObject.toString());
                try {
                    int totalPlayers = jsonObject.getInt("totalPlayers");
                    int gameLevel = jsonObject.getInt("gameType");
                    gameRules = new GameSettings(GameHelper.amountSteps[bootSeekProgress], gameLevel, totalPlayers);
                    GameHelper.animDurationMillis = GameHelper.amountSteps[bootSeekProgress];
                    GameHelper.currentLevel = gameLevel;

                    GameHelper.startLevel = totalPlayers;
                    // A gameType equal to NO_KNOCK's code selects NO_KNOCK; any other value
                    // selects KNOCK.
                    if (gameLevel == KnockType.NO_KNOCK.getGameType()) {
                        gameRules.knockType = KnockType.NO_KNOCK;
                    } else {
                        gameRules.knockType = KnockType.KNOCK;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });


    }

    /**
     * With isClose true, broadcasts EVENT_CLOSE carrying this seat. Otherwise it broadcasts
     * TIMER_TO_START_PLAYING with eventData false and this seat as eventFromSeat, which receivers
     * handle as a countdown cancel that the host relays.
     */
    private void sendTimerOrCloseEvent(boolean isClose) {
        if (isClose) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("eventData", PlayingWifiMultiPlayerActivity.currentPlayerIndex);

                GameConnection.getInstance().broadcast(EventType.EVENT_CLOSE, jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("eventFromSeat", PlayingWifiMultiPlayerActivity.currentPlayerIndex);
                jsonObject.put("eventData", false);
                GameConnection.getInstance().broadcast(EventType.TIMER_TO_START_PLAYING, jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    private boolean checkProcessChanged() {
        // A stored process id that is non-zero and differs from the running one means the app now
        // runs in a new process. The task is cleared and the splash screen restarted; returning
        // true tells onCreate and onResume to stop.
        if (GamePreferences.getPid() != 0 && GamePreferences.getPid() != android.os.Process.myPid()) {
            if (debug)
                logDebug("__MyPIDisChanged_Check__", "MyPIDisChanged: ---------------------->");
            finishAffinity();
            startActivity(new Intent(this, SplashScreen.class));
            return true;
        } else {
            return false;
        }
    }

    /* Main Setup */

    private void setupViews() {
        // Registers this activity as the click handler for the lobby buttons; onClick sorts them
        // by view id.
        findViewById(ViewIds.createRoomButton).setOnClickListener(this);
        findViewById(ViewIds.hostButton).setOnClickListener(this);
        findViewById(ViewIds.joinRoomButton).setOnClickListener(this);
        findViewById(ViewIds.joinBackButton).setOnClickListener(this);
        findViewById(ViewIds.createBackButton).setOnClickListener(this);
        findViewById(ViewIds.startButton).setOnClickListener(this);
        findViewById(ViewIds.exitButton).setOnClickListener(this);
        findViewById(ViewIds.shareButton).setOnClickListener(this);
        findViewById(ViewIds.rulesButton).setOnClickListener(this);
        ((Button) findViewById(ViewIds.createRoomButton)).setTypeface(normalFont);
        ((Button) findViewById(ViewIds.createRoomButton)).setAllCaps(true);
        ((Button) findViewById(ViewIds.createRoomButton)).setTextSize(0, GameHelper.scaleValue(20));
        ((Buttonstroke) findViewById(ViewIds.createRoomButton)).setOutlineSize(GameHelper.scaleValue(3));

        ((Button) findViewById(ViewIds.joinRoomButton)).setTypeface(normalFont);
        ((Button) findViewById(ViewIds.joinRoomButton)).setAllCaps(true);
        ((Button) findViewById(ViewIds.joinRoomButton)).setTextSize(0, GameHelper.scaleValue(20));
        ((Buttonstroke) findViewById(ViewIds.joinRoomButton)).setOutlineSize(GameHelper.scaleValue(3));

        ((Button) findViewById(ViewIds.startButton)).setTypeface(normalFont);
        ((Button) findViewById(ViewIds.startButton)).setAllCaps(true);
        ((Button) findViewById(ViewIds.startButton)).setTextSize(0, GameHelper.scaleValue(15));
        ((Buttonstroke) findViewById(ViewIds.startButton)).setOutlineSize(GameHelper.scaleValue(3));

        ((Button) findViewById(ViewIds.hostButton)).setTypeface(normalFont);
        ((Button) findViewById(ViewIds.hostButton)).setAllCaps(true);
        ((Button) findViewById(ViewIds.hostButton)).setTextSize(0, GameHelper.scaleValue(17));
        ((Buttonstroke) findViewById(ViewIds.hostButton)).setOutlineSize(GameHelper.scaleValue(3));

        ((TextView) findViewById(ViewIds.noDevicesText)).setTypeface(normalFont);
        ((TextView) findViewById(ViewIds.noDevicesText)).setAllCaps(true);
        ((TextView) findViewById(ViewIds.noDevicesText)).setTextSize(0, GameHelper.scaleValue(17));

        ((TextView) findViewById(ViewIds.menuTitleText)).setTypeface(normalFont);
        ((TextView) findViewById(ViewIds.menuTitleText)).setAllCaps(true);
        ((TextView) findViewById(ViewIds.menuTitleText)).setTextSize(0, GameHelper.scaleValue(17));
        ((TextViewstroke) findViewById(ViewIds.menuTitleText)).setOutlineSize(GameHelper.scaleValue(3));

        ((TextView) findViewById(ViewIds.bootValueText)).setTypeface(normalFont);
        ((TextView) findViewById(ViewIds.bootValueText)).setAllCaps(true);
        ((TextView) findViewById(ViewIds.bootValueText)).setTextSize(0, GameHelper.scaleValue(21));

        ((TextView) findViewById(ViewIds.bootLabelText)).setTypeface(normalFont);
        ((TextView) findViewById(ViewIds.bootLabelText)).setAllCaps(true);
        ((TextView) findViewById(ViewIds.bootLabelText)).setTextSize(0, GameHelper.scaleValue(21));

        ((TextView) findViewById(ViewIds.knockRadio)).setTypeface(normalFont);
        ((TextView) findViewById(ViewIds.knockRadio)).setAllCaps(true);
        ((TextView) findViewById(ViewIds.knockRadio)).setTextSize(0, GameHelper.scaleValue(17));
        ((RadioStrok) findViewById(ViewIds.knockRadio)).setOutlineSize(GameHelper.scaleValue(2));

        ((TextView) findViewById(ViewIds.noKnockRadio)).setTypeface(normalFont);
        ((TextView) findViewById(ViewIds.noKnockRadio)).setAllCaps(true);
        ((TextView) findViewById(ViewIds.noKnockRadio)).setTextSize(0, GameHelper.scaleValue(17));
        ((RadioStrok) findViewById(ViewIds.noKnockRadio)).setOutlineSize(GameHelper.scaleValue(2));

        ((TextView) findViewById(ViewIds.roomCodeLabel)).setTypeface(normalFont);
        ((TextView) findViewById(ViewIds.roomCodeLabel)).setAllCaps(true);
        ((TextView) findViewById(ViewIds.roomCodeLabel)).setTextSize(0, GameHelper.scaleValue(16));

        ((TextView) findViewById(ViewIds.roomBootLabel)).setTypeface(normalFont);
        ((TextView) findViewById(ViewIds.roomBootLabel)).setAllCaps(true);
        ((TextView) findViewById(ViewIds.roomBootLabel)).setTextSize(0, GameHelper.scaleValue(16));

        ((TextView) findViewById(ViewIds.roomGameTypeLabel)).setTypeface(normalFont);
        ((TextView) findViewById(ViewIds.roomGameTypeLabel)).setAllCaps(true);
        ((TextView) findViewById(ViewIds.roomGameTypeLabel)).setTextSize(0, GameHelper.scaleValue(16));

        ((TextView) findViewById(ViewIds.roomCodeText)).setTypeface(normalFont);
        ((TextView) findViewById(ViewIds.roomCodeText)).setAllCaps(true);
        ((TextView) findViewById(ViewIds.roomCodeText)).setTextSize(0, GameHelper.scaleValue(16));

        ((TextView) findViewById(ViewIds.roomBootText)).setTypeface(normalFont);
        ((TextView) findViewById(ViewIds.roomBootText)).setAllCaps(true);
        ((TextView) findViewById(ViewIds.roomBootText)).setTextSize(0, GameHelper.scaleValue(16));

        ((TextView) findViewById(ViewIds.roomGameTypeText)).setTypeface(normalFont);
        ((TextView) findViewById(ViewIds.roomGameTypeText)).setAllCaps(true);
        ((TextView) findViewById(ViewIds.roomGameTypeText)).setTextSize(0, GameHelper.scaleValue(16));


        ((RadioGroup) findViewById(ViewIds.knockRadioGroup)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            // Plays the click sound unless suppressRadioChange is set, in which case the flag is
            // cleared so later changes sound. Either way the checked radio sets
            // gameRules.knockType.
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (!suppressRadioChange) {
                    SoundManager.getInstance(Multiplayer.this).playSound(SoundManager.soundSlot6);
                } else {
                    suppressRadioChange = false;
                }
                if (checkedId == ViewIds.knockRadio) {
                    gameRules.knockType = KnockType.KNOCK;
                } else if (checkedId == ViewIds.noKnockRadio) {
                    gameRules.knockType = KnockType.NO_KNOCK;
                }
            }
        });

        // After 100 ms, installs the seek-bar listener and checks Knock. Because
        // suppressRadioChange starts true, this first programmatic check makes no sound.
        gameHandler.executeDelayed(new Runnable() {
            @Override
            public void run() {
                setupSeekBar(GamePreferences.getChips() / 2);
                ((RadioButton) findViewById(ViewIds.knockRadio)).setChecked(true);
            }
        }, 100);
    }

    /**
     * Sizes every lobby view from GameHelper.scaleValue bases while keeping design ratios. For
     * example, the main title uses base 31: if scaleValue(31) is 62, its width is 62*202/31 = 404
     * and its bottom margin is 62*6/31 = 12.
     */
    private void scaleLayouts() {
        // The device-row container is stored here and refilled by showDeviceList and resetToLobby.
        deviceListContainer = (LinearLayout) findViewById(ViewIds.deviceListLayout);

        (findViewById(ViewIds.mainHeader).getLayoutParams()).height = GameHelper.scaleValue(58);
        int baseSize = GameHelper.scaleValue(31);
        FrameLayout.LayoutParams layout = (FrameLayout.LayoutParams) findViewById(ViewIds.mainTitleImage).getLayoutParams();
        layout.width = (baseSize * 202) / 31;
        layout.height = baseSize;
        layout.bottomMargin = (baseSize * 6) / 31;

        baseSize = GameHelper.scaleValue(48);
        layout = (FrameLayout.LayoutParams) findViewById(ViewIds.exitButton).getLayoutParams();
        layout.width = (baseSize * 79) / 48;
        layout.height = baseSize;

        baseSize = GameHelper.scaleValue(70);
        LinearLayout.LayoutParams layout2 = (LinearLayout.LayoutParams) findViewById(ViewIds.createRoomButton).getLayoutParams();
        layout2.height = baseSize;
        layout2.width = (baseSize * 180) / 70;
        layout2.topMargin = (baseSize * 10) / 70;

        layout2 = (LinearLayout.LayoutParams) findViewById(ViewIds.joinRoomButton).getLayoutParams();
        layout2.height = baseSize;
        layout2.width = (baseSize * 180) / 70;
        layout2.topMargin = (baseSize * 20) / 70;

        ((LinearLayout.LayoutParams) findViewById(ViewIds.menuTitleText).getLayoutParams()).topMargin = GameHelper.scaleValue(25);
        (findViewById(ViewIds.createHeader).getLayoutParams()).height = GameHelper.scaleValue(58);
        baseSize = GameHelper.scaleValue(33);
        layout = (FrameLayout.LayoutParams) findViewById(ViewIds.createTitleImage).getLayoutParams();
        layout.height = baseSize;
        layout.width = (baseSize * 199) / 33;
        layout.bottomMargin = (baseSize * 5) / 33;

        baseSize = GameHelper.scaleValue(48);
        layout = (FrameLayout.LayoutParams) findViewById(ViewIds.createBackButton).getLayoutParams();
        layout.width = (baseSize * 79) / 48;
        layout.height = baseSize;

        baseSize = GameHelper.scaleValue(38);
        layout2 = (LinearLayout.LayoutParams) findViewById(ViewIds.bootBanner).getLayoutParams();
        layout2.width = (baseSize * 300) / 38;
        layout2.height = baseSize;

        baseSize = GameHelper.scaleValue(20);
        layout2 = (LinearLayout.LayoutParams) findViewById(ViewIds.coinIcon).getLayoutParams();
        layout2.height = baseSize;
        layout2.width = baseSize;
        layout2.topMargin = (baseSize * 2) / 20;

        baseSize = GameHelper.scaleValue(15);
        layout2 = (LinearLayout.LayoutParams) findViewById(ViewIds.bootCoinIcon).getLayoutParams();
        layout2.width = layout2.height = baseSize;
        layout2.rightMargin = GameHelper.scaleValue(3);
        layout2.topMargin = (layout2.width * 2) / 15;

        baseSize = GameHelper.scaleValue(17);
        layout2 = (LinearLayout.LayoutParams) findViewById(ViewIds.playerIcon1).getLayoutParams();
        layout2.width = layout2.height = baseSize;

        layout2 = (LinearLayout.LayoutParams) findViewById(ViewIds.playerIcon2).getLayoutParams();
        layout2.width = layout2.height = baseSize;

        layout2 = (LinearLayout.LayoutParams) findViewById(ViewIds.playerIcon3).getLayoutParams();
        layout2.width = layout2.height = baseSize;

        baseSize = GameHelper.scaleValue(40);
        layout2 = (LinearLayout.LayoutParams) findViewById(ViewIds.bootSeekBar).getLayoutParams();
        layout2.width = (baseSize * 300) / 40;
        layout2.topMargin = (baseSize * 20) / 40;

        // The seek thumb is decoded and scaled to a square scaleValue(40) bitmap before it is
        // attached.
        Bitmap mutableBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), DrawableIds.seekThumb), GameHelper.scaleValue(40), GameHelper.scaleValue(40), true);
        Drawable thumb = new BitmapDrawable(getResources(), mutableBitmap);
        ((SeekBar) findViewById(ViewIds.bootSeekBar)).setThumb(thumb);
        ((SeekBar) findViewById(ViewIds.bootSeekBar)).setProgress(defaultSeekProgress);
        findViewById(ViewIds.bootSeekBar).setPadding(GameHelper.scaleValue(10), 0, GameHelper.scaleValue(10), 0);


        layout2 = (LinearLayout.LayoutParams) findViewById(ViewIds.knockRadioGroup).getLayoutParams();
        layout2.topMargin = GameHelper.scaleValue(20);
        layout2.bottomMargin = GameHelper.scaleValue(20);
        baseSize = GameHelper.scaleValue(56);

        RadioGroup.LayoutParams radio = (RadioGroup.LayoutParams) findViewById(ViewIds.knockRadio).getLayoutParams();
        radio.height = baseSize;
        radio.width = (baseSize * 140) / 56;
        radio.rightMargin = (baseSize * 15) / 56;

        radio = (RadioGroup.LayoutParams) findViewById(ViewIds.noKnockRadio).getLayoutParams();
        radio.height = baseSize;
        radio.width = (baseSize * 140) / 56;
        baseSize = GameHelper.scaleValue(55);

        layout2 = (LinearLayout.LayoutParams) findViewById(ViewIds.hostButton).getLayoutParams();
        layout2.width = (baseSize * 150) / 55;
        layout2.height = baseSize;

        baseSize = GameHelper.scaleValue(90);
        layout2 = (LinearLayout.LayoutParams) findViewById(ViewIds.createOptionsFrame).getLayoutParams();
        layout2.width = (baseSize * 444) / 90;
        layout2.height = baseSize;
        layout2.bottomMargin = (baseSize * 10) / 90;

        baseSize = GameHelper.scaleValue(100);
        layout2 = (LinearLayout.LayoutParams) findViewById(ViewIds.playersFrame).getLayoutParams();
        layout2.width = (baseSize * 335) / 100;
        layout2.height = baseSize;
        layout2.topMargin = (baseSize * 10) / 100;

        layout2 = (LinearLayout.LayoutParams) findViewById(ViewIds.playersDivider).getLayoutParams();
        layout2.width = (baseSize * 16) / 100;
        layout2.topMargin = (baseSize * 5) / 100;
        layout2.bottomMargin = (baseSize * 5) / 100;

        // Each slot gets the same proportions. Name views are 69:15 width to height, avatar frames
        // are square at scaleValue(65), and the chips strip sits over the frame through a negative
        // top margin of -19/45 of its height.
        for (int i = 0; i < this.playerSlotViews.length; i++) {
            int slotwidth = GameHelper.scaleValue(100);
            LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) this.playerSlotViews[i].getLayoutParams();
            layoutParams1.width = slotwidth;

            slotwidth = GameHelper.scaleValue(15);
            layoutParams1 = (LinearLayout.LayoutParams) this.playerNameViews[i].getLayoutParams();
            layoutParams1.width = (slotwidth * 69) / 15;
            layoutParams1.height = slotwidth;
            layoutParams1.bottomMargin = slotwidth / 15;
            this.playerNameViews[i].setTextSize(0, (float) GameHelper.scaleValue(10));
            this.playerNameViews[i].setTypeface(normalFont);
            this.playerNameViews[i].setAllCaps(true);
            this.playerNameViews[i].setOutlineSize(GameHelper.scaleValue(2));
            this.playerNameViews[i].setSelected(true);


            int avatarSize = GameHelper.scaleValue(65);
            LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) this.playerFrames[i].getLayoutParams();
            layoutParams2.height = avatarSize;
            layoutParams2.width = avatarSize;
            avatarSize = GameHelper.scaleValue(9);
            layoutParams2 = (LinearLayout.LayoutParams) this.playerIcons[i].getLayoutParams();
            layoutParams2.height = avatarSize;
            layoutParams2.width = avatarSize;
            layoutParams2.topMargin = avatarSize / 9;
            layoutParams2.rightMargin = (avatarSize * 2) / 9;
            avatarSize = GameHelper.scaleValue(45);
            layoutParams2 = (LinearLayout.LayoutParams) this.playerInfoViews[i].getLayoutParams();
            layoutParams2.width = (avatarSize * 85) / 45;
            // Integer division keeps the sign: with scaleValue(45) = 90 the margin is 90*-19/45 =
            // -38 pixels.
            layoutParams2.topMargin = (avatarSize * -19) / 45;
            layoutParams2.height = avatarSize;
            int padding7 = GameHelper.scaleValue(7);
            this.playerAvatarViews[i].setPadding(padding7, padding7, padding7, padding7);

            this.playerChipsViews[i].setTextSize(0, (float) GameHelper.scaleValue(10));
            this.playerChipsViews[i].setTypeface(normalFont);
            this.playerChipsViews[i].setAllCaps(true);
            this.playerChipsViews[i].setOutlineSize(GameHelper.scaleValue(2));
        }
        layout2 = (LinearLayout.LayoutParams) findViewById(ViewIds.playerSlot2).getLayoutParams();
        layout2.rightMargin = GameHelper.scaleValue(16);
        ((FrameLayout.LayoutParams) this.findViewById(ViewIds.deviceListScroll).getLayoutParams()).topMargin = GameHelper.scaleValue(15);
        (findViewById(ViewIds.infoSpacer1).getLayoutParams()).height = GameHelper.scaleValue(15);
        (findViewById(ViewIds.infoSpacer2).getLayoutParams()).height = GameHelper.scaleValue(15);
        (findViewById(ViewIds.infoSpacer3).getLayoutParams()).height = GameHelper.scaleValue(15);

        baseSize = GameHelper.scaleValue(55);
        layout2 = (LinearLayout.LayoutParams) findViewById(ViewIds.startButton).getLayoutParams();
        layout2.width = (baseSize * 150) / 55;
        layout2.topMargin = (baseSize * 10) / 55;
        layout2.height = baseSize;

        (findViewById(ViewIds.joinHeader).getLayoutParams()).height = GameHelper.scaleValue(58);
        baseSize = GameHelper.scaleValue(35);
        layout = (FrameLayout.LayoutParams) findViewById(ViewIds.joinTitleImage).getLayoutParams();
        layout.width = (baseSize * 199) / 35;
        layout.height = baseSize;
        layout.bottomMargin = (baseSize * 6) / 35;

        baseSize = GameHelper.scaleValue(55);
        layout = (FrameLayout.LayoutParams) findViewById(ViewIds.shareButton).getLayoutParams();
        layout.height = baseSize;
        layout.width = baseSize;

        layout.bottomMargin = (baseSize * 10) / 55;
        layout.rightMargin = (baseSize) * 10 / 55;

        layout = (FrameLayout.LayoutParams) findViewById(ViewIds.rulesButton).getLayoutParams();
        layout.height = baseSize;
        layout.width = baseSize;
        layout.bottomMargin = (baseSize * 10) / 55;
        layout.rightMargin = (baseSize * 10) / 55;

        baseSize = GameHelper.scaleValue(48);
        layout = (FrameLayout.LayoutParams) findViewById(ViewIds.joinBackButton).getLayoutParams();
        layout.width = (baseSize * 79) / 48;
        layout.height = baseSize;

        ((FrameLayout.LayoutParams) findViewById(ViewIds.joinHintText).getLayoutParams()).bottomMargin = GameHelper.scaleValue(7);
        ((TextView) findViewById(ViewIds.joinHintText)).setTextSize(0, (float) GameHelper.scaleValue(15));
        ((TextView) findViewById(ViewIds.joinHintText)).setTypeface(normalFont);
        ((TextView) findViewById(ViewIds.joinHintText)).setAllCaps(true);
        ((TextViewstroke) findViewById(ViewIds.joinHintText)).setOutlineSize(GameHelper.scaleValue(3));
        // Skips the image load if the activity is closing; otherwise slot 0 shows this player's
        // own avatar before any roster is drawn.
        if (isFinishing()) return;
        Glide.with(this).load(android.util.Base64.decode(GamePreferences.getInstance().getAvatarImage(), android.util.Base64.DEFAULT)).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).error(DrawableIds.defaultAvatar).placeholder(DrawableIds.defaultAvatar).into(playerAvatarViews[0]);

    }

    /**
     * Sets each client's seat index to its list position. After a removal the seats close up: with
     * [A, B, C], removing B gives C seat 1.
     */
    private void reindexPlayers() {
        if (GameConnection.getInstance().clients != null) {
            for (int i = 0; i < GameConnection.getInstance().clients.size(); i++) {
                if (GameConnection.getInstance().clients.get(i) != null) {
                    GameConnection.getInstance().clients.get(i).setSeatIndex(i);
                }
            }
        }
    }

    /**
     * The bar's maximum is amountSteps.length - 1, so progress is an index into amountSteps, not
     * an amount. Every progress change goes through onBootSeekChanged.
     */
    private void setupSeekBar(long maxBoot) {
        if (debug)
            logDebug("Multiplayer", "setSeekBarData: =>maxBoot =" + maxBoot);
        ((SeekBar) findViewById(ViewIds.bootSeekBar)).setMax(GameHelper.amountSteps.length - 1);
        ((SeekBar) findViewById(ViewIds.bootSeekBar)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                onBootSeekChanged(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /**
     * Removes roster entries from position 3 onward. On the host, each removal sends ROOM_FULL to
     * the seat at that position with EXIT_TO_DESHBOARD naming fields, and host seatList entries
     * from index 2 on are removed. Any exception is printed.
     */
    private void trimPlayerList(ArrayList<ClientConnectionDataModel> list) {
        try {
            int size = list.size();
            int i = 3;
            if (size > 3) {
                for (; i < list.size(); i++) {
                    list.remove(i);
                    if (GameConnection.getInstance().isServer) {
                        JSONObject jsonObject = new JSONObject();
                        EventType exitEvent = EventType.EXIT_TO_DESHBOARD;
                        jsonObject.put("eventName", exitEvent.getEventName());
                        jsonObject.put("eventCode", exitEvent.getEventCode());
                        jsonObject.put("eventFromServer", true);
                        GameConnection.getInstance().sendToSeat(EventType.ROOM_FULL, jsonObject, i);
                    }
                }
            }
            for (int seat = 2; seat < GameConnection.getInstance().seatList.size(); seat++) {
                if (GameConnection.getInstance().isServer) {
                    GameConnection.getInstance().seatList.remove(seat);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Counts down five seconds with one-second ticks, mirrored on host and clients. Only the
     * host's onFinish serializes gameRules, dispatches START_PLAYING and starts its own game;
     * clients wait for that event.
     */
    private void startCountdown() {

        startTimer = new CountDownTimer(5000, 1000) {
            @Override
            public void onFinish() {

                // A device that went to the background during the countdown abandons the room
                // instead of starting.
                if (isStopped()) {
                    sendTimerOrCloseEvent(true);
                    wifiDirectManager.setRegistration(false, 0, 0);
                    wifiDirectManager.setDiscovery(false);
                    leaveGame();
                    return;
                }
                if (GameConnection.getInstance().isServer) {
                    try {
                        // gameRules.toString() is parsed back into JSON, so the same object goes
                        // to the clients and to startGameFromData.
                        JSONObject jsonObject = new JSONObject(gameRules.toString());
                        GameConnection.getInstance().dispatch(EventType.START_PLAYING, jsonObject);
                        startGameFromData(jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }


            }

            @Override
            public void onTick(long millisUntilFinished) {

                timerRunning = true;
                // Seconds shown are millisUntilFinished / 1000 % 60 + 1. A tick at 4987 ms shows
                // "(05)", and a tick at 1500 ms shows "(02)".
                int secondsRemaining = (int) (millisUntilFinished / 1000 % 60) + 1;
                if (GameConnection.getInstance().isServer) {
                    actionButton.setText(getResources().getString(StringIds.start) +
                            "(0" + secondsRemaining + ")");
                } else {
                    actionButton.setText(getResources().getString(StringIds.leave) +
                            "(0" + secondsRemaining + ")");
                }

                // At the "(02)" tick the countdown locks the action and back buttons and shows the
                // busy indicator. If the device is stopped, it instead broadcasts a cancel and
                // leaves.
                if (secondsRemaining == 2) {
                    if (isStopped()) {
                        sendTimerOrCloseEvent(false);
                        wifiDirectManager.setRegistration(false, 0, 0);
                        wifiDirectManager.setDiscovery(false);
                        leaveGame();
                        return;
                    }
                    actionButton.setEnabled(false);
                    findViewById(ViewIds.createBackButton).setEnabled(false);
                    busyIndicator.show();
                }


            }
        }.start();

    }

    /**
     * Sends the host's roster to all seats as CLIENT_INFO_ALL_USER, then sends
     * SEND_SEAT_INDEX_TO_ALL, flushes pending sends, and finally renumbers seats. A host roster of
     * four or more is trimmed first.
     */
    private void broadcastUserList() {
        if (GameConnection.getInstance().isServer) {
            if (GameConnection.getInstance().clients.size() > 3) {
                if (GameConnection.getInstance().isServer) {
                    trimPlayerList(GameConnection.getInstance().clients);
                }
            }
        }
        try {
            GameConnection.getInstance().broadcastAllUsers(EventType.CLIENT_INFO_ALL_USER, ClientConnectionDataModel.toJsonArray(GameConnection.getInstance().clients));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            GameConnection.getInstance().sendEventOnly(EventType.SEND_SEAT_INDEX_TO_ALL);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        GameConnection.getInstance().flushPending();
        reindexPlayers();

    }

    /**
     * Cancels a countdown if one was ever created and dismisses the busy indicator. It then
     * re-enables the buttons and labels the action button by role. Most events call this, so any
     * roster or rule change aborts a running start.
     */
    private void resetStartButton() {
        if (startTimer != null) {
            timerRunning = false;
            startTimer.cancel();
            busyIndicator.dismiss();
        }
        actionButton.setEnabled(true);
        findViewById(ViewIds.createBackButton).setEnabled(true);
        actionButton.setText(GameConnection.getInstance().isServer ? getResources().getString(StringIds.start) : getResources().getString(StringIds.leave));
    }

    /**
     * Does nothing without a listener thread. Sets playerCount from a roster of 2 or 3, leaving
     * other sizes unchanged, then sends the boot index, game type and roster size as
     * RULES_CHANGES_ON_CONNECTED.
     */
    private void sendRulesChange() {
        if (HomeScreen_new.listenerThread == null) return;
        if (gameRules != null) {
            if (GameConnection.getInstance().clients.size() == 2) {
                gameRules.playerCount = PlayerCount.TWO_PLAYER;
            } else if (GameConnection.getInstance().clients.size() == 3) {
                gameRules.playerCount = PlayerCount.THREE_PLAYER;
            }
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("bootSeekProgress", bootSeekProgress);
                jsonObject.put("gameType", gameRules.knockType.getGameType());
                jsonObject.put("totalPlayers", GameConnection.getInstance().clients.size());
                if (debug)
                    logDebug("Multiplayer", "sendRulesChange: data : " + jsonObject);
                GameConnection.getInstance().dispatch(EventType.RULES_CHANGES_ON_CONNECTED, jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Rebuilds one row per advertised room whose name passes isValidDeviceData. For example,
     * "5000_%_AB3C9_%_4_%_0" gives port 5000, room AB3C9, boot index 4 and type 0.
     */
    private void showDeviceList(final ArrayList devices) {
        final LayoutInflater layoutInflater = LayoutInflater.from(this);
        deviceListContainer.removeAllViews();
        for (int index = 0; index < devices.size(); index++) {
            // The device name carries port, room code, boot index and game type separated by "_%_"
            final String[] deviceData = ((WifiP2pDevice) devices.get(index)).deviceName.split("_%_");
            if (!isValidDeviceData(deviceData)) {
                continue;
            }
            LinearLayout linearLayout = (LinearLayout) layoutInflater.inflate(LayoutIds.deviceRow, null, false);
            int size = GameHelper.scaleValue(80);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) linearLayout.findViewById(ViewIds.deviceRowLayout).getLayoutParams();
            layoutParams.width = (size * 584) / 80;
            layoutParams.bottomMargin = (size * 20) / 80;
            layoutParams.height = size;
            TextView[] titleViews = new TextView[]{(TextView) linearLayout.findViewById(ViewIds.deviceRoomLabel), (TextView) linearLayout.findViewById(ViewIds.deviceBootLabel), (TextView) linearLayout.findViewById(ViewIds.deviceTypeLabel)};
            TextView[] valueViews = new TextView[]{(TextView) linearLayout.findViewById(ViewIds.deviceRoomValue), (TextView) linearLayout.findViewById(ViewIds.deviceBootValue), (TextView) linearLayout.findViewById(ViewIds.deviceTypeValue)};
            int i2 = 0;
            // Column i2 shows name part i2+1: the room code as text, the boot amount looked up in
            // amountSteps and formatted compactly, and the game-type label.
            while (i2 < 3) {
                titleViews[i2].setTextSize(0, (float) GameHelper.scaleValue(17));
                titleViews[i2].setTypeface(this.normalFont);
                titleViews[i2].setAllCaps(true);
                valueViews[i2].setTextSize(0, (float) GameHelper.scaleValue(17));
                valueViews[i2].setTypeface(this.normalFont);
                valueViews[i2].setAllCaps(true);
                if (i2 == 1) {
                    valueViews[i2].setText(GameHelper.formatCompact(GameHelper.amountSteps[Integer.parseInt(deviceData[i2 + 1])]));
                } else if (i2 == 2) {
                    valueViews[i2].setText(getGameTypeName(Integer.parseInt(deviceData[i2 + 1])));
                } else {
                    valueViews[i2].setText(String.valueOf(deviceData[i2 + 1]));
                }
                i2++;
            }

            LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) linearLayout.findViewById(ViewIds.deviceCoinIcon).getLayoutParams();
            int scaled16 = GameHelper.scaleValue(16);
            layoutParams3.height = scaled16;
            layoutParams3.width = scaled16;
            layoutParams3.topMargin = (scaled16 * 2) / 16;
            int scaled48 = GameHelper.scaleValue(48);
            TextView joinButton = (TextView) linearLayout.findViewById(ViewIds.deviceJoinButton);
            LinearLayout.LayoutParams joinParams = (LinearLayout.LayoutParams) joinButton.getLayoutParams();
            joinParams.width = (scaled48 * 110) / 48;
            joinParams.height = scaled48;
            joinButton.setTextSize(0, (float) GameHelper.scaleValue(15));
            joinButton.setTypeface(this.normalFont);
            joinButton.setAllCaps(true);
            ((Buttonstroke) linearLayout.findViewById(ViewIds.deviceJoinButton)).setOutlineSize(GameHelper.scaleValue(2));
            // The row index is captured so the click connects to the device drawn in this row.
            final int deviceIndex = index;
            joinButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    if (SystemClock.elapsedRealtime() - lastClickTime >= 600) {
                        lastClickTime = SystemClock.elapsedRealtime();
                        if (debug)
                            logDebug("Multiplayer", "onClick: JOINNNNN" + deviceIndex + "=>" + lastClickTime);
                        SoundManager.getInstance(Multiplayer.this).playSound(SoundManager.soundSlot6);
                        // The room's code, boot index and knock type are copied into this lobby
                        // before the chip check, so the room panel and later rule handling use the
                        // joined room's values.
                        roomCode = deviceData[1];
                        bootSeekProgress = Integer.parseInt(deviceData[2]);
                        gameRules.timestamp = GameHelper.amountSteps[bootSeekProgress];
                        // Type 0 selects KNOCK; any other value selects NO_KNOCK.
                        if (Integer.parseInt(deviceData[3]) == 0) {
                            gameRules.knockType = KnockType.KNOCK;
                        } else {
                            gameRules.knockType = KnockType.NO_KNOCK;
                        }
                        // Joining uses the same rule as hosting: chips must cover twice the boot,
                        // or the coin dialog or out-of-coins popup appears and no connection is
                        // attempted.
                        if (gameRules.timestamp * 2 > GamePreferences.getChips()) {
                            long chipsNeeded = GameHelper.calcLevelsNeeded(gameRules.timestamp * 2);
                            if (chipsNeeded > 0) {
                                new CoinConvertDialog(Multiplayer.this).setOnDismissListener(new ActionCallback() {
                                    @Override
                                    public void onDismiss() {
                                    }
                                }).setSelectedCount((int) chipsNeeded);
                            } else {
                                new MessagePopup(Multiplayer.this, DialogType.OUT_OF_COINS, "You need to have 2x of bet amount to continue/play the game, buy more coins now.", "Cancel ", "Buy coins", 10);
                            }
                            return;
                        }
                        // The advertised port is stored in NsdHelper.servicePort before the
                        // connection starts; resetConnectionState restores the default later.
                        NsdHelper.servicePort = Integer.parseInt(deviceData[0]);
                        connectToDevice((WifiP2pDevice) devices.get(deviceIndex));

                    }
                }
            });
            deviceListContainer.addView(linearLayout);
        }
    }

    private static boolean isValidDeviceData(String[] deviceData) {
        // A name needs at least four "_%_" parts. Parts 0, 2 and 3 must parse as integers, the
        // port must be 0 to 65535, and the boot index must fall inside amountSteps; part 1, the
        // room code, is not checked. A name like "abc_%_X_%_1_%_0" fails on the port.
        if (deviceData == null || deviceData.length < 4) return false;
        try {
            int port = Integer.parseInt(deviceData[0]);
            int boot = Integer.parseInt(deviceData[2]);
            Integer.parseInt(deviceData[3]);
            return port >= 0 && port <= 65535 && boot >= 0 && boot < GameHelper.amountSteps.length;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    String getGameTypeName(int k) {
        // 0 maps to the Knock label, 1 to No Knock, and any other value to Knock.
        return k == 0 ? getResources().getString(StringIds.knock) : k == 1 ? getResources().getString(StringIds.noKnock) : getResources().getString(StringIds.knock);
    }

    boolean checkWifiEnabled() {
        // Looks up isWifiApEnabled by reflection on WifiManager. Returns true when either the
        // hotspot or Wi-Fi is on; otherwise it expands the settings bottom sheet and returns
        // false. When the method is absent, or invoking it throws, the loop ends and true is
        // returned.
        for (Method method : wifiManager.getClass().getDeclaredMethods()) {
            if (method.getName().equals("isWifiApEnabled")) {
                try {
                    if ((Boolean) method.invoke(wifiManager, new Object[]{}) || wifiManager.isWifiEnabled()) {
                        return true;
                    }
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    return false;
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }
            }
        }
        return true;
    }
    /* End Common Functions */

    public void initFields() {
        // Clears the static connection threads and the server flag, so a new lobby starts with no
        // connection and connectToDevice is not blocked.
        HomeScreen_new.connectThread = null;
        HomeScreen_new.listenerThread = null;
        GameConnection.getInstance().isServer = false;
        normalFont = Typeface.createFromAsset(getAssets(), "fonts/font_normal.ttf");
        slideInAnimation = AnimationUtils.loadAnimation(this, AnimIds.enter);
        slideOutAnimation = AnimationUtils.loadAnimation(this, AnimIds.exit);
        wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        timerRunning = false;
        wifiDirectManager = new NsdHelper(this);
        busyIndicator = new LoadingDialog(this);

        actionButton = (Buttonstroke) findViewById(ViewIds.startButton);
        // Each array lists slots 1 to 3 in order, so index i matches seat i in refreshPlayerViews
        // and scaleLayouts.
        this.playerSlotViews = new LinearLayout[]{(LinearLayout) findViewById(ViewIds.playerSlot1), (LinearLayout) findViewById(ViewIds.playerSlot2), (LinearLayout) findViewById(ViewIds.playerSlot3)};
        this.playerNameViews = new TextViewstroke[]{(TextViewstroke) findViewById(ViewIds.playerName1), (TextViewstroke) findViewById(ViewIds.playerName2), (TextViewstroke) findViewById(ViewIds.playerName3)};
        this.playerFrames = new FrameLayout[]{(FrameLayout) findViewById(ViewIds.playerFrame1), (FrameLayout) findViewById(ViewIds.playerFrame2), (FrameLayout) findViewById(ViewIds.playerFrame3)};
        this.playerAvatarViews = new RoundedImageView[]{(RoundedImageView) findViewById(ViewIds.playerAvatar1), (RoundedImageView) findViewById(ViewIds.playerAvatar2), (RoundedImageView) findViewById(ViewIds.playerAvatar3)};
        this.playerChipsViews = new TextViewstroke[]{(TextViewstroke) findViewById(ViewIds.playerChips1), (TextViewstroke) findViewById(ViewIds.playerChips2), (TextViewstroke) findViewById(ViewIds.playerChips3)};
        this.playerIcons = new ImageView[]{(ImageView) findViewById(ViewIds.playerIcon1), (ImageView) findViewById(ViewIds.playerIcon2), (ImageView) findViewById(ViewIds.playerIcon3)};
        this.playerInfoViews = new LinearLayout[]{(LinearLayout) findViewById(ViewIds.playerInfo1), (LinearLayout) findViewById(ViewIds.playerInfo2), (LinearLayout) findViewById(ViewIds.playerInfo3)};
    }

    void showRulesPopup() {

        // The popup is inflated once. Later calls reset it to the first tab, show it and play the
        // slide-in animation.
        if (popupLayout != null) {
            ((RadioGroup) popupLayout.findViewById(ViewIds.rulesTabGroup)).check(ViewIds.rulesTab1);
            showRulesText(ViewIds.rulesTab1);
            popupLayout.setVisibility(View.VISIBLE);
            popupLayout.startAnimation(slideInAnimation);
            return;
        }
        ViewGroup rootLayout = (FrameLayout) findViewById(ViewIds.rootLayout);
        popupLayout = (FrameLayout) LayoutInflater.from(this).inflate(LayoutIds.rulesPopup, null, false);
        ((LinearLayout.LayoutParams) popupLayout.findViewById(ViewIds.rulesHeader).getLayoutParams()).height = GameHelper.scaleValue(50);
        int i = GameHelper.scaleValue(30);
        FrameLayout.LayoutParams closeLayout = (FrameLayout.LayoutParams) popupLayout.findViewById(ViewIds.rulesTitle).getLayoutParams();
        closeLayout.height = i;
        closeLayout.width = (i * 215) / 30;
        closeLayout.bottomMargin = (i * 4) / 30;
        i = GameHelper.scaleValue(42);
        FrameLayout.LayoutParams closeButtonLayout = (FrameLayout.LayoutParams) popupLayout.findViewById(ViewIds.rulesCloseButton).getLayoutParams();
        closeButtonLayout.width = (i * 70) / 42;
        closeButtonLayout.height = i;
        ((LinearLayout.LayoutParams) popupLayout.findViewById(ViewIds.rulesBody).getLayoutParams()).topMargin = GameHelper.scaleValue(-5);
        ((LinearLayout.LayoutParams) popupLayout.findViewById(ViewIds.rulesTabGroup).getLayoutParams()).leftMargin = GameHelper.scaleDimension(10);
        // Six tabs share one size and style; each tap plays the click sound and switches the text
        // through showRulesText by view id.
        RadioStrok[] radioButtons = new RadioStrok[]{(RadioStrok) popupLayout.findViewById(ViewIds.rulesTab1), (RadioStrok) popupLayout.findViewById(ViewIds.rulesTab2), (RadioStrok) popupLayout.findViewById(ViewIds.rulesTab3), (RadioStrok) popupLayout.findViewById(ViewIds.rulesTab4), (RadioStrok) popupLayout.findViewById(ViewIds.rulesTab5), (RadioStrok) popupLayout.findViewById(ViewIds.rulesTab6)};
        i = GameHelper.scaleValue(45);
        for (int j = 0; j < radioButtons.length; j++) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) radioButtons[j].getLayoutParams();
            layoutParams.width = (i * 115) / 45;
            layoutParams.height = i;
            layoutParams.topMargin = j == 0 ? 0 : (i * 8) / 45;
            radioButtons[j].setTextSize(0, (float) GameHelper.scaleValue(12));
            radioButtons[j].setTypeface(this.normalFont);
            radioButtons[j].setAllCaps(true);
            radioButtons[j].setOutlineSize(GameHelper.scaleValue(2));
            radioButtons[j].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SoundManager.getInstance(Multiplayer.this).playSound(SoundManager.soundSlot6);
                    showRulesText(v.getId());
                }
            });
        }
        LinearLayout.LayoutParams rightCardLayout = (LinearLayout.LayoutParams) popupLayout.findViewById(ViewIds.rulesContentCard).getLayoutParams();
        i = GameHelper.scaleValue(10);
        rightCardLayout.topMargin = i;
        rightCardLayout.rightMargin = i;
        rightCardLayout.bottomMargin = i;
        rightCardLayout.leftMargin = i;
        popupLayout.findViewById(ViewIds.rulesContentCard).setPadding(GameHelper.scaleValue(10), GameHelper.scaleValue(10), GameHelper.scaleValue(10), GameHelper.scaleValue(10));
        TextView contentView = (TextView) popupLayout.findViewById(ViewIds.rulesText);
        LinearLayout.LayoutParams topLayout = (LinearLayout.LayoutParams) contentView.getLayoutParams();
        topLayout.topMargin = GameHelper.scaleValue(20);
        topLayout.leftMargin = GameHelper.scaleValue(20);
        topLayout.bottomMargin = GameHelper.scaleValue(10);
        topLayout.rightMargin = GameHelper.scaleValue(10);
        contentView.setTextSize(0, (float) GameHelper.scaleValue(17));
        contentView.setTypeface(this.normalFont);
        contentView.setAllCaps(true);
        ((ImageView) popupLayout.findViewById(ViewIds.rulesImage)).setImageResource(DrawableIds.rulesImage1);
        popupLayout.findViewById(ViewIds.rulesCloseButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close button has its own 700 ms debounce, using the shared lastClickTime.
                if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();
                SoundManager.getInstance(Multiplayer.this).playSound(SoundManager.soundSlot6);
                popupLayout.startAnimation(slideOutAnimation);
                popupLayout.setVisibility(View.GONE);
            }
        });
        // An empty listener makes the body clickable, so taps on it are consumed rather than
        // passed to the lobby views beneath.
        popupLayout.findViewById(ViewIds.rulesBody).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        rootLayout.addView(popupLayout);
        popupLayout.startAnimation(slideInAnimation);
    }

    /* Custom Methods */
    public void leaveGame() {
        // Full teardown: sends the leave event, closes connections, clears the static instance and
        // finishes the activity.
        clearConnectionData(true);
    }

    public void onBootSeekChanged(int i) {
        // Stores the index and the matching amount. For example, index 4 sets gameRules.timestamp
        // to amountSteps[4], which the affordability checks double.
        this.bootSeekProgress = i;
        this.gameRules.timestamp = GameHelper.amountSteps[i];
        // On API 24 and above the progress is set again with animation; older versions set it
        // without.
        if (Build.VERSION.SDK_INT >= 24) {
            ((SeekBar) findViewById(ViewIds.bootSeekBar)).setProgress(bootSeekProgress, true);
        } else {
            ((SeekBar) findViewById(ViewIds.bootSeekBar)).setProgress(bootSeekProgress);
        }
        ((TextView) findViewById(ViewIds.bootValueText)).setText(String.valueOf(GameHelper.formatNumber(false, GameHelper.amountSteps[i])));

    }

    public void handleUserLeftGame(final JSONObject jsonObject) {
        if (debug)
            logDebug("Multiplayer", "HandleData_UserLeftGame:  jsonData : " + jsonObject);
        // A missing serverSeatOfLeavedUser leaves -1, and the event is ignored. So is a seat
        // beyond the roster.
        int seatIndex = -1;
        try {
            seatIndex = jsonObject.getInt("serverSeatOfLeavedUser");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (seatIndex == -1) return;
        if (GameConnection.getInstance().clients.size() > seatIndex && GameConnection.getInstance().clients.get(seatIndex) != null) {

            // Seat 0 is the host, so its departure closes the lobby on every device that receives
            // it.
            if (seatIndex == 0) {
                if (debug)
                    logDebug("Multiplayer", "HandleData_UserLeftGame: Server Left Game");
                Toast.makeText(this, "Server Left Game", Toast.LENGTH_SHORT).show();

                leaveGame();
            } else {
                // Only the host edits the roster. It removes the seat, removes seatList entry seat
                // - 1 (so seat 2 removes index 1), rebroadcasts the roster, and finishes the
                // playing activity if it is open. Clients see the change through
                // CLIENT_INFO_ALL_USER.
                if (GameConnection.getInstance().isServer) {
                    GameConnection.getInstance().clients.remove(seatIndex);
                    refreshPlayerViews();

                    try {
                        if (GameConnection.getInstance().seatList.get(seatIndex - 1) != null) {
                            GameConnection.getInstance().seatList.remove(seatIndex - 1);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    broadcastUserList();
                    if (PlayingWifiMultiPlayerActivity.getInstance() != null) {
                        PlayingWifiMultiPlayerActivity.getInstance().finish();
                    }
                    if (debug)
                        logDebug("Multiplayer", "LogConnections handleMessage: Loop Index " + seatIndex + " Removed Index " + seatIndex);
                    resetStartButton();
                }
            }
        }

    }

    public void enableImmersiveMode() {
        int currentApiVersion = Build.VERSION.SDK_INT;
        // Applies the window's UI-visibility flags. The listener below reapplies them whenever a
        // change clears bit 4.
        getWindow().getDecorView().setSystemUiVisibility(5894);
        final View decorView = getWindow().getDecorView();
        decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            public void onSystemUiVisibilityChange(int visibility) {
                if ((visibility & 4) == 0) {
                    decorView.setSystemUiVisibility(5894);
                }
            }
        });

        // From Android P on, the window's cutout mode is also set through CutoutUtil.
        if (currentApiVersion >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            CutoutUtil.setCutoutMode(layoutParams, 2);
        }
    }

    void showView(View view) {
        // Visibility is set before the animation starts, so the view appears and slides in.
        view.setVisibility(View.VISIBLE);
        view.startAnimation(slideInAnimation);
    }

    void hideView(View view) {
        // The slide-out starts before GONE is set, and the view is then hidden.
        view.startAnimation(slideOutAnimation);
        view.setVisibility(View.GONE);
    }

    void showRulesText(int id) {
        if (popupLayout == null)
            return;
        TextView textView = (TextView) popupLayout.findViewById(ViewIds.rulesText);
        ImageView imageView = (ImageView) popupLayout.findViewById(ViewIds.rulesImage);
        // Each tab starts scrolled to the top, showing that tab's image and text. Tab 6 hides the
        // image and enables scrolling for its longer text.
        textView.scrollTo(0, 0);
        imageView.setVisibility(View.VISIBLE);
        if (id == ViewIds.rulesTab1) {
            imageView.setImageResource(DrawableIds.rulesImage1);
            textView.setText(getResources().getString(StringIds.rules1));
        } else if (id == ViewIds.rulesTab2) {
            imageView.setImageResource(DrawableIds.rulesImage2);
            textView.setText(getResources().getString(StringIds.rules2));
        } else if (id == ViewIds.rulesTab3) {
            imageView.setImageResource(DrawableIds.rulesImage3);
            textView.setText(getResources().getString(StringIds.rules3));
        } else if (id == ViewIds.rulesTab4) {
            imageView.setImageResource(DrawableIds.rulesImage4);
            textView.setText(getResources().getString(StringIds.rules4));
        } else if (id == ViewIds.rulesTab5) {
            imageView.setImageResource(DrawableIds.rulesImage5);
            textView.setText(getResources().getString(StringIds.rules5));
        } else if (id == ViewIds.rulesTab6) {
            imageView.setVisibility(View.GONE);
            textView.setMovementMethod(new ScrollingMovementMethod());
            textView.setText(getResources().getString(StringIds.rules6));
        }
    }

    public String generateRoomCode() {
        // Builds five characters. Each is a lowercase letter ('a' plus 0 to 25) or a digit, with
        // equal odds, and the result is uppercased; for example, a, 7, q, x, 2 gives "A7QX2".
        StringBuffer buffer = new StringBuffer("");
        for (int i = 0; i < 5; i++) {
            if (new Random().nextBoolean()) {
                buffer.append((char) (new Random().nextInt(26) + 97));
            } else {
                buffer.append(new Random().nextInt(10));
            }

        }
        return String.valueOf(buffer).toUpperCase();
    }
    /* End Custom Methods */


    /* Android Overrides */

    /* On Click Event Method */
    @Override
    public void onClick(View view) {

        // Taps within 600 ms of the previous handled tap are ignored, across all lobby buttons.
        if (SystemClock.elapsedRealtime() - lastClickTime < 600) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        // Opening the create panel needs Wi-Fi or a hotspot. It resets the boot to the default
        // index and restores the Knock option before showing the options panel.
        if (view.getId() == ViewIds.createRoomButton) {
            SoundManager.getInstance(this).playSound(SoundManager.soundSlot6);
            if (!checkWifiEnabled()) {
                return;
            }
            // Setting an already-checked radio fires no change, so the sound is suppressed only
            // when the setChecked below will actually switch the radio.
            if (!((RadioButton) findViewById(ViewIds.knockRadio)).isChecked()) {
                suppressRadioChange = true;
            }

            hideView(findViewById(ViewIds.mainMenuPanel));

            ((SeekBar) findViewById(ViewIds.bootSeekBar)).setProgress(defaultSeekProgress);
            bootSeekProgress = defaultSeekProgress;
            gameRules.timestamp = GameHelper.amountSteps[bootSeekProgress];
            ((TextView) findViewById(ViewIds.bootValueText)).setText(String.valueOf(GameHelper.formatNumber(false, gameRules.timestamp)));
            ((RadioButton) findViewById(ViewIds.knockRadio)).setChecked(true);
            findViewById(ViewIds.createRoomOptions).setVisibility(View.VISIBLE);
            findViewById(ViewIds.roomInfoPanel).setVisibility(View.GONE);
            findViewById(ViewIds.createBackButton).setVisibility(View.VISIBLE);

            showView(findViewById(ViewIds.createPanel));

        } else if (view.getId() == ViewIds.hostButton) {
            SoundManager.getInstance(this).playSound(SoundManager.soundSlot6);
            if (!checkWifiEnabled()) {
                Toast.makeText(Multiplayer.this, getResources().getString(StringIds.wifiRequired), Toast.LENGTH_SHORT).show();
                return;
            }
            hostGame();

        } else if (view.getId() == ViewIds.joinRoomButton) {
            SoundManager.getInstance(this).playSound(SoundManager.soundSlot6);
            if (!checkWifiEnabled()) {
                return;
            }
            resetToLobby();
        } else if (view.getId() == ViewIds.createBackButton) {
            SoundManager.getInstance(this).playSound(SoundManager.soundSlot6);
            resetStartButton();
            if (findViewById(ViewIds.roomInfoPanel).getVisibility() == View.VISIBLE) {
                if (GameConnection.getInstance().isServer) {
                    wifiDirectManager.setRegistration(false, 0, 0);
                } else {
                    wifiDirectManager.setDiscovery(false);
                }
            }
            clearConnectionData(false);
            showView(findViewById(ViewIds.mainMenuPanel));
            hideView(findViewById(ViewIds.createPanel));

        } else if (view.getId() == ViewIds.joinBackButton) {
            SoundManager.getInstance(this).playSound(SoundManager.soundSlot6);
            showView(findViewById(ViewIds.mainMenuPanel));
            hideView(findViewById(ViewIds.joinPanel));
            resetStartButton();
            wifiDirectManager.setDiscovery(false);
        } else
            if (view.getId() == ViewIds.exitButton) {
            SoundManager.getInstance(this).playSound(SoundManager.soundSlot6);

            leaveGame();
        } else if (view.getId() == ViewIds.startButton) {
            SoundManager.getInstance(this).playSound(SoundManager.soundSlot6);
            if (GameConnection.getInstance().isServer) {
                if (GameConnection.getInstance().clients.size() < 2) {
                    Toast.makeText(GameHelper.currentActivity, "Minimum 2 player required for multiplayer game.", Toast.LENGTH_SHORT).show();
                    return;
                }
                sendRulesChange();
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("eventFromSeat", PlayingWifiMultiPlayerActivity.currentPlayerIndex);
                    jsonObject.put("eventData", true);
                    GameConnection.getInstance().broadcast(EventType.TIMER_TO_START_PLAYING, jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                startCountdown();
                actionButton.setEnabled(false);
            } else {
                clearConnectionData(false);
                resetStartButton();
                wifiDirectManager.setDiscovery(false);
                showView(findViewById(ViewIds.mainMenuPanel));
                hideView(findViewById(ViewIds.createPanel));
            }
        } else if (view.getId() == ViewIds.shareButton) {
            SoundManager.getInstance(this).playSound(SoundManager.soundSlot6);
            Intent shareIntent = new Intent();
            String text = "Download Most Amazing Tonk Game to Improve Your Judgement Skills :  http://play.google.com/store/apps/details?id=" + getPackageName();
            shareIntent.setAction("android.intent.action.SEND");
            shareIntent.putExtra("android.intent.extra.TEXT", text);
            shareIntent.putExtra("android.intent.extra.SUBJECT", "TONK");
            shareIntent.setType("text/plain");
            if (shareIntent.resolveActivity(getPackageManager()) != null) {
                startActivity(shareIntent);
            }
        } else if (view.getId() == ViewIds.rulesButton) {
            SoundManager.getInstance(this).playSound(SoundManager.soundSlot6);
            showRulesPopup();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme style is applied before super.onCreate so it is in effect when the window is
        // created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getTheme().applyStyle(StyleIds.multiplayerTheme, true);
        }
        super.onCreate(savedInstanceState);

        // A restarted process leaves onCreate here, after the splash screen has been launched.
        if (checkProcessChanged()) return;
        getWindow().addFlags(128);

        // A still-open older lobby is finished before this one becomes the static instance.
        if (getInstance() != null) {
            getInstance().finish();
        }
        instance = this;
        setContentView(LayoutIds.multiplayer);
        enableImmersiveMode();

        GameHelper.currentActivity = this;
        GameConnection.activeListener = null;
        gameHandler = new DelayedRunner(this, "GameHandler");
        // gameRules must exist before initFields and setupEventHandler, because the slot refresh
        // triggered by resetConnectionState reads its knockType.
        gameRules = new GameSettings(GameHelper.animDurationMillis, GamePreferences.getGameType(), GamePreferences.getPlayerCount());
        initFields();
        scaleLayouts();
        setupViews();
        setupEventHandler();
        setupBottomSheet();


        // The rules popup shows automatically only until the multiplayer flag is stored as true.
        if (!GamePreferences.isMpTurn()) {
            showRulesPopup();
            GamePreferences.setMpTurn(true);
        }
    }

    @Override
    protected void onDestroy() {
        // Dismisses the busy indicator, cancels a running countdown and stops NSD, so a destroyed
        // lobby no longer advertises or discovers.
        super.onDestroy();
        if (debug)
            logDebug("Multiplayer", "onDestroy: ");
        if (busyIndicator != null) busyIndicator.dismiss();

        if (timerRunning && startTimer != null)
            startTimer.cancel();
        if (wifiDirectManager != null) {
            wifiDirectManager.stopNsd();
        }
        instance = null;
    }

    protected void onPause() {
        super.onPause();

    }

    public void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        super.onRequestPermissionsResult(i, strArr, iArr);
        // For request code 1320, a first result other than granted (0) shows an alert that
        // location permission is missing.
        if (i == 1320 && iArr.length > 0 && iArr[0] != 0) {
            new MessagePopup(Multiplayer.this, DialogType.ALERT, "Permission for Location is not granted!!!", getString(StringIds.ok), "", 1);
        }
    }

    protected void onResume() {
        super.onResume();
        // Unregistering before registering keeps each receiver registered once, even across
        // repeated resumes.
        if (checkProcessChanged()) return;
        GameHelper.currentActivity = this;
        stopped = false;
        LocalBroadcastManager.getInstance(this).unregisterReceiver(dataReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(deviceReceiver);
        LocalBroadcastManager.getInstance(this).registerReceiver(dataReceiver, new IntentFilter(MessageKeys.messageAction));
        LocalBroadcastManager.getInstance(this).registerReceiver(deviceReceiver, new IntentFilter("tonk_lib_dorlario_on_filtered_device_available"));


    }

    protected void onStop() {
        if (debug)
            logDebug("Multiplayer", "onStop: ");
        super.onStop();
        // Marks the lobby stopped, which the countdown and game hand-off check, and stops
        // receiving broadcasts until onResume.
        stopped = true;
        if (busyIndicator != null) busyIndicator.dismiss();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(dataReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(deviceReceiver);
    }


    public void onWindowFocusChanged(boolean z) {
        super.onWindowFocusChanged(z);
        int currentApiVersion = Build.VERSION.SDK_INT;
        // Regaining focus reapplies the visibility flags and, on Android P and later, the cutout
        // mode.
        if (z) {
            (getWindow()).getDecorView().setSystemUiVisibility(5894);

            if (currentApiVersion >= Build.VERSION_CODES.P) {
                WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
                CutoutUtil.setCutoutMode(layoutParams, 2);
            }
        }
    }
    /* End Android Overrides */

    public void sendLeftGameEvent() {
        // Sends this device's seat as serverSeatOfLeavedUser. The host dispatches it to the
        // clients, and a client sends it to the host, which relays it on.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("serverSeatOfLeavedUser", PlayingWifiMultiPlayerActivity.currentPlayerIndex);
            if (GameConnection.getInstance().isServer) {
                GameConnection.getInstance().dispatch(EventType.CLIENT_LEFT_GAME, jsonObject);
            } else {
                GameConnection.getInstance().sendToHost(EventType.CLIENT_LEFT_GAME, jsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    void setupBottomSheet() {
        // Sizes the Wi-Fi prompt sheet from scaleDimension. For example, if scaleDimension(370) is
        // 740, each row is 740*40/350 = 84 pixels high. The hotspot and Wi-Fi buttons open system
        // settings and hide the sheet, or show a toast when no settings screen can be found.
        View bottomSheet = findViewById(ViewIds.wifiBottomSheet);
        bottomSheet.getLayoutParams().width = GameHelper.scaleDimension(350);
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
        findViewById(ViewIds.sheetTitle).getLayoutParams().height = (GameHelper.scaleDimension(370) * 40) / 350;
        ((TextView) findViewById(ViewIds.sheetTitle)).setTextSize(0, GameHelper.scaleDimension(18));
        findViewById(ViewIds.hotspotSettingsButton).getLayoutParams().height = (GameHelper.scaleDimension(370) * 40) / 350;
        ((TextView) findViewById(ViewIds.hotspotSettingsButton)).setTextSize(0, GameHelper.scaleDimension(18));
        findViewById(ViewIds.wifiSettingsButton).getLayoutParams().height = (GameHelper.scaleDimension(370) * 40) / 350;
        ((TextView) findViewById(ViewIds.wifiSettingsButton)).setTextSize(0, GameHelper.scaleDimension(18));
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) findViewById(ViewIds.sheetCloseButton).getLayoutParams();
        layoutParams.height = (GameHelper.scaleDimension(350) * 40) / 350;
        layoutParams.topMargin = layoutParams.bottomMargin = (GameHelper.scaleDimension(350) * 10) / 350;
        ((TextView) findViewById(ViewIds.sheetCloseButton)).setTextSize(0, GameHelper.scaleDimension(18));
        findViewById(ViewIds.sheetDismissButton).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            }
        });
        findViewById(ViewIds.hotspotSettingsButton).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                try {
                    Intent intent = new Intent();
                    intent.setClassName("com.android.settings", "com.android.settings.TetherSettings");
                    startActivity(intent);
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);

                } catch (ActivityNotFoundException e) {


                    Toast.makeText(Multiplayer.this, "Hotspot settings not available on your device.", Toast.LENGTH_SHORT).show();
                }

            }
        });
        findViewById(ViewIds.wifiSettingsButton).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                try {
                    Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                    startActivity(intent);
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);

                } catch (ActivityNotFoundException e) {


                    Toast.makeText(Multiplayer.this, "Wi-fi settings not available on this device.", Toast.LENGTH_SHORT).show();
                }

            }
        });
        findViewById(ViewIds.sheetCloseButton).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            }
        });
    }

    public void donothing(View view) {
    }

    /**
     * Back presses do nothing here, since super is not called; the lobby is left through its exit,
     * back and leave buttons.
     */
    public void onBackPressed() {

    }
}
