package app.promo;

import logging.AdLog;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Runs when the water-puzzle interstitial fails: it invokes the optional failure action first,
 * then logs.
 */
public final class WaterPuzzleAdFailedCallback extends Lambda implements Function0 {
    public final Function0<Unit> onFailure;

    public WaterPuzzleAdFailedCallback(final Function0<Unit> onFailure) {
        super(0);
        this.onFailure = onFailure;
    }

    @Override
    public final Object invoke() {
        Function0<Unit> onFailure = this.onFailure;
        // A null failure action is allowed; only the log line runs then.
        if (onFailure != null) {
            onFailure.invoke();
        }

        AdLog.INSTANCE.log("Ad---> loadWaterPuzzleGameIntersatial Ad Ad -------------- failed ");
        return Unit.INSTANCE;
    }
}
