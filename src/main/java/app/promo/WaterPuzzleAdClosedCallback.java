package app.promo;

import logging.AdLog;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Callback with no state, run when the water-puzzle interstitial is closed; it only logs that
 * event.
 */
public final class WaterPuzzleAdClosedCallback extends Lambda implements Function0 {
    public static final WaterPuzzleAdClosedCallback INSTANCE = new WaterPuzzleAdClosedCallback();

    public WaterPuzzleAdClosedCallback() {
        super(0);
    }

    @Override
    public final Object invoke() {
        AdLog.INSTANCE.log("Ad---> loadWaterPuzzleGameIntersatial Ad ------------------  closed");
        return Unit.INSTANCE;
    }
}
