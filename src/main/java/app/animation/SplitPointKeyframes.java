/*
 * Builds a point animation from two separate float keyframe holders, one per axis. createAnimation
 * joins their e5.c_2 animations in an e5.l_2, so x and y can animate on their own timing.
 */
package app.animation;

import android.graphics.PointF;

import com.airbnb.lottie.value.Keyframe;

import java.util.List;

public final class SplitPointKeyframes implements KeyframeAnimatable<PointF, PointF> {

    public final FloatKeyframes xAnimatable;
    public final FloatKeyframes yAnimatable;

    public SplitPointKeyframes(
            final FloatKeyframes xAnimatable,
            final FloatKeyframes yAnimatable
    ) {
        this.xAnimatable = xAnimatable;
        this.yAnimatable = yAnimatable;
    }

    @Override
    public final e5.a_2<PointF, PointF> createAnimation() {
        return new e5.l_2((e5.c_2) xAnimatable.b(), (e5.c_2) yAnimatable.b());
    }

    @Override
    public final List<Keyframe<PointF>> getKeyframes() {
        // A split value has no single PointF keyframe list, so this always throws and callers must
        // use the two axis holders instead.
        throw new UnsupportedOperationException("Cannot call getKeyframes on AnimatableSplitDimensionPathValue.");
    }

    @Override
    public final boolean isStatic() {

        // Static only when both axes report d() true; one animating axis makes the whole point
        // non-static.
        return xAnimatable.d() && yAnimatable.d();
    }
}
