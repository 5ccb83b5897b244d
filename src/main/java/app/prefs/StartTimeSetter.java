package app.prefs;

import ae.Lambda;
import pd.Unit;
import zd.Function1;

/**
 * Stores the loaded value as gamesCountA. A null value counts as zero.
 */
public final class StartTimeSetter extends Lambda implements Function1 {
    @Override
    public final Object invoke(Object value) {

        Long count = (Long) value;

        this.settings.gamesCountA = count != null?(long)count:0L;

        return Unit.a;
    }

    public StartTimeSetter(LorleLorStatsFragment settings) {
        super(1);
        this.settings = settings;
    }

    public final LorleLorStatsFragment settings;

}
