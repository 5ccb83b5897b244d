package app.games.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import app.rating.RateUsDialogFragment;
import bls.merge.numbers.puzzle.games.R;
import bls.merge.numbers.puzzle.games.activity.MainActivity;

/** Settings tab: sound and vibration switches, share, privacy, power-ups, rate-us with 3 and 5 stars. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Builds MainActivity through setup and switches to the settings tab. The looper idles after
     * each step so that posted fragment and pager work has run before any view is looked up.
     */
    private MainActivity openSettings() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        activity.bottomNavigationView.findViewById(R.id.menu_item_settings).performClick();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Test
    public void switchesAndButtons() {
        MainActivity activity = openSettings();
        // One click on each switch must store false. The reads below default to true, so a key
        // that was never written fails the asserts.
        activity.findViewById(R.id.sound_switch_compact).performClick();
        activity.findViewById(R.id.vibration_switch_compact).performClick();
        ShadowLooper.idleMainLooper();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        assertFalse(prefs.getBoolean(activity.getString(R.string.Sound_FLAG), true));
        assertFalse(prefs.getBoolean(activity.getString(R.string.Vibration_FLAG), true));

        activity.findViewById(R.id.setting_share).performClick();
        // Sharing goes through a chooser. The send intent it wraps sits in EXTRA_INTENT, and its
        // text must end with the app link.
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(activity.getString(R.string.AppLink)));
        activity.findViewById(R.id.setting_privacy).performClick();
        assertEquals(Uri.parse(activity.getString(R.string.privacyPolicy)),
                shadowOf(activity).getNextStartedActivity().getData());

        // The power-ups dialog is found by its tag. Its close button must remove it from the
        // fragment manager again.
        activity.findViewById(R.id.setting_powerups).performClick();
        ShadowLooper.idleMainLooper();
        androidx.fragment.app.DialogFragment powerUps = (androidx.fragment.app.DialogFragment)
                activity.getSupportFragmentManager().findFragmentByTag("HelpInfo dialogue");
        powerUps.requireView().findViewById(R.id.unlockCloseButton2).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("HelpInfo dialogue"));
    }

    @Test
    public void rateUsThreeStarsMailsAndFiveStarsAsksForTheReview() {
        MainActivity activity = openSettings();
        // Registers a resolvable SENDTO mailto activity for this package, so the three-star path
        // has a mail app to start.
        Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")).setPackage("com.google.android.gm");
        ResolveInfo gmail = new ResolveInfo();
        gmail.activityInfo = new ActivityInfo();
        gmail.activityInfo.packageName = "com.google.android.gm";
        gmail.activityInfo.name = "Compose";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(mail, gmail);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);

        activity.findViewById(R.id.setting_rate).performClick();
        ShadowLooper.idleMainLooper();
        // Just opening the rate dialog stores a rating date.
        assertNotNull(prefs.getString("ratingDate", null));
        RateUsDialogFragment dialog = (RateUsDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("RateUsBottomSheet");
        dialog.thirdStar.performClick();
        dialog.rateButton.performClick();
        ShadowLooper.idleMainLooper();
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sent.getAction());
        assertEquals(activity.getString(R.string.contact_email), sent.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        // After the mail is sent, the show count is stored as -1.
        assertEquals(-1, prefs.getInt(activity.getString(R.string.rating_dialogue_show_count), 0));

        // Sets the count back to 0, replacing the -1 from the three-star path, before the dialog
        // is opened a second time.
        prefs.edit().putInt(activity.getString(R.string.rating_dialogue_show_count), 0).apply();
        activity.findViewById(R.id.setting_rate).performClick();
        ShadowLooper.idleMainLooper();
        dialog = (RateUsDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("RateUsBottomSheet");
        dialog.fifthStar.performClick();
        dialog.rateButton.performClick();
        ShadowLooper.idleMainLooper();
        // Five stars start no activity, so the review request is seen only in the log.
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The Play review library logs the request it sends to the store.
        assertTrue(ShadowLog.getLogsForTag("PlayCore").stream()
                .anyMatch(item -> item.msg.contains("requestInAppReview")));
    }
}
