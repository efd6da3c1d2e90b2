/*
 * Subclasses the Firebase messaging service so that each overridden callback still runs its
 * superclass behaviour. When GameHelper.debug is set, each callback also writes a debug line under
 * the tag "MyFMS___" that names it. Only onMessageReceived adds message content to that line. The
 * others log just the callback name, so tokens, message IDs and exceptions never reach the log.
 */
package utility;

import android.content.Intent;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import app.game.GameHelper;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    public MyFirebaseMessagingService() {
        // The constructor logs as well, which shows when the platform creates an instance of the
        // service.
        if (GameHelper.debug) { GameHelper.logDebug("MyFMS___","MyFirebaseMessagingService: "); }
    }

    @Override
    protected Intent getStartCommandIntent(Intent intent) {
        if (GameHelper.debug) { GameHelper.logDebug("MyFMS___","getStartCommandIntent: "); }
        // Adds no handling of its own: it logs and returns the superclass's start intent
        // unchanged.
        return super.getStartCommandIntent(intent);
    }

    @Override
    public void handleIntent(Intent intent) {
        // The superclass runs first, so the log line appears only after the intent has been
        // handled.
        super.handleIntent(intent);
        if (GameHelper.debug) { GameHelper.logDebug("MyFMS___","handleIntent: "); }
    }

    @Override
    public boolean handleIntentOnMainThread(Intent intent) {
        if (GameHelper.debug) { GameHelper.logDebug("MyFMS___","handleIntentOnMainThread: "); }
        return super.handleIntentOnMainThread(intent);
    }

    @Override
    public void onDeletedMessages() {
        super.onDeletedMessages();
        if (GameHelper.debug) { GameHelper.logDebug("MyFMS___","onDeletedMessages: "); }
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        // The whole message is written through its toString, unlike the other callbacks, which
        // record only that they ran.
        if (GameHelper.debug) { GameHelper.logDebug("MyFMS___","onMessageReceived: " + remoteMessage.toString()); }
    }

    @Override
    public void onMessageSent(String msgID) {
        super.onMessageSent(msgID);
        if (GameHelper.debug) { GameHelper.logDebug("MyFMS___","onMessageSent: "); }
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        // The new token value itself is deliberately left out of the log line.
        if (GameHelper.debug) { GameHelper.logDebug("MyFMS___","onNewToken: "); }
    }

    @Override
    public void onSendError(String msgID, Exception exception) {
        super.onSendError(msgID, exception);
        if (GameHelper.debug) { GameHelper.logDebug("MyFMS___","onSendError: "); }
    }
}
