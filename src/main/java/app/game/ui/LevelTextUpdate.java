/*
 * Kotlin one-argument callback that records a new Long in levelRef and rebuilds the level text
 * from levelRef and three other shared Ref.LongRef holders. It shows the level string resource
 * followed by a space and the computed number.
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

public final class LevelTextUpdate extends Lambda<Unit> implements Function1<Long, Unit> {
    public final Ref.LongRef firstRef;
    public final Ref.LongRef levelRef;
    public final Ref.LongRef secondRef;
    public final Ref.LongRef thirdRef;
    public final LorleLorGameFragment fragment;

    public LevelTextUpdate(Ref.LongRef longHolder, LorleLorGameFragment lorleLorGameFragment, Ref.LongRef longHolder2, Ref.LongRef longHolder3, Ref.LongRef longHolder4) {
        super(1);
        // The first constructor argument becomes levelRef, the holder this callback writes. The
        // other three holders are only read.
        this.levelRef = longHolder;
        this.fragment = lorleLorGameFragment;
        this.firstRef = longHolder2;
        this.secondRef = longHolder3;
        this.thirdRef = longHolder4;
    }

    @Override
    public final Unit invoke(Long value) {
        Intrinsics.checkNotNullExpressionValue(value, "it");
        long longValue = value;
        levelRef.element = longValue;

        LorleLorGameFragment lorleLorGameFragment = fragment;
        LorleLorBinding lorleLorBinding = lorleLorGameFragment.binding;

        // Here the written value sits in the second argument of sumPlusOne, after firstRef.
        String levelText = lorleLorGameFragment.getString(R.string.level) + " " + AppUtilsKt.sumPlusOne(firstRef.element, levelRef.element, secondRef.element, thirdRef.element);
        lorleLorBinding.levelTextView.setText(levelText);
        return Unit.INSTANCE;
    }
}
