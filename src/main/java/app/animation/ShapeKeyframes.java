/*
 * Keyframe holder that turns i5.k_2 keyframes into a Path-valued e5.k_2 animation built from the
 * stored list r.
 */
package app.animation;

import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;

public final class ShapeKeyframes extends b1.c_2 {

    public ShapeKeyframes(final ArrayList<o5.a_2<i5.k_2>> keyframes) {
        super(0x01, keyframes);
    }

    @Override public final e5.a_2<i5.k_2, Path> b() {
        return new e5.k_2((List) this.r);
    }

}
