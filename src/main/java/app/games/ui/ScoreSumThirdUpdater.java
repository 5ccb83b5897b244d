/*
 * One-argument callback that stores a new long into its LongRef and shows the sum of that value
 * and three other LongRef counts in the gamePlay text of the profile binding.
 */
package app.games.ui;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.LongRef;
import app.layout.ProfileBinding;
import kotlin.Unit;
import app.binding.BindingHolder;
import kotlin.jvm.functions.Function1;

public final class ScoreSumThirdUpdater extends Lambda<Unit> implements Function1<Long, Unit> {
    public final LongRef updatedRef;
    public final ProfileFragment fragment;
    public final LongRef firstOtherRef;
    public final LongRef secondOtherRef;
    public final LongRef thirdOtherRef;

    public ScoreSumThirdUpdater(LongRef updatedRef, ProfileFragment fragment, LongRef firstOtherRef, LongRef secondOtherRef, LongRef thirdOtherRef) {
        super(1);
        this.updatedRef = updatedRef;
        this.fragment = fragment;
        this.firstOtherRef = firstOtherRef;
        this.secondOtherRef = secondOtherRef;
        this.thirdOtherRef = thirdOtherRef;
    }

    @Override
    public final Unit invoke(Long obj) {
        Long it = (Long) obj;
        // A null value throws NullPointerException before anything is written.
        Intrinsics.checkNotNullExpressionValue(it, "it");
        long totalValue = it;
        this.updatedRef.element = totalValue;
        // A null binding throws UninitializedPropertyAccessException, so this must run only while
        // the profile view binding is set. E.g. counts 6, 2 and 2 with a new value of 5 show "15".
        // The long addition wraps on overflow.
        BindingHolder bindindRoot = this.fragment.binding;
        if (bindindRoot == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bindindRoot");
            throw null;
        }
        ((ProfileBinding) bindindRoot.profileBinding).gamePlay.setText(String.valueOf(this.firstOtherRef.element + this.secondOtherRef.element + totalValue + this.thirdOtherRef.element));
        return Unit.INSTANCE;
    }
}
