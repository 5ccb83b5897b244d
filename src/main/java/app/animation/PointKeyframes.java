/*
 * PointF keyframe holder on b1.c_2 whose b() wraps the stored list r in an e5.i_2 point animation.
 */
package app.animation;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

public final class PointKeyframes extends b1.c_2 {

    public PointKeyframes(final ArrayList<o5.a_2<PointF>> keyframes) {
        super(0x01, keyframes);
    }

    @Override public final e5.a_2<PointF, PointF> b() {
        return new e5.i_2((List) this.r);
    }
}
