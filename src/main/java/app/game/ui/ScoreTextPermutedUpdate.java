/*
 * Kotlin one-argument callback that stores a new Long in scoreRef and refreshes two views of the
 * completion screen from four shared Ref.LongRef holders: the input count view and the score view.
 * Other holders of the same boxes see the written value.
 */
package app.game.ui;

import app.layout.CompleteGameBinding;
import app.promo.AppUtilsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class ScoreTextPermutedUpdate extends Lambda<Unit> implements Function1<Long, Unit> {
    public final CompleteGameFragment viewModel;
    public final Ref.LongRef scoreRef;
    public final Ref.LongRef firstRef;
    public final Ref.LongRef secondRef;
    public final Ref.LongRef thirdRef;

    public ScoreTextPermutedUpdate(CompleteGameFragment completeGameFragment, Ref.LongRef longHolder, Ref.LongRef longHolder2, Ref.LongRef longHolder3, Ref.LongRef longHolder4) {
        super(1);
        // The first holder argument becomes scoreRef, the only holder written here.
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

        // Shows one less than sumPlusOne of the four holders, with scoreRef in the third argument
        // position. Example: if sumPlusOne returns 10, the view shows 9.
        String totalInputCount = String.valueOf(AppUtilsKt.sumPlusOne(firstRef.element, secondRef.element, scoreRef.element, thirdRef.element)-1);
        completeGameBinding.inputCountView.setText(totalInputCount);

        CompleteGameBinding completeGameBinding2 = completeGameFragment.binding;

        // scoreFromDigits takes the holders in the same order as the call above, so both views use
        // the same arrangement of values.
        String totalScore = String.valueOf(AppUtilsKt.scoreFromDigits(firstRef.element, secondRef.element, scoreRef.element, thirdRef.element));
        completeGameBinding2.scoreView.setText(totalScore);
        return Unit.INSTANCE;
    }
}
