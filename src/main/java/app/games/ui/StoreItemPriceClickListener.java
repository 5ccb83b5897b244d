/*
 * Handles a tap on a store row whose amount is computed rather than read from its title. It logs
 * the tap, derives an amount from the best merge value via JewelSelection.computeAdditionReward,
 * and passes that amount to AppUtilsKt.openLeaderboard.
 */
package app.games.ui;

import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;
import android.view.View;
import app.game.JewelSelection;
import app.promo.AppUtilsKt;
import bls.merge.numbers.puzzle.games.R;
import java.math.BigInteger;

public final class StoreItemPriceClickListener implements View.OnClickListener {
    public final StoreFragment owner;
    public final Bundle params;
    /**
     * Only selects the row whose title goes into the analytics event.
     */
    public final int position;

    public StoreItemPriceClickListener(StoreFragment storeFragment, Bundle bundle, int i) {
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
        AppUtilsKt.logAnalyticsEvent(fragment.requireActivity(), params, fragment.requireContext().getString(R.string.EVENT_button_name), fragment.getViews1().get(this.position).titleText.getText().toString(), fragment.requireContext().getString(R.string.EVENT_click_store));
        // The best merge is stored as text under the BEST_MERGE key. A missing or null entry falls
        // back to "2", and non-numeric text makes the BigInteger constructor throw
        // NumberFormatException.
        String bestMerge = fragment.getPrefs().getString(fragment.requireContext().getString(R.string.BEST_MERGE), "2");
        AppUtilsKt.openLeaderboard(fragment.requireContext(), 4, fragment.requireContext().getString(R.string.reward_collect), new JewelSelection(fragment.requireContext()).computeAdditionReward(new BigInteger(bestMerge != null ? bestMerge : "2")), true, -1, 0, false, false);

    }

}
