package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;

import org.robolectric.RuntimeEnvironment;

import base.HostContext;
import bls.merge.numbers.puzzle.games.application.GameApp;
import com.google.android.gms.ads.AdView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class BannerAdTest {
    @Test
    public void bannerShowsInItsContainerWhenTheAppDefaultsAllowIt() {
        GameApp app = (GameApp) RuntimeEnvironment.getApplication();
        // GameApp's defaults, read back: the main banner mode is 1 and the flags are on.
        assertEquals(1L, FirebaseRemoteConfig.getInstance().getLong("show_bottom_ad_main"));
        assertTrue(RemoteConfigKt.isRemoteFlagEnabled("show_reward"));
        // The banner path is checked for a non-subscriber; this fails early if the defaults
        // change.
        assertTrue(!RemoteConfigKt.isSubscribed(app));

        HostContext activity = Robolectric.buildActivity(HostContext.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        // Starts hidden, so a visible container proves loadAd showed it.
        container.setVisibility(View.GONE);
        AdView adView = new AdView(activity);
        container.addView(adView);
        new AdapterBannerAd(activity, container, adView).loadAd();
        // Runs queued main-thread work so the load callbacks finish before the checks.
        ShadowLooper.idleMainLooper();

        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(1, adView.getChildCount());
    }
}
