package app.ads2;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import org.robolectric.RuntimeEnvironment;
import app.model.Tube;
import bls.merge.numbers.puzzle.games.R;
import bls.merge.numbers.puzzle.games.activity.WaterPuzzleGameActivity;
import io.paperdb.Paper;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The first visit plays the scripted level (HintFragment): tube 0 poured into tube 1 sorts it, which
 * turns the scripted level off and stores level 2; Next on the win screen, and the next visit, open
 * the real game at level 2.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class WaterHintFirstVisitTest {
    @Test
    @SuppressWarnings("unchecked")
    public void scriptedLevelThenRealGameAtLevelTwo() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Paper must be ready before the activity reads or writes its save.
        Paper.init(context);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        WaterPuzzleGameActivity activity = Robolectric.buildActivity(WaterPuzzleGameActivity.class).setup().get();
        // Runs the pending fragment transaction so the container holds its fragment.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.water_sort_canvas_frameLayout);
        assertTrue(String.valueOf(shown), shown instanceof HintFragment);
        HintFragment hint = (HintFragment) shown;

        HintFragment.HintTubeView board = (HintFragment.HintTubeView) hint.binding.container.getChildAt(0);
        // One frame deals the board, so the tubes have positions to touch.
        WaterSortWinTest.frames(activity, 1);
        List<Tube> tubes = (List<Tube>) board.tubesArray$delegate.getValue();
        assertEquals(2, tubes.size());
        for (int i : new int[]{0, 1}) {
            Tube t = tubes.get(i);
            // Touches each tube's centre: tube 0 first as the source, tube 1 as the target.
            WaterSortWinTest.touch(activity, board, t.posX + t.width / 2, t.posY + t.height / 2);
        }
        // Up to 600 frames for the pour to end and the win screen to replace the board; the assert
        // below fails if it never does.
        for (int k = 0; k < 600 && !(activity.getSupportFragmentManager()
                .findFragmentById(R.id.water_sort_canvas_frameLayout) instanceof CompleteGameDialogFragment); k++) {
            WaterSortWinTest.frames(activity, 1);
        }

        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.water_sort_canvas_frameLayout)
                instanceof CompleteGameDialogFragment);
        // Default true, so false proves the flag was written off.
        assertFalse(prefs.getBoolean(context.getString(R.string.hint_view_WaterPuzzle_key), true));
        // Default 0, so 2 proves the next level was stored.
        assertEquals(2L, prefs.getLong(context.getString(R.string.water_sort_level_key), 0L));

        // Next on the win screen opens level 2 on a board still to sort.
        WaterSortWinTest.tap(activity, activity.findViewById(R.id.nextBtn));
        WaterSortFragment levelTwo = WaterSortWinTest.game(activity, R.id.water_sort_canvas_frameLayout);
        assertEquals(2L, levelTwo.currentLevel);
        assertFalse(levelTwo.getBottleView().isCompleteGame());

        // A new activity reads only stored state: scripted level off, level 2.
        WaterPuzzleGameActivity next = Robolectric.buildActivity(WaterPuzzleGameActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment game = next.getSupportFragmentManager().findFragmentById(R.id.water_sort_canvas_frameLayout);
        assertTrue(String.valueOf(game), game instanceof WaterSortFragment);
        assertEquals(2L, ((WaterSortFragment) game).currentLevel);
    }
}
