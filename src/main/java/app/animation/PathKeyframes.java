/*
 * One wrapper serves three interfaces over a single untyped value, so the method called decides
 * what value must be. It must be a keyframe List for the KeyframeAnimatable methods, an a9.d_2 for
 * zza and an m7_2 for the five-argument callback a, which only forwards its arguments.
 */
package app.animation;

import a9.a1_2;

import g9.m7_2;
import g9.n3_2;

import java.util.List;
import java.util.Map;

public final class PathKeyframes
        implements KeyframeAnimatable, a1_2, n3_2 {

    public final Object value;

    @Override
    public final Object zza() {
        final a9.d_2 source = (a9.d_2) this.value;
        return new f6.b_2(source.b);
    }

    public PathKeyframes(final Object value) {
        super();
        this.value = value;
    }

    @Override
    public final void a(final String name, final int status, final Throwable error, final byte[] data, final Map map) {
        ((m7_2) value).l(name, status, error, data, map);
    }

    @Override
    public final boolean isStatic() {
        // Static only with exactly one keyframe whose c() is true; two keyframes give false
        // whatever c() says.
        return ((List) value).size() == 0x01 &&
                ((o5.a_2) ((List) value)
                        .get(0x00)).c();
    }

    @Override
    public final e5.a_2 createAnimation() {
        // Only the first keyframe's c() chooses e5.i_2 over e5.h_2; an empty list throws
        // IndexOutOfBoundsException here.
        if (((o5.a_2) ((List) this
                .value).get(0x00)).c()) {

            return new e5.i_2(
                    ((List) this.value));
        }

        return new e5.h_2(
                ((List) this.value)
        );
    }

    @Override
    public final List getKeyframes() {
        return (List) value;
    }
}
