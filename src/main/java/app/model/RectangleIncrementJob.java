/*
 * A coroutine body that sets up tube's increment rectangle. It records the index, measures a
 * rectangle spanning layers of the other tube, keeps the full top in incrementTargetTop, and
 * leaves the stored rect collapsed to zero height at its bottom. invoke builds a fresh instance
 * with the same arguments through create and runs invokeSuspend with Unit. The body has no
 * suspension points and finishes in one call.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.RectF;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "bls.merge.numbers.puzzle.watersortgame.model.TubeShapeModelClass$drawRectangleIncrement$1", f = "TubeShapeModelClass.kt", l = {}, m = "invokeSuspend")
public final class RectangleIncrementJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Tube tube;
    public final int index;
    public final Tube otherTube;
    public final int position;
    public final int count;

    public RectangleIncrementJob(Tube tube, int index, Tube otherTube, int position, int count, Continuation<? super RectangleIncrementJob> completion) {
        super(2, (Continuation) completion);
        this.tube = tube;
        this.index = index;
        this.otherTube = otherTube;
        this.position = position;
        this.count = count;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new RectangleIncrementJob(tube, index, otherTube, position, count, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((RectangleIncrementJob) (Object) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows the exception if the coroutine was resumed with a failure.
        kotlin.ResultKt.throwOnFailure(result);
        tube.incrementIndex = index;
        Tube otherTube = this.otherTube;
        Tube tubeProxy = this.tube;
        // Each layer is u = layerHeight times layerScale tall, measured up from base y =
        // getLeftLine()[3]. The top is base minus u times (position+count-1), and the bottom is
        // base minus u times (count-1). With base 500, u 40, position 2 and count 3, that gives
        // top 340 and bottom 420, which is two layers.
        RectF area = new RectF(otherTube.getLeftLine()[0], otherTube.getLeftLine()[3] - (otherTube.getLayerHeight() * otherTube.getLayerScale() * ((position + count) - 1)), otherTube.getRightLine()[0], otherTube.getLeftLine()[3] - (otherTube.getLayerHeight() * otherTube.getLayerScale() * (count - 1)));
        tubeProxy.incrementRect = new RectF(area);
        RectF incrementRect = tubeProxy.incrementRect;
        Intrinsics.checkNotNull(incrementRect);
        tubeProxy.incrementTargetTop = incrementRect.top;
        RectF collapsedRect = tubeProxy.incrementRect;
        Intrinsics.checkNotNull(collapsedRect);
        // Top now equals bottom (420 in the example), giving zero height, while incrementTargetTop
        // still holds the full top of 340.
        collapsedRect.top = area.bottom;
        return Unit.INSTANCE;
    }
}
