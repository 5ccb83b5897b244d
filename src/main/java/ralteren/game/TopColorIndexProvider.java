/*
 * Function0 bound to a TubeView that returns its tube's getColorFilled() minus one. For example, 3
 * filled gives 2, and an empty tube gives -1.
 */
package ralteren.game;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class TopColorIndexProvider extends Lambda implements Function0 {
    public TopColorIndexProvider(TubeView view) {
        super(0);
        this.view = view;
    }

    public final TubeView view;

    @Override
    public final Object invoke() {
        return view.getTube().getColorFilled() - 1;
    }
}
