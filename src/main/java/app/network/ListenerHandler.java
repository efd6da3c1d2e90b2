package app.network;

import android.content.Context;
import android.content.Intent;
import android.os.Message;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import connection.GameConnection;
import transport.MessageKeys;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

import org.json.JSONObject;

/**
 * The host's link to one client: reads its messages (one JSON object per line) and writes to it.
 */
public class ListenerHandler extends Thread {
    private final Context context;
    private final Socket socket;
    private PrintWriter writer;
    private final ExecutorService sender = Executors.newSingleThreadExecutor();
    private int userIndex;

    public ListenerHandler(Context context, Socket socket) {
        this.context = context.getApplicationContext();
        this.socket = socket;
    }

    /**
     * Hands one received line to the game screen's handler when one is set, else broadcasts it
     * for the lobby.
     */
    public static void deliver(Context context, String line) {
        try {
            if (GameConnection.activeListener != null) {
                Message msg = new Message();
                msg.obj = new JSONObject(line);
                GameConnection.activeListener.sendMessage(msg);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        Intent intent = new Intent(MessageKeys.messageAction);
        intent.putExtra(MessageKeys.messageExtra, line);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    @Override
    public void run() {
        try {
            synchronized (this) {
                writer = new PrintWriter(socket.getOutputStream(), true);
            }
            BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                deliver(context, line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        close();
    }

    /**
     * Sends one message on the single sender thread, so messages keep their order and the socket is
     * never written from the UI thread.
     */
    public void write(final String data) {
        try {
            sender.execute(new Runnable() {
                @Override
                public void run() {
                    synchronized (ListenerHandler.this) {
                        if (writer != null) writer.println(data);
                    }
                }
            });
        } catch (RejectedExecutionException e) {
            // Already closed: nothing more is sent.
        }
    }

    public synchronized void flush() {
        if (writer != null) writer.flush();
    }

    /**
     * Closes after the messages already queued, so a last notice (a leave, a close) still goes out.
     */
    public void close() {
        try {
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
        } catch (RejectedExecutionException e) {
            // Already closed.
        }
        sender.shutdown();
    }

    public int getUserIndex() {
        return userIndex;
    }

    public void setUserIndex(int userIndex) {
        this.userIndex = userIndex;
    }
}
