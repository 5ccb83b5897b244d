/*
 * Callback that calls the fragment's onResume() directly when it receives true and ignores false.
 */
package app.game.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Calls onResume() on the fragment once the received flag is true.
 */
public final class OnFlagRestartHandler extends Lambda implements Function1 {

    public final LorleLorGameFragment owner;

    public OnFlagRestartHandler(LorleLorGameFragment owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object arg) {
        // A null argument throws NullPointerException on unboxing.
        boolean flag = (Boolean) arg;
        if (flag) {
            owner.onResume();
        }
        return Unit.INSTANCE;
    }
}
