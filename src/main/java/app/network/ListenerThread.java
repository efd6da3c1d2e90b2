package app.network;

import android.app.Activity;

import connection.GameConnection;
import nsd.NsdHelper;

import java.net.ServerSocket;
import java.net.Socket;

/**
 * The host's server socket on NsdHelper.servicePort: every client that connects gets a
 * ListenerHandler in GameConnection's seat list.
 */
public class ListenerThread extends Thread {
    private final Activity activity;
    private ServerSocket serverSocket;
    private volatile boolean listening = true;

    public ListenerThread(Activity activity) {
        this.activity = activity;
        GameConnection.getInstance().isServer = true;
    }

    @Override
    public void run() {
        try {
            serverSocket = new ServerSocket(NsdHelper.servicePort);
            while (listening) {
                Socket socket = serverSocket.accept();
                ListenerHandler handler = new ListenerHandler(activity, socket);
                GameConnection.getInstance().seatList.add(handler);
                GameConnection.getInstance().ResetSeatsToAllClient();
                handler.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops taking new clients; the links already made stay open.
     */
    public void stopListening() {
        listening = false;
        try {
            if (serverSocket != null) serverSocket.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops listening and closes every client link.
     */
    public void close() {
        stopListening();
        for (int i = 0; i < GameConnection.getInstance().seatList.size(); i++) {
            GameConnection.getInstance().seatList.get(i).close();
        }
    }
}
