/*
 * Supplies the rename dialog's edit text with a username, using the guestUsername string when the
 * value given is null or empty. bindingRoot is read at call time, and an unassigned binding raises
 * UninitializedPropertyAccessException. The result is always Unit.
 */
package app.rating;

import app.layout.RenameDialogBinding;
import bls.merge.numbers.puzzle.games.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class UsernameUpdater extends Lambda<Unit> implements Function1<String, Unit> {
    public final RenameDialogFragment fragment;

    public UsernameUpdater(RenameDialogFragment fragment) {
        // The 1 passed to Lambda is the function's arity, matching its single String parameter.
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(String it) {
        String username;

        if (it == null || it.length() == 0) {
            username = this.fragment.getString(R.string.guestUsername);
        } else {
            username = it;
        }

        RenameDialogBinding binding = this.fragment.bindingRoot;
        if (binding != null) {
            // Whatever text was in the field is replaced, so a name the user typed is overwritten
            // if this runs afterwards.
            binding.editText.setText(username);

            return Unit.INSTANCE;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("bindingRoot");
            throw null;
        }
    }
}
