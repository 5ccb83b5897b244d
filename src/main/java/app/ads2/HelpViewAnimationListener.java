/*
 * Animator listener for the host's divider view. When the animation starts, it places the view at
 * the given coordinates. When the animation ends, it hides the view, removes its children and then
 * runs the supplied callback. Repeat and cancel only check their argument. Every access to the
 * binding throws an UninitializedPropertyAccessException if the binding has not been set yet.
 */
package app.ads2;

import android.animation.Animator;

import androidx.appcompat.widget.LinearLayoutCompat;

import kotlin.jvm.internal.Intrinsics;
import app.layout.LottieLayoutBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import android.view.View;

public final class HelpViewAnimationListener implements Animator.AnimatorListener {
    public final HintFragment host;
    public final float startX;
    public final float startY;
    public final Function0<Unit> onEnd;

    @Override
    public final void onAnimationRepeat(Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
        HintFragment host = this.host;
        LottieLayoutBinding binding = host.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((LinearLayoutCompat) binding.divider).setVisibility(View.GONE);
        LottieLayoutBinding binding1 = host.binding;
        if (binding1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((LinearLayoutCompat) binding1.divider).removeAllViews();
        // The callback runs last, after the divider has been hidden and cleared.
        onEnd.invoke();
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
        HintFragment host = this.host;
        LottieLayoutBinding binding = host.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((LinearLayoutCompat) binding.divider).setX(startX);
        LottieLayoutBinding binding1 = host.binding;
        if (binding1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((LinearLayoutCompat) binding1.divider).setY(startY);
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
    }

    public HelpViewAnimationListener(HintFragment host, float startX, float startY, Function0<Unit> onEnd) {
        this.host = host;
        this.startX = startX;
        this.startY = startY;
        this.onEnd = onEnd;
    }
}
