// Stand-in for Firebase Cloud Messaging's RemoteMessage: a push message (none arrives here).
package com.google.firebase.messaging;

public final class RemoteMessage {
}
