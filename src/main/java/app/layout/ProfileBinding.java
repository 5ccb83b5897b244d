package app.layout;

import android.widget.TextView;

/**
 * Stats block of the profile page (the profileScorlViewLayout include) with its header.
 */
public final class ProfileBinding {
    public final TextView GameWon;
    public final TextView earning;
    public final TextView gamePlay;
    public final TextView highestScore;
    public final TextView level;
    /**
     * The header is a nested binding. Every other field is a single TextView.
     */
    public final ProfileHeaderBinding mainProfileview;
    public final TextView rank;
    public final TextView winRatio;
    public final TextView winStreak;

    /**
     * Eight parameters are TextViews, stored as passed. Reordering any two of them compiles and
     * silently swaps which statistic each field shows.
     */
    public ProfileBinding(TextView GameWon, TextView earning, TextView gamePlay, TextView highestScore,
                          TextView level, ProfileHeaderBinding mainProfileview, TextView rank,
                          TextView winRatio, TextView winStreak) {
        this.GameWon = GameWon;
        this.earning = earning;
        this.gamePlay = gamePlay;
        this.highestScore = highestScore;
        this.level = level;
        this.mainProfileview = mainProfileview;
        this.rank = rank;
        this.winRatio = winRatio;
        this.winStreak = winStreak;
    }
}
