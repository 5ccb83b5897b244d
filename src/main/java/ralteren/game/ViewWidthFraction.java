/*
 * Returns 5% of the TubeView's getMViewWidth() on each invoke, boxed as a Float. For example, a
 * width of 400 gives 20.
 */
package ralteren.game;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class ViewWidthFraction extends Lambda implements Function0 {
    public ViewWidthFraction(TubeView view) {
        super(0);
        this.view = view;
    }

    public final TubeView view;

    @Override
    public final Object invoke() {
        return .05f * view.getMViewWidth();
    }
}
