package app.ads2;

import android.content.SharedPreferences;
import android.view.View;
import org.robolectric.RuntimeEnvironment;
import bls.merge.numbers.puzzle.games.activity.WaterPuzzleGameActivity;
import androidx.preference.PreferenceManager;
import app.layout.AdBinding;
import app.model.LiquidTubeView;
import bls.merge.numbers.puzzle.games.R;
import io.paperdb.Paper;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import static app.ads2.WaterSortWinTest.fill;
import static app.ads2.WaterSortWinTest.frames;
import static app.ads2.WaterSortWinTest.game;
import static app.ads2.WaterSortWinTest.pour;
import static app.ads2.WaterSortWinTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * A red top poured onto a red top moves the red layer and records one undo step; undo puts it
 * back. The hint button shows the stored hint count, and a hint shown takes one from it: the last
 * one spent, the button shows the no-hint badge. The game is opened as WaterPuzzleGameActivity
 * opens it after the scripted first level. A subscriber plays with no banner.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class WaterSortPourTest {
    @Test
    public void pourUndoAndHint() throws Exception {
        Paper.init(RuntimeEnvironment.getApplication());
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        String hintKey = RuntimeEnvironment.getApplication().getString(R.string.LORLELOR_HINT);
        // Three tubes, one hint and the scripted level off, so the real game opens directly.
        prefs.edit().putInt("TOTAL_NUMBER_OF_TUBES", 3).putInt(hintKey, 1)
                .putBoolean(RuntimeEnvironment.getApplication().getString(R.string.hint_view_WaterPuzzle_key), false).apply();
        WaterPuzzleGameActivity activity = Robolectric.buildActivity(WaterPuzzleGameActivity.class).setup().get();
        WaterSortFragment fragment = game(activity, R.id.water_sort_canvas_frameLayout);
        AdBinding buttons = fragment.getBindingRoot();
        // The stored hint shows on the hint button.
        assertEquals(View.VISIBLE, buttons.hintCountText.getVisibility());
        assertEquals("1", buttons.hintCountText.getText().toString());
        assertEquals(View.GONE, buttons.noHintBadge.getVisibility());

        WaterSortFragment.WaterTubeView board = fragment.getBottleView();
        List<LiquidTubeView> tubes = board.getBottlesArray();
        // Lists run bottom to top: tubes 0 and 1 have colour 1 on top, tube 2 holds only colour 2.
        fill(board, Arrays.asList(Arrays.asList(2, 1), Arrays.asList(2, 1), Arrays.asList(2, 2)));
        pour(activity, board, 0, 1);
        // Only the top layer moved: tube 0 keeps its 2, tube 1 now ends in two 1s.
        assertEquals(Arrays.asList(2), tubes.get(0).getColorArray());
        assertEquals(Arrays.asList(2, 1, 1), tubes.get(1).getColorArray());
        // The game's undo button puts the pour back.
        tap(activity, buttons.undoButton);
        // Undo restores both tubes exactly as filled.
        assertEquals(Arrays.asList(2, 1), tubes.get(0).getColorArray());
        assertEquals(Arrays.asList(2, 1), tubes.get(1).getColorArray());

        // The hint (tube 0's red onto tube 1's) is shown over many frames but takes one hint.
        tap(activity, buttons.hintButton);
        frames(activity, 10);
        // Default -1 tells a missing key apart from a hint spent down to 0.
        assertEquals(0, prefs.getInt(hintKey, -1));
        assertEquals(View.GONE, buttons.hintCountText.getVisibility());
        assertEquals(View.VISIBLE, buttons.noHintBadge.getVisibility());
    }

    @Test
    public void aSubscriberPlaysWithNoBanner() throws Exception {
        Paper.init(RuntimeEnvironment.getApplication());
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putInt("TOTAL_NUMBER_OF_TUBES", 3)
                .putBoolean(RuntimeEnvironment.getApplication().getString(R.string.hint_view_WaterPuzzle_key), false)
                .putBoolean(RuntimeEnvironment.getApplication().getString(R.string.is_subscribe_ad), true).apply();
        WaterPuzzleGameActivity activity = Robolectric.buildActivity(WaterPuzzleGameActivity.class).setup().get();
        game(activity, R.id.water_sort_canvas_frameLayout);
        // For a subscriber no banner view is made at all, not just hidden.
        assertNull(activity.adView);
    }
}
