package app.ads2;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import org.robolectric.RuntimeEnvironment;
import app.model.Tube;
import bls.merge.numbers.puzzle.games.R;
import bls.merge.numbers.puzzle.games.activity.WaterPuzzleGameActivity;
import io.paperdb.Paper;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The first visit plays the scripted level (HintFragment): tube 0 poured into tube 1 sorts it, which
 * turns the scripted level off and stores level 2; the next visit opens the real game at level 2.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WaterHintFirstVisitTest {
    private static void size(View view, int w, int h) {
        view.measure(w | 0x40000000, h | 0x40000000);
        view.layout(0, 0, w, h);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void scriptedLevelThenRealGameAtLevelTwo() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Paper.init(context);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        WaterPuzzleGameActivity activity = Robolectric.buildActivity(WaterPuzzleGameActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.water_sort_canvas_frameLayout);
        assertTrue(String.valueOf(shown), shown instanceof HintFragment);
        HintFragment hint = (HintFragment) shown;

        HintFragment.HintTubeView board = (HintFragment.HintTubeView) hint.binding.container.getChildAt(0);
        Canvas canvas = new Canvas(Bitmap.createBitmap(1080, 1500, Bitmap.Config.ARGB_8888));
        size(board, 1080, 1500);
        board.draw(canvas);
        List<Tube> tubes = (List<Tube>) board.tubesArray$delegate.getValue();
        assertEquals(2, tubes.size());
        for (int i : new int[]{0, 1}) {
            Tube t = tubes.get(i);
            board.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN,
                    t.posX + t.width / 2, t.posY + t.height / 2, 0));
        }
        for (int k = 0; k < 600 && !(activity.getSupportFragmentManager()
                .findFragmentById(R.id.water_sort_canvas_frameLayout) instanceof CompleteGameDialogFragment); k++) {
            board.draw(canvas);
            try {
                HintFragment.MovingTube moving = hint.getMovingTube();
                size(moving, (int) Math.max(1, tubes.get(0).width), (int) Math.max(1, tubes.get(0).height));
                moving.draw(canvas);
            } catch (RuntimeException notYet) {
                // No pour started yet.
            }
            shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS);
            Thread.sleep(5);
        }

        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.water_sort_canvas_frameLayout)
                instanceof CompleteGameDialogFragment);
        assertFalse(prefs.getBoolean(context.getString(R.string.hint_view_WaterPuzzle_key), true));
        assertEquals(2L, prefs.getLong(context.getString(R.string.water_sort_level_key), 0L));

        WaterPuzzleGameActivity next = Robolectric.buildActivity(WaterPuzzleGameActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment game = next.getSupportFragmentManager().findFragmentById(R.id.water_sort_canvas_frameLayout);
        assertTrue(String.valueOf(game), game instanceof WaterSortFragment);
        assertEquals(2L, ((WaterSortFragment) game).currentLevel);
    }
}
