/*
 * Sets the host's divider view to the given rotation in degrees. It touches a view, so it is
 * posted to the UI thread.
 */
package app.ads2;

import androidx.appcompat.widget.LinearLayoutCompat;

import kotlin.jvm.internal.Intrinsics;
import app.layout.LottieLayoutBinding;

public final class RotationRunnable implements Runnable {
    public final HintFragment host;
    public final float angle;

    public RotationRunnable(HintFragment host, float angle) {
        this.host = host;
        this.angle = angle;
    }

    @Override
    public final void run() {
        HintFragment host = this.host;
        Intrinsics.checkNotNullParameter(host, "this$0");
        LottieLayoutBinding binding = host.binding;
        if (binding == null) {
            // Thrown if the host's binding has not been set yet.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((LinearLayoutCompat) binding.divider).setRotation(angle);
    }
}
