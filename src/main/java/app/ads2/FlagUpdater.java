/*
 * Stores each Boolean it is given in the owning WaterSortFragment's secondToggle field.
 */
package app.ads2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FlagUpdater extends Lambda implements Function1 {
    public final WaterSortFragment owner;

    public FlagUpdater(WaterSortFragment owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object value) {
        Boolean enabled = (Boolean) value;
        // A null value throws a NullPointerException here, so the field is never set from a null.
        Intrinsics.checkNotNullExpressionValue(enabled, "it");
        boolean bool = enabled;
        owner.secondToggle = bool;
        return Unit.INSTANCE;
    }
}
