/*
 * Robolectric tests of the multiplayer lobby and table, talking to a scripted peer over real
 * loopback TCP sockets with one JSON event per line. Each event carries eventName, eventCode,
 * eventFromServer and eventData. A test either hosts a room and connects to it as the other
 * player, or registers another device's room with the NsdManager and accepts the lobby's
 * connection. next, until, advertise, event, joinedTable and deal are shared steps: find an event,
 * poll, name a room, build a message, reach a dealt table, order the deck. The lobby, connection
 * and table keep static state, so @After makes the lobby leave before the next test.
 */
package com.dorlario.tonk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.net.nsd.NsdManager;
import android.view.MotionEvent;
import android.widget.TextView;
import app.game.GameHelper;
import app.multiplayer.GameSettings;
import connection.GameConnection;
import galriza.UtilityPlaying.Card;
import galriza.UtilityPlaying.MeldFrame;
import java.net.ServerSocket;
import java.net.Socket;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Arrays;
import android.net.nsd.NsdServiceInfo;
import client.connection.ClientConnectionDataModel;
import org.json.JSONArray;
import org.json.JSONObject;
import transport.EventType;
import utility.GamePreferences;
import nsd.LoopbackNsd;
import nsd.NsdHelper;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class MultiplayerTest {

    /** The lobby keeps itself in a static field; the next test's lobby would finish this one. */
    @After
    public void leaveLobby() {
        // Ends the current room so its server and static lobby do not carry into the next test;
        // idle(0) runs the work leaving posts.
        if (Multiplayer.getInstance() != null) Multiplayer.getInstance().leaveGame();
        Host.idle(0);
    }

    /** The next event of that name on the link, past any others. */
    static JSONObject next(BufferedReader in, String name) throws Exception {
        JSONObject event;
        // Lines with other names are read and discarded, so later calls cannot see them. Each
        // readLine blocks up to the socket timeout the caller set.
        do event = new JSONObject(in.readLine()); while (!event.getString("eventName").equals(name));
        return event;
    }

    static int freePort() throws Exception {
        // Binding port 0 lets the system pick a free port. The socket is closed at once so the
        // lobby's server can bind that port.
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        }
    }

    /**
     * 700 ms before the click and 100 ms after it give the lobby's clicks and transitions room to
     * run.
     */
    static void tap(android.app.Activity a, int id) {
        Host.idle(700);
        a.findViewById(id).performClick();
        Host.idle(100);
    }

    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Create a no-knock room at the default bet; the service is advertised, the host sits in seat 0, the server listens. */
    @Test
    public void hostsARoom() throws Exception {
        // commit writes synchronously before the lobby starts; Ann is the name expected in seat 0.
        Host.prefs().edit().putLong("chips", 5000).putString("un0", "Ann").putBoolean("isMpTu", true).commit();
        Multiplayer lobby = Host.start(Multiplayer.class);
        // Set before hosting so the server listens on this known port and the advertised name
        // carries it.
        NsdHelper.servicePort = freePort();
        tap(lobby, R.id.createRoomButton);
        tap(lobby, R.id.noKnockRadio);
        tap(lobby, R.id.hostButton);
        Host.idle(500);

        // port, creator, room code, game type (1 = no knock), bet step
        assertEquals("TONK206_%_" + NsdHelper.servicePort + "_%_true_%_" + Multiplayer.roomCode + "_%_1_%_4",
                LoopbackNsd.advertised().stream().filter(i -> i.getServiceName().contains(Multiplayer.roomCode)).findFirst().get().getServiceName());
        assertEquals("Ann", text(lobby, R.id.playerName1));
        assertEquals(0, GameConnection.getInstance().clients.get(0).getSeat());
        assertTrue(GameConnection.getInstance().isServer);
        // A successful connect proves the server is accepting; a refused one throws and fails the
        // test.
        new Socket("127.0.0.1", NsdHelper.servicePort).close();
        assertEquals(Multiplayer.roomCode, text(lobby, R.id.roomCodeText));
    }

    static void until(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Up to 200 rounds of 50 ms looper time plus 20 ms real sleep, which covers work done on
        // background threads. The final assert fails the test if the condition never held.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Host.idle(50);
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Another device's room, advertised on this machine as its lobby would name it. */
    static ServerSocket advertiseRoom(String room, int gameType, int betStep) throws Exception {
        // "true" fills the creator field, matching the name a hosting lobby advertises.
        return advertise("TONK206", "true_%_" + room + "_%_" + gameType + "_%_" + betStep);
    }

    static ServerSocket advertise(String game, String fields) throws Exception {
        // Port 0 gives a free port, which the registered name and service info both carry.
        ServerSocket server = new ServerSocket(0);
        NsdServiceInfo info = new NsdServiceInfo();
        info.setServiceType("_presence._tcp");
        info.setPort(server.getLocalPort());
        // For example, room ROOM7, type 1 and bet step 6 on port p give
        // "TONK206_%_p_%_true_%_ROOM7_%_1_%_6".
        info.setServiceName(game + "_%_" + server.getLocalPort() + "_%_" + fields);
        ((NsdManager) RuntimeEnvironment.getApplication().getSystemService(Context.NSD_SERVICE))
                .registerService(info, NsdManager.PROTOCOL_DNS_SD, new NsdManager.RegistrationListener() {
                    public void onRegistrationFailed(NsdServiceInfo s, int e) {}
                    public void onUnregistrationFailed(NsdServiceInfo s, int e) {}
                    public void onServiceRegistered(NsdServiceInfo s) {}
                    public void onServiceUnregistered(NsdServiceInfo s) {}
                });
        // accept then fails after 10 s instead of blocking the test forever.
        server.setSoTimeout(10000);
        return server;
    }

    /**
     * Builds a message as the host would send it; a test can override eventFromServer to send one
     * as a client.
     */
    static JSONObject event(EventType type, Object data) throws Exception {
        return new JSONObject().put("eventName", type.getEventName()).put("eventCode", type.getEventCode())
                .put("eventFromServer", true).put("eventData", data);
    }

    /** A discovered room is listed with bet and type; joining sends this player, shows both, leaving tells the host. */
    @Test
    public void joinsARoomAndLeaves() throws Exception {
        // 5000 coins covers the room's bet, so the join goes through.
        Host.prefs().edit().putLong("chips", 5000).putString("un0", "Bob").putString("Uniq", "bob-1").putBoolean("isMpTu", true).commit();
        Multiplayer lobby = Host.start(Multiplayer.class);
        ServerSocket hostSide = advertiseRoom("ROOM7", 1, 6);
        tap(lobby, R.id.joinRoomButton);
        until(() -> lobby.findViewById(R.id.deviceJoinButton) != null);
        assertEquals("ROOM7", text(lobby, R.id.deviceRoomValue));
        // Bet step 6 lists as 1.0K and game type 1 as no knock.
        assertEquals("1.0K", text(lobby, R.id.deviceBootValue));
        assertEquals(lobby.getString(R.string.noKnock), text(lobby, R.id.deviceTypeValue));

        tap(lobby, R.id.deviceJoinButton);
        // The lobby connects to the advertised port, and its first line introduces this player.
        Socket peer = hostSide.accept();
        peer.setSoTimeout(10000);
        BufferedReader in = new BufferedReader(new InputStreamReader(peer.getInputStream()));
        JSONObject hello = new JSONObject(in.readLine());
        assertEquals("CLIENT_INFO", hello.getString("eventName"));
        assertEquals("Bob", hello.getJSONObject("eventData").getString("Username"));

        // Seat list as the host would broadcast it: Ann in seat 0, this player in seat 1.
        ArrayList<ClientConnectionDataModel> both = new ArrayList<>();
        both.add(new ClientConnectionDataModel("ann-1", 0, "Ann", 9000, "", false));
        both.add(new ClientConnectionDataModel("bob-1", 1, "Bob", 5000, "", false));
        PrintWriter out = new PrintWriter(peer.getOutputStream(), true);
        out.println(event(EventType.CLIENT_INFO_ALL_USER, ClientConnectionDataModel.toJsonArray(both)));
        until(() -> text(lobby, R.id.playerName2).equals("Bob"));
        assertEquals("Ann", text(lobby, R.id.playerName1));

        // For a joiner this button leaves the room, which the host learns as CLIENT_LEFT_GAME.
        tap(lobby, R.id.startButton);
        next(in, "CLIENT_LEFT_GAME");
        peer.close();
        hostSide.close();
    }

    /** A second player joins the hosted room; the host starts, the countdown runs and the table opens with both seats. */
    @Test
    public void hostStartsTheGameWithAJoinedPlayer() throws Exception {
        Host.prefs().edit().putLong("chips", 5000).putString("un0", "Ann").putString("Uniq", "ann-1").putBoolean("isMpTu", true).commit();
        Multiplayer lobby = Host.start(Multiplayer.class);
        NsdHelper.servicePort = freePort();
        tap(lobby, R.id.createRoomButton);
        tap(lobby, R.id.hostButton);
        Socket peer = new Socket("127.0.0.1", NsdHelper.servicePort);
        peer.setSoTimeout(10000);
        BufferedReader in = new BufferedReader(new InputStreamReader(peer.getInputStream()));
        // The peer talks as a client, so eventFromServer is set to false.
        new PrintWriter(peer.getOutputStream(), true).println(event(EventType.CLIENT_INFO,
                new JSONObject().put("uniqueID", "cy-2").put("Username", "Cy").put("UserChips", 7000).put("Userimg", "")).put("eventFromServer", false));
        until(() -> text(lobby, R.id.playerName2).equals("Cy"));
        // After the join, the host broadcasts both users and then the seat given to the newcomer,
        // seat 1.
        assertEquals(2, next(in, "CLIENT_INFO_ALL_USER").getJSONArray("eventData").length());
        assertEquals(1, next(in, "SEND_SEAT_INDEX_TO_ALL").getJSONObject("eventData").getInt("ServerSeat"));

        tap(lobby, R.id.startButton);
        // Starting tells every client the rules for two players, then starts the countdown.
        assertEquals(2, next(in, "RULES_CHANGES_ON_CONNECTED").getJSONObject("eventData").getInt("totalPlayers"));
        next(in, "TIMER_TO_START_PLAYING");
        // Five seconds of looper time run the countdown out, so START_PLAYING is sent and the
        // table is queued.
        Host.idle(5000);
        next(in, "START_PLAYING");
        Intent game = Host.nextStarted();
        assertEquals(PlayingWifiMultiPlayerActivity.class.getName(), game.getComponent().getClassName());
        PlayingWifiMultiPlayerActivity table = Host.start(PlayingWifiMultiPlayerActivity.class, game);
        // The table's players list is static; seat 1 holds the joined player.
        assertEquals("Cy", PlayingWifiMultiPlayerActivity.players.get(1).getName());
        peer.close();
    }

    /** Rooms of other games or of non-hosts are not listed; a bet above half the coins neither hosts nor joins; the host can't start alone. */
    @Test
    public void refusesForeignRoomsShortCoinsAndALoneStart() throws Exception {
        // 1000 coins allows a bet of at most 500 under the half-the-coins rule.
        Host.prefs().edit().putLong("chips", 1000).putInt("setdiamonds", 0).putBoolean("isMpTu", true).commit();
        Multiplayer lobby = Host.start(Multiplayer.class);
        // Both rooms are still registered after their sockets close. One carries another game tag,
        // the other a false creator field, and neither may be listed.
        advertise("TONK205", "true_%_OLD_%_0_%_0").close();
        advertise("TONK206", "false_%_JOINER_%_0_%_0").close();
        ServerSocket dear = advertiseRoom("DEAR", 0, 10);
        tap(lobby, R.id.joinRoomButton);
        until(() -> lobby.findViewById(R.id.deviceJoinButton) != null);
        java.util.Set<String> rooms = new java.util.HashSet<>();
        android.view.ViewGroup list = lobby.findViewById(R.id.deviceListLayout);
        for (int i = 0; i < list.getChildCount(); i++) rooms.add(((TextView) list.getChildAt(i).findViewById(R.id.deviceRoomValue)).getText().toString());
        assertTrue(rooms.contains("DEAR") && !rooms.contains("JOINER") && !rooms.contains("OLD"));

        // Clicks the DEAR room's own join button; its bet step 10 is above half of 1000 coins.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((TextView) list.getChildAt(i).findViewById(R.id.deviceRoomValue)).getText().toString().equals("DEAR")) {
                Host.idle(700);
                list.getChildAt(i).findViewById(R.id.deviceJoinButton).performClick();
            }
        }
        Host.idle(500);
        // No connection thread starts for a refused join.
        assertEquals(null, HomeScreen_new.connectThread);
        dear.close();

        tap(lobby, R.id.joinBackButton);
        tap(lobby, R.id.createRoomButton);
        tap(lobby, R.id.hostButton);
        // At 1000 coins hosting at the default bet fails, yet at 1200 it succeeds, so that bet is
        // above 500 and at most 600.
        assertEquals(android.view.View.GONE, lobby.findViewById(R.id.roomInfoPanel).getVisibility());
        Host.prefs().edit().putLong("chips", 1200).commit();
        tap(lobby, R.id.hostButton);
        tap(lobby, R.id.startButton);
        // Alone in the room, start only shows this toast and opens nothing.
        assertEquals("Minimum 2 player required for multiplayer game.", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(null, Host.nextStarted());
    }

    /** Joins another device's room through the lobby as seat 1 and opens the table it starts; the host's end of the link is returned. */
    static Socket joinedTable(int gameType) throws Exception {
        Host.prefs().edit().putLong("chips", 5000).putString("un0", "Bob").putString("Uniq", "bob-1").putBoolean("isMpTu", true).commit();
        // Rooms left over from earlier tests are cleared so the first join button found belongs to
        // ROOM8.
        LoopbackNsd.advertised().clear();
        Multiplayer lobby = Host.start(Multiplayer.class);
        ServerSocket hostSide = advertiseRoom("ROOM8", gameType, 6);
        tap(lobby, R.id.joinRoomButton);
        until(() -> lobby.findViewById(R.id.deviceJoinButton) != null);
        tap(lobby, R.id.deviceJoinButton);
        Socket host = hostSide.accept();
        host.setSoTimeout(10000);
        ArrayList<ClientConnectionDataModel> both = new ArrayList<>();
        both.add(new ClientConnectionDataModel("ann-1", 0, "Ann", 9000, "", false));
        both.add(new ClientConnectionDataModel("bob-1", 1, "Bob", 5000, "", false));
        PrintWriter out = new PrintWriter(host.getOutputStream(), true);
        out.println(event(EventType.CLIENT_INFO_ALL_USER, ClientConnectionDataModel.toJsonArray(both)));
        // The seat index precedes START_PLAYING, whose settings give the table a bet of 1000, the
        // game type and two players. The lobby then finishes and queues the table.
        out.println(event(EventType.SEND_SEAT_INDEX_TO_ALL, new JSONObject().put("ServerSeat", 1)));
        out.println(event(EventType.START_PLAYING, new JSONObject(new GameSettings(1000, gameType, 2).toString())));
        until(lobby::isFinishing);
        Host.start(PlayingWifiMultiPlayerActivity.class, Host.nextStarted());
        return host;
    }

    /** The host's deal: these cards first (seat 0's five, seat 1's five, then the first discard), the rest in order. */
    static JSONObject deal(String... first) throws Exception {
        // Cards named first keep their order. The rest of Card.cardNames follows in its own order
        // without duplicates, so deal() with no names deals that order unchanged.
        ArrayList<String> deck = new ArrayList<>(Arrays.asList(first));
        for (String name : Card.cardNames) if (!deck.contains(name)) deck.add(name);
        return event(EventType.GAME_DEAL, new JSONObject().put("deck", new JSONArray(deck)).put("seat", 0));
    }

    /** In its turn, once it drew, the joiner hits the host's meld with a picked card; the hit shows and goes to the host. */
    @Test
    public void joinerHitsTheHostsMeld() throws Exception {
        Socket host = joinedTable(0);
        PlayingWifiMultiPlayerActivity table = PlayingWifiMultiPlayerActivity.getInstance();
        PrintWriter out = new PrintWriter(host.getOutputStream(), true);
        // Seat 1 gets 1-10, which extends the host's later meld of 1-7, 1-8 and 1-9 to four cards.
        out.println(deal("1-5", "1-6", "1-7", "1-8", "1-9", "1-10", "2-11", "2-12", "2-13", "3-1"));
        until(() -> PlayingWifiMultiPlayerActivity.players.get(1).getItemCount() == 5);
        Host.idle(3000);
        // The host draws, lays its meld and throws 1-5, which hands the turn to seat 1.
        out.println(event(EventType.CARD_DRAW, new JSONObject().put("fromDeck", true).put("seat", 0)));
        out.println(event(EventType.MELD_NEW, new JSONObject().put("cards", new JSONArray(Arrays.asList("1-7", "1-8", "1-9"))).put("seat", 0)));
        out.println(event(EventType.CARD_THROW, new JSONObject().put("card", "1-5").put("seat", 0)));
        until(() -> PlayingWifiMultiPlayerActivity.activeSeat == 1);
        Host.idle(1000);
        // The joiner draws first, since a hit comes only after the draw.
        table.findViewById(R.id.deckView).performClick();
        Host.idle(1000);
        Card ten = (Card) PlayingWifiMultiPlayerActivity.players.get(1).getItems().get(0);
        // A touch-up picks 1-10, the joiner's first card, and clicking the meld then hits with it.
        ten.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        MeldFrame meld = (MeldFrame) table.playerInfo.getAllGroups().get(0);
        meld.performClick();
        Host.idle(1000);
        assertEquals(4, meld.getCards().size());
        // The hit reaches the host as MELD_MERGE naming 1-10.
        assertEquals("1-10", next(new BufferedReader(new InputStreamReader(host.getInputStream())), "MELD_MERGE").getJSONObject("eventData").getString("card"));
        host.close();
    }

    /**
     * The joiner knocks on equal points; both devices name the host's seat, so the joiner pays the bet, keeps the
     * chest coins it claimed in the game and shows the saved coins; the next deal, come while it still shows the scores, stays.
     */
    @Test
    public void joinerKnocksOnATieKeepsChestCoinsAndTheNextDeal() throws Exception {
        Socket host = joinedTable(0);
        PlayingWifiMultiPlayerActivity table = PlayingWifiMultiPlayerActivity.getInstance();
        PrintWriter out = new PrintWriter(host.getOutputStream(), true);
        // The two hands match in their second numbers, giving the tie the knock needs.
        out.println(deal("1-1", "1-2", "1-3", "1-4", "1-5", "2-1", "2-2", "2-3", "2-4", "2-5"));
        until(() -> PlayingWifiMultiPlayerActivity.players.get(1).getItemCount() == 5);
        // With these chest values, collecting adds 100 coins, taking 5000 to 5100.
        Host.prefs().edit().putInt("MCNTMP", 0).putLong("MCTMP", 1000).commit();
        tap(table, R.id.bonusIndicator);
        Host.idle(2000);
        Popups.MultiplayerBonusPopup.dialog.findViewById(R.id.collectButton1).performClick();
        until(() -> GamePreferences.getChips() == 5100);
        out.println(event(EventType.CARD_DRAW, new JSONObject().put("fromDeck", true).put("seat", 0)));
        out.println(event(EventType.CARD_THROW, new JSONObject().put("card", "1-7").put("seat", 0)));
        until(() -> PlayingWifiMultiPlayerActivity.activeSeat == 1);
        // The joiner knocks at the start of its turn.
        table.findViewById(R.id.firstChoiceButton).performClick();
        out.println(deal()); // the host, done showing the scores first, deals: queued behind this device's score display
        // Waits up to 5 s of real time for the deal to sit queued on the listener's handler rather
        // than be handled at once.
        for (int i = 0; i < 500 && !GameConnection.activeListener.hasMessages(0); i++) Thread.sleep(10);
        Host.idle(6000);
        // 5100 minus the 1000 bet is 4100, so the chest coins stayed and only the bet was paid.
        assertEquals(4100, GamePreferences.getChips());
        assertEquals(GameHelper.formatNumber(false, 4100), text(table, R.id.myCoinsText));
        // The joiner's first card sits on the card layer, showing the queued deal was played out,
        // not dropped.
        assertEquals(table.findViewById(R.id.cardLayer), ((Card) PlayingWifiMultiPlayerActivity.players.get(1).getItems().get(0)).getParent());
        host.close();
    }
}
