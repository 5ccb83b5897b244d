/*
 * Animator listener for the fragment's pouring layout. When the animation starts, it places the
 * layout at the given coordinates. When the animation ends, it hides and empties the layout, runs
 * the callback and then clears the tube view's reverse animator. Repeat and cancel only check
 * their argument.
 */
package app.ads2;

import android.animation.Animator;

import androidx.appcompat.widget.LinearLayoutCompat;

import kotlin.jvm.internal.Intrinsics;
import app.layout.AdBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import android.view.View;

public final class WaterSortAnimationListener implements Animator.AnimatorListener {
    public final WaterSortFragment owner;
    public final float startX;
    public final float startY;
    public final Function0<Unit> onEnd;
    public final WaterSortFragment.WaterTubeView reverseAnimator;

    @Override
    public final void onAnimationRepeat(Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
        WaterSortFragment owner = this.owner;
        AdBinding binding = owner.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bindingRoot");
            throw null;
        }
        ((LinearLayoutCompat) binding.pouringLayout).setVisibility(View.GONE);
        AdBinding binding1 = owner.binding;
        if (binding1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bindingRoot");
            throw null;
        }
        ((LinearLayoutCompat) binding1.pouringLayout).removeAllViews();
        // The callback runs while the reverse animator is still set, so it can still reach that
        // animator.
        onEnd.invoke();
        // Cleared last, after the callback has run.
        reverseAnimator.setReverseAnimator(null);
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
        WaterSortFragment owner = this.owner;
        AdBinding binding = owner.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bindingRoot");
            throw null;
        }
        ((LinearLayoutCompat) binding.pouringLayout).setX(startX);
        AdBinding binding1 = owner.binding;
        if (binding1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bindingRoot");
            throw null;
        }
        ((LinearLayoutCompat) binding1.pouringLayout).setY(startY);
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
    }

    public WaterSortAnimationListener(WaterSortFragment owner, float startX, float startY, Function0<Unit> onEnd, WaterSortFragment.WaterTubeView reverseAnimator) {
        this.owner = owner;
        this.startX = startX;
        this.startY = startY;
        this.onEnd = onEnd;
        this.reverseAnimator = reverseAnimator;
    }
}
