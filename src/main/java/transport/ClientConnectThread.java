/*
 * The reader runs on this thread. It connects, queues the join message, posts onSuccess to the UI
 * thread, then hands each line to ListenerHandler until the stream ends. Writes and the close in
 * disconnect go through one sender thread and share writer under this object's lock. A message
 * written before the connection opens finds writer null and is dropped.
 */
package transport;

import android.app.Activity;

import app.network.ListenerHandler;
import connect.ConnectionCallback;
import connection.GameConnection;
import nsd.NsdHelper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetSocketAddress;
import java.io.EOFException;
import java.net.Socket;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A client's link to the host at addr (port NsdHelper.servicePort): connects, sends this
 * player's CLIENT_INFO, then reads the host's messages, one JSON object per line.
 */
public class ClientConnectThread extends Thread {
    private final Activity activity;
    private final String address;
    private final ConnectionCallback callback;
    private final Socket socket = new Socket();
    private PrintWriter writer;
    private final ExecutorService sender = Executors.newSingleThreadExecutor();

    public ClientConnectThread(Activity activity, String address, ConnectionCallback callback) {
        this.activity = activity;
        this.address = address;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            // Waits at most 10000 ms. A timeout or a refused connection goes to the catch and
            // reports failure.
            socket.connect(new InetSocketAddress(address, NsdHelper.servicePort), 10000);
            // Locks the same object as write, so the sender thread sees the writer once it is set.
            synchronized (this) {
                writer = new PrintWriter(socket.getOutputStream(), true);
            }
            write(GameConnection.getInstance().sendClientJoinDataToServer(activity, EventType.CLIENT_INFO));
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess();
                }
            });
            BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), "UTF-8"));
            String line;
            // Each line is delivered on this reader thread, not the UI thread.
            while ((line = reader.readLine()) != null) {
                ListenerHandler.deliver(activity, line);
            }
            // A clean close by the host is reported through the same failure path as an error.
            throw new EOFException("Connection closed by host");
        } catch (final Exception e) {
            // A closed socket here means disconnect closed it locally, so no failure is reported.
            if (socket.isClosed()) return;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A null exception message becomes the text "null".
                    callback.onFailure(String.valueOf(e.getMessage()));
                }
            });
        } finally {
            try {
                socket.close();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Sends one message on the single sender thread, so messages keep their order and the socket is
     * never written from the UI thread.
     */
    public void write(final String data) {
        // After disconnect, further writes are dropped silently.
        if (sender.isShutdown()) return;
        sender.execute(new Runnable() {
            @Override
            public void run() {
                synchronized (ClientConnectThread.this) {
                    if (writer != null && data != null) writer.println(data);
                }
            }
        });
    }

    /**
     * Closes after the messages already queued, so a last notice (a leave) still goes out.
     */
    public void disconnect() {
        if (sender.isShutdown()) return;
        sender.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    socket.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Rejects any later task but still runs the close already queued.
        sender.shutdown();
    }
}
