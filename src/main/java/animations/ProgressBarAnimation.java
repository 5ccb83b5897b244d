package animations;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.google.android.material.progressindicator.LinearProgressIndicator;

/**
 * Moves a progress bar from one value to another over the animation's duration (the reward bars
 * of the water-sort complete dialog, values in percent).
 */
public final class ProgressBarAnimation extends Animation {
    private final LinearProgressIndicator progressBar;
    private final float from;
    private final float to;

    public ProgressBarAnimation(LinearProgressIndicator progressBar, float from, float to) {
        this.progressBar = progressBar;
        this.from = from;
        this.to = to;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);
        // The value is cut to a whole number: 20 to 50 at time 0.5 gives 35, and 0 to 33 at time
        // 0.5 gives 16.
        progressBar.setProgress((int) (from + (to - from) * interpolatedTime));
    }
}
