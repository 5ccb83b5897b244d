package bls.merge.numbers.puzzle.games.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import androidx.preference.PreferenceManager;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import bls.merge.numbers.puzzle.games.R;
import bls.merge.numbers.puzzle.games.activity.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {
    @Test
    public void firstLaunchSeedsJewelsAndStartsTheNextScreen() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(splash);
        // First launch writes 150 under both keys; the 0 default makes an unwritten key fail the
        // check.
        assertEquals(150L, prefs.getLong(splash.getString(R.string.JEWELS_COUNT), 0));
        assertEquals(150L, prefs.getLong(splash.getString(R.string.earningjewels), 0));

        // Moves the main looper's clock 10 seconds ahead so the splash's delayed start runs; a
        // longer delay would leave next null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull(next);
        // The test host has no network, so the language-ad path is skipped for the main screen.
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
