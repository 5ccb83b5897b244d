/*
 * Tab listener that copies the selected tab's index into the LorleLorStatsFragment and then
 * refreshes its stats. The refresh uses the games count, time total and record list that match
 * that index. Of the three callbacks, only c does any work.
 */
package app.prefs;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

public final class TabSelectionListener implements TabLayout.d_2 {
    @Override
    public final void a() {
    }

    @Override
    public final void b() {
    }

    @Override
    public final void c(TabLayout.f_2 tab) {
        // A null tab counts as index 0, so the first set of stats is shown.
        this.settings.selectedTab = tab != null?tab.d:0;
        long gamesCount;
        long timeTotal;
        ArrayList records;
        long games;
        long total;
        // Index 0 to 3 picks the A, B, C or D counters and records in that order. For example,
        // index 2 passes gamesCountC, timeTotalC and timeRecordsC. Any other index is still stored
        // but does not call updateStats.
        switch(this.settings.selectedTab) {
            case 0:
                gamesCount = this.settings.gamesCountA;
                timeTotal = this.settings.timeTotalA;
                records = this.settings.timeRecordsA;
                this.settings.updateStats(gamesCount, timeTotal, records);
                break;
            case 1:
                games = this.settings.gamesCountB;
                total = this.settings.timeTotalB;
                records = this.settings.timeRecordsB;
                this.settings.updateStats(games, total, records);
                break;
            case 2:
                gamesCount = this.settings.gamesCountC;
                timeTotal = this.settings.timeTotalC;
                records = this.settings.timeRecordsC;
                this.settings.updateStats(gamesCount, timeTotal, records);
                break;
            case 3:
                // The last case needs no break because control leaves the switch after it.
                games = this.settings.gamesCountD;
                total = this.settings.timeTotalD;
                records = this.settings.timeRecordsD;
                this.settings.updateStats(games, total, records);
        }

    }

    public TabSelectionListener(LorleLorStatsFragment settings) {
        this.settings = settings;
    }

    public final LorleLorStatsFragment settings;
}
