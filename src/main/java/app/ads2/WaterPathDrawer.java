/*
 * Coroutine body that adds a pour-stream path to a liquid tube view and turns on its surface
 * drawing with the given color. The line starts 20% of the tube's height above its origin at the
 * horizontal center and reaches down to the given row.
 */
package app.ads2;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import app.model.LiquidTubeView;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(
   c = "bls.merge.numbers.puzzle.games.waterPuzzle.fragment.WaterSortNewGameFragment$WaterPuzzleView$rotation$3$1",
   f = "WaterSortNewGameFragment.kt",
   l = {},
   m = "invokeSuspend"
)
public final class WaterPathDrawer extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LiquidTubeView tubeView;
    public final int index;
    public final Integer colorValue;

    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        LiquidTubeView tubeView = this.tubeView;
        int index = this.index;
        float centerX = tubeView.getRowRect(index).centerX();
        float tubeLeft = tubeView.getOriginX();
        // The stream starts at the tube's horizontal middle.
        float startX = tubeView.getTubeWidth() / 2 + tubeLeft;
        float startY = tubeView.getOriginY() - tubeView.getTubeHeight() * 0.2F;
        // For a row height of 30, index 2 and startY 80, endY = 60 + 80 = 140.
        float endY = tubeView.getRowHeight() * index + startY;
        Integer colorValue = this.colorValue;
        // A null color throws here, before the path is touched.
        Intrinsics.checkNotNullExpressionValue(colorValue, "cP");
        int colorInt = colorValue;
        // The path is not reset here, so these segments are added to whatever the path already
        // holds.
        tubeView.getSurfacePath().moveTo(startX, startY);
        tubeView.getSurfacePath().lineTo(centerX, endY);
        tubeView.getSurfacePath().lineTo(startX, startY);
        tubeView.getSurfacePath().close();
        tubeView.setStrokeColor(colorInt);
        // Surface drawing is enabled only after the path and color are ready.
        tubeView.setShowSurface(true);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        int index = this.index;
        Integer colorValue = this.colorValue;
        return (Continuation<Unit>) (Continuation) new WaterPathDrawer(tubeView, index, colorValue, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((WaterPathDrawer) (Object) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    public WaterPathDrawer(LiquidTubeView tubeView, int index, Integer colorValue, Continuation<? super WaterPathDrawer> continuation) {
        super(2, (Continuation) continuation);
        this.tubeView = tubeView;
        this.index = index;
        this.colorValue = colorValue;
    }
}
