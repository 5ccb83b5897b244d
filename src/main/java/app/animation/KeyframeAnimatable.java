/*
 * Contract for keyframe holders: createAnimation builds the runtime animation, getKeyframes
 * exposes the keyframes, and isStatic reports whether the holder counts as static.
 */
package app.animation;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.value.Keyframe;

import java.util.List;

public interface KeyframeAnimatable<K, A>  {

    abstract BaseKeyframeAnimation<K, A> createAnimation();

    List<Keyframe<K>> getKeyframes();

    boolean isStatic();
}
