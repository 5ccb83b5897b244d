package bls.merge.numbers.puzzle.games.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.preference.PreferenceManager;
import android.widget.TextView;

import app.promo.AppUtilsKt;
import bls.merge.numbers.puzzle.games.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/** The host screen: the footer's reward video, a status message, the help text, Back. */
@RunWith(RobolectricTestRunner.class)
public class RewardHostTest {
    /**
     * Marks the active network as validated so that connectivity checks see the device online.
     */
    static void online() {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    private static String heading(Leaderboard host) {
        return ((TextView) host.findViewById(R.id.hadingFragmentName)).getText().toString();
    }

    @Test
    public void footerVideoGrantsJewelsAndNextReturnsToMain() {
        online();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        ShadowLooper.idleMainLooper();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(main);
        long before = prefs.getLong(main.getString(R.string.JEWELS_COUNT), 0);

        main.findViewById(R.id.footerAdIc).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Pausing main before the host is built follows Android's order when one screen covers
        // another. Resuming it later lets main refresh the jewel count.
        controller.pause();
        Leaderboard host = Robolectric.buildActivity(Leaderboard.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(main.getString(R.string.reward_collect), heading(host));
        // The reward comes from the intent extra. It must be positive, and setting up the host
        // must add exactly that amount.
        long reward = intent.getLongExtra(main.getString(R.string.rewardvalueKey), 0);
        assertTrue(reward > 0);
        assertEquals(before + reward, prefs.getLong(main.getString(R.string.JEWELS_COUNT), 0));

        // OK must finish the host.
        host.findViewById(R.id.btnOk).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(host.isFinishing());
        controller.resume();
        ShadowLooper.idleMainLooper();
        // Once resumed, the home jewel count shows the new total as a plain number.
        assertEquals(String.valueOf(before + reward),
                ((TextView) main.findViewById(R.id.home_jewelCount)).getText().toString());
    }

    @Test
    public void statusMessageHelpTextAndBack() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The title becomes the heading, and the message is the first child of fragment_container.
        AppUtilsKt.openLeaderboardWithStatus(main, "Shop", "Ad removal restored.", true);
        Leaderboard status = Robolectric.buildActivity(Leaderboard.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("Shop", heading(status));
        assertTrue(((TextView) ((android.view.ViewGroup) status.findViewById(R.id.fragment_container)).getChildAt(0))
                .getText().toString().contains("restored"));

        main.findViewById(R.id.menu_item_settings).performClick();
        ShadowLooper.idleMainLooper();
        main.findViewById(R.id.setting_help).performClick();
        Leaderboard help = Robolectric.buildActivity(Leaderboard.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals(main.getString(R.string.help_info),
                ((TextView) ((android.view.ViewGroup) help.findViewById(R.id.fragment_container)).getChildAt(0)).getText().toString());

        // Back finishes the help screen, and newbackPress finishes the status screen.
        help.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(help.isFinishing());
        status.findViewById(R.id.newbackPress).performClick();
        assertTrue(status.isFinishing());
    }
}
