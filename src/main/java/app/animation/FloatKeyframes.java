/*
 * Float keyframe holder on b1.c_2 whose b() wraps the stored list r in an e5.c_2; the no-arg form
 * passes a single 0f value up.
 */
package app.animation;

import java.util.ArrayList;
import java.util.List;

public final class FloatKeyframes extends b1.c_2 {

    public FloatKeyframes() {
        super(Float.valueOf(0.00F));
    }

    public FloatKeyframes(final ArrayList<o5.a_2<Float>> keyframes) {
        super(0x01, keyframes);
    }

    @Override public final e5.a_2<Float, Float> b() {
        return new e5.c_2((List) this.r);
    }
}
