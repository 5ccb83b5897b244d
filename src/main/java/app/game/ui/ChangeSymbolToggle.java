/*
 * Kotlin one-argument callback that records a Boolean flag on the game fragment and then passes
 * that stored flag to the fragment's game view as its change-symbol text setting.
 */
package app.game.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ChangeSymbolToggle extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public final LorleLorGameFragment fragment;

    public ChangeSymbolToggle(LorleLorGameFragment lorleLorGameFragment) {
        super(1);
        this.fragment = lorleLorGameFragment;
    }

    @Override
    public final Unit invoke(Boolean bool) {
        // Null counts as false.
        boolean isChange = bool != null ? bool : false;
        fragment.devSignEnabled = isChange;
        fragment.getGameView2().setChangeSymbolText(fragment.devSignEnabled);
        return Unit.INSTANCE;
    }
}
