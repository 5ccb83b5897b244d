/*
 * One-argument callback that stores a Long into gamesCountA of the given LorleLorStatsFragment,
 * with null stored as zero. It returns Unit, and a non-Long argument fails the cast.
 */
package app.prefs;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class StartTimeSetter extends Lambda implements Function1 {
    @Override
    public final Object invoke(Object value) {

        Long count = (Long) value;

        this.settings.gamesCountA = count != null?(long)count:0L;

        return Unit.INSTANCE;
    }

    public StartTimeSetter(LorleLorStatsFragment settings) {
        super(1);
        this.settings = settings;
    }

    public final LorleLorStatsFragment settings;

}
