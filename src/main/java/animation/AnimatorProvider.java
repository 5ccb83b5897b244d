/*
 * Zero-argument function that returns the ValueAnimator given at construction. It hands back the
 * same instance on every call, typed as Object to fit Function0.
 */
package animation;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

import android.animation.ValueAnimator;

public final class AnimatorProvider extends Lambda implements Function0 {
    public final ValueAnimator doneFlag;

    public AnimatorProvider(ValueAnimator valueAnimator) {
        super(0);
        this.doneFlag = valueAnimator;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return this.doneFlag;
    }
}
