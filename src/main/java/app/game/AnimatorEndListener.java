package app.game;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Runs the callback once an animation ends, including when it is cancelled.
 */
public final class AnimatorEndListener extends AnimatorListenerAdapter
{
	public final zd.a_2<pd.h_2> onEnd;

	@Override public final void onAnimationEnd(Animator animation)
	{
		super.onAnimationEnd(animation);
		this.onEnd.c();
	}

	public AnimatorEndListener(zd.a_2<pd.h_2> onEnd)
	{
		this.onEnd = onEnd;
	}
}
