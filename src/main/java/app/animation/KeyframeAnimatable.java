package app.animation;

import java.util.List;

public interface KeyframeAnimatable<K, A>  {

    abstract e5.a_2<K, A> createAnimation();

    /**
     * Implementations may throw here, as SplitPointKeyframes always does.
     */
    List<o5.a_2<K>> getKeyframes();

    boolean isStatic();
}
