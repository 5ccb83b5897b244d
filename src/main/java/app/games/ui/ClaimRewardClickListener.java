/*
 * Handles a tap on a store row whose title holds a whole number. It logs the tap as an analytics
 * event, then calls AppUtilsKt.openLeaderboard with that number parsed from the row's title text.
 * It passes 0L in the slot where StoreItemPriceClickListener passes a computed amount.
 */
package app.games.ui;

import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;
import android.view.View;
import app.promo.AppUtilsKt;
import bls.merge.numbers.puzzle.games.R;

public final class ClaimRewardClickListener implements View.OnClickListener {
    public final StoreFragment owner;
    public final Bundle params;
    /**
     * Index into the fragment's getViews1() list; it picks the row whose title is logged and
     * parsed.
     */
    public final int position;

    public ClaimRewardClickListener(StoreFragment storeFragment, Bundle bundle, int i) {
        this.owner = storeFragment;
        this.params = bundle;
        this.position = i;
    }

    @Override
    public final void onClick(View it) {
        int i2 = StoreFragment.INITIAL_STATE;
        StoreFragment fragment = this.owner;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Bundle params = this.params;
        Intrinsics.checkNotNullParameter(params, "$params");
        String string = fragment.requireContext().getString(R.string.EVENT_button_name);
        Intrinsics.checkNotNullExpressionValue(string, "requireContext().getStri…string.EVENT_button_name)");
        AppUtilsKt.logAnalyticsEvent(fragment.requireActivity(), params, string, fragment.getViews1().get(this.position).titleText.getText().toString(), fragment.requireContext().getString(R.string.EVENT_click_store));
        // Integer.parseInt throws NumberFormatException unless the title is plain integer text,
        // e.g. "50" passes 50 but "50+" fails.
        AppUtilsKt.openLeaderboard(fragment.requireContext(), 4, fragment.requireContext().getString(R.string.reward_collect), 0L, true, -1, Integer.parseInt(fragment.getViews1().get(this.position).titleText.getText().toString()), false, false);
    }
}
