package app.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.fragment.app.FragmentActivity;

import app.ads.RemoteConfigKt;
import bls.merge.numbers.puzzle.games.R;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The purchase rules the store rests on, on the billing stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BillingManagerTest {
    /**
     * The Application whose default preferences the purchases write to and the assertions read.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final AtomicInteger granted = new AtomicInteger();

    @After
    public void reset() {
        // Clears the product details and delivered purchases so none carry into the next test.
        BillingClient.Testing.reset();
    }

    private BillingManager connected() {
        // Both products the tests buy must be known before the first idle, when setup asks for
        // their details.
        BillingClient.Testing.setProductDetails(Arrays.asList(
                BillingClient.Testing.productDetails("jewels_num_1000", BillingClient.ProductType.INAPP, "$0.99"),
                BillingClient.Testing.productDetails("removead", BillingClient.ProductType.INAPP, "$2.99")));
        // GameApp started billing; its setup asks for the details at the first idle.
        ShadowLooper.idleMainLooper();
        BillingManager manager = AdManagerProvider.getInstance();
        // Counts grants into this test's own counter; the result is Kotlin's Unit because the
        // callback is a Kotlin function.
        manager.setOnLaunchCallback(() -> { granted.incrementAndGet(); return kotlin.Unit.INSTANCE; });
        return manager;
    }

    private void buy(BillingManager manager, String productId, boolean delivered) throws InterruptedException {
        // With no purchase delivered, the flow ends without one, and the wait loop below is
        // skipped.
        if (delivered) {
            BillingClient.Testing.deliverPurchase(BillingClient.Testing.purchase(productId, "token-" + productId,
                    Purchase.PurchaseState.PURCHASED, false));
        }
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        manager.launchBillingFlow(activity, productId.equals("removead") ? manager.getRemoveAdsFlow().getValue()
                : manager.getJewels1000Flow().getValue(), false);
        // A purchase is handled off the main thread, then granted back on it.
        int before = granted.get();
        // Waits for the grant to arrive: at most 100 rounds of 20 ms, about 2 s, and stops as soon
        // as the counter moves.
        for (int i = 0; i < 100 && delivered && granted.get() == before; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        // Runs anything the grant posted after the counter moved.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void unpaidFlowGrantsNothing() throws InterruptedException {
        BillingManager manager = connected();
        buy(manager, "jewels_num_1000", false);
        assertEquals(0, granted.get());
    }

    private List<Purchase> owned(BillingManager manager) {
        List<Purchase> owned = new ArrayList<>();
        // The pending flag and the callback are set before the query, so the idle below fills the
        // list.
        manager.setQueryPending(true);
        manager.setOnPurchasesCallback(list -> { owned.addAll(list); return kotlin.Unit.INSTANCE; });
        manager.queryPurchases(BillingClient.ProductType.INAPP);
        ShadowLooper.idleMainLooper();
        return owned;
    }

    @Test
    public void jewelPackIsConsumedSoItCanBeBoughtAgain() throws InterruptedException {
        BillingManager manager = connected();
        buy(manager, "jewels_num_1000", true);
        assertEquals(1, granted.get());
        // A consumed jewel pack leaves nothing owned, and it sets neither subscribed key.
        assertTrue(owned(manager).isEmpty());
        assertFalse(RemoteConfigKt.isSubscribed(app));
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean(app.getString(R.string.is_subscribe_ad), false));
    }

    @Test
    public void adRemovalStoresBothSubscribedKeys() throws InterruptedException {
        BillingManager manager = connected();
        buy(manager, "removead", true);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        assertEquals(1, granted.get());
        assertTrue(prefs.getBoolean(app.getString(R.string.is_subscribe_ad), false));
        assertTrue(RemoteConfigKt.isSubscribed(app));
        // Ad removal is not consumed, so exactly one purchase stays owned.
        assertEquals(1, owned(manager).size());
    }
}
