/*
 * Kotlin one-argument callback that keeps the newest Long in scoreRef and rewrites the completion
 * screen's input count and score views from it and three other shared Ref.LongRef holders. Writing
 * through the box makes the value visible to other code sharing it.
 */
package app.game.ui;

import app.layout.CompleteGameBinding;
import app.promo.AppUtilsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class ScoreTextUpdate extends Lambda<Unit> implements Function1<Long, Unit> {
    public final CompleteGameFragment viewModel;
    public final Ref.LongRef scoreRef;
    public final Ref.LongRef firstRef;
    public final Ref.LongRef secondRef;
    public final Ref.LongRef thirdRef;


    public ScoreTextUpdate(CompleteGameFragment completeGameFragment, Ref.LongRef longHolder, Ref.LongRef longHolder2, Ref.LongRef longHolder3, Ref.LongRef longHolder4) {
        super(1);
        // The first holder argument is bound to scoreRef, the one written on each call.
        this.scoreRef = longHolder;
        this.viewModel = completeGameFragment;
        this.firstRef = longHolder2;
        this.secondRef = longHolder3;
        this.thirdRef = longHolder4;
    }

    @Override
    public final Unit invoke(Long value) {
        Intrinsics.checkNotNullExpressionValue(value, "it");
        long longValue = value;
        scoreRef.element = longValue;

        CompleteGameFragment completeGameFragment = viewModel;
        CompleteGameBinding completeGameBinding = completeGameFragment.binding;

        // The incoming value goes first among the four arguments, and one is subtracted from the
        // result. Example: a result of 3 shows as 2.
        String totalInputCount = String.valueOf(AppUtilsKt.sumPlusOne(longValue, firstRef.element, secondRef.element, thirdRef.element)-1);
        completeGameBinding.inputCountView.setText(totalInputCount);

        CompleteGameBinding completeGameBinding2 = completeGameFragment.binding;

        // scoreRef.element here equals the value just assigned, so both calls see the same first
        // argument.
        String totalScore = String.valueOf(AppUtilsKt.scoreFromDigits(scoreRef.element, firstRef.element, secondRef.element, thirdRef.element));
        completeGameBinding2.scoreView.setText(totalScore);
        return Unit.INSTANCE;
    }
}
