package app.promo;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import base.HostContext;
import kotlin.jvm.internal.Intrinsics;

/**
 * After the system bars come back, posts a task on the main thread to run one second later.
 */
public final class SystemUiVisibilityListener implements View.OnSystemUiVisibilityChangeListener{
    public final HostContext host;

    @Override
    public final void onSystemUiVisibilityChange(int flags) {
        HostContext $this$viewListeners = host;
        Intrinsics.checkNotNullParameter($this$viewListeners, "$this_viewListeners");
        // Acts only when the fullscreen flag is cleared, meaning the bars became visible.
        if((flags & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
            // The task hides the bars again (the immersive full-screen flags, 5894).
            new Handler(Looper.getMainLooper()).postDelayed(() -> $this$viewListeners.getWindow().getDecorView().setSystemUiVisibility(5894), 1000L);
        }
    }

    public SystemUiVisibilityListener(final HostContext host){
        this.host = host;
    }

}
