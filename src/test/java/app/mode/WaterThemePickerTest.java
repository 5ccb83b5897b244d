package app.mode;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;
import app.ads2.WaterSortFragment;
import app.ads2.WaterSortWinTest;
import bls.merge.numbers.puzzle.games.R;
import bls.merge.numbers.puzzle.games.activity.Leaderboard;
import bls.merge.numbers.puzzle.games.activity.WaterPuzzleGameActivity;
import fragments.WaterPuzzleThemeFragment;
import io.paperdb.Paper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The water game's theme button opens the picker (Leaderboard page 7, WaterModeFragment). A locked
 * theme is refused; an unlocked one is stored with the recreate flag, and the game applies it and
 * recreates once.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class WaterThemePickerTest {
    @Test
    public void unlockedThemeIsStoredAndAppliedLockedOneRefused() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Paper must be initialised before anything reads or writes through it.
        Paper.init(context);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String themeKey = context.getString(R.string.theme_index_key);
        // Themes 1 and 2 unlocked.
        prefs.edit().putBoolean(context.getString(R.string.hint_view_WaterPuzzle_key), false)
                .putInt(context.getString(R.string.unlock_theme_index_key), 2).apply();

        // Builds the game with themes up to index 2 unlocked. Idling lets the fragment attach
        // before it is looked up.
        WaterPuzzleGameActivity game = Robolectric.buildActivity(WaterPuzzleGameActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        WaterSortFragment fragment = (WaterSortFragment) game.getSupportFragmentManager()
                .findFragmentById(R.id.water_sort_canvas_frameLayout);
        // Taps through the helper shared with WaterSortWinTest.
        WaterSortWinTest.tap(game, fragment.getBindingRoot().themeButton);
        Intent next = shadowOf(game).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(Leaderboard.class.getName(), next.getComponent().getClassName());

        Leaderboard picker = Robolectric.buildActivity(Leaderboard.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        WaterPuzzleThemeFragment themes = null;
        // The pager's adapter is made on the activity, so its pages sit beside WaterModeFragment.
        for (Fragment f : picker.getSupportFragmentManager().getFragments()) {
            // If several theme fragments were attached, the last one found would be used.
            if (f instanceof WaterPuzzleThemeFragment) themes = (WaterPuzzleThemeFragment) f;
        }
        assertNotNull(themes);
        RecyclerView grid = themes.requireView().findViewById(R.id.waterPuzzleThemeRecycler);

        // Theme 5 is locked: nothing is stored.
        WaterSortWinTest.tap(picker, grid.findViewHolderForAdapterPosition(4).itemView);
        // Adapter position 4 is theme 5, which is past the unlock index of 2.
        assertFalse(prefs.contains(themeKey));
        assertFalse(prefs.getBoolean("recreate", false));

        // Theme 2 is unlocked: stored one-based, with the recreate flag.
        WaterSortWinTest.tap(picker, grid.findViewHolderForAdapterPosition(1).itemView);
        // Adapter positions are zero-based, while the stored index is one-based: position 1 is
        // stored as 2.
        assertEquals(2, prefs.getInt(themeKey, 0));
        assertTrue(prefs.getBoolean("recreate", false));

        // Back in the game the stored theme is applied and the flag is spent by one recreate.
        WaterPuzzleGameActivity again = Robolectric.buildActivity(WaterPuzzleGameActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // After setup and idling the flag is false again, so a second build would not recreate.
        assertFalse(prefs.getBoolean("recreate", false));
        assertNotNull(again.getBinding().root.getBackground());
    }
}
