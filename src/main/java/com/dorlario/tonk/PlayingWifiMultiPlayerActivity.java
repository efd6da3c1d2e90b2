/*
 * Runs one device's side of a networked Tonk-style card table, where every device keeps its own
 * copy of the same deck and hands and changes them only through the same sequence of events. The
 * host shuffles and sends the card order, then every device deals from it. Each local move is sent
 * with send() and then applied through the same method a received event uses (takeCard, throwCard,
 * layMeld and so on), so all copies stay in step. Incoming JSON reaches onEvent through
 * GameConnection.activeListener. A round ends once through sendShowActionFromSeat; finishRound
 * then pays out, and updateOptionPanel shows the scores before the host deals again.
 */
package com.dorlario.tonk;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import Popups.MultiplayerBonusPopup;
import app.chat.ChatDialog;
import app.chat.ChatMessage;
import app.game.ConfirmCallback;
import app.game.GameHelper;
import app.game.SoundManager;
import app.multiplayer.GameSettings;
import app.multiplayer.GameState;
import app.multiplayer.KnockType;
import app.resources.DrawableIds;
import app.resources.ResourceIds;
import app.tonk.multiplayer.GameStateData;
import app.tonk.multiplayer.IntPairData;
import app.tonk.multiplayer.TableListData;
import app.tonk.multiplayer.UserPlayingData;
import client.connection.ClientConnectionDataModel;
import connection.GameConnection;
import core.DelayedRunner;
import galriza.UtilityPlaying.Card;
import galriza.UtilityPlaying.CardGroupManager;
import galriza.UtilityPlaying.MeldFrame;
import galriza.UtilityPlaying.SeatBubbleData;
import galriza.UtilityPlaying.WinnerEvent;
import seat.SeatMapper;
import transport.EventType;
import utility.GamePreferences;
import v5.ActionData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.WeakHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The Wi-Fi table. Seats are the host's seat numbers (players.get(seat)); slot 0 is this device,
 * slot 1 the left and slot 2 the right opponent (SeatMapper). The host shuffles and deals; every
 * move is sent to the others as a JSON event, and the host relays what a client sends.
 */
public class PlayingWifiMultiPlayerActivity extends Activity {
    /**
     * Cards dealt to each seat per round; startRound deals them in seat order, so with 3 seats
     * host seat 0 takes list positions 0 to 4, seat 1 takes 5 to 9 and seat 2 takes 10 to 14.
     */
    private static final int HAND_SIZE = 5;
    /**
     * Set in onCreate and cleared in onDestroy only while it still points at this activity; the
     * static helpers sendBubbleData and leaveTable do nothing while it is null.
     */
    private static PlayingWifiMultiPlayerActivity instance;

    /**
     * Indexed by host seat: onCreate fills it in the order of GameConnection's client list, so
     * players.get(i) is the player on seat i on every device.
     */
    public static ArrayList<UserPlayingData> players = new ArrayList<>();
    /**
     * This device's host seat. This class reads it but never assigns it, so it must already be set
     * before the activity starts.
     */
    public static int currentPlayerIndex;
    /**
     * Copy of this device's seat taken in onCreate.
     */
    public static int MySeatIndexInServer;
    /** Seat of the left opponent (slot 1). */
    public static int lastSelectedIndex;
    /** Seat of the right opponent (slot 2). */
    public static int lastActionSeat;
    /** Seat whose turn it is. */
    public static int activeSeat;
    /** Points added to the seat on the move after each meld. */
    public static int roundCount;
    /**
     * Read from the intent extra "IntentDataStartPlaying"; supplies the player count, the knock
     * rule and, in finishRound, the bet.
     */
    public static GameSettings gameConfig;
    /** The card turned up on the discard pile at the deal. */
    public static Card gameClient;
    /**
     * Queues the deal, meld and score steps on this activity; onDestroy clears its pending work.
     */
    public static DelayedRunner uiHandler;
    public static DelayedRunner gameHandler;
    public static CountDownTimer countDownTimer;
    public static boolean countdownActive;
    public static boolean isPaused;
    /**
     * Weak keys let a rocked view be garbage-collected without an explicit stop; the stored
     * animator lets wobbleView cancel an earlier rock before starting a new one.
     */
    private static final WeakHashMap<View, ObjectAnimator> wobbles = new WeakHashMap<>();

    /**
     * Shared by the touch listener, the discard, the meld and merge paths; GameState.isLocked is
     * kept true exactly while this list is not empty.
     */
    public final MeldTracker cardStack = new MeldTracker();
    public final ArrayList pendingMelds = new ArrayList();
    public CardGroupManager playerInfo;
    public ChatDialog chat;
    /**
     * NULL_TYPE while a round is running; any other value means the round already ended, and
     * sendShowActionFromSeat ignores further end reports until updateOptionPanel resets it.
     */
    public WinnerEvent currentAction = WinnerEvent.NULL_TYPE;
    /**
     * Window position of the card layer, refreshed whenever window focus changes.
     */
    public int[] locationInWindow = new int[2];
    /**
     * True only while activeSeat is this device's seat; set by flipPlayerCards and throwCard and
     * cleared when the round ends.
     */
    public boolean canAct;
    public boolean canLeave = true;
    public boolean flagF;
    public boolean isPaused3;
    /**
     * Set when this device draws and cleared whenever any seat throws; the discard pile's tap uses
     * it to choose between drawing and throwing.
     */
    private boolean hasDrawn;
    /**
     * Same order on every device, because each copy is built from the host's shuffled list and
     * changed by the same draw events; index 0 is the top.
     */
    private final ArrayList<Card> deck = new ArrayList<>();
    /**
     * The last element is the top card, and drawing from the pile takes from the end.
     */
    private final ArrayList<Card> discardPile = new ArrayList<>();

