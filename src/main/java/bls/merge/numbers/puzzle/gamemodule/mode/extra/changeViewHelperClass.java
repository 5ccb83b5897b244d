/*
 * Swaps a container's content to the merge board view, or closes the screen when there is nothing
 * to swap in. Callers first set the layout and view2 through the setters, then call changeView
 * with the hosting context. view1 is only stored and read through its accessors and plays no part
 * in the swap.
 */
package bls.merge.numbers.puzzle.gamemodule.mode.extra;

import android.app.Activity;
import android.content.Context;
import android.widget.LinearLayout;

import androidx.annotation.Keep;

import app.anim.MergeBoardView;

import animation.BoardView;

@Keep
public final class changeViewHelperClass {
    private BoardView view1;
    private MergeBoardView view2;
    private LinearLayout layout;

    public changeViewHelperClass() {
    }

    public final BoardView getView1() {
        return view1;
    }

    public final void setView1(BoardView boardView) {
        view1 = boardView;
    }

    public final MergeBoardView getView2() {
        return view2;
    }

    public final void setView2(MergeBoardView mergeBoardView) {
        view2 = mergeBoardView;
    }

    public final LinearLayout getLayout() {
        return this.layout;
    }

    public final void setLayout(LinearLayout linearLayout) {
        this.layout = linearLayout;
    }

    /**
     * The context must be an Activity, because the null branch casts it and a plain Context would
     * throw ClassCastException.
     */
    public final void changeView(Context context) {
        MergeBoardView mergeBoardView = view2;
        LinearLayout linearLayout;
        // The assignment inside the condition captures the layout only when view2 is non-null; if
        // either one is missing, the activity is finished and no views change.
        if (mergeBoardView == null || (linearLayout = this.layout) == null) {
            ((Activity) context).finish();
        } else {
            if (linearLayout != null) {
                // Clearing the layout first leaves the merge board as the container's only child.
                linearLayout.removeAllViews();
            }

            LinearLayout linearLayout2 = this.layout;
            if (linearLayout2 != null) {
                // view2 must not already have another parent, because Android's addView throws
                // IllegalStateException for a view that is still attached elsewhere.
                linearLayout2.addView(mergeBoardView);
            }
        }
    }
}
