package app.prefs;

import ae.Intrinsics;
import ae.Lambda;
import pd.Unit;
import zd.Function1;

/**
 * Stores the loaded text as bestText.
 */
public final class LabelSetter extends Lambda implements Function1 {
    @Override
    public final Object invoke(Object value) {

        String text = (String) value;

        // The value must not be null; this check runs before anything is stored.
        Intrinsics.d(text, "it");
        this.prefs.bestText = text;

        return Unit.a;
    }

    public LabelSetter(NumberPuzzleStatsFragment prefs) {
        super(1);
        this.prefs = prefs;
    }

    public final NumberPuzzleStatsFragment prefs;
}
