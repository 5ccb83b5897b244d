/*
 * Drives the jewel-reward popup around an animation. On start it shows the gained amount and
 * reveals the zoom animation's target view. On end it hides that view again and refreshes the
 * jewel total from stored preferences. All the state it touches lives on the owning GameFragment;
 * the listener holds only that reference.
 */
package app.games.ui;

import kotlin.jvm.internal.Intrinsics;
import android.animation.Animator;
import android.content.Context;
import android.view.View;
import android.widget.TextView;
import app.core.AppPreferences;
import app.game.ZoomAnimation;
import bls.merge.numbers.puzzle.games.R;

public final class JewelsCountAnimatorListener implements Animator.AnimatorListener {
    public final GameFragment owner;

    public JewelsCountAnimatorListener(GameFragment gameFragment) {
        this.owner = gameFragment;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        // Cancel and repeat only null-check the animator. A cancelled ValueAnimator or AnimatorSet
        // still calls onAnimationEnd, which does the cleanup.
        Intrinsics.checkNotNullParameter(animator, "animation");
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animation");
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animation");
        GameFragment gameFragment = this.owner;
        TextView textView = gameFragment.jewelCountText;
        if (textView != null) {
            // The amount gets a plus sign, e.g. a cachedValue of 25 shows "+25".
            textView.setText("+" + gameFragment.cachedValue);
        }
        ZoomAnimation zoomAnimation = gameFragment.jewelsAnimation;
        View v = zoomAnimation == null ? null : zoomAnimation.targetView;
        if (v != null) {
            v.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animation");
        GameFragment gameFragment = this.owner;
        ZoomAnimation zoomAnimation = gameFragment.jewelsAnimation;
        View v = zoomAnimation == null ? null : zoomAnimation.targetView;
        if (v != null) {
            v.setVisibility(View.GONE);
        }
        // Skipped when the fragment is detached and has no context. The total is read as a long
        // under the JEWELS_COUNT key and defaults to 0 when unset.
        Context it = gameFragment.getContext();
        if (it != null) {
            TextView textView = gameFragment.jewelTextView;
            if (textView != null) {
                AppPreferences prefsHelper = gameFragment.getPrefsHelper();
                String string = it.getString(R.string.JEWELS_COUNT);
                Intrinsics.checkNotNullExpressionValue(string, "it.getString(R.string.JEWELS_COUNT)");
                textView.setText(String.valueOf(prefsHelper.getLong(string, 0L)));
            }
        }
    }
}
