/*
 * One-argument callback that writes a Long into the fragment's valueOne field, turning null into
 * 0.
 */
package app.games.ui;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ValueOneUpdater extends Lambda implements Function1 {
    public final LorleLorGameFragment owner;

    public ValueOneUpdater(LorleLorGameFragment owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object obj) {
        Long l = (Long) obj;
        // Kept when the argument is null; e.g. 7L stores 7 and null stores 0.
        long value = 0;
        if (l != null) {
            value = l.longValue();
        }
        this.owner.valueOne = value;
        return Unit.INSTANCE;
    }

}
