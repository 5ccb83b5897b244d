/*
 * A no-argument callback that, when run, closes the ad-removal dialog, stores true under a
 * preference key, and shows a two-line success message on the same fragment.
 */
package app.rating;

import app.core.AppPreferences;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AdsRemovedCallback extends Lambda<Unit> implements Function0<Unit> {
    public final AdRemoveDialogueFragment fragment;

    @Override
    public final Unit invoke() {
        AdRemoveDialogueFragment fragment = this.fragment;
        fragment.dismiss();
        AppPreferences value = fragment.getAdHelper();
        // The key is the localized text of the is_subscribe_ad resource rather than a fixed
        // constant, so the stored flag's key depends on that resource's value.
        String string = fragment.requireContext().getString(bls.merge.numbers.puzzle.games.R.string.is_subscribe_ad);
        Intrinsics.checkNotNullExpressionValue(string, "requireContext().getStri\u2026R.string.is_subscribe_ad)");
        value.putBoolean2(string, true);
        // The flags passed here are false, true, the reverse of the error callback's true, false;
        // what they control is decided inside showStatusMessage.
        fragment.showStatusMessage(fragment.requireContext().getString(bls.merge.numbers.puzzle.games.R.string.ads_removed_successfully) + "\n" + fragment.requireContext().getString(bls.merge.numbers.puzzle.games.R.string.enjoy_an_ad_free_experience), false, true);
        return Unit.INSTANCE;
    }

    public AdsRemovedCallback(AdRemoveDialogueFragment fragment) {
        // Arity 0 matches Function0, since invoke takes no arguments.
        super(0);
        this.fragment = fragment;
    }
}
