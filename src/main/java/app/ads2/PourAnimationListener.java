/*
 * Animator listener for a pour. It flags the host's moving tube to decrement when the animation
 * starts and runs the supplied callback when it ends.
 */
package app.ads2;

import android.animation.Animator;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PourAnimationListener implements Animator.AnimatorListener {
    public final HintFragment host;
    public final Function0<Unit> onEnd;

    public PourAnimationListener(HintFragment host, Function0<Unit> onEnd) {
        this.host = host;
        this.onEnd = onEnd;
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
        // Set at the start, so the tube's decrement flag is already on for the whole animation.
        host.getMovingTube().setDecrementFlag(true);
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        // Nothing is done on cancel. Android's Animator still calls onAnimationEnd after a cancel,
        // so the callback also runs then.
        Intrinsics.checkNotNullParameter(animation, "animation");
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
        onEnd.invoke();
    }
}
