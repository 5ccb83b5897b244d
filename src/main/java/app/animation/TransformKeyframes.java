/*
 * Immutable bundle of the keyframe holders that describe a transform: anchor, position, scale,
 * rotation, skew, opacity and start/end values. Any field may be null, as the no-arg constructor
 * shows. Its i5.b_2 method a returns null, so callers of that interface get no content object from
 * this type.
 */
package app.animation;

import android.graphics.PointF;

public final class TransformKeyframes implements i5.b_2 {

    public final PathKeyframes anchor;
    /**
     * Typed by the interface, so either a PathKeyframes or a SplitPointKeyframes fits here.
     */
    public final KeyframeAnimatable<PointF, PointF> position;
    public final SizeKeyframes scale;
    public final FloatKeyframes rotation;
    public final ItemLabel skew;

    public final FloatKeyframes opacity;

    public final FloatKeyframes startOpacity;
    public final FloatKeyframes endOpacity;
    public final FloatKeyframes endRotation;

    public TransformKeyframes() {
        // All nine slots are null, so code reading a field must handle a missing holder.
        this(null,null,null,null,null,null,null, null, null);
    }

    public TransformKeyframes(
            final PathKeyframes anchor,
            final KeyframeAnimatable<PointF, PointF> position,
            final SizeKeyframes scale,
            final FloatKeyframes rotation,
            final ItemLabel skew,
            final FloatKeyframes opacity,
            final FloatKeyframes startOpacity,
            final FloatKeyframes endOpacity,
            final FloatKeyframes   endRotation
    ) {
        this.anchor = anchor;
        this.position = position;
        this.scale = scale;
        this.rotation = rotation;
        this.skew = skew;
        this.opacity = opacity;
        this.startOpacity = startOpacity;
        this.endOpacity = endOpacity;
        this.endRotation = endRotation;
    }

    @Override public final d5.c_2
    a(
        final b5.l_2 owner,
        final j5.b_2 parent) {
        return null;
    }
}
