/*
 * Stores each Boolean it receives as the fragment's first toggle and passes it to the bottle
 * view's on-top bitmap setting.
 */
package app.ads2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TopBitmapToggler extends Lambda implements Function1 {
    public final WaterSortFragment owner;

    public TopBitmapToggler(WaterSortFragment owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object value) {
        Boolean enabled = (Boolean) value;
        // A null value throws here, before either the field or the view is changed.
        Intrinsics.checkNotNullExpressionValue(enabled, "it");
        boolean bool = enabled;
        WaterSortFragment owner = this.owner;
        owner.firstToggle = bool;
        // Keeps the view in step with the field just set.
        owner.getBottleView().setOnTopBitmap(enabled);
        return Unit.INSTANCE;
    }
}
