/*
 * Zero-argument function that gives a Size at 55% of the shape's current width and height,
 * recomputed on each call; a 100 by 60 shape gives 55 by 33.
 */
package animation;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

import app.board.TubeShape;
import app.sampler.Size;

public final class DotSizeProvider extends Lambda implements Function0 {
    public final TubeShape doneFlag;

    public DotSizeProvider(TubeShape dotShape) {
        super(0);
        this.doneFlag = dotShape;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return new Size(this.doneFlag.width * 0.55f, this.doneFlag.height * 0.55f);
    }
}
