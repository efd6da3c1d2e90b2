/*
 * Receives Firebase Cloud Messaging callbacks for the app. Every override hands the work to the
 * FirebaseMessagingService base class and adds a debug log line under one shared tag. No message
 * content, token or error is processed here beyond logging the received message's text form.
 */
package com.dorlario.tonk.utility;

import android.content.Intent;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG = "MyFMS___";

    public MyFirebaseMessagingService() {
        Log.d(TAG, "MyFirebaseMessagingService: ");
    }

    @Override
    protected Intent getStartCommandIntent(Intent intent) {
        Log.d(TAG, "getStartCommandIntent: ");
        // Returns the base class result unchanged; only the log is added.
        return super.getStartCommandIntent(intent);
    }

    @Override
    public void handleIntent(Intent intent) {
        // The base handling runs first, and the log line follows it.
        super.handleIntent(intent);
        Log.d(TAG, "handleIntent: ");
    }

    @Override
    public boolean handleIntentOnMainThread(Intent intent) {
        Log.d(TAG, "handleIntentOnMainThread: ");
        // Whether the intent counts as handled on the main thread is left entirely to the base
        // class.
        return super.handleIntentOnMainThread(intent);
    }

    @Override
    public void onDeletedMessages() {
        super.onDeletedMessages();
        Log.d(TAG, "onDeletedMessages: ");
    }

    @Override
    public void onMessageReceived(@NonNull RemoteMessage message) {
        super.onMessageReceived(message);
        Log.d(TAG, "onMessageReceived: " + message.toString());
    }

    @Override
    public void onMessageSent(@NonNull String message) {
        super.onMessageSent(message);
        Log.d(TAG, "onMessageSent: ");
    }

    @Override
    public void onNewToken(@NonNull String value) {
        super.onNewToken(value);
        // The new token value itself is not logged.
        Log.d(TAG, "onNewToken: ");
    }

    @Override
    public void onSendError(@NonNull String message, @NonNull Exception error) {
        super.onSendError(message, error);
        // The error is passed to the base class but is not included in the log.
        Log.d(TAG, "onSendError: ");
    }
}
