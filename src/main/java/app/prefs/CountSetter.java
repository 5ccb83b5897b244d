/*
 * One-argument callback that stores a Long into timeTotalC of the given LorleLorStatsFragment,
 * with null stored as zero. It returns Unit, and a non-Long argument fails the cast.
 */
package app.prefs;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CountSetter extends Lambda implements Function1 {
    @Override
    public final Object invoke(Object value) {

        Long total = (Long) value;

        this.settings.timeTotalC = (long)(total != null?total:0L);

        return Unit.INSTANCE;
    }

    public CountSetter(LorleLorStatsFragment settings) {
        super(1);
        this.settings = settings;
    }

    public final LorleLorStatsFragment settings;

}
