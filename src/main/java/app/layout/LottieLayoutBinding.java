/*
 * Holds the views of a layout that has a Lottie animation, a label and a container, in one of two
 * forms. The first form stores a plain view and leaves both LinearLayoutCompat fields null. The
 * second form stores one LinearLayoutCompat in view, divider and animationView.
 */
package app.layout;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

public final class LottieLayoutBinding {

    public final LinearLayout container;

    public final LottieAnimationView animation;

    public final TextView label;

    public final View view;

    /** The scripted water level's holder of the moving tube (R.id.animationView); null in the first form. */
    public final LinearLayoutCompat divider;

    public final LinearLayoutCompat animationView;

    /**
     * With this form, divider and animationView stay null, so callers must not dereference them.
     */
    public LottieLayoutBinding(ConstraintLayout rootView, LinearLayout container,
                               LottieAnimationView animation, TextView label,
                               View view) {
        this.container = container;
        this.animation = animation;
        this.label = label;
        this.view = view;
        this.divider = null;
        this.animationView = null;
    }

    /**
     * All three fields point to the same object, so a change made through any one of them is seen
     * through the others.
     */
    public LottieLayoutBinding(ConstraintLayout rootView, LinearLayoutCompat view,
                               LottieAnimationView animation, LinearLayout container,
                               TextView label) {
        this.view = view;
        this.divider = view;
        this.animationView = view;
        this.animation = animation;
        this.container = container;
        this.label = label;
    }
}
