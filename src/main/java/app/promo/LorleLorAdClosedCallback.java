package app.promo;

import logging.AdLog;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Callback with no state, run when the cross-math interstitial is closed; it only logs that event.
 */
public final class LorleLorAdClosedCallback extends Lambda implements Function0 {
    public static final LorleLorAdClosedCallback INSTANCE = new LorleLorAdClosedCallback();

    public LorleLorAdClosedCallback() {
        super(0);
    }

    @Override
    public final Object invoke() {
        AdLog.INSTANCE.log("Ad---> loadLorleLorGameIntersatial Ad ------------------  closed");
        return Unit.INSTANCE;
    }
}
