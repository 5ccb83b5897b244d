/*
 * Coroutine body that draws a pour stream. It takes its geometry from one tube and writes a closed
 * stream path, the paint color and the dropping flag onto the second tube. The start point lies
 * above the first tube's top edge, and the end point is worked out from a landing level held in a
 * shared IntRef.
 */
package app.ads2;

import android.graphics.RectF;

import kotlin.jvm.internal.Ref.IntRef;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import app.model.Tube;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(
   c = "bls.merge.numbers.puzzle.games.waterPuzzle.fragment.HintViewFragment$WaterSortHelpingClass$rotation$1$1$2",
   f = "HintViewFragment.kt",
   l = {},
   m = "invokeSuspend"
)
public final class TubePathDrawer extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Tube tubeView;
    public final IntRef tubeState;
    public final Integer colorValue;
    public final float offset;
    public final Tube targetView;

    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        IntRef tubeState = this.tubeState;
        // The row two below the landing level. With a level of 3, this is row 1.
        int rowIndex = tubeState.element - 2;
        Tube tubeView = this.tubeView;
        RectF rowRect = tubeView.getRowRect(rowIndex);
        // The sign of the offset decides which side of center the stream starts on.
        float widthFactor = offset < 0.0F ? 0.55F : 0.45F;
        float tubeLeft = tubeView.getTubeLeft();
        // For a left edge of 100, a width of 80 and a negative offset, startX = 0.55 * 80 + 100 =
        // 144.
        float startX = tubeView.getTubeWidth() * widthFactor + tubeLeft;
        // Starts the stream 18% of the tube's height above its top edge.
        float startY = tubeView.getTubeTop() - tubeView.getTubeHeight() * 0.18F;
        float centerX = rowRect.centerX();
        float centerY = rowRect.centerY();
        // The end point is the center of row rowIndex moved down by the height of the row at the
        // full landing level.
        float endY = tubeView.getRowRect(tubeState.element).height() + centerY;
        Integer colorValue = this.colorValue;
        Intrinsics.checkNotNullExpressionValue(colorValue, "cP");
        int colorInt = colorValue;
        Tube targetView = this.targetView;
        // The path is reset first, so only this stream is drawn and no earlier one remains.
        targetView.getSurfacePath().reset();
        targetView.getSurfacePath().moveTo(startX, startY);
        targetView.getSurfacePath().lineTo(centerX, endY);
        // The path goes out to the landing point and back, so the closed shape is a single line.
        targetView.getSurfacePath().lineTo(startX, startY);
        targetView.getSurfacePath().close();
        targetView.changColor = colorInt;
        // The color is set before the flag is raised, so a redraw that sees the flag also gets the
        // right color.
        targetView.colorDropping = true;
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new TubePathDrawer(tubeView, tubeState, colorValue, offset, targetView, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((TubePathDrawer) (Object) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    public TubePathDrawer(Tube tubeView, IntRef tubeState, Integer colorValue, float offset, Tube targetTube, Continuation<? super TubePathDrawer> continuation) {
        super(2, (Continuation) continuation);
        this.tubeView = tubeView;
        this.tubeState = tubeState;
        this.colorValue = colorValue;
        this.offset = offset;
        this.targetView = targetTube;
    }
}
