/*
 * Adapts a caller's callback that takes a NativeAdPair so it can accept a raw NativeAd. Each ad is
 * wrapped in a new pair with populate time 0, then passed on, and Unit is returned.
 */
package bls.merge.numbers.puzzle.games.application;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.bradetro.line.adsmanager.NativeAdPair;

import kotlin.Unit;

import com.google.android.gms.ads.nativead.NativeAd;

import kotlin.jvm.functions.Function1;

public final class NativeAdCallback extends Lambda implements Function1 {

    public final Function1<NativeAdPair, Unit> callback;

    @Override
    public final Object invoke(Object object) {
        // Any argument that is not a NativeAd throws ClassCastException, and a null fails the
        // parameter check on the next line.
        NativeAd it = (NativeAd)object;
        Intrinsics.checkNotNullParameter(it, "it");
        NativeAdPair nativeAdPair = new NativeAdPair(it);
        nativeAdPair.setPopulateTime(0);
        this.callback.invoke(nativeAdPair);
        return Unit.INSTANCE;
    }

    public NativeAdCallback(Function1<? super NativeAdPair, Unit> function1) {
        super(1);
        this.callback = (Function1<NativeAdPair, Unit>)function1;
    }
}
