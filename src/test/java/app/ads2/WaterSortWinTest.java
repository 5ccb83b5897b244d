package app.ads2;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import org.robolectric.RuntimeEnvironment;
import app.model.LiquidTubeView;
import app.ui.NoMorePossibilityFragment;
import bls.merge.numbers.puzzle.games.R;
import bls.merge.numbers.puzzle.games.activity.WaterPuzzleGameActivity;
import io.paperdb.Paper;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The water-sort game as WaterPuzzleGameActivity opens it once the scripted first level is done:
 * a board one pour from sorted opens the complete dialog and stores the next level and board size;
 * a board left and reopened comes back from Paper; a board with no pour left opens the
 * no-more-possibility screen, which deletes the save.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WaterSortWinTest {
    private Context context;
    private Canvas canvas;

    private SharedPreferences prefs(long level) {
        context = RuntimeEnvironment.getApplication();
        canvas = new Canvas(Bitmap.createBitmap(1080, 1500, Bitmap.Config.ARGB_8888));
        Paper.init(context);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefs.edit().putBoolean(context.getString(R.string.hint_view_WaterPuzzle_key), false)
                .putLong(context.getString(R.string.water_sort_level_key), level)
                .putInt("TOTAL_NUMBER_OF_TUBES", 3).apply();
        return prefs;
    }

    private WaterSortFragment.WaterTubeView board(WaterPuzzleGameActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.water_sort_canvas_frameLayout);
        WaterSortFragment.WaterTubeView board = ((WaterSortFragment) shown).getBottleView();
        board.measure(1080 | 0x40000000, 1500 | 0x40000000);
        board.layout(0, 0, 1080, 1500);
        board.draw(canvas);
        return board;
    }

    private static void fill(WaterSortFragment.WaterTubeView board, List<List<Integer>> layers) {
        List<LiquidTubeView> tubes = board.getBottlesArray();
        for (int i = 0; i < layers.size(); i++) {
            tubes.get(i).getColorArray().clear();
            tubes.get(i).getColorArray().addAll(layers.get(i));
        }
    }

    private void pour(WaterSortFragment.WaterTubeView board, int from, int to) throws InterruptedException {
        for (int i : new int[]{from, to}) {
            LiquidTubeView t = board.getBottlesArray().get(i);
            board.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN,
                    t.getOriginX() + t.getTubeWidth() / 2, t.getOriginY() + t.getTubeHeight() / 2, 0));
        }
        for (int k = 0; k < 300; k++) {
            board.draw(canvas);
            shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS);
            Thread.sleep(5);
        }
    }

    @Test
    public void lastPourOpensCompleteDialogAndStoresNextLevel() throws Exception {
        SharedPreferences prefs = prefs(5L);
        WaterPuzzleGameActivity activity = Robolectric.buildActivity(WaterPuzzleGameActivity.class).setup().get();
        WaterSortFragment.WaterTubeView board = board(activity);
        fill(board, Arrays.asList(Arrays.asList(2), Arrays.asList(1, 1, 1, 1), Arrays.asList(2, 2, 2)));

        pour(board, 0, 2);

        assertEquals(Arrays.asList(2, 2, 2, 2), board.getBottlesArray().get(2).getColorArray());
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.water_sort_canvas_frameLayout);
        assertTrue(String.valueOf(shown), shown instanceof CompleteGameDialogFragment);
        assertEquals(6L, prefs.getLong(context.getString(R.string.water_sort_level_key), 0L));
        // Level 5 finished: 5 / 5 + 3 = 4 tubes in two rows, 4 - 2 = 2 colours.
        assertEquals(4, prefs.getInt("TOTAL_NUMBER_OF_TUBES", 0));
        assertEquals(2, prefs.getInt("TOTAL_ROWS_OF_TUBES", 0));
        assertEquals(2, prefs.getInt("TOTAL_COLORS_OF_TUBES", 0));
        assertFalse(Paper.book().contains(context.getString(R.string.dataSavedKey)));
    }

    @Test
    public void leavingAndReturningRestoresTheBoard() throws Exception {
        prefs(3L);
        ActivityController<WaterPuzzleGameActivity> first = Robolectric.buildActivity(WaterPuzzleGameActivity.class).setup();
        WaterSortFragment.WaterTubeView board = board(first.get());
        fill(board, Arrays.asList(Arrays.asList(2, 1), Arrays.asList(1, 2), Arrays.asList(2, 1)));
        first.pause().stop().destroy();
        assertTrue(Paper.book().contains(context.getString(R.string.dataSavedKey)));

        WaterSortFragment.WaterTubeView again = board(Robolectric.buildActivity(WaterPuzzleGameActivity.class).setup().get());
        assertEquals(Arrays.asList(2, 1), again.getBottlesArray().get(0).getColorArray());
        assertEquals(Arrays.asList(1, 2), again.getBottlesArray().get(1).getColorArray());
    }

    @Test
    public void noPourLeftOpensNoMorePossibilityAndDeletesTheSave() throws Exception {
        prefs(3L);
        WaterPuzzleGameActivity activity = Robolectric.buildActivity(WaterPuzzleGameActivity.class).setup().get();
        WaterSortFragment.WaterTubeView board = board(activity);
        fill(board, Arrays.asList(Arrays.asList(1, 2, 2), Arrays.asList(2, 1, 2, 1), Arrays.asList(3, 4, 3, 4)));
        board.savedOnStop();

        // Colour 1 on top poured onto colour 2 on top of a tube with room is refused: nothing moves.
        pour(board, 1, 0);
        assertEquals(Arrays.asList(1, 2, 2), board.getBottlesArray().get(0).getColorArray());
        assertEquals(Arrays.asList(2, 1, 2, 1), board.getBottlesArray().get(1).getColorArray());

        board.hintTrigger(true);
        board.draw(canvas);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.water_sort_canvas_frameLayout);
        assertTrue(String.valueOf(shown), shown instanceof NoMorePossibilityFragment);
        assertFalse(Paper.book().contains(context.getString(R.string.dataSavedKey)));
    }
}
