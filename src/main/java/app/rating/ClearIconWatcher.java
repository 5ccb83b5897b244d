/*
 * Shows or hides a clear icon at the right edge of the rename dialog's edit text whenever its text
 * changes. Only afterTextChanged acts: non-empty text sets the platform clear-cancel drawable, and
 * empty text removes every compound drawable. The other two callbacks only check that the text is
 * not null. The fragment's bindingRoot is read on each call, so the watcher must not fire before
 * that binding is assigned.
 */
package app.rating;

import android.text.Editable;
import android.text.TextWatcher;

import app.layout.RenameDialogBinding;
import kotlin.jvm.internal.Intrinsics;

public final class ClearIconWatcher implements TextWatcher {
    public final RenameDialogFragment fragment;

    public ClearIconWatcher(RenameDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        Intrinsics.checkNotNullParameter(s, "s");
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Intrinsics.checkNotNullParameter(s, "s");
    }

    @Override
    public void afterTextChanged(Editable s) {
        Intrinsics.checkNotNullParameter(s, "s");
        // Show the clear icon only while there is text
        if (s.length() > 0) {
            RenameDialogBinding binding = this.fragment.bindingRoot;
            if (binding != null) {
                // The arguments are left, top, right and bottom drawable resources, and zero means
                // none, so only the right slot gets the icon.
                binding.editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, android.R.drawable.ic_menu_close_clear_cancel, 0);
            } else {
                // This throws Kotlin's UninitializedPropertyAccessException naming bindingRoot, so
                // the throw on the next line is never reached.
                Intrinsics.throwUninitializedPropertyAccessException("bindingRoot");
                throw null;
            }
        } else {
            RenameDialogBinding binding2 = this.fragment.bindingRoot;
            if (binding2 != null) {
                // Passing zero for every slot also clears any left, top or bottom drawable, not
                // only the clear icon.
                binding2.editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("bindingRoot");
                throw null;
            }
        }
    }
}
