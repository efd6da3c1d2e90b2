package rallelin.UtilityPlaying;

import android.app.Activity;

/**
 * Offline state kept across an app upgrade: init drops the resumable offline game, whose saved
 * flag the caller clears with it.
 */
public class OfflineHelper {
    public static void init(Activity activity) {
        SaveUserGame.deleteResumeGameFile(activity);
    }
}
