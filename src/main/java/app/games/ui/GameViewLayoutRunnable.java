/*
 * Defers a layout adjustment: when run, it hands the stored board view and button container to
 * GameFragment.adjustLayoutParams, so the work happens whenever the runnable is executed rather
 * than at construction.
 */
package app.games.ui;

import kotlin.jvm.internal.Intrinsics;
import androidx.constraintlayout.widget.ConstraintLayout;
import app.anim.MergeBoardView;

public final class GameViewLayoutRunnable implements Runnable {
    public final GameFragment fragment;
    public final MergeBoardView gameView;
    public final ConstraintLayout viewButton;

    public GameViewLayoutRunnable(GameFragment gameFragment, MergeBoardView mergeBoardView, ConstraintLayout constraintLayout) {
        this.fragment = gameFragment;
        this.gameView = mergeBoardView;
        this.viewButton = constraintLayout;
    }

    @Override
    public final void run() {
        int i = GameFragment.DEFAULT_INDEX;
        GameFragment fragment = this.fragment;
        // Each Intrinsics check throws NullPointerException naming the captured value if that
        // reference is null, before any layout work starts.
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        MergeBoardView gameView = this.gameView;
        Intrinsics.checkNotNullParameter(gameView, "$gameView");
        ConstraintLayout constraintLayout = this.viewButton;
        Intrinsics.checkNotNullParameter(constraintLayout, "$view_btn");
        fragment.adjustLayoutParams(gameView, constraintLayout);
    }
}
