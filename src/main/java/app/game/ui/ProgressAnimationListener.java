/*
 * Animator listener that ties the visibility of the completion screen's animation view to the
 * animation's life. The view is shown when the animation starts and removed from the layout when
 * it ends.
 */
package app.game.ui;

import android.animation.Animator;
import android.view.View;
import app.layout.CompleteGameBinding;
import kotlin.jvm.internal.Intrinsics;

public final class ProgressAnimationListener implements Animator.AnimatorListener {
    public final CompleteGameFragment fragment;

    public ProgressAnimationListener(CompleteGameFragment completeGameFragment) {
        this.fragment = completeGameFragment;
    }


    @Override
    public void onAnimationRepeat(Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
    }


    @Override
    public void onAnimationCancel(Animator animation) {
        // Cancel needs no handling here, because a cancelled Animator also reports onAnimationEnd,
        // which hides the view.
        Intrinsics.checkNotNullParameter(animation, "animation");
    }


    @Override
    public void onAnimationEnd(Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
        CompleteGameBinding completeGameBinding = fragment.binding;
        // GONE rather than INVISIBLE, so the finished animation no longer takes up layout space.
        completeGameBinding.animationView.setVisibility(View.GONE);
    }


    @Override
    public void onAnimationStart(Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
        CompleteGameBinding completeGameBinding = fragment.binding;
        completeGameBinding.animationView.setVisibility(View.VISIBLE);
    }
}
