package app.dailyreward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import bls.merge.numbers.puzzle.games.R;
import bls.merge.numbers.puzzle.games.activity.Leaderboard;
import bls.merge.numbers.puzzle.games.activity.MainActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The seven-day cycle: a missed day starts it over, day 1 grants 25 jewels, once a day. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class DailyRewardTest {
    /** Taps the view as a player would: only when it is shown with a size inside its window. */
    private static void tap(View view) {
        // The root view stands for the window; the view must lie wholly inside it on screen.
        View window = view.getRootView();
        int[] at = new int[2];
        int[] win = new int[2];
        view.getLocationOnScreen(at);
        window.getLocationOnScreen(win);
        assertTrue(view.isShown());
        assertTrue(view.getWidth() > 0 && view.getHeight() > 0);
        assertTrue(at[0] >= win[0] && at[1] >= win[1]
                && at[0] + view.getWidth() <= win[0] + window.getWidth()
                && at[1] + view.getHeight() <= win[1] + window.getHeight());
        // performClick goes straight to the listener, so the bounds checks above are what keep the
        // tap realistic.
        view.performClick();
    }

    @Test
    public void missedDayRestartsCycleAndDayOneIsClaimedOnce() {
        android.content.Context app = RuntimeEnvironment.getApplication();
        // The same pattern and locale as the stored-date assertion below, so both sides compare
        // the same text.
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        Calendar twoDaysAgo = Calendar.getInstance();
        // Two days back means yesterday was missed, so the stored count of 3 no longer carries on.
        twoDaysAgo.add(Calendar.DAY_OF_YEAR, -2);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // commit writes synchronously, so the values are in place before MainActivity reads them.
        prefs.edit()
                .putString(app.getString(R.string.RewardDate), format.format(twoDaysAgo.getTime()))
                .putString(app.getString(R.string.REWARD_DialogueFirst), app.getString(R.string.DONE))
                .putBoolean(app.getString(R.string.RewardFlag), true)
                .putLong(app.getString(R.string.RewardCount), 3)
                .putLong(app.getString(R.string.JEWELS_COUNT), 100)
                .commit();

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        DailyRewardDialogue dialogue = (DailyRewardDialogue) main.getSupportFragmentManager()
                .findFragmentByTag("DailyrewardDialogue");
        assertNotNull(dialogue);
        // The missed day reset the cycle: no days claimed, even with RewardCount at 3.
        assertEquals(0L, dialogue.getClaimedDays());

        tap(dialogue.bindingRoot.button);
        ShadowLooper.idleMainLooper();
        // Claiming starts Leaderboard; the jewels are checked only once that activity has been set
        // up.
        Robolectric.buildActivity(Leaderboard.class, shadowOf(main).getNextStartedActivity()).setup();
        ShadowLooper.idleMainLooper();
        // 100 before plus day 1's 25 is 125.
        assertEquals(125L, prefs.getLong(app.getString(R.string.JEWELS_COUNT), 0));
        assertEquals(1L, prefs.getLong(app.getString(R.string.RewardCount), 0));
        assertEquals(format.format(Calendar.getInstance().getTime()), prefs.getString(app.getString(R.string.RewardDate), ""));

        tap(main.findViewById(R.id.footerDailyReward));
        ShadowLooper.idleMainLooper();
        DailyRewardDialogue again = (DailyRewardDialogue) main.getSupportFragmentManager()
                .findFragmentByTag("DailyrewardDialogue");
        // The second opening the same day hides the claim button; INVISIBLE keeps its space in the
        // layout.
        assertEquals(View.INVISIBLE, again.bindingRoot.button.getVisibility());
    }
}
