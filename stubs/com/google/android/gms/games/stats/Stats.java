// Stand-in for Play Games' Stats API: loading the signed-in player's stats.
package com.google.android.gms.games.stats;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;

public interface Stats {
    PendingResult<LoadPlayerStatsResult> loadPlayerStats(GoogleApiClient client, boolean forceReload);

    interface LoadPlayerStatsResult extends Result {
        PlayerStats getPlayerStats();
    }
}
