/*
 * Kotlin one-argument callback that takes a new Long, stores it in a shared holder and redraws the
 * fragment's level text from four such holders. The holders are Ref.LongRef boxes passed in at
 * construction, so a value written here is seen by any other code holding the same box.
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

public final class LevelTextPermutedUpdate extends Lambda<Unit> implements Function1<Long, Unit> {
    public final Ref.LongRef firstRef;
    public final LorleLorGameFragment fragment;
    public final Ref.LongRef secondRef;
    public final Ref.LongRef thirdRef;
    public final Ref.LongRef fourthRef;

    public LevelTextPermutedUpdate(Ref.LongRef longHolder, LorleLorGameFragment lorleLorGameFragment, Ref.LongRef longHolder2, Ref.LongRef longHolder3, Ref.LongRef longHolder4) {
        super(1);
        this.firstRef = longHolder;
        this.fragment = lorleLorGameFragment;
        this.secondRef = longHolder2;
        this.thirdRef = longHolder3;
        this.fourthRef = longHolder4;
    }

    @Override
    public final Unit invoke(Long value) {
        Intrinsics.checkNotNullExpressionValue(value, "it");
        long longValue = value;

        // The value is written before the text is built, so the call below uses the new value.
        firstRef.element = longValue;

        LorleLorGameFragment lorleLorGameFragment = fragment;
        LorleLorBinding lorleLorBinding = lorleLorGameFragment.binding;

        // The text is the level string resource, a space, then sumPlusOne of the holders, with
        // this callback's own value in the fourth argument position.
        String levelText = lorleLorGameFragment.getString(R.string.level) + " " + AppUtilsKt.sumPlusOne(secondRef.element, thirdRef.element, fourthRef.element, firstRef.element);
        lorleLorBinding.levelTextView.setText(levelText);
        return Unit.INSTANCE;
    }
}
