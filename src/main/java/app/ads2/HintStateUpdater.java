/*
 * Updates the hint button to match a new hint count. The count is always stored in the fragment.
 * The views are changed only while the fragment is resumed: a gray icon with the no-hint badge
 * when the count is zero, otherwise the normal icon with the number shown.
 */
package app.ads2;

import androidx.appcompat.widget.AppCompatImageButton;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.layout.AdBinding;
import bls.merge.numbers.puzzle.games.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import android.view.View;

public final class HintStateUpdater extends Lambda implements Function1 {
    public final WaterSortFragment owner;

    public HintStateUpdater(WaterSortFragment owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object value) {
        Integer count = (Integer) value;
        Intrinsics.checkNotNullExpressionValue(count, "it");
        int intValue = count;
        WaterSortFragment owner = this.owner;
        // The count is stored before the resumed check, so a count that arrives while paused is
        // still kept.
        owner.hintCount = intValue;
        // While the fragment is not resumed, the views are left as they are.
        if (owner.isResumed()) {
            // With zero hints, the count text is hidden and the badge is shown in its place.
            if (intValue == 0) {
                AdBinding binding = owner.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bindingRoot");
                    throw null;
                }
                ((AppCompatImageButton) binding.hintButton).setImageResource(R.drawable.hint_gray_ic);
                AdBinding binding1 = owner.binding;
                if (binding1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bindingRoot");
                    throw null;
                }
                binding1.noHintBadge.setVisibility(View.VISIBLE);
                AdBinding binding2 = owner.binding;
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bindingRoot");
                    throw null;
                }
                binding2.hintCountText.setVisibility(View.GONE);
            } else {
                AdBinding binding = owner.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bindingRoot");
                    throw null;
                }
                ((AppCompatImageButton) binding.hintButton).setImageResource(R.drawable.hint_ic);
                AdBinding binding1 = owner.binding;
                if (binding1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bindingRoot");
                    throw null;
                }
                // The text comes from the field just assigned, so it equals intValue.
                String text = String.valueOf(owner.hintCount);
                binding1.hintCountText.setText(text);
                AdBinding binding2 = owner.binding;
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bindingRoot");
                    throw null;
                }
                // Hides the no-hint badge, the reverse of the zero-hint case, so the two views
                // never show at once.
                binding2.noHintBadge.setVisibility(View.GONE);
                AdBinding binding3 = owner.binding;
                if (binding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bindingRoot");
                    throw null;
                }
                binding3.hintCountText.setVisibility(View.VISIBLE);
            }
        }
        return Unit.INSTANCE;
    }
}
