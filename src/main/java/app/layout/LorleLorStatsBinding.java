package app.layout;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import bls.merge.numbers.puzzle.games.R;

import com.google.android.material.tabs.TabLayout;

/**
 * Binding for fragment_cross_math_stats: the difficulty tabs, the six values and the play button.
 */
public final class LorleLorStatsBinding {
    public final ConstraintLayout root;
    public final TabLayout tabLayout;
    public final TextView playButton;
    public final TextView gameStartValue;
    public final TextView gameWonValue;
    public final TextView winRateValue;
    public final TextView bestTimeValue;
    public final TextView averageTimeValue;
    public final TextView totalTimeValue;

    private LorleLorStatsBinding(ConstraintLayout root, TabLayout tabLayout, TextView playButton,
                                 TextView[] values) {
        this.root = root;
        this.tabLayout = tabLayout;
        this.playButton = playButton;
        // These indices follow the order of the ids array in bind: 0 is gameStartValue through to
        // 5, totalTimeValue.
        this.gameStartValue = values[0];
        this.gameWonValue = values[1];
        this.winRateValue = values[2];
        this.bestTimeValue = values[3];
        this.averageTimeValue = values[4];
        this.totalTimeValue = values[5];
    }

    public static LorleLorStatsBinding bind(View view) {
        // id always holds the id being looked up, so the final throw names whichever lookup
        // failed, tabs or play.
        int id = R.id.tabLayout;
        TabLayout tabs = ViewBindings.findChildViewById(view, id);
        if (tabs != null) {
            id = R.id.playButton;
            TextView play = ViewBindings.findChildViewById(view, id);
            if (play != null) {
                // This order must match the constructor's index mapping. Moving an id here moves
                // its TextView into a different field.
                int[] ids = {R.id.gameStartValue, R.id.gameWonValue, R.id.winRateValue,
                        R.id.bestTimeValue, R.id.averageTimeValue, R.id.totalTimeValue};
                TextView[] values = new TextView[ids.length];
                for (int i = 0; i < ids.length; i++) {
                    id = ids[i];
                    values[i] = ViewBindings.findChildViewById(view, id);
                    // A missing value view throws here inside the loop. The throw after the if
                    // blocks covers only tabLayout and playButton.
                    if (values[i] == null) {
                        throw new NullPointerException("Missing required view with ID: "
                                .concat(view.getResources().getResourceName(id)));
                    }
                }
                // The cast throws ClassCastException if the layout's root is not a
                // ConstraintLayout.
                return new LorleLorStatsBinding((ConstraintLayout) view, tabs, play, values);
            }
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(view.getResources().getResourceName(id)));
    }
}
