package app.games.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.LongRef;

/**
 * Keeps the medium completed count in its ref and redraws the profile stats from all eight refs.
 */
public final class CompletedMediumUpdater extends Lambda<Unit> implements Function1<Long, Unit> {
    /**
     * Only completedRef is written. The other seven refs are only read.
     */
    public final ProfileFragment fragment;
    public final LongRef completedRef;
    public final LongRef firstOtherRef;
    public final LongRef secondOtherRef;
    public final LongRef thirdOtherRef;
    public final LongRef playedEasy;
    public final LongRef playedMedium;
    public final LongRef playedHard;
    public final LongRef playedExpert;

    public CompletedMediumUpdater(ProfileFragment fragment, LongRef completedRef, LongRef firstOtherRef,
                                LongRef secondOtherRef, LongRef thirdOtherRef, LongRef playedEasy,
                                LongRef playedMedium, LongRef playedHard, LongRef playedExpert) {
        super(1);
        this.fragment = fragment;
        this.completedRef = completedRef;
        this.firstOtherRef = firstOtherRef;
        this.secondOtherRef = secondOtherRef;
        this.thirdOtherRef = thirdOtherRef;
        this.playedEasy = playedEasy;
        this.playedMedium = playedMedium;
        this.playedHard = playedHard;
        this.playedExpert = playedExpert;
    }

    @Override
    public final Unit invoke(Long obj) {
        Long it = (Long) obj;
        // A null count throws here, before the ref or the stats change.
        Intrinsics.checkNotNullExpressionValue(it, "it");
        // Stored before the redraw, so the stats use the new count.
        this.completedRef.element = it;
        // updateStats takes the completed refs in easy, medium, hard, expert order. This updater's
        // own ref fills the second slot, so the three other refs must be easy, hard and expert.
        fragment.updateStats(playedEasy, playedMedium, playedHard, playedExpert,
                firstOtherRef, completedRef, secondOtherRef, thirdOtherRef);
        return Unit.INSTANCE;
    }
}
