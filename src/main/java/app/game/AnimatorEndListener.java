/*
 * Adapts a Kotlin no-argument callback to an Android animator listener, invoking the callback each
 * time an animation it listens to ends.
 */
package app.game;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimatorEndListener extends AnimatorListenerAdapter
{
	public final kotlin.jvm.functions.Function0<kotlin.Unit> onEnd;

	@Override public final void onAnimationEnd(Animator animation)
	{
		super.onAnimationEnd(animation);
		this.onEnd.invoke();
	}

	public AnimatorEndListener(kotlin.jvm.functions.Function0<kotlin.Unit> onEnd)
	{
		this.onEnd = onEnd;
	}
}
