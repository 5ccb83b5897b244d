/*
 * Function0 that builds a RectF on each invoke. The rectangle spans fixX to fixX plus the view
 * width, centred vertically on leftLine's fourth entry.
 */
package ralteren.game;

import kotlin.jvm.internal.Lambda;

import android.graphics.RectF;

import kotlin.jvm.functions.Function0;

public final class TubeBoundsProvider extends Lambda implements Function0 {
    public final TubeView view;

    public TubeBoundsProvider(TubeView view) {
        super(0);
        this.view = view;
    }

    @Override
    public final Object invoke() {
        // Half-height is heightRatio times view height times 0.75. For example, 0.1 and 1000 give
        // 75.
        return new RectF(TubeView.fixXOf(view), TubeView.leftLineOf(view)[3] - view.getTube().heightRatio * view.getHeight() * .75f, ((TubeView.fixXOf(view) + view.get_mViewWidth())), TubeView.leftLineOf(view)[3] + view.getTube().heightRatio * view.getHeight() * .75f);
    }

}
