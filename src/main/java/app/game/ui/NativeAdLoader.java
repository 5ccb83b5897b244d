/*
 * Kotlin one-argument callback run with a loaded native ad pair. It keeps the pair on the
 * application object when that object exists. It fills the fragment's native ad container only
 * once the hint has been dismissed and the level is at least 7.
 */
package app.game.ui;

import android.content.Context;
import app.layout.LorleLorBinding;
import bls.merge.numbers.puzzle.games.R;
import bls.merge.numbers.puzzle.games.application.GameApp;
import com.bradetro.line.adsmanager.NativeAdPair;
import logging.AdLog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NativeAdLoader extends Lambda<Unit> implements Function1<NativeAdPair, Unit> {
    public final LorleLorGameFragment fragment;

    public NativeAdLoader(LorleLorGameFragment lorleLorGameFragment) {
        super(1);
        this.fragment = lorleLorGameFragment;
    }

    @Override
    public final Unit invoke(NativeAdPair nativeAdPair) {
        // A null ad pair throws here, before anything is logged or stored.
        Intrinsics.checkNotNullParameter(nativeAdPair, "it");
        AdLog.logger.log("Ad---> nativeAd load");
        int i = LorleLorGameFragment.INITIAL_STATE;

        GameApp gameApp = fragment.getGameApp();
        if (gameApp != null) {
            gameApp.bottomNativeAd = nativeAdPair;
        }
        // Example: with hintDismissed true and a level of 6, the ad is stored but not shown. At
        // level 7 it is populated into the container. The pair used is the one read back from the
        // application object.
        if (fragment.hintDismissed && fragment.level >= 7) {
            Context context = fragment.getContext();
            if (context != null) {
                GameApp gameApp2 = fragment.getGameApp();
                if (gameApp2 != null) {
                    NativeAdPair nativeAdPair2 = gameApp2.bottomNativeAd;
                    if (nativeAdPair2 != null) {
                        LorleLorBinding lorleLorBinding = fragment.binding;
                        nativeAdPair2.populate(context, R.layout.native_ad_layout, lorleLorBinding.nativeAdContainer);
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }
}
