// Stand-in for Play Games' LeaderboardsClient: nobody is signed in here, so no leaderboard opens
// and no score is sent.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class LeaderboardsClient {
    public Task<Intent> getLeaderboardIntent(String leaderboardId) {
        return Tasks.forException(new IllegalStateException("Not signed in to Play Games"));
    }

    public void submitScore(String leaderboardId, long score) {
    }
}
