/*
 * Stores each non-zero Long it receives in the owning WaterSortFragment's currentLevel. A zero is
 * ignored, so the previous value stays.
 */
package app.ads2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MoveCountUpdater extends Lambda implements Function1 {
    public final WaterSortFragment owner;

    public MoveCountUpdater(WaterSortFragment owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object value) {
        Long seconds = (Long) value;
        // A null passes this test and then throws a NullPointerException at the next check.
        if (seconds == null || seconds.longValue() != 0L) {
            Intrinsics.checkNotNullExpressionValue(seconds, "it");
            long longValue = seconds;
            owner.currentLevel = longValue;
        }
        return Unit.INSTANCE;
    }
}
