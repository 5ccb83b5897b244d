package app.layout;

import android.view.View;
import android.widget.ToggleButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.card.MaterialCardView;

import app.flow.ViewFinder;
import bls.merge.numbers.puzzle.games.R;

/**
 * Views of fragment_water_puzzle_mode_main (app.mode.WaterModeFragment): the theme (dayStyle) and
 * bottle (yearStyle) toggles on their cards and the two-page pager. The first build folded this
 * binding into CalendarStyles together with material's date-picker style, whose members are not
 * public; the field names are the ones WaterModeFragment reads.
 */
public final class WaterModeBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout modeTopBar;
    public final MaterialCardView modeThemeCard;
    public final MaterialCardView modeBottleCard;
    public final ToggleButton dayStyle;
    public final ToggleButton yearStyle;
    public final ViewPager2 highlightPaint;
    public final ConstraintLayout modeToggleRow;

    public WaterModeBinding(ConstraintLayout root, ConstraintLayout modeTopBar, MaterialCardView modeThemeCard,
                            MaterialCardView modeBottleCard, ToggleButton dayStyle, ToggleButton yearStyle,
                            ViewPager2 highlightPaint, ConstraintLayout modeToggleRow) {
        this.root = root;
        this.modeTopBar = modeTopBar;
        this.modeThemeCard = modeThemeCard;
        this.modeBottleCard = modeBottleCard;
        this.dayStyle = dayStyle;
        this.yearStyle = yearStyle;
        this.highlightPaint = highlightPaint;
        this.modeToggleRow = modeToggleRow;
    }

    /**
     * Looks up the seven children in the same order as the constructor's parameters, so found[i]
     * lines up with ids[i]. The root is cast as is, so view must be the layout's root
     * ConstraintLayout.
     */
    public static WaterModeBinding bind(View view) {
        // R.id.modeViewPager lands in highlightPaint. The casts below pick children by position,
        // so reordering this array breaks them.
        int[] ids = {R.id.modeTopBar, R.id.modeThemeCard, R.id.modeBottleCard, R.id.dayStyle, R.id.yearStyle,
                R.id.modeViewPager, R.id.modeToggleRow};
        View[] found = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            found[i] = ViewFinder.findChildViewById(view, ids[i]);
            if (found[i] == null) {
                // Stops at the first missing id. getResourceName gives the full package:type/name
                // form.
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[i])));
            }
        }
        return new WaterModeBinding((ConstraintLayout) view, (ConstraintLayout) found[0], (MaterialCardView) found[1],
                (MaterialCardView) found[2], (ToggleButton) found[3], (ToggleButton) found[4], (ViewPager2) found[5],
                (ConstraintLayout) found[6]);
    }
}
