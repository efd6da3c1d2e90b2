package app.resources;

import android.app.NotificationChannel;

public abstract class NotificationChannels {

  /**
   * Create a {@link NotificationChannel} identified by {@code channelId}.
   *
   * @param channelId the ID of the requested notification channel
   * @param name the name of the requested notification channel
   * @param importance the importance of the requested notification channel
   *
   * @return the newly created {@link NotificationChannel}
   */
  public static NotificationChannel createChannel(String channelId, CharSequence name, int importance) {
    // Each call returns a new channel object that the system does not know about until it is
    // passed to NotificationManager.createNotificationChannel. The arguments go through unchecked.
    return new NotificationChannel(channelId, name, importance);
  }
}
