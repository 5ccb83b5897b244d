package app.ads2;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceManager;
import org.robolectric.RuntimeEnvironment;
import app.model.LiquidTubeView;
import app.ui.NoMorePossibilityFragment;
import bls.merge.numbers.puzzle.games.R;
import bls.merge.numbers.puzzle.games.activity.TestViewActivity;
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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The water-sort game as WaterPuzzleGameActivity opens it once the scripted first level is done,
 * and as TestViewActivity hosts it: a board one pour from sorted opens the complete screen, which
 * stores the next level and board size, and its Next opens the next level; a board left and
 * reopened comes back from Paper; a board with no pour left opens the no-more-moves screen, which
 * deletes the save, and whose buttons give a fresh board of the level or leave the game.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class WaterSortWinTest {
    private Context context;

    /**
     * Also sets context, which the tests use for string keys, so call this first.
     */
    private SharedPreferences prefs(long level) {
        context = RuntimeEnvironment.getApplication();
        Paper.init(context);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefs.edit().putBoolean(context.getString(R.string.hint_view_WaterPuzzle_key), false)
                .putLong(context.getString(R.string.water_sort_level_key), level)
                .putInt("TOTAL_NUMBER_OF_TUBES", 3).apply();
        return prefs;
    }

    /** Draws the window as the screen would, which runs each view's onDraw, then lets 20 ms pass. */
    public static void frames(Activity activity, int count) throws InterruptedException {
        View window = activity.getWindow().getDecorView();
        // Sized to the window, which must already be laid out: a zero size makes createBitmap
        // throw.
        Canvas canvas = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
        for (int k = 0; k < count; k++) {
            window.draw(canvas);
            // Moves the main looper's clock 20 ms so timed callbacks run as between real frames.
            shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS);
            // Also lets a little real time pass beside the looper's simulated time.
            Thread.sleep(5);
        }
    }

    static Fragment shown(FragmentActivity activity, int container) {
        // Runs pending transactions first, so a just-committed fragment is found.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(container);
    }

    /** The game in the container, its board dealt by a first frame. */
    static WaterSortFragment game(FragmentActivity activity, int container) throws InterruptedException {
        Fragment shown = shown(activity, container);
        assertTrue(String.valueOf(shown), shown instanceof WaterSortFragment);
        frames(activity, 1);
        return (WaterSortFragment) shown;
    }

    /** A finger down and up at (x, y) of the view, which must be shown, sized and inside the window. */
    public static void touch(Activity activity, View view, float x, float y) {
        View window = activity.getWindow().getDecorView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Fails with a message rather than sending a touch that could not land on the view.
        assertTrue(view + " shown", view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        assertTrue(view + " inside the window", at[0] >= 0 && at[1] >= 0
                && at[0] + view.getWidth() <= window.getWidth() && at[1] + view.getHeight() <= window.getHeight());
        assertTrue(x >= 0 && y >= 0 && x < view.getWidth() && y < view.getHeight());
        long now = SystemClock.uptimeMillis();
        // Window coordinates are the view's offset plus (x, y): view at (40, 300) with x 20, y 50
        // gives (60, 350).
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0] + x, at[1] + y, 0));
        // Same down time and up 50 ms later: a short tap, not a long press.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, at[0] + x, at[1] + y, 0));
        // Runs click handlers posted by the view before the caller checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void tap(Activity activity, View view) {
        touch(activity, view, view.getWidth() / 2f, view.getHeight() / 2f);
    }

    /**
     * Replaces the layers of the first layers.size() tubes in place, bottom to top; later tubes
     * keep theirs, and more lists than tubes throws.
     */
    static void fill(WaterSortFragment.WaterTubeView board, List<List<Integer>> layers) {
        List<LiquidTubeView> tubes = board.getBottlesArray();
        for (int i = 0; i < layers.size(); i++) {
            tubes.get(i).getColorArray().clear();
            tubes.get(i).getColorArray().addAll(layers.get(i));
        }
    }

    /** Taps tube [from], then tube [to], and lets the pour play out. */
    static void pour(Activity activity, WaterSortFragment.WaterTubeView board, int from, int to) throws InterruptedException {
        for (int i : new int[]{from, to}) {
            LiquidTubeView t = board.getBottlesArray().get(i);
            // Coordinates are relative to the board: origin plus half the size is the tube's
            // centre.
            touch(activity, board, t.getOriginX() + t.getTubeWidth() / 2, t.getOriginY() + t.getTubeHeight() / 2);
        }
        // 300 frames of 20 ms, six simulated seconds, for the pour animation to end.
        frames(activity, 300);
    }

    private void lastPourThenNext(FragmentActivity activity, int container, SharedPreferences prefs) throws Exception {
        WaterSortFragment.WaterTubeView board = game(activity, container).getBottleView();
        // Tube 1 is already four of colour 1; tube 0's single 2 onto tube 2's three fills it, so
        // one pour wins.
        fill(board, Arrays.asList(Arrays.asList(2), Arrays.asList(1, 1, 1, 1), Arrays.asList(2, 2, 2)));

        pour(activity, board, 0, 2);

        assertEquals(Arrays.asList(2, 2, 2, 2), board.getBottlesArray().get(2).getColorArray());
        Fragment shown = shown(activity, container);
        assertTrue(String.valueOf(shown), shown instanceof CompleteGameDialogFragment);
        // Finishing level 5 stores 6.
        assertEquals(6L, prefs.getLong(context.getString(R.string.water_sort_level_key), 0L));
        // Level 5 finished: 5 / 5 + 3 = 4 tubes in two rows, 4 - 2 = 2 colours.
        assertEquals(4, prefs.getInt("TOTAL_NUMBER_OF_TUBES", 0));
        assertEquals(2, prefs.getInt("TOTAL_ROWS_OF_TUBES", 0));
        assertEquals(2, prefs.getInt("TOTAL_COLORS_OF_TUBES", 0));
        // A win deletes the saved board.
        assertFalse(Paper.book().contains(context.getString(R.string.dataSavedKey)));

        // Level 5 reaches no reward goal, so Next opens level 6 at once, on a board still to sort.
        tap(activity, activity.findViewById(R.id.nextBtn));
        WaterSortFragment next = game(activity, container);
        assertEquals(6L, next.currentLevel);
        // Four tubes, as stored for level 6.
        assertEquals(4, next.getBottleView().getBottlesArray().size());
        assertFalse(next.getBottleView().isCompleteGame());
    }

    @Test
    public void lastPourOpensCompleteScreenStoresNextLevelAndNextOpensIt() throws Exception {
        SharedPreferences prefs = prefs(5L);
        lastPourThenNext(Robolectric.buildActivity(WaterPuzzleGameActivity.class).setup().get(),
                R.id.water_sort_canvas_frameLayout, prefs);

        // TestViewActivity hosts the same game in a container of its own.
        prefs(5L);
        lastPourThenNext(Robolectric.buildActivity(TestViewActivity.class).setup().get(), R.id.fragmentLayout, prefs);
    }

    @Test
    public void leavingAndReturningRestoresTheBoard() throws Exception {
        prefs(3L);
        ActivityController<WaterPuzzleGameActivity> first = Robolectric.buildActivity(WaterPuzzleGameActivity.class).setup();
        WaterSortFragment.WaterTubeView board = game(first.get(), R.id.water_sort_canvas_frameLayout).getBottleView();
        fill(board, Arrays.asList(Arrays.asList(2, 1), Arrays.asList(1, 2), Arrays.asList(2, 1)));
        // Tearing the activity down must write the board to Paper, as the check below proves.
        first.pause().stop().destroy();
        assertTrue(Paper.book().contains(context.getString(R.string.dataSavedKey)));

        WaterPuzzleGameActivity again = Robolectric.buildActivity(WaterPuzzleGameActivity.class).setup().get();
        WaterSortFragment.WaterTubeView restored = game(again, R.id.water_sort_canvas_frameLayout).getBottleView();
        // Tubes 0 and 1 hold different layers, so matching both proves order and content came
        // back.
        assertEquals(Arrays.asList(2, 1), restored.getBottlesArray().get(0).getColorArray());
        assertEquals(Arrays.asList(1, 2), restored.getBottlesArray().get(1).getColorArray());
    }

    @Test
    public void noPourLeftOpensNoMoreMovesWhoseButtonsTryAgainOrLeave() throws Exception {
        SharedPreferences prefs = prefs(3L);
        // Two hints stored, so the hint button has one to spend.
        prefs.edit().putInt(context.getString(R.string.LORLELOR_HINT), 2).apply();
        WaterPuzzleGameActivity activity = Robolectric.buildActivity(WaterPuzzleGameActivity.class).setup().get();
        int container = R.id.water_sort_canvas_frameLayout;
        WaterSortFragment fragment = game(activity, container);
        WaterSortFragment.WaterTubeView board = fragment.getBottleView();
        // Only tube 0 has room, with 2 on top; tubes 1 and 2 show 1 and 4, so no pour is legal.
        List<List<Integer>> stuck = Arrays.asList(Arrays.asList(1, 2, 2), Arrays.asList(2, 1, 2, 1), Arrays.asList(3, 4, 3, 4));
        fill(board, stuck);
        // Saves the stuck board, so its later absence shows the no-more-moves screen deleted it.
        board.savedOnStop();

        // Colour 1 on top poured onto colour 2 on top of a tube with room is refused: nothing moves.
        pour(activity, board, 1, 0);
        assertEquals(Arrays.asList(1, 2, 2), board.getBottlesArray().get(0).getColorArray());
        assertEquals(Arrays.asList(2, 1, 2, 1), board.getBottlesArray().get(1).getColorArray());

        // The hint finds no pour: the no-more-moves screen replaces the board and deletes the save.
        tap(activity, fragment.getBindingRoot().hintButton);
        Fragment shown = shown(activity, container);
        assertTrue(String.valueOf(shown), shown instanceof NoMorePossibilityFragment);
        assertFalse(Paper.book().contains(context.getString(R.string.dataSavedKey)));

        // Try again: a fresh board of the same level.
        tap(activity, activity.findViewById(R.id.nextBtn));
        WaterSortFragment fresh = game(activity, container);
        assertEquals(3L, fresh.currentLevel);
        for (int i = 0; i < stuck.size(); i++) {
            // Every tube differs from the stuck one: the board was dealt again, not restored.
            assertNotEquals(stuck.get(i), fresh.getBottleView().getBottlesArray().get(i).getColorArray());
        }

        // Stuck again, Home leaves the game.
        fill(fresh.getBottleView(), stuck);
        tap(activity, fresh.getBindingRoot().hintButton);
        assertTrue(shown(activity, container) instanceof NoMorePossibilityFragment);
        tap(activity, activity.findViewById(R.id.restoreGameBtn));
        assertTrue(activity.isFinishing());
    }
}
