// Stand-in for Play Games' Games entry point: no client ever connects here, so the Leaderboards
// and Stats calls fail the way the real ones do on a client that is not connected.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Scope;

public final class Games {
    public static final Api API = new Api("Games.API");
    public static final Scope SCOPE_GAMES = new Scope("https://www.googleapis.com/auth/games");

    public static final com.google.android.gms.games.leaderboard.Leaderboards Leaderboards =
            new com.google.android.gms.games.leaderboard.Leaderboards() {
                @Override public void submitScore(GoogleApiClient client, String leaderboardId, long score) { requireConnected(client); }
                @Override public void submitScoreImmediate(GoogleApiClient client, String leaderboardId, long score) { requireConnected(client); }
                // Null even when connected; Play Games returns the leaderboard intent.
                @Override public Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) { requireConnected(client); return null; }
            };

    public static final com.google.android.gms.games.stats.Stats Stats = new com.google.android.gms.games.stats.Stats() {
        @Override public PendingResult<LoadPlayerStatsResult> loadPlayerStats(GoogleApiClient client, boolean forceReload) {
            requireConnected(client);
            // Null too; Play Games returns a PendingResult.
            return null;
        }
    };

    private Games() { }

    /** Nobody is signed in, so there is nothing to sign out of. */
    public static void signOut(GoogleApiClient client) { }

    private static void requireConnected(GoogleApiClient client) {
        if (client == null || !client.isConnected()) throw new IllegalStateException("GoogleApiClient is not connected yet.");
    }
}
