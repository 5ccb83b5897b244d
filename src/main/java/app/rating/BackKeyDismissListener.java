/*
 * Dialog key listener that dismisses the dialog on back-key release and consumes every key event.
 */
package app.rating;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class BackKeyDismissListener implements DialogInterface.OnKeyListener {
    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        int noRating = RatingDialogFragment.NO_RATING;
        // Key code 4 is KEYCODE_BACK and action 1 is ACTION_UP, so a single back press closes the
        // dialog on release, not on press.
        if (keyCode == 4 && event.getAction() == 1) {
            dialog.dismiss();
        }
        // Returning true for every key blocks the dialog's default key handling.
        return true;
    }
}
