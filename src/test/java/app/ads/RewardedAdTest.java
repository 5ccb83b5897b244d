package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.robolectric.RuntimeEnvironment;

import app.promo.AppUtilsKt;
import base.HostContext;
import bls.merge.numbers.puzzle.games.application.GameApp;
import com.google.android.gms.ads.rewarded.RewardItem;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.Ref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class RewardedAdTest {
    @Test
    public void heldRewardedAdShowsAndItsRewardReachesTheCallback() {
        GameApp app = (GameApp) RuntimeEnvironment.getApplication();
        HostContext activity = Robolectric.buildActivity(HostContext.class).setup().get();
        // Nothing is held before the load, so a holder afterwards comes from this call.
        assertNull(app.adManager);

        // The app's own loader puts the rewarded unit into the app's holder.
        AppUtilsKt.loadRewardedVideoAd(activity);
        ShadowLooper.idleMainLooper();
        assertNotNull(app.adManager);

        // As RewardFragment shows it: the forwarder hands the earned reward to the callback.
        List<Object[]> calls = new ArrayList<>();
        // Shared between both callbacks: show stores the earned reward here for the forwarder to
        // pass on.
        Ref.ObjectRef<Object> ref = new Ref.ObjectRef<>();
        app.adManager.setFullScreenContentCallback(new FullScreenCallbackForwarder(
                (reward, error) -> { calls.add(new Object[]{reward, error}); return Unit.INSTANCE; }, ref));
        app.adManager.show(activity, reward -> ref.element = reward);
        ShadowLooper.idleMainLooper();

        // One call, with a reward of amount 1 and no error.
        assertEquals(1, calls.size());
        assertEquals(1, ((RewardItem) calls.get(0)[0]).getAmount());
        assertNull(calls.get(0)[1]);
    }
}
