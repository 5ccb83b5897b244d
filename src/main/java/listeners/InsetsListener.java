package listeners;

import android.app.Activity;
import android.view.View;
import android.view.WindowInsets;

/**
 * Keeps a full-screen activity full screen when the window insets change (the system bars come
 * back after a swipe or a dialog): the immersive flags are set again and the insets pass on.
 */
public final class InsetsListener implements View.OnApplyWindowInsetsListener {
    public final Activity activity;

    public InsetsListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        // 5894: immersive sticky, fullscreen, hide navigation and the matching layout flags, as
        // the activities set them in onCreate.
        activity.getWindow().getDecorView().setSystemUiVisibility(5894);
        // The insets are passed on unconsumed, so the view still handles them itself.
        return view.onApplyWindowInsets(insets);
    }
}
