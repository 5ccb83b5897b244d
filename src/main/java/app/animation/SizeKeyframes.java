/*
 * Keyframe holder for o5.d_2 values whose b() wraps the stored list r in an e5.j_2.
 */
package app.animation;

import java.util.ArrayList;
import java.util.List;

public final class SizeKeyframes extends b1.c_2 {

    public SizeKeyframes(final ArrayList<o5.a_2<o5.d_2>> keyframes) {
        super(0x01, keyframes);
    }

    @Override public final e5.a_2<o5.d_2, o5.d_2> b() {
        return new e5.j_2((List) this.r);
    }

}
