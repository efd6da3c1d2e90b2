package com.dorlario.tonk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.nsd.NsdManager;
import android.widget.TextView;
import connection.GameConnection;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import nsd.LoopbackNsd;
import nsd.NsdHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class MultiplayerTest {

    static int freePort() throws Exception {
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        }
    }

    static void tap(android.app.Activity a, int id) {
        Host.idle(700);
        a.findViewById(id).performClick();
        Host.idle(100);
    }

    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Job 1: create a no-knock room at the default bet; the service is advertised, the host sits in seat 0, the server listens. */
    @Test
    public void hostsARoom() throws Exception {
        Host.prefs().edit().putLong("chips", 5000).putString("un0", "Ann").putBoolean("isMpTu", true).commit();
        Multiplayer lobby = Host.start(Multiplayer.class);
        NsdHelper.servicePort = freePort();
        tap(lobby, R.id.createRoomButton);
        tap(lobby, R.id.noKnockRadio);
        tap(lobby, R.id.hostButton);
        Host.idle(500);

        // port, creator, room code, game type (1 = no knock), bet step
        assertEquals("TONK206_%_" + NsdHelper.servicePort + "_%_true_%_" + Multiplayer.roomCode + "_%_1_%_4",
                LoopbackNsd.advertised().get(0).getServiceName());
        assertEquals("Ann", text(lobby, R.id.playerName1));
        assertEquals(0, GameConnection.getInstance().clients.get(0).getSeat());
        assertTrue(GameConnection.getInstance().isServer);
        new Socket("127.0.0.1", NsdHelper.servicePort).close();
        assertEquals(Multiplayer.roomCode, text(lobby, R.id.roomCodeText));
    }
}
