// Stand-in for Play Games' Leaderboards API: the calls the app makes on Games.Leaderboards.
package com.google.android.gms.games.leaderboard;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

public interface Leaderboards {
    void submitScore(GoogleApiClient client, String leaderboardId, long score);
    void submitScoreImmediate(GoogleApiClient client, String leaderboardId, long score);
    Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId);
}
