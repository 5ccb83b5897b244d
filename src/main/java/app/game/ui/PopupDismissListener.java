/*
 * Dismiss listener that sets the fragment binding's overlay back to GONE. This undoes the VISIBLE
 * state that GameClickListener sets when it opens the popup.
 */
package app.game.ui;

import android.view.View;
import android.widget.PopupWindow;

import app.layout.LorleLorBinding;
import kotlin.jvm.internal.Intrinsics;

/**
 * Hides the overlay when the input popup is dismissed.
 */
public final class PopupDismissListener implements PopupWindow.OnDismissListener {

    public final LorleLorGameFragment owner;

    @Override
    public final void onDismiss() {
        int initialState = LorleLorGameFragment.INITIAL_STATE;
        LorleLorGameFragment this$0 = this.owner;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        LorleLorBinding lorleLorBinding = this$0.binding;
        // If the binding is unset, dismissal throws an uninitialized-property exception instead of
        // skipping, and the overlay stays as it was.
        if (lorleLorBinding != null) {
            lorleLorBinding.overlay.setVisibility(View.GONE);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("bindingRoot");
            throw null;
        }
    }

    public PopupDismissListener(LorleLorGameFragment owner) {
        this.owner = owner;
    }
}
