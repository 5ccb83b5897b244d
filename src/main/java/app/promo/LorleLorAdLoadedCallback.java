package app.promo;

import logging.AdLog;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Callback with no state, run when the cross-math interstitial loads; it only logs.
 */
public final class LorleLorAdLoadedCallback extends Lambda implements Function0 {
    public static final LorleLorAdLoadedCallback INSTANCE = new LorleLorAdLoadedCallback();

    public LorleLorAdLoadedCallback() {
        super(0);
    }

    @Override
    public final Object invoke() {
        AdLog.INSTANCE.log("Ad---> loadLorleLorGameIntersatial Ad Ad -------------- on Load Complete");
        return Unit.INSTANCE;
    }
}
