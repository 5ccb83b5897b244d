/*
 * Keyframe holder for i5.c_2 values whose b() wraps the stored list r in an e5.d_2 animation.
 */
package app.animation;

import java.util.ArrayList;
import java.util.List;

public final class ScaleKeyframes extends b1.c_2 {

    public ScaleKeyframes(final ArrayList<o5.a_2<i5.c_2>> keyframes) {
        super(0x01, keyframes);
    }

    @Override public final e5.a_2<i5.c_2, i5.c_2> b() {
        return new e5.d_2((List) this.r);
    }

}
