/*
 * Keyframe holder over a raw list whose b() builds an e5.m_2 from the stored list r.
 */
package app.animation;

import java.util.ArrayList;
import java.util.List;

public final class MaskKeyframes extends b1.c_2 {

    public MaskKeyframes(final ArrayList keyframes) {
        super(0x01, keyframes);
    }

    @Override public final e5.a_2 b() {
        return new e5.m_2((List) this.r);
    }

}
