/*
 * Integer keyframe holder on b1.c_2 whose b() wraps the stored list r in an e5.e.
 */
package app.animation;

import java.util.List;

public final class ItemLabel extends b1.c_2 {

    public ItemLabel(final List<o5.a_2<Integer>> keyframes) {
        super(0x01, keyframes);
    }

    @Override public final e5.a_2<Integer, Integer> b() {
        return new e5.e((List) this.r);
    }
}
