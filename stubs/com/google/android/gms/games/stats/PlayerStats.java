// Stand-in for Play Games' PlayerStats: the figures the app reads.
package com.google.android.gms.games.stats;

public interface PlayerStats {
    int getDaysSinceLastPlayed();
    int getNumberOfSessions();
    float getChurnProbability();
}
