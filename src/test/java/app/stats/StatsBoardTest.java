package app.stats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import java.math.BigInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.firstsheet.GameStatsDialog;
import app.game.NumberUtils;
import bls.merge.numbers.puzzle.games.R;
import bls.merge.numbers.puzzle.games.activity.GamePlayActivity;
import bls.merge.numbers.puzzle.games.activity.MainActivity;
import bls.merge.numbers.puzzle.games.activity.WaterPuzzleGameActivity;

/** Board tab: each toggle shows its game's page with the stored values; play buttons start games. */
@RunWith(RobolectricTestRunner.class)
public class StatsBoardTest {
    private MainActivity openBoard() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        activity.bottomNavigationView.findViewById(R.id.menu_item_board).performClick();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void check(MainActivity activity, int toggle) {
        activity.findViewById(toggle).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void pagesShowTheStoredValues() {
        // Commit writes synchronously, so the values are in place before the board is built.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putString("BestScore", "12345")
                .putLong("NumberOfGamePlayedEasy", 4).putLong("NumberOfGameCOMPLETEEasy", 2)
                .putString("LORLELOR_TIME_EASY", "[\"01:30\",\"02:30\"]")
                .putLong("NumberOfGamePlayedHard", 5).putLong("NumberOfGameCOMPLETEHard", 5)
                .putString("LORLELOR_TIME_HARD", "[\"00:45\"]")
                .putLong("WATER_SORT_LEVEL_KEY", 7).commit();
        MainActivity activity = openBoard();
        // The best score is shown through NumberUtils' formatting, not as the raw stored string.
        assertEquals(NumberUtils.INSTANCE.format(new BigInteger("12345")), text(activity, R.id.bestScore));

        // toggleB moves the pager to page 1 and leaves the toggle checked.
        check(activity, R.id.toggleB);
        StatsFragment board = (StatsFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof StatsFragment).findFirst().get();
        assertEquals(1, board.binding.pager.getCurrentItem());
        assertTrue(board.binding.toggleB.isChecked());
        assertEquals("4", text(activity, R.id.gameStartValue));
        assertEquals("2", text(activity, R.id.gameWonValue));
        // These are the easy-mode values. The win rate is 2 of 4, giving 50. From times 01:30 and
        // 02:30, the best is 01:30, the average 02:00 and the total 04:00.
        assertEquals("50", text(activity, R.id.winRateValue));
        assertEquals("01:30", text(activity, R.id.bestTimeValue));
        assertEquals("02:00", text(activity, R.id.averageTimeValue));
        assertEquals("04:00", text(activity, R.id.totalTimeValue));
        ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(2).select();
        ShadowLooper.idleMainLooper();
        // Tab 2 shows the hard values: 5 started and 5 won give 100, and the only time, 00:45, is
        // the best.
        assertEquals("5", text(activity, R.id.gameStartValue));
        assertEquals("100", text(activity, R.id.winRateValue));
        assertEquals("00:45", text(activity, R.id.bestTimeValue));

        // toggleC is page 2 and shows the stored water sort level.
        check(activity, R.id.toggleC);
        assertEquals(2, board.binding.pager.getCurrentItem());
        assertEquals("7", text(activity, R.id.gameLevel_WSP_value_text));
    }

    @Test
    public void emptyStoreAndPlayButtons() {
        MainActivity activity = openBoard();
        // With no stored best score, the board shows the start text instead of a number.
        assertEquals(activity.getString(R.string.start_your_journey), text(activity, R.id.bestScore));
        activity.findViewById(R.id.number_puzzle_stats_playButton).performClick();
        Intent game = shadowOf(activity).getNextStartedActivity();
        assertEquals(GamePlayActivity.class.getName(), game.getComponent().getClassName());

        check(activity, R.id.toggleB);
        // This play button opens GameStatsDialog rather than starting an activity.
        activity.findViewById(R.id.playButton).performClick();
        ShadowLooper.idleMainLooper();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag(GameStatsDialog.class.getName()));

        check(activity, R.id.toggleC);
        activity.findViewById(R.id.water_puzzle_stats_play_btn).performClick();
        Intent water = shadowOf(activity).getNextStartedActivity();
        assertEquals(WaterPuzzleGameActivity.class.getName(), water.getComponent().getClassName());
    }
}
