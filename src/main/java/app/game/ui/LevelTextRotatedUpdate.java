/*
 * Kotlin one-argument callback that writes an incoming Long into its first holder and then sets
 * the fragment's level text view. All four Ref.LongRef holders are shared boxes handed in by the
 * caller, so each call sees the latest values written through them.
 */
package app.game.ui;

import app.layout.LorleLorBinding;
import app.promo.AppUtilsKt;
import bls.merge.numbers.puzzle.games.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class LevelTextRotatedUpdate extends Lambda<Unit> implements Function1<Long, Unit> {
    public final Ref.LongRef firstRef;
    public final LorleLorGameFragment fragment;
    public final Ref.LongRef secondRef;
    public final Ref.LongRef thirdRef;
    public final Ref.LongRef fourthRef;

    public LevelTextRotatedUpdate(Ref.LongRef firstRef, LorleLorGameFragment lorleLorGameFragment, Ref.LongRef secondRef, Ref.LongRef thirdRef, Ref.LongRef fourthRef) {
        super(1);
        this.firstRef = firstRef;
        this.fragment = lorleLorGameFragment;
        this.secondRef = secondRef;
        this.thirdRef = thirdRef;
        this.fourthRef = fourthRef;
    }

    @Override
    public final Unit invoke(Long value) {
        Intrinsics.checkNotNullExpressionValue(value, "it");
        long longValue = value;

        // The value is stored first, so sumPlusOne below reads the new value and not the previous
        // one.
        firstRef.element = longValue;

        LorleLorGameFragment lorleLorGameFragment = fragment;
        LorleLorBinding lorleLorBinding = lorleLorGameFragment.binding;

        // This builds the same "level, space, number" text as the other level updaters, but the
        // freshly written value goes in the third argument of sumPlusOne.
        String levelText = lorleLorGameFragment.getString(R.string.level) + " " + AppUtilsKt.sumPlusOne(secondRef.element, thirdRef.element, firstRef.element, fourthRef.element);
        lorleLorBinding.levelTextView.setText(levelText);
        return Unit.INSTANCE;
    }
}
