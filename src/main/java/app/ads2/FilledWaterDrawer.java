/*
 * Starts one hinted pour from the source tube into the target tube, provided the source holds at
 * least one color. It sets the rotation of the host's divider view on the UI thread. It then
 * launches a TubePathDrawer to draw the falling stream and a RectangleIncrementJob to fill the
 * target with the poured run. The run length is the number of equal colors counted down from the
 * source's top, and the fill starts at the target's current level.
 */
package app.ads2;

import android.util.Log;

import androidx.appcompat.widget.LinearLayoutCompat;

import kotlin.jvm.internal.Ref.IntRef;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.Dispatchers;
import app.flow.ViewFinder;
import app.layout.LottieLayoutBinding;
import app.model.RectangleIncrementJob;
import app.model.Tube;
import bls.merge.numbers.puzzle.watersortgame.dataClass.TubeDataClass;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.ranges.RangesKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.ranges.IntProgression;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Passed around as a no-argument callback. Each call reads the tubes' current contents, so it
 * should run before any layers are moved between them.
 */
public final class FilledWaterDrawer extends Lambda implements Function0 {
    public final Tube sourceTube;
    public final Tube targetTube;
    public final HintFragment host;
    public final float offset;

    @Override
    public final Object invoke() {
        TubeDataClass oldTube = this.sourceTube;
        // An empty source has no top color, so the whole pour is skipped and the method only
        // returns Unit.
        if (oldTube.getColorFilled() > 0) {
            IntRef tubeState = new IntRef();
            Tube targetTube = this.targetTube;
            // Encodes where the stream lands as the distance between the target's top layer and
            // its capacity. For capacity 4 and 2 filled layers, |2 - 1 - 4| = 3. An empty target
            // uses 4. TubePathDrawer reads this value and the value minus two as row indexes.
            tubeState.element = targetTube.getColorFilled() > 0 ? (int) Math.abs(targetTube.getColorFilled() - 1 - targetTube.capacity) : 4;
            // The source's top color, passed to the stream drawer as its paint color.
            Integer cP = (Integer) oldTube.getColorArray().get(oldTube.getColorFilled() - 1);
            HintFragment host = this.host;
            // The divider's rotation must be changed on the UI thread, so the RotationRunnable is
            // posted there with the offset as the angle.
            host.requireActivity().runOnUiThread(new RotationRunnable(host, offset));
            int[] location = new int[2];
            LottieLayoutBinding binding = host.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ((LinearLayoutCompat) binding.divider).getLocationOnScreen(location);
            // The receiving tube supplies the stream geometry, and the path and the dropping flag
            // are written onto the source tube.
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TubePathDrawer(this.targetTube, tubeState, cP, offset, this.sourceTube, null));
            // The target's fill level is read here, before the increment job changes it, and is
            // passed on as the job's starting level.
            int target = targetTube.getColorFilled();
            Integer initialValue = (Integer) oldTube.getColorArray().get(oldTube.getColorFilled() - 1);
            // Count the layers from the top of the old tube that share its top color.
            IntProgression progression = RangesKt.reversed(RangesKt.until(0, oldTube.getColorFilled()));
            int index = progression.getFirst();
            int last = progression.getLast();
            int step = progression.getStep();
            int count;
            // The progression runs from filled - 1 down to 0 with step -1, so it is non-empty
            // whenever the source has a color.
            if (step > 0 && index <= last || step < 0 && last <= index) {
                count = 0;
                // The count stops at the first differing color or after index 0. For source colors
                // [R, B, B], the top is B and the count is 2.
                for (; Intrinsics.areEqual(oldTube.getColorArray().get(index), initialValue); index += step) {
                    count++;
                    if (index == last) {
                        break;
                    }
                }
            } else {
                count = 0;
            }
            Object topColor = oldTube.getColorArray().get(oldTube.getColorFilled() - 1);
            Intrinsics.checkNotNullExpressionValue(topColor, "oldTube.colorArray[oldTube.colorFilled - 1]");
            int colorInt = ((Number) topColor).intValue();
            Log.d("filled---->", "filled----> drawFilledWater " + colorInt + " " + count + " " + target);
            // The target tube is passed twice, and the job gets the color, the run length and the
            // starting level.
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RectangleIncrementJob(targetTube, colorInt, targetTube, count, target, null));
        }
        return Unit.INSTANCE;
    }

    public FilledWaterDrawer(Tube sourceTube, Tube targetTube, HintFragment host, float offset) {
        super(0);
        this.sourceTube = sourceTube;
        this.targetTube = targetTube;
        this.host = host;
        this.offset = offset;
    }
}
