/*
 * Function0 bound to one TubeView. Each invoke returns whatever that view's getNeckPaintValue
 * yields at that moment.
 */
package ralteren.game;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class NeckPaintProvider extends Lambda implements Function0 {

    public final TubeView view;

    public NeckPaintProvider(TubeView view) {
        super(0);
        this.view = view;
    }

    @Override
    public final Object invoke() {
        return view.getNeckPaintValue(); 
    }
}
