/*
 * Connects the game to Google Play Games sign-in and one leaderboard. The constructor initializes
 * the Play Games SDK before any client is fetched. isSignedIn and signIn check authentication and
 * start sign-in when it is missing, and signIn(true) submits the score through syncScores once
 * authentication is confirmed. showLeaderboards fetches the leaderboard screen's intent for the id
 * in R.string.google_leaderboard_id and starts it for a result with RC_LEADERBOARD_UI. Exceptions
 * thrown while calling the leaderboard client are caught and printed.
 */
package app.ads;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.dorlario.tonk.R;
import utility.GamePreferences;
import com.google.android.gms.games.AuthenticationResult;
import com.google.android.gms.games.GamesSignInClient;
import com.google.android.gms.games.PlayGames;
import com.google.android.gms.games.PlayGamesSdk;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

public class LeaderboardManager {

    private final String LeaderBoardTag = "__LeaderBoardLogin__";
    private final Activity mActivity;
    public static final int LOGIN_CODE = 1000;
    public static final int NEW_LOGIN_CODE = 1004;

    public LeaderboardManager(Activity activity) {
        PlayGamesSdk.initialize(activity);
        this.mActivity = activity;
    }

    /**
     * Reads the authentication task's result only when that task has already succeeded; otherwise it
     * counts as not authenticated. When not authenticated, it starts the sign-in flow and returns false.
     */
    public boolean isSignedIn() {
        GamesSignInClient signInClient = PlayGames.getGamesSignInClient(mActivity);

        Log.d(LeaderBoardTag, "-------------------- isSignedIn: signInClient -------------------");
        Task<AuthenticationResult> authTask = signInClient.isAuthenticated();
        // getResult throws on a pending or failed task, so the short-circuiting && checks
        // isSuccessful before reading the result.
        boolean authenticated = authTask.isSuccessful() && authTask.getResult().isAuthenticated();
        Log.d(LeaderBoardTag, "isSignedIn: signInClient isSuccessful " + authTask.isSuccessful());
        Log.d(LeaderBoardTag, "isSignedIn: signInClient isComplete " + authTask.isComplete());
        Log.d(LeaderBoardTag, "isSignedIn: signInClient isSuccessful " + (authTask.isSuccessful() ? authTask.getResult() : null));
        Log.d(LeaderBoardTag, "isSignedIn: signInClient isAuthenticated " + authenticated);

        if (!authenticated) {
            signIn(true);
            return false;
        } else {
            // This branch is reached only when authenticated, which already required isSuccessful,
            // so it returns true.
            return authTask.isSuccessful();
        }


    }

    public void showLeaderboards() {
        try {
            PlayGames.getLeaderboardsClient(mActivity).getLeaderboardIntent(mActivity.getString(R.string.google_leaderboard_id))
                    .addOnSuccessListener(new OnSuccessListener() {
                        public void startLeaderboardActivity(Intent intent) {
                            // RC_LEADERBOARD_UI is the request code the activity's result callback
                            // receives when the leaderboard screen closes.
                            mActivity.startActivityForResult(intent, RC_LEADERBOARD_UI);
                        }

                        // The raw OnSuccessListener receives an Object, so onSuccess casts it to
                        // the Intent that getLeaderboardIntent delivers.
                        @Override
                        public void onSuccess(Object o) {
                            startLeaderboardActivity((Intent) o);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    private static final int RC_LEADERBOARD_UI = 9004;

    public void handleSignInResult(Intent intent, int resultCode) {

    }

    public void signIn(boolean isAuthenticate) {
        GamesSignInClient signInClient = PlayGames.getGamesSignInClient(mActivity);

        if (isAuthenticate) {
            // Unlike isSignedIn, this waits for the authentication task to complete, so a
            // still-pending task does not count as signed out.
            signInClient.isAuthenticated().addOnCompleteListener(isAuthenticatedTask -> {
                boolean isAuthenticated = (isAuthenticatedTask.isSuccessful() && isAuthenticatedTask.getResult().isAuthenticated());
                Log.d(LeaderBoardTag, "isSignedIn: signInClient isAuthenticated " + isAuthenticated);

                if (isAuthenticated) {
                    // Scores are submitted only on this confirmed path; signIn(false) and a fresh
                    // interactive sign-in do not call syncScores.
                    syncScores();
                } else {
                    signInClient.signIn();
                }
            });
        } else {
            Log.d(LeaderBoardTag, "on SilentSign Ask For Login: ");

            signInClient.signIn();
        }

    }


    public void syncScores() {
        try {
            // Submits the value of GamePreferences.getHouseCoinLimit() as the score for the
            // resource's leaderboard id; no outcome of the submission is observed here.
            PlayGames.getLeaderboardsClient(mActivity).submitScore(mActivity.getResources().getString(R.string.google_leaderboard_id), (GamePreferences.getHouseCoinLimit()));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


}
