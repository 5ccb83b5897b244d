/*
 * Holds a root layout and two frame layouts, stored in the order passed: the first goes to
 * frameStart and the second to secondFrame.
 */
package app.layout;

import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class FramePairBinding {

    public final ConstraintLayout root;

    public final FrameLayout frameStart;
    public final FrameLayout secondFrame;

    public FramePairBinding(ConstraintLayout constraintLayout, FrameLayout frameLayout, FrameLayout frameLayout2) {
        this.root = constraintLayout;
        this.frameStart = frameLayout;
        this.secondFrame = frameLayout2;
    }
}
