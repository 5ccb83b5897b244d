package app.game;

import android.animation.AnimatorSet;
import android.graphics.Rect;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the state of a zoom between two view rects; the AnimatorSet is created empty and left to
 * the caller to fill.
 */
public final class ZoomAnimation extends Animation
{

	public final AnimatorSet getAnimatorSet()
	{
		return this.animatorSet;
	}

	public final Rect getToViewRect()
	{
		return this.toViewRect;
	}

	public AnimatorSet animatorSet;
	public long duration;
	public long startDelay = 1000L;
	public boolean running;

	public Rect fromViewRect;
	public Rect toViewRect;

	public LinearLayout targetView;

	/**
	 * Resets the target view's scale and sets up a new animator set
	 * towards the given rect.
	 *
	 *
	 * @param parentLayout The parent layout view.
	 * @param toView Receives the target view's visible rect and becomes the destination rect.
	 *
	 * @return The new animation set.
	 */

	public final AnimatorSet startAnimation(ConstraintLayout parentLayout, Rect toView)
	{
		// A new set replaces the previous one, so a caller still holding the old set does not see
		// later changes.
		animatorSet = new AnimatorSet();

		// Without a target view, toView is stored unchanged.
		if(targetView != null) targetView.getGlobalVisibleRect(toView);
		if(targetView != null) targetView.setScaleX(1f);
		if(targetView != null) targetView.setScaleY(1f);
		this.toViewRect = toView;

		this.duration = 750L;
		// Overrides the default start delay of 1000 ms, so the returned set runs at once over 750
		// ms.
		this.startDelay = 0L;
		return this.getAnimatorSet();
	}
}
