/*
 * Handles a tap on a paid store row. It logs the tap as an analytics event, then passes the
 * matching billing product and the row title, parsed as a long, to
 * StoreFragment.handlePurchaseResult.
 */
package app.games.ui;

import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;
import android.view.View;
import app.promo.AppUtilsKt;
import bls.merge.numbers.puzzle.games.R;
import java.util.ArrayList;

public final class PurchaseClickListener implements View.OnClickListener {
    public final StoreFragment owner;
    public final Bundle params;
    /**
     * Store row index, used as-is for the title in getViews1() and, shifted down by two, for the
     * product list.
     */
    public final int position;

    public PurchaseClickListener(StoreFragment storeFragment, Bundle bundle, int i) {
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
        ArrayList<com.android.billingclient.api.ProductDetails> arrayList = fragment.getProductDetails();
        // A null product list throws UninitializedPropertyAccessException naming products. A
        // position below 2 gives a negative index and IndexOutOfBoundsException. For example,
        // position 3 picks product 1, and a title "500" is passed as 500L.
        if (arrayList != null) {
            // product list has no entries for the first two store items
            fragment.handlePurchaseResult(arrayList.get(this.position - 2), Long.parseLong(fragment.getViews1().get(this.position).titleText.getText().toString()), false, false);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("products");
            throw null;
        }
    }
}
