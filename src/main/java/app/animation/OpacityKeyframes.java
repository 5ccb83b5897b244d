/*
 * Integer keyframe holder on b1.c_2 whose b() hands the stored list r to a new e5.b_2 animation.
 */
package app.animation;

import java.util.ArrayList;
import java.util.List;

public final class OpacityKeyframes extends b1.c_2 {

    public OpacityKeyframes(final ArrayList<o5.a_2<Integer>> keyframes) {
        super(0x01, keyframes);
    }

    @Override public final e5.a_2<Integer, Integer> b() {
        return new e5.b_2((List) this.r);
    }
}
