package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import base.HostContext;
import bls.merge.numbers.puzzle.games.application.GameApp;
import com.bradetro.line.adsmanager.ADUnitPlacements;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class InterstitialAdTest {
    @Test
    public void gameInterstitialLoadsShowsAndItsDismissalRunsOnClosed() {
        HostContext activity = Robolectric.buildActivity(HostContext.class).setup().get();
        GameApp app = (GameApp) activity.getApplication();
        List<String> events = new ArrayList<>();
        // The three callbacks log loaded, closed and failed in the order they fire.
        app.loadGameInterstitial(activity, ADUnitPlacements.SPLASH_SCREEN_INTERSTITIAL, "show_intersatial",
                () -> { events.add("loaded"); return Unit.INSTANCE; },
                () -> { events.add("closed"); return Unit.INSTANCE; },
                () -> { events.add("failed"); return Unit.INSTANCE; });
        // Lets the load complete before isLoaded is read.
        ShadowLooper.idleMainLooper();
        assertTrue(app.interstitialAd.isLoaded());

        assertTrue(app.interstitialAd.showAd(activity, false, null));
        ShadowLooper.idleMainLooper();
        // Exactly loaded then closed: closing the ad ran the closed callback once and failure
        // never fired.
        assertEquals(List.of("loaded", "closed"), events);
    }
}
