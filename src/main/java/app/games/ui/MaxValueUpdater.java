/*
 * One-argument callback that stores a numeric string into the fragment's maxValue as a BigInteger,
 * treating a null string as "2".
 */
package app.games.ui;

import kotlin.jvm.internal.Lambda;
import java.math.BigInteger;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MaxValueUpdater extends Lambda implements Function1 {
    public final PuzzleGameFragment owner;

    public MaxValueUpdater(PuzzleGameFragment owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object obj) {
        String it = (String) obj;
        if (it == null) {
            it = "2";
        }
        // BigInteger throws NumberFormatException for non-numeric text.
        this.owner.maxValue = new BigInteger(it);
        return Unit.INSTANCE;
    }
}
