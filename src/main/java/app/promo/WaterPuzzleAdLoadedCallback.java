package app.promo;

import logging.AdLog;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Callback with no state, run when the water-puzzle interstitial loads; it only logs that event.
 */
public final class WaterPuzzleAdLoadedCallback extends Lambda implements Function0 {
    public static final WaterPuzzleAdLoadedCallback INSTANCE = new WaterPuzzleAdLoadedCallback();

    public WaterPuzzleAdLoadedCallback() {
        super(0);
    }

    @Override
    public final Object invoke() {
        AdLog.INSTANCE.log("Ad---> loadWaterPuzzleGameIntersatial Ad Ad -------------- on Load Complete");
        return Unit.INSTANCE;
    }
}
