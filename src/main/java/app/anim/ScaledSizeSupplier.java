/*
 * Zero-argument function that returns a Size scaled down from a tube. The tube's width and height
 * are read at call time, so a 200 by 400 tube gives 110 by 220.
 */
package app.anim;

import kotlin.jvm.internal.Lambda;
import app.board.TubeShape;
import app.sampler.Size;
import kotlin.jvm.functions.Function0;

public final class ScaledSizeSupplier extends Lambda implements Function0 {
    @Override
    public final Size invoke() {

        // 55% of the tube's dimensions
        return new Size(this.tube.width * 0.55F, this.tube.height * 0.55F);
    }

    public ScaledSizeSupplier(TubeShape tube) {

        super(0);
        this.tube = tube;
    }

    public final TubeShape tube;
}
