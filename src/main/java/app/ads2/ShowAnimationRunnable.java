/*
 * Moves the fragment's animation view to the stored coordinates, starts it and makes it visible,
 * then schedules hiding it again.
 */
package app.ads2;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;
import app.layout.AdBinding;

public final class ShowAnimationRunnable implements Runnable {

    /**
     * The binding is read again from this fragment before each view call.
     */
    public final WaterSortFragment fragment;

    /**
     * Target x and y coordinates that are passed to setX and setY.
     */
    public final float bx;
    public final float by;

    public ShowAnimationRunnable(WaterSortFragment fragment, float bx, float by) {
        this.fragment = fragment;
        this.bx = bx;
        this.by = by;
    }

    @Override
    public final void run() {
        WaterSortFragment waterSortFragment = fragment;
        Intrinsics.checkNotNullParameter(waterSortFragment, "this$0");
        // Each binding read is null-checked. A null binding throws the uninitialized-property
        // error naming bindingRoot, and the steps already done stay in effect.
        AdBinding adBinding = waterSortFragment.binding;
        if (adBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bindingRoot");
            throw null;
        }
        // The position is set before playback starts and before the view is shown.
        adBinding.animationView.setX(bx);
        AdBinding adBinding2 = waterSortFragment.binding;
        if (adBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bindingRoot");
            throw null;
        }
        adBinding2.animationView.setY(by);
        AdBinding adBinding3 = waterSortFragment.binding;
        if (adBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bindingRoot");
            throw null;
        }
        adBinding3.animationView.playAnimation();
        AdBinding adBinding4 = waterSortFragment.binding;
        if (adBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bindingRoot");
            throw null;
        }
        adBinding4.animationView.setVisibility(View.VISIBLE);
        AdBinding adBinding5 = waterSortFragment.binding;
        if (adBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bindingRoot");
            throw null;
        }
        // The follow-up task waits for the view's getDuration() value before it runs: it hides the
        // animation again once it has played.
        final AdBinding shown = adBinding5;
        // The hiding task captures this binding, not the fragment's field, so it hides this view
        // even if the fragment's binding is later replaced.
        adBinding5.animationView.postDelayed(() -> shown.animationView.setVisibility(View.GONE), adBinding5.animationView.getDuration());
    }

}
