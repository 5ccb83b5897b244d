package animation;

import ae.Lambda;
import zd.Function0;

import android.animation.ValueAnimator;

/**
 * Function0 that always returns the same ValueAnimator it was given.
 */
public final class AnimatorProvider extends Lambda implements Function0 {
    public final ValueAnimator doneFlag;

    public AnimatorProvider(ValueAnimator valueAnimator) {
        super(0);
        this.doneFlag = valueAnimator;
    }

    @Override // zd.Function0
    public final Object invoke() {
        return this.doneFlag;
    }
}
