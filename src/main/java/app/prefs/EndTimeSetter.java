/*
 * One-argument callback that stores a Long into gamesCountB of the given LorleLorStatsFragment,
 * with null stored as zero. It returns Unit, and a non-Long argument fails the cast.
 */
package app.prefs;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class EndTimeSetter extends Lambda implements Function1 {
    @Override
    public final Object invoke(Object value) {

        Long count = (Long) value;

        this.settings.gamesCountB = (long)(count != null?count:0L);

        return Unit.INSTANCE;
    }

    public EndTimeSetter(LorleLorStatsFragment settings) {
        super(1);
        this.settings = settings;
    }

    public final LorleLorStatsFragment settings;

}
