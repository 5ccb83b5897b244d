/*
 * Stores each Long it receives in the owning WaterSortFragment's initialCoins. Unlike the other
 * count updaters, a zero is stored here too.
 */
package app.ads2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SecondsUpdater extends Lambda implements Function1 {
    public final WaterSortFragment owner;

    public SecondsUpdater(WaterSortFragment owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object value) {
        Long seconds = (Long) value;
        // A null value throws a NullPointerException here.
        Intrinsics.checkNotNullExpressionValue(seconds, "it");
        long longValue = seconds;
        owner.initialCoins = longValue;
        return Unit.INSTANCE;
    }
}
