/*
 * Kotlin one-argument function object that, each time it is invoked with a Long, shows that number
 * as decimal text in the counter text view of the game fragment's binding. A null value is shown
 * as the text "null".
 */
package app.game.ui;

import app.layout.LorleLorBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AdCounterTextUpdate extends Lambda<Unit> implements Function1<Long, Unit> {
    public final LorleLorGameFragment fragment;

    public AdCounterTextUpdate(LorleLorGameFragment lorleLorGameFragment) {
        super(1);
        this.fragment = lorleLorGameFragment;
    }

    @Override
    public final Unit invoke(Long value) {
        LorleLorBinding lorleLorBinding = fragment.binding;
        lorleLorBinding.counterLayout.counterTextView.setText(String.valueOf(value));
        return Unit.INSTANCE;
    }
}
