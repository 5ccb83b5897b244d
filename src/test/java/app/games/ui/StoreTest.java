package app.games.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.fragment.app.Fragment;

import app.ads.RemoteConfigKt;
import bls.merge.numbers.puzzle.games.R;
import bls.merge.numbers.puzzle.games.activity.Leaderboard;
import bls.merge.numbers.puzzle.games.activity.MainActivity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The store tab on the billing stand-in: prices, an unpaid answer, a pack, the ad removal. */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {
    private MainActivity main;

    /**
     * BillingClient.Testing keeps product details and purchases between tests. Resetting after
     * each test keeps one test's purchases out of the next.
     */
    @After
    public void reset() {
        BillingClient.Testing.reset();
    }

    /**
     * With withDetails false no product details exist, so prices stay at the loading text. The
     * fragment is searched for among the activity's fragments, and the test fails if the store tab
     * has not attached one.
     */
    private StoreFragment openStore(boolean withDetails) {
        if (withDetails) {
            BillingClient.Testing.setProductDetails(Arrays.asList(
                    BillingClient.Testing.productDetails("jewels_num_1000", BillingClient.ProductType.INAPP, "$0.99"),
                    BillingClient.Testing.productDetails("removead", BillingClient.ProductType.INAPP, "$2.99")));
        }
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        main.findViewById(R.id.menu_item_store).performClick();
        ShadowLooper.idleMainLooper();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof StoreFragment) return (StoreFragment) f;
        }
        throw new AssertionError("no store");
    }

    /**
     * Delivers a purchase in state PURCHASED with the token "token-" followed by the product id.
     */
    private static void buy(String productId) {
        BillingClient.Testing.deliverPurchase(BillingClient.Testing.purchase(productId, "token-" + productId,
                Purchase.PurchaseState.PURCHASED, false));
    }

    /**
     * Gives work posted from other threads time to reach the main looper: 50 rounds of 20 ms each,
     * about one second in all.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    @Test
    public void withoutDetailsNoPriceAndAnUnpaidFlowGrantsNothing() throws InterruptedException {
        StoreFragment store = openStore(false);
        assertEquals(main.getString(R.string.loading), store.bindingRoot.jewelId2.priceText.getText().toString());
        // Without details, a click starts nothing and grants no jewels.
        store.bindingRoot.jewelId2.container.performClick();
        settle();
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(0L, PreferenceManager.getDefaultSharedPreferences(main).getLong(main.getString(R.string.JEWELS_COUNT), 0));
    }

    @Test
    public void boughtPackAddsItsJewelsAndCanBeBoughtAgain() throws InterruptedException {
        StoreFragment store = openStore(true);
        assertEquals("$0.99", store.bindingRoot.jewelId2.priceText.getText().toString());
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(main);
        long before = prefs.getLong(main.getString(R.string.JEWELS_COUNT), 0);
        // A click before any purchase is delivered starts nothing.
        store.bindingRoot.jewelId2.container.performClick();
        settle();
        assertNull(shadowOf(main).getNextStartedActivity());
        // Each round delivers one purchase and checks jewels after the started Leaderboard is set
        // up. The count grows by 1000 per round, so it is before+1000 and then before+2000. The
        // pack can therefore be bought twice.
        for (int round = 1; round <= 2; round++) {
            buy("jewels_num_1000");
            store.bindingRoot.jewelId2.container.performClick();
            settle();
            Robolectric.buildActivity(Leaderboard.class, shadowOf(main).getNextStartedActivity()).setup();
            ShadowLooper.idleMainLooper();
            assertEquals(before + 1000L * round, prefs.getLong(main.getString(R.string.JEWELS_COUNT), 0));
        }
        // Nothing is owned any more, so restore says it found nothing.
        store.bindingRoot.restorePurchaseButton.performClick();
        settle();
        // Restore reports through a status screen carrying the message as an extra.
        Intent status = shadowOf(main).getNextStartedActivity();
        assertEquals(main.getString(R.string.please_come_back_later_or_check_internet_connectivity),
                status.getStringExtra(main.getString(R.string.statusmessage)));
    }

    @Test
    public void adRemovalStoresTheFlagAndStopsBanners() throws InterruptedException {
        StoreFragment store = openStore(true);
        buy("removead");
        store.bindingRoot.adLayout.performClick();
        settle();
        assertTrue(PreferenceManager.getDefaultSharedPreferences(main).getBoolean(main.getString(R.string.is_subscribe_ad), false));
        assertTrue(RemoteConfigKt.isSubscribed(main));
        // A MainActivity built after the ad removal, given 2 seconds of looper time, must add no
        // banner to adViewContainer.
        MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(0, ((android.view.ViewGroup) next.findViewById(R.id.adViewContainer)).getChildCount());
    }
}
