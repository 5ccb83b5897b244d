/*
 * One-argument callback that stores a String as the bestText of the given
 * NumberPuzzleStatsFragment and returns Unit.
 */
package app.prefs;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LabelSetter extends Lambda implements Function1 {
    @Override
    public final Object invoke(Object value) {

        String text = (String) value;

        // A null argument throws here, so this callback never sets bestText to null.
        Intrinsics.checkNotNullExpressionValue(text, "it");
        this.prefs.bestText = text;

        return Unit.INSTANCE;
    }

    public LabelSetter(NumberPuzzleStatsFragment prefs) {
        super(1);
        this.prefs = prefs;
    }

    public final NumberPuzzleStatsFragment prefs;
}
