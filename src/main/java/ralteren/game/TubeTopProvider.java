/*
 * Returns topPercent plus 1.725 as a percent of view height, plus strokeWidth. For example, 10,
 * 1000 and 4 give 121.25.
 */
package ralteren.game;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class TubeTopProvider extends Lambda implements Function0 {

    public final TubeView view;

    public TubeTopProvider(TubeView view) {
        super(0);
        this.view = view;
    }

    @Override
    public final Object invoke() {
        return ((view.getTube().topPercent + 1.725f) / 100) * view.getHeight() + view.getTube().strokeWidth;
    }
}
