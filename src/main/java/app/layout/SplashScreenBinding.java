package app.layout;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import app.flow.ViewFinder;

import bls.merge.numbers.puzzle.games.R;

/**
 * Binding for activity_splash_screen: the root and the loading animation.
 */
public final class SplashScreenBinding {
    public final ConstraintLayout root;
    public final LottieAnimationView lottieAnim;

    private SplashScreenBinding(ConstraintLayout root, LottieAnimationView lottieAnim) {
        this.root = root;
        this.lottieAnim = lottieAnim;
    }

    public static SplashScreenBinding inflate(LayoutInflater inflater) {
        // The parent is null, so the root's XML layout_ params are ignored until the view is
        // placed in a container.
        View rootView = inflater.inflate(R.layout.activity_splash_screen, null, false);
        LottieAnimationView lottieAnim = (LottieAnimationView) ViewFinder.findChildViewById(rootView, R.id.lottieAnim);
        if (lottieAnim == null) {
            // Only the animation is required. The message carries the full resource name of
            // lottieAnim.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.lottieAnim));
        }
        // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
        return new SplashScreenBinding((ConstraintLayout) rootView, lottieAnim);
    }
}
