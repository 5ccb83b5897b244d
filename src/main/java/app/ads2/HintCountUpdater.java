/*
 * Stores each non-zero Long it receives in the owning home fragment's displayCount. A zero is
 * ignored, so the last non-zero count stays.
 */
package app.ads2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class HintCountUpdater extends Lambda implements Function1 {
    public final WaterPuzzleHomeFragment owner;

    public HintCountUpdater(WaterPuzzleHomeFragment owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object value) {
        Long seconds = (Long) value;
        // A null passes this test and then throws a NullPointerException at the next check. Only
        // an exact 0 is skipped.
        if (seconds == null || seconds.longValue() != 0L) {
            Intrinsics.checkNotNullExpressionValue(seconds, "it");
            long longValue = seconds;
            owner.displayCount = longValue;
        }
        return Unit.INSTANCE;
    }
}
