package app.ads2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.content.SharedPreferences;
import org.robolectric.RuntimeEnvironment;
import bls.merge.numbers.puzzle.games.activity.WaterPuzzleGameActivity;
import androidx.preference.PreferenceManager;
import app.model.LiquidTubeView;
import bls.merge.numbers.puzzle.games.R;
import io.paperdb.Paper;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * A red top poured onto a red top moves the red layer and records one undo step; undo puts it
 * back. The game is opened as WaterPuzzleGameActivity opens it after the scripted first level.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WaterSortPourTest {
    @Test
    public void pourAndUndo() throws Exception {
        Paper.init(RuntimeEnvironment.getApplication());
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        prefs.edit().putInt("TOTAL_NUMBER_OF_TUBES", 3)
                .putBoolean(RuntimeEnvironment.getApplication().getString(R.string.hint_view_WaterPuzzle_key), false).apply();
        WaterPuzzleGameActivity activity = Robolectric.buildActivity(WaterPuzzleGameActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        WaterSortFragment fragment = (WaterSortFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.water_sort_canvas_frameLayout);
        WaterSortFragment.WaterTubeView board = fragment.getBottleView();
        board.measure(1080 | 0x40000000, 1500 | 0x40000000);
        board.layout(0, 0, 1080, 1500);
        Canvas canvas = new Canvas(Bitmap.createBitmap(1080, 1500, Bitmap.Config.ARGB_8888));
        board.draw(canvas);
        List<LiquidTubeView> tubes = board.getBottlesArray();
        tubes.get(0).getColorArray().clear(); tubes.get(0).getColorArray().addAll(Arrays.asList(2, 1));
        tubes.get(1).getColorArray().clear(); tubes.get(1).getColorArray().addAll(Arrays.asList(2, 1));
        tubes.get(2).getColorArray().clear(); tubes.get(2).getColorArray().addAll(Arrays.asList(2, 2));
        for (int i : new int[]{0, 1}) {
            LiquidTubeView t = tubes.get(i);
            board.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, t.getOriginX() + t.getTubeWidth() / 2, t.getOriginY() + t.getTubeHeight() / 2, 0));
        }
        for (int k = 0; k < 300; k++) {
            board.draw(canvas);
            shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS);
            Thread.sleep(5);
        }
        assertEquals(Arrays.asList(2), tubes.get(0).getColorArray());
        assertEquals(Arrays.asList(2, 1, 1), tubes.get(1).getColorArray());
        // The game's undo button puts the pour back.
        fragment.getBindingRoot().undoButton.performClick();
        assertEquals(Arrays.asList(2, 1), tubes.get(0).getColorArray());
        assertEquals(Arrays.asList(2, 1), tubes.get(1).getColorArray());
    }
}
