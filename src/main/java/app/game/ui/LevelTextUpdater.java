/*
 * Callback that receives a level as a Long and writes it into the shared levelRef. It then sets
 * the level text to the level string followed by AppUtilsKt.sumPlusOne of levelRef and the three
 * other refs. The refs are LongRef holders shared with the creator, so each call reads their
 * current values.
 */
package app.game.ui;

import android.widget.TextView;

import app.layout.LorleLorBinding;
import app.promo.AppUtilsKt;
import bls.merge.numbers.puzzle.games.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

/**
 * Stores the received level and shows it in the level text.
 */
public final class LevelTextUpdater extends Lambda implements Function1 {

    public final LorleLorGameFragment owner;
    public final Ref.LongRef levelRef;
    public final Ref.LongRef valueRefA;
    public final Ref.LongRef valueRefB;
    public final Ref.LongRef valueRefC;

    public LevelTextUpdater(Ref.LongRef levelRef, LorleLorGameFragment owner,
                            Ref.LongRef valueRefA, Ref.LongRef valueRefB, Ref.LongRef valueRefC) {
        super(1);
        this.owner = owner;
        this.levelRef = levelRef;
        this.valueRefA = valueRefA;
        this.valueRefB = valueRefB;
        this.valueRefC = valueRefC;
    }

    @Override
    public final Object invoke(Object arg) {
        // Unboxing throws NullPointerException on a null argument.
        long lvl = (Long) arg;
        // The level is stored before the binding check, so it is kept even if the text update
        // throws.
        levelRef.element = lvl;
        LorleLorBinding lorleLorBinding = owner.binding;
        if (lorleLorBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bindingRoot");
            throw null;
        }
        TextView textView = lorleLorBinding.levelText;
        textView.setText(owner.getString(R.string.level) + " " + AppUtilsKt.sumPlusOne(levelRef.element, valueRefA.element, valueRefB.element, valueRefC.element));
        return Unit.INSTANCE;
    }
}
