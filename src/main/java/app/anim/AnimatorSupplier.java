/*
 * Wraps one ValueAnimator in a zero-argument Kotlin function, so a caller that expects a Function0
 * gets the same animator instance on every call.
 */
package app.anim;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

import android.animation.ValueAnimator;

public final class AnimatorSupplier extends Lambda implements Function0 {

    public final ValueAnimator animator;

    @Override
    public final Object invoke() {
        return this.animator;
    }

    public AnimatorSupplier(ValueAnimator animator) {

        super(0);
        this.animator = animator;
    }
}
