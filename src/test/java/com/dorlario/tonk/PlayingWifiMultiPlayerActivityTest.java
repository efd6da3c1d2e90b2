/*
 * Robolectric tests run the Wi-Fi multiplayer table as host, seat 0, with a real loopback socket
 * playing the joined seat 1. hostTableWith() opens a server socket on a free port, connects to it,
 * wraps the accepted end in a ListenerHandler registered on the GameConnection singleton, records
 * both players and starts the table activity. Tests write JSON events into the returned socket as
 * seat 1 and read the host's events from it with nextEvent() and nextData(). Because the listener
 * reads on its own thread, waits alternate Host.idle() for the main looper with Thread.sleep() for
 * real time.
 */
package com.dorlario.tonk;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.multiplayer.GameSettings;
import app.network.ListenerHandler;
import client.connection.ClientConnectionDataModel;
import connection.GameConnection;
import galriza.UtilityPlaying.Card;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.ServerSocket;
import java.net.Socket;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import utility.GamePreferences;

@RunWith(RobolectricTestRunner.class)
public class PlayingWifiMultiPlayerActivityTest {

    /** Opens this device's table as host (seat 0) with one joined seat, whose end of the link is returned. */
    static Socket hostTableWith(String name) throws Exception {
        // Knock type 0 is the default room.
        return hostTableWith(name, 0);
    }

