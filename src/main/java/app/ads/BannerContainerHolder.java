package app.ads;

import android.content.Context;
import android.widget.FrameLayout;

import kotlin.jvm.functions.Function1;

/**
 * Stores the context, the container, its id and a callback for a native ad load; it declares no
 * methods of its own.
 */
public final class BannerContainerHolder implements nativead.NativeAdLoadResult.Callback {
    public final Context context;
    public final FrameLayout container;
    public final int containerId;
    public final Function1 callback;

    public BannerContainerHolder(Context context,
                                 int containerId,
                                 Function1 callback,
                                 FrameLayout container) {
        this.context = context;
        this.containerId = containerId;
        this.callback = callback;
        this.container = container;
    }
}
