/*
 * Dialog key listener that dismisses the dialog when the back key (code 4) is released (action 1)
 * and consumes every key event.
 */
package app.rating;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class BackKeyDismissListener2 implements DialogInterface.OnKeyListener {
    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        int noRating = RateUsDialogFragment.NO_RATING;
        if (keyCode == 4 && event.getAction() == 1) {
            dialog.dismiss();
        }

        return true;
    }
}
