package app.prefs;

import ae.Lambda;
import pd.Unit;
import zd.Function1;

/**
 * Stores the loaded value as gamesCountC. A null value counts as zero.
 */
public final class ElapsedSetter extends Lambda implements Function1 {
    @Override
    public final Object invoke(Object value) {

        Long count = (Long) value;

        this.settings.gamesCountC = (long)(count != null?count:0L);

        return Unit.a;
    }

    public ElapsedSetter(LorleLorStatsFragment settings) {
        super(1);
        this.settings = settings;
    }

    public final LorleLorStatsFragment settings;

}
