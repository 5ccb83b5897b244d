/*
 * Function0 that copies the view's arc rectangle and pulls its left, right and bottom edges inward
 * by a quarter of the tube stroke width. The top edge stays where it is.
 */
package ralteren.game;

import kotlin.jvm.internal.Lambda;

import android.graphics.RectF;

import kotlin.jvm.functions.Function0;

public final class TubeInnerRectProvider extends Lambda implements Function0 {
    public TubeInnerRectProvider(TubeView view) {
        super(0);
        this.view = view;
    }

    public final TubeView view;

    @Override
    public final Object invoke() {
        // Example: a stroke width of 8 moves the left, right and bottom edges inward by 2 each.
        float left = TubeView.arcRectOf(view).left + (view.getTube().strokeWidth * .25f);
        float top = TubeView.arcRectOf(view).top;
        float right = TubeView.arcRectOf(view).right - (view.getTube().strokeWidth * .25f);
        float bottom = TubeView.arcRectOf(view).bottom - (view.getTube().strokeWidth * .25f);
        return new RectF(left, top, right, bottom);
    }
}
