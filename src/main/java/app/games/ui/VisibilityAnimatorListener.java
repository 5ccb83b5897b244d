/*
 * Shows the reward screen's loading view for the length of an animation: visible when it starts
 * and gone when it ends.
 */
package app.games.ui;

import kotlin.jvm.internal.Intrinsics;
import android.animation.Animator;
import android.view.View;
import app.layout.RewardBinding;

public final class VisibilityAnimatorListener implements Animator.AnimatorListener {
    public final RewardFragment owner;

    public VisibilityAnimatorListener(RewardFragment rewardFragment) {
        this.owner = rewardFragment;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        // Cancel and repeat do nothing beyond the null check. A cancelled ValueAnimator or
        // AnimatorSet still calls onAnimationEnd, which hides the view.
        Intrinsics.checkNotNullParameter(animator, "animation");
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animation");
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animation");
        RewardBinding rewardBinding = this.owner.bindingRoot;
        // Start and end both need the binding. If bindingRoot is null they throw
        // UninitializedPropertyAccessException, so the listener must run only while the fragment's
        // view binding exists.
        if (rewardBinding != null) {
            rewardBinding.loading.setVisibility(View.VISIBLE);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("bindingRoot");
            throw null;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animation");
        RewardBinding rewardBinding = this.owner.bindingRoot;
        if (rewardBinding != null) {
            rewardBinding.loading.setVisibility(View.GONE);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("bindingRoot");
            throw null;
        }
    }
}
