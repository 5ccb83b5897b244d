/*
 * Click handler whose behavior is chosen by type. Type 0 flips the fragment's first toggle, saves
 * it to preferences and updates the popup icon. Any other type shows the effects popup just above
 * the effects button, aligned to the right edge of the root. Each branch works only through the
 * owning fragment's fields and binding.
 */
package app.ads2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.appcompat.widget.AppCompatImageButton;

import kotlin.jvm.internal.Intrinsics;
import app.game.PreferencesViewModel;
import app.layout.AdBinding;
import kotlin.Lazy;

public final class ToggleClickListener implements View.OnClickListener {
    public final int type;
    public final WaterSortFragment owner;

    @Override
    public final void onClick(View it) {
        int type = this.type;
        WaterSortFragment owner = this.owner;
        // Only 0 selects the toggle branch, and every other value falls to the popup branch.
        switch (type) {
            case 0:
                {
                    int baseIndex = WaterSortFragment.BASE_INDEX;
                    Intrinsics.checkNotNullParameter(owner, "this$0");
                    Context context = owner.getContext();
                    // With no context, nothing changes, not even the flag.
                    if (context != null) {
                        owner.firstToggle = !owner.firstToggle;
                        PreferencesViewModel viewModel = owner.getViewModel();
                        boolean firstToggle = owner.firstToggle;
                        // apply() writes asynchronously, so the in-memory flag is the one read
                        // afterwards.
                        viewModel.prefs.edit().putBoolean(viewModel.onTopFlagKey, firstToggle).apply();
                        // The icon is rebuilt from the new flag value, so it always shows the
                        // current state.
                        owner.getPopupBinding().toggleIcon.setImageDrawable(WaterSortFragment.getToggleDrawable(context, owner.firstToggle));
                    }
                    return;
                }
            default:
                {
                    int baseIndex = WaterSortFragment.BASE_INDEX;
                    Intrinsics.checkNotNullParameter(owner, "this$0");
                    // The popup is shown only while the bottle view accepts button clicks.
                    if (owner.getBottleView().isPerformButtonClick()) {
                        int[] location = new int[2];
                        AdBinding binding = owner.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("bindingRoot");
                            throw null;
                        }
                        ((AppCompatImageButton) binding.effectsOption).getLocationInWindow(location);
                        Lazy effectsPopup = owner.effectsPopup;
                        // The Lazy creates the popup on its first getValue, and later calls reuse
                        // the same window.
                        int height = ((PopupWindow) effectsPopup.getValue()).getHeight();
                        AdBinding binding1 = owner.binding;
                        if (binding1 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("bindingRoot");
                            throw null;
                        }
                        int width = binding1.root.getWidth();
                        AdBinding binding2 = owner.binding;
                        if (binding2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("bindingRoot");
                            throw null;
                        }
                        View effectsOption = (AppCompatImageButton) binding2.effectsOption;
                        Intrinsics.checkNotNullExpressionValue(effectsOption, "bindingRoot.effectsOption");
                        ViewGroup.LayoutParams layoutParams = effectsOption.getLayoutParams();
                        ViewGroup.MarginLayoutParams params;
                        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                            params = (ViewGroup.MarginLayoutParams) layoutParams;
                        } else {
                            params = null;
                        }
                        // Layout params without margins count as a margin of 0.
                        int rightMargin = params != null ? params.rightMargin : 0;
                        // Right-aligns the popup with the button's margin. For a root width of
                        // 1080, a popup width of 400 and a margin of 24, x = 1080 - 424 = 656.
                        int x = width - (((PopupWindow) effectsPopup.getValue()).getWidth() + rightMargin);
                        // Puts the popup's bottom edge at the button's top edge in window
                        // coordinates.
                        int y = location[1] - height;
                        PopupWindow popupWindow = (PopupWindow) effectsPopup.getValue();
                        AdBinding binding3 = owner.binding;
                        if (binding3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("bindingRoot");
                            throw null;
                        }
                        // Gravity 0 makes x and y offsets from the window's top-left corner.
                        popupWindow.showAtLocation((AppCompatImageButton) binding3.effectsOption, 0, x, y);
                    }
                    return;
                }
        }
    }

    public ToggleClickListener(WaterSortFragment owner, int type) {
        this.type = type;
        this.owner = owner;
    }
}
