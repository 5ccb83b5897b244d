/*
 * Callback that receives a loaded native ad pair, logs it and stores it on the application object
 * as the bottom native ad. If the fragment still has a context, it renders that stored ad into the
 * binding's ad container using the native ad layout. Rendering reads the ad back from the
 * application object rather than using the argument, so when the application object is null
 * nothing is stored and nothing is shown.
 */
package app.ads2;

import android.content.Context;
import android.widget.FrameLayout;

import app.layout.AdBinding;
import bls.merge.numbers.puzzle.games.R;
import bls.merge.numbers.puzzle.games.application.GameApp;
import com.bradetro.line.adsmanager.NativeAdPair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import logging.AdLog;

/**
 * Stores a loaded native ad in the app and fills the fragment's ad container with it.
 */
public final class NativeAdLoadHandler extends Lambda implements Function1 {

    public final WaterSortFragment owner;

    public NativeAdLoadHandler(WaterSortFragment owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object arg) {
        final NativeAdPair nativeAdPair = (NativeAdPair) arg;
        // The Kotlin intrinsic throws at once if the argument is null, before anything is logged
        // or stored.
        Intrinsics.checkNotNullParameter(nativeAdPair, "it");
        AdLog logger = AdLog.logger;
        logger.log("Ad---> nativeAd load");
        WaterSortFragment this$0 = owner;
        int i = WaterSortFragment.BASE_INDEX;
        final GameApp gameApp = this$0.getGameApp();
        if (gameApp != null) {
            gameApp.bottomNativeAd = nativeAdPair;
        }
        // A null context skips rendering, but the ad has already been stored on the application
        // object.
        Context context = this$0.getContext();
        if (context != null) {
            logger.log("Ad---> nativeAd populate");
            GameApp gameApp2 = this$0.getGameApp();
            if (gameApp2 != null) {
                NativeAdPair bottomNativeAd = gameApp2.bottomNativeAd;
                if (bottomNativeAd != null) {
                    AdBinding adBinding = this$0.binding;
                    if (adBinding != null) {
                        // The binding is only required here, after the ad is stored. If the
                        // binding is unset, an uninitialized-property exception is thrown and the
                        // stored ad is left unrendered.
                        bottomNativeAd.populate(context, R.layout.native_ad_layout, (FrameLayout) adBinding.nativeAdContainer);
                    } else {
                        // This intrinsic always throws, so the following throw is never reached.
                        Intrinsics.throwUninitializedPropertyAccessException("bindingRoot");
                        throw null;
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }
}
