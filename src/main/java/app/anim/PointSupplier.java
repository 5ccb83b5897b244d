/*
 * Zero-argument function that keeps a width and a height from construction and returns a new Size
 * with those values on each call.
 */
package app.anim;

import kotlin.jvm.internal.Lambda;
import app.sampler.Size;
import kotlin.jvm.functions.Function0;

public final class PointSupplier extends Lambda implements Function0 {

    public final float width;
    public final float height;

    public PointSupplier(float width, float height) {

        super(0);
        this.width = width;
        this.height = height;
    }

    @Override
    public final Object invoke() {
        return new Size(this.width, this.height);
    }

}
