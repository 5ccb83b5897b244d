package app.dailyreward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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
import org.robolectric.shadows.ShadowLooper;

/** The seven-day cycle: a missed day starts it over, day 1 grants 25 jewels, once a day. */
@RunWith(RobolectricTestRunner.class)
public class DailyRewardTest {
    @Test
    public void missedDayRestartsCycleAndDayOneIsClaimedOnce() {
        android.content.Context app = RuntimeEnvironment.getApplication();
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        Calendar twoDaysAgo = Calendar.getInstance();
        twoDaysAgo.add(Calendar.DAY_OF_YEAR, -2);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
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
        assertEquals(0L, dialogue.getClaimedDays());

        dialogue.bindingRoot.button.performClick();
        ShadowLooper.idleMainLooper();
        Robolectric.buildActivity(Leaderboard.class, shadowOf(main).getNextStartedActivity()).setup();
        ShadowLooper.idleMainLooper();
        assertEquals(125L, prefs.getLong(app.getString(R.string.JEWELS_COUNT), 0));
        assertEquals(1L, prefs.getLong(app.getString(R.string.RewardCount), 0));
        assertEquals(format.format(Calendar.getInstance().getTime()), prefs.getString(app.getString(R.string.RewardDate), ""));

        main.findViewById(R.id.footerDailyReward).performClick();
        ShadowLooper.idleMainLooper();
        DailyRewardDialogue again = (DailyRewardDialogue) main.getSupportFragmentManager()
                .findFragmentByTag("DailyrewardDialogue");
        assertEquals(View.INVISIBLE, again.bindingRoot.button.getVisibility());
    }
}
