/*
 * Callback that shows a two-line error message on its fragment, joining the something_got and
 * invalid_request strings with a newline; unlike the success callback, it neither dismisses the
 * dialog nor writes preferences.
 */
package app.rating;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ErrorMessageCallback extends Lambda<Unit> implements Function0<Unit> {
    public final AdRemoveDialogueFragment fragment;

    @Override
    public final Unit invoke() {
        AdRemoveDialogueFragment fragment = this.fragment;
        // As a toast.
        fragment.showStatusMessage(fragment.requireContext().getString(bls.merge.numbers.puzzle.games.R.string.something_got) + "\n" + fragment.requireContext().getString(bls.merge.numbers.puzzle.games.R.string.invalid_request), true, false);
        return Unit.INSTANCE;
    }

    public ErrorMessageCallback(AdRemoveDialogueFragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