    /**
     * A tap on one of this device's cards picks it, or drops it from the pick.
     */
    public final View.OnTouchListener touchListener = new View.OnTouchListener() {
        // Returning true on every event keeps the gesture here, so the up event arrives and the
        // card is not dragged or clicked by another handler.
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            // Acts only on the finger lift, so one tap toggles the card once rather than on both
            // down and up.
            if (event.getAction() != MotionEvent.ACTION_UP) return true;
            Card card = (Card) view;
            // remove() returning true means the card was already picked, so the same tap both
            // tests membership and drops it.
            if (cardStack.getCards().remove(card)) {
                card.resetHighlight();
            } else {
                cardStack.getCards().add(card);
                card.highlight();
            }
            // Locks the table while at least one card is picked; a tap that empties the pick
            // unlocks it.
            GameState.getInstance().isLocked = !cardStack.getCards().isEmpty();
            return true;
        }
    };

    /**
     * The cards this device has picked for a discard or a meld.
     */
    public static class MeldTracker {
        /**
         * Holds picked cards in tap order; throwSelectedCard takes element 0 and needs exactly
         * one.
         */
        private final ArrayList<Card> cards = new ArrayList<>();

        public ArrayList<Card> getCards() {
            return cards;
        }
    }

    /**
     * Returns null before onCreate and after onDestroy.
     */
    public static PlayingWifiMultiPlayerActivity getInstance() {
        return instance;
    }

    /**
     * Builds the table. currentPlayerIndex and the connection's client list must already be set,
     * since seat mapping and the player list are built from them here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first, so the static helpers can reach this activity during the rest of setup.
        instance = this;
        setContentView(R.layout.playing_wifi_multiplayer);
        GameHelper.currentActivity = this;
        gameConfig = (GameSettings) getIntent().getSerializableExtra("IntentDataStartPlaying");
        uiHandler = new DelayedRunner(this, "UiHandler");
        gameHandler = new DelayedRunner(this, "GameHandler") {
            @Override
            public void handleMessage(Message msg) {
                // 4: chips changed (bonus popup), 46: refresh after the bonus.
                if (msg.what == 4 || msg.what == 46) {
                    ((TextView) findViewById(R.id.myCoinsText)).setText(GameHelper.formatNumber(false, GamePreferences.getChips()));
                }
            }
        };
        // Network events are handed to onEvent on this activity's handler, so the event logic
        // never runs on the connection's thread.
        GameConnection.activeListener = new DelayedRunner(this, "EventHandler") {
            @Override
            public void handleMessage(Message msg) {
                onEvent((JSONObject) msg.obj);
            }
        };
        // SeatMapper turns host seats into local slots; slot 1 and slot 2 are the opponents. With
        // only two players there is no slot 2, so the right-opponent seat falls back to the left
        // one.
        MySeatIndexInServer = currentPlayerIndex;
        int count = gameConfig.playerCount.getNumberOfPlayers();
        SeatMapper.Init(currentPlayerIndex, count);
        lastSelectedIndex = SeatMapper.toPlayerIndex(1);
        lastActionSeat = count > 2 ? SeatMapper.toPlayerIndex(2) : lastSelectedIndex;
        // Replaces any list kept in the static field from an earlier table; it needs at least
        // count entries in the connection's client list.
        players = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            ClientConnectionDataModel model = GameConnection.getInstance().clients.get(i);
            players.add(new UserPlayingData(this, model));
        }
        playerInfo = new CardGroupManager(this);
        ((TextView) findViewById(R.id.myCoinsText)).setText(GameHelper.formatNumber(false, GamePreferences.getChips()));
        // Tapping the deck draws its top card; drawCard itself checks the turn, the one-draw limit
        // and an empty deck.
        findViewById(R.id.deckView).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                drawCard(true);
            }
        });
        // A turn is draw, then optional melds, then throw: the same pile tap draws its top card
        // before a draw and throws the single picked card after one.
        findViewById(R.id.discardView).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (hasDrawn) throwSelectedCard();
                else drawCard(false);
            }
        });
        findViewById(ResourceIds.actionButton).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                spreadSelectedCards();
            }
        });
        // Knocking is offered only under the KNOCK rule, when this seat's points plus roundCount
        // are at most 0. myTurn is tested last, so the "wait" message appears only when the first
        // two conditions hold. The round then ends as ZERO_CARD_ON_STACK, which awards the lowest
        // hand.
        findViewById(ResourceIds.firstChoiceButton).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (gameConfig.knockType == KnockType.KNOCK && players.get(currentPlayerIndex).getPoints() + roundCount <= 0 && myTurn())
                    sendShowActionFromSeat(0, WinnerEvent.ZERO_CARD_ON_STACK, -1, true, false);
            }
        });
        findViewById(ResourceIds.secondChoiceButton).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                leaveTable(true);
            }
        });
        chat = new ChatDialog(this, (TextView) findViewById(R.id.chatBadge), new ChatDialog.Callback() {
            public void onDismissed() {
            }

            public void onEmojiPicked(String emoji) {
                sendChat(emoji);
            }

            public void onTextSubmitted(String text) {
                sendChat(text);
            }
        });
        findViewById(R.id.chatButton).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                chat.open();
            }
        });
        // Index 0 is never read because slot 0 is this device, which has no name label; with two
        // players only seatName1 is filled.
        int[] seatNames = {0, R.id.seatName1, R.id.seatName2};
        for (int slot = 1; slot < count; slot++) {
            final int seat = SeatMapper.toPlayerIndex(slot);
            ((TextView) findViewById(seatNames[slot])).setText(players.get(seat).getName());
            findViewById(seatNames[slot]).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    openProfile(seat);
                }
            });
        }
        findViewById(ResourceIds.bonusIndicator).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                new MultiplayerBonusPopup(PlayingWifiMultiPlayerActivity.this, PlayingWifiMultiPlayerActivity.this);
            }
        });
        // The clients' tables open at about the same time; the deal waits so that theirs are ready.
        if (GameConnection.getInstance().isServer) uiHandler.postDelayed(new Runnable() {
            public void run() {
                dealNewRound();
            }
        }, 1500);
    }

    /**
     * Restores this activity as GameHelper.currentActivity, which a profile screen opened from a
     * seat name may have replaced.
     */
    @Override
    protected void onResume() {
        super.onResume();
        isPaused = false;
        GameHelper.currentActivity = this;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isPaused = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A newer table activity may already have replaced instance; only the current one clears
        // the shared handler and listener, so the new table keeps its registrations.
        if (instance == this) {
            instance = null;
            uiHandler.removeCallbacksAndMessages(null);
            GameConnection.activeListener = null;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Refreshed on each focus change, because before the first layout the view has no window
        // position.
        findViewById(R.id.cardLayer).getLocationInWindow(locationInWindow);
    }

    /* Sending */

    /**
     * The host sends to every client (leaving out the seat an event came from); a client sends to
     * the host, which relays it.
     */
    private void send(EventType event, JSONObject data) {
        try {
            // Adds this device's seat to the caller's object, so receivers know the sender; a
            // relayed event keeps that field, so clients see the original sender and not the host.
            data.put("seat", currentPlayerIndex);
            if (GameConnection.getInstance().isServer) {
                GameConnection.getInstance().broadcast(event, data);
            } else {
                GameConnection.getInstance().sendToHost(event, data);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Decodes an incoming event, relays it when this is the host, and applies it. Any decoding or
     * lookup error is printed and the event is dropped without applying it.
     */
    private void onEvent(JSONObject json) {
        try {
            // Messages without an eventData object carry no table event and are skipped.
            if (!json.has("eventData")) return;
            JSONObject data = json.getJSONObject("eventData");
            // eventCode counts from 1, so code 1 maps to the first EventType constant.
            EventType event = EventType.values()[json.getInt("eventCode") - 1];
            // The host passes on each client event to the other seats before handling it itself;
            // events the host sent carry eventFromServer and are not sent again.
            if (GameConnection.getInstance().isServer && !json.getBoolean("eventFromServer")) {
                GameConnection.getInstance().relayFromSeat(event, data, json.getInt("eventFromSeat"));
            }
            // seat is the sender's host seat and slot is where that seat sits on this screen;
            // optInt gives 0 when the field is missing.
            int seat = data.optInt("seat");
            int slot = SeatMapper.toSeat(seat);
            switch (event) {
                case GAME_DEAL:
                    startRound(data);
                    break;
                case CARD_DRAW:
                    // Replays the sender's draw; the drawn card is the same on every device
                    // because all copies of the deck and pile hold the same cards in the same
                    // order.
                    takeCard(seat, data.getBoolean("fromDeck"));
                    break;
                case CARD_THROW:
                    // Cards are matched by name within the sender's hand only.
                    throwCard(seat, findCard(seat, data.getString("card")));
                    break;
                case MELD_NEW:
                    ArrayList<Card> meld = new ArrayList<>();
                    JSONArray names = data.getJSONArray("cards");
                    for (int i = 0; i < names.length(); i++) meld.add(findCard(seat, names.getString(i)));
                    layMeld(seat, meld);
                    break;
                case MELD_MERGE:
                    // toSeat is the seat whose hand held the merged card, and the card is looked
                    // up there. The meld is chosen by instanceId, and "right" becomes 1 or 0 for
                    // the runnable. When the move is done, that seat's remaining hand is lined up
                    // again.
                    final int toSlot = SeatMapper.toSeat(data.getInt("toSeat"));
                    Card card = findCard(data.getInt("toSeat"), data.getString("card"));
                    players.get(data.getInt("toSeat")).removeItem(card);
                    card.showFace();
                    for (Object frame : playerInfo.getAllGroups()) {
                        if (((MeldFrame) frame).instanceId == data.getInt("meld")) {
                            uiHandler.post(new ScheduledCardRunnable(this, (MeldFrame) frame, card, data.getBoolean("right") ? 1 : 0, toSlot, () -> arrangeSeatCards(false, toSlot, 200, false)));
                        }
                    }
                    break;
                case SHOW_ACTION:
                    sendShowActionFromSeat(slot, WinnerEvent.WinnerEventIntToEvent(data.getInt("action")), data.getInt("index"), false, data.getBoolean("bonus"));
                    break;
                case SEAT_BUBBLE:
                    // sendBubbleData puts a seat's points in the second constructor argument, read
                    // back here as bubbleId; this device's own entry is skipped so its local
                    // points stay as they are.
                    for (SeatBubbleData bubble : SeatBubbleData.fromJsonArray(data.getJSONArray("bubbles"))) {
                        if (bubble.seatIndex != currentPlayerIndex) players.get(bubble.seatIndex).clampAndSetPoints(bubble.bubbleId);
                    }
                    break;
                case CHAT_MESSAGE:
                    chat.addMessage(new ChatMessage(players.get(seat).getAvatarPath(), players.get(seat).getName(), data.getString("text"), seat));
                    break;
                case CLIENT_LEFT_GAME:
                case EVENT_CLOSE:
                    // The leaver's seat comes from serverSeatOfLeavedUser, falling back to the
                    // sender. This device then leaves too, without sending a notice of its own, so
                    // one departure closes the whole table.
                    showMessage(players.get(data.optInt("serverSeatOfLeavedUser", seat)).getName() + " left the table");
                    leaveTable(false);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A phrase, an emoji (by its drawable name) or typed text goes to the others and into this
     * device's own chat list.
     */
    private void sendChat(String text) {
        try {
            // The sent copy goes to the other devices; the line added after it puts the message
            // into this device's own chat list.
            send(EventType.CHAT_MESSAGE, new JSONObject().put("text", text));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UserPlayingData me = players.get(currentPlayerIndex);
        chat.addMessage(new ChatMessage(me.getAvatarPath(), me.getName(), text, currentPlayerIndex));
    }

    /**
     * Shows what a player sent when joining: name, chips and picture; no level is sent (0).
     */
    private void openProfile(int seat) {
        // Builds the profile from what this device holds about the seat, with zeros and empty
        // lists in the other fields, and passes it as a string extra.
        UserPlayingData player = players.get(seat);
        GameStateData data = new GameStateData(player.getName(), player.getCoins(), 0, player.getAvatarPath(), 0, 0, 0,
                new IntPairData(), new IntPairData(), new IntPairData(), new IntPairData(),
                new TableListData(new ArrayList(), new ArrayList(), new ArrayList(), new ArrayList()));
        startActivity(new Intent(this, galriza.UserProfileMultiPlayer.class).putExtra("UserProfileData", data.toString()));
    }

    /**
     * Sends this seat's points to the others.
     */
    public static void sendBubbleData() {
        // Does nothing before the table exists or before the player list has this device's seat.
        if (instance == null || players.size() <= currentPlayerIndex) return;
        ArrayList<SeatBubbleData> bubbles = new ArrayList<>();
        bubbles.add(new SeatBubbleData(currentPlayerIndex, players.get(currentPlayerIndex).getPoints()));
        try {
            instance.send(EventType.SEAT_BUBBLE, new JSONObject().put("bubbles", SeatBubbleData.toJsonArray(bubbles)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Tells the others which card of this seat joined meld instanceId, and takes it from the hand.
     */
    public void sendUserMergeMeld(int slot, int instanceId, Card card, boolean right) {
        // slot is a local slot and is turned into the host seat that the receivers expect in
        // toSeat. The card leaves both the hand and the pick here, so the sending device does not
        // wait for its own event.
        int seat = SeatMapper.toPlayerIndex(slot);
        players.get(seat).removeItem(card);
        cardStack.getCards().remove(card);
        // Recomputed rather than cleared, because other picked cards may still remain after this
        // one joins the meld.
        GameState.getInstance().isLocked = !cardStack.getCards().isEmpty();
        card.disableTouch();
        card.resetHighlight();
        card.showFace();
        try {
            // Sends the card's name; receivers find it by that name in the toSeat hand, where it
            // is still held on their side.
            send(EventType.MELD_MERGE, new JSONObject().put("toSeat", seat).put("meld", instanceId).put("card", card.toString()).put("right", right));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Lines up the shortened hand, then onCardMoved may end the round if this was the last
        // card.
        arrangeSeatCards(false, slot, 200, false);
        onCardMoved(slot);
    }

    /**
     * Runs the win of a seat here and, when broadcast is set, on the other devices. The winner
     * is the seat that emptied its hand, or else the lowest hand (the lower seat on a tie).
     */
    public void sendShowActionFromSeat(int slot, WinnerEvent event, int index, boolean broadcast, boolean withBonus) {
        // A round ends once: a second report of the same end (from another device) is dropped.
        if (currentAction != WinnerEvent.NULL_TYPE) return;
        // Sends the report before applying it, and only for a local end (broadcast true); replays
        // of a received SHOW_ACTION pass false, so reports never bounce back.
        if (broadcast) {
            try {
                send(EventType.SHOW_ACTION, new JSONObject().put("action", WinnerEvent.WinnerEventToInt(event)).put("index", index).put("bonus", withBonus));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Set before the move sequence starts, so a report arriving meanwhile is dropped by the
        // guard above.
        currentAction = event;
        canAct = GameState.getInstance().hasBet = false;
        // An emptied hand wins outright. Any other end, such as a knock or an empty deck, goes to
        // lowestSlot, so the slot argument then only names who ended the round.
        int winner = event == WinnerEvent.ZERO_CARDS_OF_USER ? slot : lowestSlot();
        new ConditionalMoveAction(this, index, slot, winner, new boolean[1], withBonus, null, true).perform();
    }

    /**
     * Picks the seat with the fewest card points and returns its local slot. Strict < keeps the
     * earlier seat on a tie: totals 12, 7, 7 for seats 0, 1, 2 give seat 1.
     */
    private int lowestSlot() {
        int best = 0;
        for (int seat = 1; seat < players.size(); seat++) {
            if (Card.getTotalPoints(players.get(seat).getItems()) < Card.getTotalPoints(players.get(best).getItems())) {
                best = seat;
            }
        }
        return SeatMapper.toSeat(best);
    }

    /* The round */

    /**
     * Host only: shuffles, deals HAND_SIZE cards to each seat and sends the order to the clients.
     */
    private void dealNewRound() {
        // Shuffles a copy of the card-name list, so Card.cardNames keeps its order.
        ArrayList<String> names = new ArrayList<>(Arrays.asList(Card.cardNames));
        Collections.shuffle(names);
        try {
            JSONObject data = new JSONObject().put("deck", new JSONArray(names));
            // Clients receive the shuffled order first, then the host builds its own table from
            // the same JSON, so every device deals the same cards.
            send(EventType.GAME_DEAL, data);
            startRound(data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The finished round's cards leave the table; cards are dealt from the top of the deck,
     * HAND_SIZE to each seat in seat order; the next one opens the discard pile.
     */
    private void startRound(JSONObject data) throws JSONException {
        JSONArray names = data.getJSONArray("deck");
        FrameLayout layer = findViewById(R.id.cardLayer);
        // Removes every card view from the previous round, including melded and discarded cards,
        // before the new deck is built.
        layer.removeAllViews();
        deck.clear();
        discardPile.clear();
        for (int i = 0; i < names.length(); i++) {
            Card card = new Card(this, names.getString(i));
            layer.addView(card, new FrameLayout.LayoutParams(GameHelper.scaleValue(60), GameHelper.scaleValue(89)));
            card.setX(findViewById(R.id.deckView).getX());
            card.setY(findViewById(R.id.deckView).getY());
            deck.add(card);
        }
        for (UserPlayingData player : players) player.clearItems();
        // Deals the first HAND_SIZE cards to seat 0, the next HAND_SIZE to seat 1 and so on. Every
        // device deals all hands, so opponents' hands exist locally face down.
        for (int seat = 0; seat < players.size(); seat++) {
            for (int i = 0; i < HAND_SIZE; i++) players.get(seat).addItem(deck.remove(0));
        }
        // Only this device's own cards respond to taps.
        for (Object card : players.get(currentPlayerIndex).getItems()) ((Card) card).setOnTouchListener(touchListener);
        // Host seat 0 always opens a round, whichever seat won the last one.
        activeSeat = 0;
        hasDrawn = GameState.getInstance().hasBet = false;
        uiHandler.post(new CardDealRunnable(this, null));
    }

    /**
     * The card under the deck's top is turned up as the first discard, once the deal ends.
     */
    public void animateCollectCard() {
        // Takes the deck's top card after the deal, so with three seats and 15 cards dealt it is
        // position 15 of the shuffled list.
        gameClient = deck.remove(0);
        gameClient.showFace();
        discardPile.add(gameClient);
        moveCard(gameClient, findViewById(R.id.discardView).getX(), findViewById(R.id.discardView).getY(), 400);
        updateDeckText();
    }

    /**
     * Turns this device's hand face up after the deal, enables play if this seat has the turn,
     * then runs the callback.
     */
    public void flipPlayerCards(ActionData callback) {
        for (Object card : players.get(currentPlayerIndex).getItems()) ((Card) card).showFace();
        canAct = activeSeat == currentPlayerIndex;
        if (callback != null) callback.perform();
    }

    /**
     * Shows how many cards are left in the deck.
     */
    private void updateDeckText() {
        ((TextView) findViewById(ResourceIds.deckCountText)).setText(String.valueOf(deck.size()));
    }

    /**
     * Shows a waiting message when it is another seat's turn.
     */
    private boolean myTurn() {
        if (activeSeat != currentPlayerIndex) {
            showMessage("Wait for your turn");
            return false;
        }
        return true;
    }

    /**
     * Allows one draw per turn, and only from a non-empty pile. The event is sent before the local
     * draw, so both sides take the same top card.
     */
    private void drawCard(boolean fromDeck) {
        if (!myTurn() || hasDrawn || (fromDeck ? deck.isEmpty() : discardPile.isEmpty())) return;
        try {
            send(EventType.CARD_DRAW, new JSONObject().put("fromDeck", fromDeck));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        takeCard(currentPlayerIndex, fromDeck);
    }

    private void takeCard(int seat, boolean fromDeck) {
        // Deck draws come from index 0 and pile draws from the last element, matching how the host
        // order and throws fill them.
        Card card = fromDeck ? deck.remove(0) : discardPile.remove(discardPile.size() - 1);
        players.get(seat).addItem(card);
        int slot = SeatMapper.toSeat(seat);
        ArrayList hand = players.get(seat).getItems();
        // Because the card was already added, hand.size() - 1 is its slot in the new layout. With
        // 6 cards on this device, that is the sixth position of the bottom row.
        float x = slot == 0 ? computeSeatPositions(hand.size(), true)[hand.size() - 1] : computeOpponentPositions(slot, hand, true, false)[hand.size() - 1];
        float y = slot == 0 ? computeSeatPositions(hand.size(), false)[hand.size() - 1] : computeOpponentPositions(slot, hand, false, false)[hand.size() - 1];
        card.onMoveStart();
        AnimatorSet move = moveCard(card, x, y, 300);
        if (slot == 0) {
            card.showFace();
            // Only this device's own draw sets hasDrawn; opponents' cards stay face down.
            hasDrawn = GameState.getInstance().hasBet = true;
            move.addListener(new CardSetupAnimationListener(this, null, true, card, seat));
        } else {
            card.setImageResource(DrawableIds.cardBack);
            move.addListener(new AnimationEndCallbackListener(this, card, slot, null));
        }
        updateDeckText();
        // When the deck runs out, the host alone ends the round and broadcasts it, so only one
        // device reports that end.
        if (deck.isEmpty() && GameConnection.getInstance().isServer) {
            sendShowActionFromSeat(0, WinnerEvent.ZERO_CARD_ON_STACK, -1, true, false);
        }
    }

    /**
     * Throws the single picked card; an empty pick or several picked cards only shows a message.
     */
    private void throwSelectedCard() {
        if (!myTurn() || cardStack.getCards().size() != 1) {
            showMessage("Pick one card to throw");
            return;
        }
        Card card = cardStack.getCards().remove(0);
        try {
            send(EventType.CARD_THROW, new JSONObject().put("card", card.toString()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        throwCard(currentPlayerIndex, card);
    }

    /**
     * The thrown card goes on the discard pile and the turn passes to the next seat.
     */
    private void throwCard(int seat, Card card) {
        // The card leaves the hand, turns face up and stops taking taps before it goes on the
        // pile.
        players.get(seat).removeItem(card);
        card.disableTouch();
        card.resetHighlight();
        card.showFace();
        discardPile.add(card);
        int slot = SeatMapper.toSeat(seat);
        animateCardToDiscard(card, discardPile.size(), null);
        arrangeSeatCards(false, slot, 200, false);
        // Passes the turn in seat order and wraps around: with three seats, seat 2 passes to seat
        // 0.
        activeSeat = (seat + 1) % players.size();
        // Clears the draw flag and the table lock for whoever plays next, so the next seat starts
        // with a fresh draw.
        hasDrawn = GameState.getInstance().hasBet = GameState.getInstance().isLocked = false;
        canAct = activeSeat == currentPlayerIndex;
        onCardMoved(slot);
    }

    /**
     * Lays the picked cards as a new meld: three or more of one rank, or a run of one suit.
     */
    private void spreadSelectedCards() {
        if (!myTurn()) return;
        // Takes a copy, because the pick is cleared before layMeld reads the cards.
        ArrayList<Card> picked = new ArrayList<>(cardStack.getCards());
        if (!isMeld(picked)) {
            showMessage("Pick three or more cards of one rank, or a run of one suit");
            return;
        }
        JSONArray names = new JSONArray();
        for (Card card : picked) names.put(card.toString());
        try {
            send(EventType.MELD_NEW, new JSONObject().put("cards", names));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The picked cards are about to leave the hand, so the pick and the lock are reset here.
        cardStack.getCards().clear();
        GameState.getInstance().isLocked = false;
        layMeld(currentPlayerIndex, picked);
    }

    /**
     * Needs at least three cards: either all of one rank, or one suit with ranks that rise by
     * exactly 1 once sorted. 5, 6 and 7 of one suit pass in any order; 5, 7 and 8 fail at the gap;
     * two cards always fail.
     */
    private static boolean isMeld(ArrayList<Card> cards) {
        if (cards.size() < 3) return false;
        boolean sameRank = true;
        // Compares every card with the first, so one odd rank makes the set test fail.
        for (Card card : cards) sameRank &= card.getRank() == cards.get(0).getRank();
        if (sameRank) return true;
        ArrayList<Card> sorted = new ArrayList<>(cards);
        // Sorting by rank lets the run test tie each card only to its neighbour.
        Collections.sort(sorted, (a, b) -> a.getRank() - b.getRank());
        for (int i = 1; i < sorted.size(); i++) {
            // A repeated rank also fails here, because it is not one above the card before it.
            if (!sorted.get(i).getSuit().equals(sorted.get(0).getSuit()) || sorted.get(i).getRank() != sorted.get(i - 1).getRank() + 1)
                return false;
        }
        return true;
    }

    /**
     * Takes the meld's cards from the seat's hand and turns them face up. It also queues the
     * meld's placement, using separate runnables for this device and for opponents.
     */
    private void layMeld(int seat, ArrayList<Card> meld) {
        // Only the first two cards are compared: inside a valid meld, equal ranks mean a set (1)
        // and unequal ranks mean a run (2).
        boolean sameRank = meld.get(0).getRank() == meld.get(1).getRank();
        players.get(seat).removeItems(meld);
        for (Card card : meld) {
            card.disableTouch();
            card.resetHighlight();
            card.showFace();
        }
        // Only an opponent's meld calls onCardMoved afterwards, and that call does nothing for
        // slots other than 0.
        final int slot = SeatMapper.toSeat(seat);
        if (slot == 0) {
            uiHandler.post(new DelayedActionRunnable(this, meld, slot, sameRank ? 1 : 2, null));
        } else {
            uiHandler.post(new ScheduledSetupRunnable(this, meld, slot, sameRank ? 1 : 2, () -> onCardMoved(slot)));
        }
    }

    /**
     * A tap on a meld adds the picked cards to the first meld that takes them.
     */
    public void handleMeldFrameClick() {
        if (!myTurn()) return;
        ArrayList<Card> picked = new ArrayList<>(cardStack.getCards());
        // Tries the melds in the order getAllGroups gives them and uses the first that accepts all
        // picked cards.
        for (Object frame : playerInfo.getAllGroups()) {
            if (((MeldFrame) frame).canAddCards(picked)) {
                ((MeldFrame) frame).addSelectedCardsToMeld(picked);
                return;
            }
        }
        showMessage("These cards do not fit any meld");
    }

    /**
     * After a card left or joined a seat: an empty hand wins the round at once.
     */
    public void onCardMoved(int slot) {
        updateDeckText();
        int seat = SeatMapper.toPlayerIndex(slot);
        // Only this device checks its own hand, and flagF keeps the win from firing twice in one
        // round. The win is sent to the others with the bonus set.
        if (slot == 0 && players.get(seat).getItemCount() == 0 && !flagF) {
            flagF = true;
            sendShowActionFromSeat(0, WinnerEvent.ZERO_CARDS_OF_USER, 3, true, true);
        }
    }

    /**
     * Hides the knock button when disabled, rather than only greying it out.
     */
    public void updateKnockButton(boolean enabled) {
        findViewById(ResourceIds.firstChoiceButton).setVisibility(enabled ? View.VISIBLE : View.GONE);
        findViewById(ResourceIds.firstChoiceButton).setEnabled(enabled);
    }

    /* Positions and moves */

    /**
     * X (or Y) of each of count cards of this device's hand, in a row centred at the bottom.
     */
    public float[] computeSeatPositions(int count, boolean x) {
        View layer = findViewById(R.id.cardLayer);
        float[] positions = new float[count];
        int step = GameHelper.scaleValue(40);
        for (int i = 0; i < count; i++) {
            // Centres the row: with 5 cards, step 40, card width 60 and a 1000-wide layer (scale
            // 1), x runs 390, 430, 470, 510, 550, and the last card ends at 610. Every card shares
            // one y, 100 above the bottom.
            positions[i] = x ? (layer.getWidth() - step * (count - 1) - GameHelper.scaleValue(60)) / 2f + step * i
                    : layer.getHeight() - GameHelper.scaleValue(100);
        }
        return positions;
    }

    /**
     * X (or Y) of an opponent's cards: slot 1 stacks down the left edge, slot 2 down the right.
     */
    public float[] computeOpponentPositions(int slot, ArrayList cards, boolean x, boolean spread) {
        View layer = findViewById(R.id.cardLayer);
        float[] positions = new float[cards.size()];
        // Cards are 12 apart in a stack, or 30 apart when spread for the end count.
        int step = GameHelper.scaleValue(spread ? 30 : 12);
        for (int i = 0; i < cards.size(); i++) {
            // Slot 1 sits 20 from the left edge and slot 2 80 from the right edge. Each card's y
            // is 60 + step × i, so 3 spread cards sit at 60, 90 and 120.
            positions[i] = x ? (slot == 1 ? GameHelper.scaleValue(20) : layer.getWidth() - GameHelper.scaleValue(80))
                    : GameHelper.scaleValue(60) + step * i;
        }
        return positions;
    }

    /**
     * Moves card index of this device's hand to entry index of the given arrays.
     */
    public void animateCardToPosition(int index, float[] xs, float[] ys) {
        moveCard((Card) players.get(currentPlayerIndex).getItems().get(index), xs[index], ys[index], 200);
    }

    /**
     * Returns the set already started, so callers can attach end listeners.
     */
    private AnimatorSet moveCard(Card card, float x, float y, long duration) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(card, View.X, x), ObjectAnimator.ofFloat(card, View.Y, y));
        set.setDuration(duration);
        set.start();
        return set;
    }

    /**
     * Lines up a seat's hand again after it changed.
     */
    public void arrangeSeatCards(boolean faceUp, int slot, int duration, boolean spread) {
        // Fetches positions by slot, so each seat's hand is laid out on its own edge of this
        // screen.
        ArrayList cards = players.get(SeatMapper.toPlayerIndex(slot)).getItems();
        float[] xs = slot == 0 ? computeSeatPositions(cards.size(), true) : computeOpponentPositions(slot, cards, true, spread);
        float[] ys = slot == 0 ? computeSeatPositions(cards.size(), false) : computeOpponentPositions(slot, cards, false, spread);
        for (int i = 0; i < cards.size(); i++) {
            if (faceUp) ((Card) cards.get(i)).showFace();
            moveCard((Card) cards.get(i), xs[i], ys[i], duration);
        }
    }

    /**
     * Moves the card onto the pile with its scale reset to 1. ActionEndListener gets the pile
     * size, and a sound plays.
     */
    public void animateCardToDiscard(Card card, int index, callbacks.ActionData callback) {
        View pile = findViewById(R.id.discardView);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(card, View.X, pile.getX()), ObjectAnimator.ofFloat(card, View.Y, pile.getY()),
                ObjectAnimator.ofFloat(card, View.SCALE_X, 1f), ObjectAnimator.ofFloat(card, View.SCALE_Y, 1f));
        set.setDuration(300);
        set.addListener(new ActionEndListener(this, false, card, index, callback));
        set.start();
        SoundManager.getInstance(this).playSound(SoundManager.soundSlot5);
    }

    /**
     * Turns a seat's hand face up for the count at the end of the round.
     */
    public void animateCardMove(int slot, callbacks.ActionData callback) {
        // Spreads and turns up the seat's hand, but only for a slot that exists at this table,
        // then runs the callback even when nothing moved.
        if (slot < players.size()) arrangeSeatCards(true, slot, 300, true);
        if (callback != null) callback.onComplete();
    }

    /* Round end */

    /**
     * Pops the winner badge up over the table.
     */
    public void showSeatBadge(callbacks.ActionData callback) {
        // Wraps the callbacks.ActionData callback so showActionBadge can take it as an ActionData.
        showActionBadge(0, 0, 0, callback == null ? null : callback::onComplete);
    }

    /**
     * Fades the bonus indicator in over 200 ms, then ScaleBounceListener runs the callback.
     */
    public void showActionBadge(int slot, int endSeat, int index, ActionData callback) {
        ImageView badge = findViewById(ResourceIds.bonusIndicator);
        ObjectAnimator fade = ObjectAnimator.ofFloat(badge, View.ALPHA, 0f, 1f);
        fade.setDuration(200);
        fade.addListener(new ScaleBounceListener(this, badge, callback == null ? null : callback::perform));
        fade.start();
    }

    /**
     * The winner takes the pot: every other seat pays the bet and the winner is paid what they
     * paid. Then the scores are shown seat by seat.
     */
    public void finishRound(int winnerSlot, WinnerEvent event, boolean withBonus, ActionData callback) {
        int winner = SeatMapper.toPlayerIndex(winnerSlot);
        // The bet for each loser is taken from gameConfig.timestamp.
        long bet = gameConfig.timestamp;
        // Loads this device's stored chip count into its seat before the payout.
        players.get(currentPlayerIndex).updateCoins(GamePreferences.getChips(), false);
        ArrayList labels = new ArrayList();
        ArrayList names = new ArrayList();
        ArrayList icons = new ArrayList();
        // Each losing seat pays the bet to the winner: with three seats and a bet of 100, each
        // loser loses 100 and the winner gains 200.
        for (int seat = 0; seat < players.size(); seat++) {
            if (seat == winner) continue;
            players.get(seat).subtractCoins(bet);
            players.get(winner).addCoins(bet);
        }
        for (int seat = 0; seat < players.size(); seat++) {
            labels.add("Points-" + Card.getTotalPoints(players.get(seat).getItems()));
            names.add(players.get(seat).getName());
            // The winner's row gets the card-back image and the others get 0.
            icons.add(seat == winner ? DrawableIds.cardBack : 0);
        }
        // This device gains PlayingOfflineActivity.LEVEL_PER_WIN when it won and LEVEL_PER_ROUND
        // otherwise.
        GamePreferences.updateLevel(GamePreferences.getLevel() + (winner == currentPlayerIndex ? PlayingOfflineActivity.LEVEL_PER_WIN : PlayingOfflineActivity.LEVEL_PER_ROUND));
        ((TextView) findViewById(R.id.myCoinsText)).setText(GameHelper.formatNumber(false, GamePreferences.getChips()));
        updateOptionPanel(true, labels, names, icons, false);
        if (callback != null) callback.perform();
    }

    /**
     * Shows the next queued score; when none is left the host deals the next round.
     */
    public void updateOptionPanel(boolean first, ArrayList labels, ArrayList names, ArrayList icons, boolean skipDelay) {
        // While score rows remain, each CardRevealRunner shows the next; the reset and the next
        // deal wait until the list is empty.
        if (!labels.isEmpty()) {
            uiHandler.post(new CardRevealRunner(this, labels, names, icons, skipDelay));
            return;
        }
        // Resets both end-of-round guards, so the next round can end again, and clears the meld
        // frames. Only the host then deals, and clients wait for its GAME_DEAL.
        flagF = false;
        currentAction = WinnerEvent.NULL_TYPE;
        playerInfo.clearAll();
        if (GameConnection.getInstance().isServer) dealNewRound();
    }

    /**
     * Runs the task's close step at once, without showing anything first.
     */
    public void animateProgressBar(ConfirmCallback task) {
        task.onAdClosed();
    }

    /* Helpers */

    private Card findCard(int seat, String name) {
        // Matches by the card's name within one seat's hand only; returns null when that seat does
        // not hold it.
        for (Object card : players.get(seat).getItems()) {
            if (card.toString().equals(name)) return (Card) card;
        }
        return null;
    }

    /**
     * Posts the message to the UI thread, so it can be called from any thread.
     */
    public void showMessage(final String message) {
        runOnUiThread(new Runnable() {
            public void run() {
                Toast.makeText(PlayingWifiMultiPlayerActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Gently rocks a view (wobbling true) or stops it.
     */
    public static void wobbleView(View view, boolean wobbling) {
        if (view == null) return;
        // Stops any running view animation and any earlier rock, and sets rotation back to 0,
        // before a new rock may start.
        view.animate().cancel();
        ObjectAnimator old = wobbles.remove(view);
        if (old != null) old.cancel();
        view.setRotation(0);
        if (wobbling) {
            // Rocks from 0 to -8 to 8 and back to 0 degrees every 600 ms, repeating until stopped.
            ObjectAnimator rock = ObjectAnimator.ofFloat(view, View.ROTATION, 0f, -8f, 8f, 0f);
            rock.setDuration(600);
            rock.setRepeatCount(ObjectAnimator.INFINITE);
            rock.start();
            // Stored so the next call for this view can cancel it.
            wobbles.put(view, rock);
        }
    }

    /**
     * Leaves the table: tells the others (when notify is set), closes the links and goes home.
     */
    public static void leaveTable(boolean notify) {
        if (instance == null) return;
        if (notify) {
            try {
                instance.send(EventType.CLIENT_LEFT_GAME, new JSONObject().put("serverSeatOfLeavedUser", currentPlayerIndex));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Closes the home screen's listener and connect threads and clears their fields before the
        // connection is reset and the table closes.
        if (HomeScreen_new.listenerThread != null) HomeScreen_new.listenerThread.close();
        HomeScreen_new.listenerThread = null;
        if (HomeScreen_new.connectThread != null) HomeScreen_new.connectThread.disconnect();
        HomeScreen_new.connectThread = null;
        GameConnection.getInstance().reset();
        instance.finish();
    }

    /**
     * Back counts as leaving, and the others are told.
     */
    @Override
    public void onBackPressed() {
        leaveTable(true);
    }
}
