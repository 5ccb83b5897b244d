/*
 * Moves liquid layers from the source tube into the target tube, one layer per step. It records
 * one (source index, target index) pair per layer moved and appends all the pairs to the shared
 * moves list at the end. Before moving, it clears the target's colorName and the source's
 * colorDropping flag.
 */
package app.ads2;

import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.model.Tube;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PourTransferAction extends Lambda implements Function0 {
    public final Tube targetTube;
    public final Tube sourceTube;
    public final CopyOnWriteArrayList<Pair<Integer, Integer>> moves;
    public final HintFragment.HintTubeView listener;

    @Override
    public final Object invoke() {
        Tube targetTube = this.targetTube;
        targetTube.colorName = null;
        Tube sourceTube = this.sourceTube;
        sourceTube.colorDropping = false;
        // Only the getter is called, and its result is discarded.
        listener.getRotationAnimation();
        CopyOnWriteArrayList newMoves = new CopyOnWriteArrayList<>();
        // Move matching top layers from the source tube into the target tube while it has room.
        while (sourceTube.getColorFilled() > 0 && !(targetTube.getColorFilled() >= targetTube.capacity) && (targetTube.getColorFilled() <= 0
                || sourceTube.getColorArray().get(sourceTube.getColorFilled() - 1).equals(targetTube.getColorArray().get(targetTube.getColorFilled() - 1)))) {
            // Removes the source's top element and appends it to the target. For source [R, B, B]
            // and target [G, B] with capacity 4, two B layers move and the target fills.
            targetTube.getColorArray().add(sourceTube.getColorArray().remove(sourceTube.getColorFilled() - 1));
            Integer fromIndex = sourceTube.getTubeIndex();
            // Both tubes must have an index, or checkNotNull throws.
            Intrinsics.checkNotNull(fromIndex);
            Integer toIndex = targetTube.getTubeIndex();
            Intrinsics.checkNotNull(toIndex);
            newMoves.add(new Pair(fromIndex, toIndex));
        }
        // The batch is appended in one call, so readers of the list see all of this pour's moves
        // at once.
        moves.addAll(newMoves);
        return Unit.INSTANCE;
    }

    public PourTransferAction(Tube targetTube, Tube sourceTube, CopyOnWriteArrayList<Pair<Integer, Integer>> moves, HintFragment.HintTubeView listener) {
        super(0);
        this.targetTube = targetTube;
        this.sourceTube = sourceTube;
        this.moves = moves;
        this.listener = listener;
    }
}
