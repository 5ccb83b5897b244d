/*
 * Kotlin one-argument callback that stores a Boolean in the game fragment's largeFontEnabled field
 * and then applies that field to the game view's large-text setting.
 */
package app.game.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LargeTextToggle extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public final LorleLorGameFragment fragment;

    public LargeTextToggle(LorleLorGameFragment lorleLorGameFragment) {
        super(1);
        this.fragment = lorleLorGameFragment;
    }

    @Override
    public final Unit invoke(Boolean bool) {
        // Null is read as false.
        boolean isLarge = bool != null ? bool : false;
        fragment.largeFontEnabled = isLarge;
        fragment.getGameView2().setLargeText(fragment.largeFontEnabled);
        return Unit.INSTANCE;
    }
}