    /** The same, in a room of that knock type (1: No knock). */
    static Socket hostTableWith(String name, int knockType) throws Exception {
        Socket peer;
        // Port 0 lets the system pick a free port; try-with-resources closes only the listening
        // socket, and the accepted link stays open.
        try (ServerSocket server = new ServerSocket(0)) {
            // The connection is queued before accept() is called, so accept() returns without a
            // second thread.
            peer = new Socket("127.0.0.1", server.getLocalPort());
            ListenerHandler seat1 = new ListenerHandler(RuntimeEnvironment.getApplication(), server.accept());
            seat1.setUserIndex(1);
            seat1.start();
            // Reset runs before seat 1 and the server flag are set, so it cannot clear them.
            GameConnection.getInstance().reset();
            GameConnection.getInstance().isServer = true;
            GameConnection.getInstance().seatList.add(seat1);
        }
        // A read timeout of 10 s turns a missing event into a failure instead of a hang.
        peer.setSoTimeout(10000);
        // Seat 0 is Ann with 5000; seat 1 gets the given name and 7000, which the profile screen
        // shows as "7.0K".
        GameConnection.getInstance().clients.add(new ClientConnectionDataModel("a", 0, "Ann", 5000, "", false));
        GameConnection.getInstance().clients.add(new ClientConnectionDataModel("b", 1, name, 7000, "", false));
        // This device plays seat 0.
        PlayingWifiMultiPlayerActivity.currentPlayerIndex = 0;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayingWifiMultiPlayerActivity.class)
                .putExtra("IntentDataStartPlaying", new GameSettings(600, knockType, 0));
        Host.start(PlayingWifiMultiPlayerActivity.class, intent);
        return peer;
    }

    static String nextEvent(BufferedReader in, String name) throws Exception {
        return nextData(in, name).getString("text");
    }

    static JSONObject nextData(BufferedReader in, String name) throws Exception {
        JSONObject event;
        // Skips any other events and blocks until one with the given name arrives, or the read
        // times out.
        do event = new JSONObject(in.readLine()); while (!event.getString("eventName").equals(name));
        return event.getJSONObject("eventData");
    }

    /** An event as the joined seat 1 sends it. */
    static String peerEvent(String name, int code, JSONObject data) throws Exception {
        // Builds the same envelope seat 1 sends, from seat 1 and not from the server; note that
        // the seat is put into the caller's data object itself.
        return new JSONObject().put("eventName", name).put("eventCode", code).put("eventFromServer", false)
                .put("eventFromSeat", 1).put("eventData", data.put("seat", 1)).toString();
    }

    /** The peer's message raises the unread badge; a phrase, an emoji and typed text go to the peer. */
    @Test
    public void chatReachesBothSides() throws Exception {
        Socket peer = hostTableWith("Bob");
        PlayingWifiMultiPlayerActivity table = PlayingWifiMultiPlayerActivity.getInstance();
        // Sends the chat event directly, as seat 1 with code 19.
        new PrintWriter(peer.getOutputStream(), true).println(new JSONObject().put("eventName", "CHAT_MESSAGE").put("eventCode", 19)
                .put("eventFromServer", false).put("eventFromSeat", 1).put("eventData", new JSONObject().put("text", "Hi Ann").put("seat", 1)));
        TextView badge = table.findViewById(R.id.chatBadge);
        // Polls up to 100 times, running the looper for 50 ms and sleeping 20 ms so the listener
        // thread can deliver the message.
        for (int i = 0; i < 100 && badge.getVisibility() != View.VISIBLE; i++) {
            Host.idle(50);
            Thread.sleep(20);
        }
        assertEquals("1", badge.getText().toString());

        table.findViewById(R.id.chatButton).performClick();
        Host.idle(500);
        // Opening the chat clears the unread badge.
        assertEquals(View.GONE, badge.getVisibility());
        RecyclerView phrases = table.chat.findViewById(R.id.phrase_list);
        phrases.getChildAt(0).findViewById(R.id.phrase_text).performClick();
        // Each send closes the chat, so it is opened again before the next one.
        table.chat.open();
        table.chat.findViewById(R.id.emoji_tab).performClick();
        Host.idle(500);
        ((RecyclerView) table.chat.findViewById(R.id.emoji_list)).getChildAt(0).performClick();
        table.chat.open();
        ((EditText) table.chat.findViewById(R.id.message_input)).setText("good game");
        table.chat.findViewById(R.id.send_button).performClick();

        BufferedReader in = new BufferedReader(new InputStreamReader(peer.getInputStream()));
        // The three sends arrive in order: the first phrase, the first emoji as "emoji_1", then
        // the typed text.
        assertEquals(table.getResources().getStringArray(R.array.chat_phrases)[0], nextEvent(in, "CHAT_MESSAGE"));
        assertEquals("emoji_1", nextEvent(in, "CHAT_MESSAGE"));
        assertEquals("good game", nextEvent(in, "CHAT_MESSAGE"));
        // Four items: the received message plus the three sent.
        assertEquals(4, ((RecyclerView) table.chat.findViewById(R.id.message_list)).getAdapter().getItemCount());
        Thread.sleep(600); // sending closes the chat 500 ms later from a timer thread
        Host.idle(0);
        peer.close();
    }

    /** Tapping the opponent's seat opens the profile screen with what that player sent (no level: LV 0). */
    @Test
    public void opponentSeatOpensTheirProfile() throws Exception {
        Socket peer = hostTableWith("Bob");
        PlayingWifiMultiPlayerActivity table = PlayingWifiMultiPlayerActivity.getInstance();
        assertEquals("Bob", ((TextView) table.findViewById(R.id.seatName1)).getText().toString());
        table.findViewById(R.id.seatName1).performClick();
        Intent next = Host.nextStarted();
        assertEquals(galriza.UserProfileMultiPlayer.class.getName(), next.getComponent().getClassName());
        galriza.UserProfileMultiPlayer profile = Host.start(galriza.UserProfileMultiPlayer.class, next);
        assertEquals("Bob", ((TextView) profile.findViewById(R.id.txtUserName)).getText().toString());
        assertEquals("7.0K", ((TextView) profile.findViewById(R.id.txtChips)).getText().toString());
        // No level was sent for Bob, so the profile shows level 0.
        assertEquals("LV: 0", ((TextView) profile.findViewById(R.id.txtLevel)).getText().toString());
        peer.close();
    }

    /** The host deals to the joined seat over the socket; the joiner's round end settles the bet to the lower hand. */
    @Test
    public void hostDealsAndTheRoundEndPaysTheLowerHand() throws Exception {
        Host.prefs().edit().putLong("chips", 5000).commit();
        Socket peer = hostTableWith("Bob");
        // Gives the host time to deal and send the deck.
        Host.idle(2000);

        BufferedReader in = new BufferedReader(new InputStreamReader(peer.getInputStream()));
        // The deal is the first line the host sends.
        JSONObject deal = new JSONObject(in.readLine());
        assertEquals("GAME_DEAL", deal.getString("eventName"));
        JSONArray deck = deal.getJSONObject("eventData").getJSONArray("deck");
        // Seat 0's first card is deck[0] and seat 1's is deck[5], so the deck is dealt to the
        // seats in blocks of five.
        assertEquals(deck.getString(0), PlayingWifiMultiPlayerActivity.players.get(0).getItems().get(0).toString());
        assertEquals(deck.getString(5), PlayingWifiMultiPlayerActivity.players.get(1).getItems().get(0).toString());
        Host.idle(5000);

        // Both totals are taken before the peer ends the round.
        int mine = Card.getTotalPoints(PlayingWifiMultiPlayerActivity.players.get(0).getItems());
        int theirs = Card.getTotalPoints(PlayingWifiMultiPlayerActivity.players.get(1).getItems());
        new PrintWriter(peer.getOutputStream(), true).println(new JSONObject().put("eventName", "SHOW_ACTION").put("eventCode", 17)
                .put("eventFromServer", false).put("eventFromSeat", 1)
                .put("eventData", new JSONObject().put("action", 1).put("index", -1).put("bonus", false).put("seat", 1)));
        // Waits until the coins change from 5000.
        for (int i = 0; i < 100 && GamePreferences.getChips() == 5000; i++) {
            Host.idle(50);
            Thread.sleep(20);
        }
        // If the host's hand is lower or equal, it wins 600 (5600); otherwise it pays 600 (4400).
        assertEquals(mine <= theirs ? 5600 : 4400, GamePreferences.getChips());
        peer.close();
    }

    /** The host's draw and discard reach the peer and pass the turn; the peer's draw and discard show on the host's table. */
    @Test
    public void drawsAndDiscardsTravelBetweenThePeers() throws Exception {
        Socket peer = hostTableWith("Bob");
        PlayingWifiMultiPlayerActivity table = PlayingWifiMultiPlayerActivity.getInstance();
        BufferedReader in = new BufferedReader(new InputStreamReader(peer.getInputStream()));
        // Waits for the deal to finish, so the host may act in its turn.
        Host.idle(7000);
        table.findViewById(R.id.deckView).performClick();
        Host.idle(1000);
        Card mine = (Card) PlayingWifiMultiPlayerActivity.players.get(0).getItems().get(0);
        // Selects the host's first card, then the discard pile takes it.
        mine.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        table.findViewById(R.id.discardView).performClick();
        Host.idle(1000);
        // The host's draw is reported as taken from the deck, followed by its throw of the
        // selected card.
        assertEquals(true, nextData(in, "CARD_DRAW").getBoolean("fromDeck"));
        assertEquals(mine.toString(), nextData(in, "CARD_THROW").getString("card"));
        // After the discard, the turn passes to seat 1.
        assertEquals(1, PlayingWifiMultiPlayerActivity.activeSeat);

        PrintWriter out = new PrintWriter(peer.getOutputStream(), true);
        Card theirs = (Card) PlayingWifiMultiPlayerActivity.players.get(1).getItems().get(0);
        out.println(peerEvent("CARD_DRAW", 13, new JSONObject().put("fromDeck", true)));
        // The peer throws its own first card, known from the host's copy of its hand.
        out.println(peerEvent("CARD_THROW", 14, new JSONObject().put("card", theirs.toString())));
        // Waits until the turn comes back to the host.
        for (int i = 0; i < 100 && PlayingWifiMultiPlayerActivity.activeSeat != 0; i++) {
            Host.idle(50);
            Thread.sleep(20);
        }
        Host.idle(1000);
        // After a draw and a discard, the peer still holds five cards.
        assertEquals(5, PlayingWifiMultiPlayerActivity.players.get(1).getItemCount());
        // The deck label shows 39 after the deal and the two draws.
        assertEquals("39", ((TextView) table.findViewById(app.resources.ResourceIds.deckCountText)).getText().toString());
        // The thrown card's view ends on the discard pile's x, within half a pixel.
        assertEquals(table.findViewById(R.id.discardView).getX(), theirs.getX(), 0.5f);
        peer.close();
    }

    /** Knock, tapped in this player's own turn in a No-knock room, does not end the round. */
    @Test
    public void knockIsRefusedInANoKnockRoom() throws Exception {
        // Opens a No-knock room.
        Socket peer = hostTableWith("Bob", 1);
        PlayingWifiMultiPlayerActivity table = PlayingWifiMultiPlayerActivity.getInstance();
        // Waits for the deal so the host is in its own turn.
        Host.idle(7000);
        table.findViewById(R.id.firstChoiceButton).performClick();
        // The action stays NULL_TYPE, so the round is not ended.
        assertEquals(galriza.UtilityPlaying.WinnerEvent.NULL_TYPE, table.currentAction);
        peer.close();
    }
}
