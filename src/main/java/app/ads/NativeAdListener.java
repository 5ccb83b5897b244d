/*
 * Handles load events for one native ad container. A close is only logged. A load failure runs the
 * close callback first, then hides and empties the container, so the space the ad would take
 * collapses. Either field may be null, and each is checked before it is used.
 */
package app.ads;

import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import kotlin.Unit;
import logging.AdLog;
import kotlin.jvm.functions.Function0;
import android.view.View;

public final class NativeAdListener extends AdListener {
    public final Function0<Unit> onCloseCallback;
    public final FrameLayout container;

    public NativeAdListener(Function0<Unit> function0, FrameLayout frameLayout) {
        this.onCloseCallback = function0;
        this.container = frameLayout;
    }

    @Override
    public final void onAdClosed() {
        AdLog.INSTANCE.log("Ad---> nativeAd onAdClosed", "onAdClosed ");
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        AdLog.INSTANCE.log("Ad---> nativeAd onAdFailedToLoad onADFailed AM " + error);
        Function0<Unit> function0 = this.onCloseCallback;
        if (function0 != null) {
            function0.invoke();
        }
        // The container is hidden before its children are removed, and both steps are skipped when
        // it is null.
        FrameLayout frameLayout = this.container;
        if (frameLayout != null) {
            frameLayout.setVisibility(View.GONE);
        }
        if (frameLayout != null) {
            frameLayout.removeAllViews();
        }
    }
}
