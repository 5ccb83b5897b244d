/*
 * Focus listener that hides the soft keyboard when the watched view loses focus. It uses the
 * window token of the sheet's search view. The kind field selects the behaviour: only kind 0 is
 * handled, and it casts owner to CountrySelectSheet. Any other kind does nothing.
 */
package app.country;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class FocusChangeHandler implements View.OnFocusChangeListener {

    // 0: owner is a CountrySelectSheet
    public final int kind;
    public final Object owner;

    public FocusChangeHandler(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (kind) {
            case 0: {
                CountrySelectSheet sheet = (CountrySelectSheet) owner;
                if (!hasFocus) {
                    Context context = sheet.getContext();
                    // A sheet with no context yields no InputMethodManager, so the keyboard is
                    // left alone.
                    InputMethodManager imm = (InputMethodManager) (context != null ? context.getSystemService(Context.INPUT_METHOD_SERVICE) : null);
                    if (imm != null) {
                        // HIDE_IMPLICIT_ONLY leaves the keyboard up if it was shown explicitly.
                        imm.hideSoftInputFromWindow(sheet.binding.searchView.getWindowToken(), InputMethodManager.HIDE_IMPLICIT_ONLY);
                    }
                }
                return;
            }
        }
    }
}
