package app.games.ui;

import bls.merge.numbers.puzzle.games.application.GameApp;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import org.robolectric.RuntimeEnvironment;
import animation.BoardView;
import app.board.TubeShape;
import app.rating.GameOverFragment;
import app.rating.UnlockDialogue;
import app.dailyreward.DoubleNumberDialog;
import app.promo.AppUtilsKt;
import app.rating.PauseDialogFragment;
import androidx.constraintlayout.widget.ConstraintLayout;
import bls.merge.numbers.puzzle.games.R;
import bls.merge.numbers.puzzle.games.activity.GamePlayActivity;
import bls.merge.numbers.puzzle.games.activity.TutorialActivity;
import tutorial.NumberPuzzleTutorialFragment;
import java.math.BigInteger;
import java.time.Duration;
import obrinor.JewelAnimator;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The merge-numbers game (2248) as GamePlayActivity opens it once the first-run tutorial is over
 * (the flag the tutorial itself sets): a chain of 2, 2, 4 merges into 8 and the score, board and
 * best merge are stored and come back on reopening; 2 then 4 merges nothing; a board with no move
 * opens the no-more-possibilities dialog; swap takes its jewels, or sends a player short of jewels
 * to the store.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = GameApp.class)
public class MergeNumbersGameTest {
    private static final int COLUMNS = 5;
    private static final int ROWS = 8;
    private final Context context = RuntimeEnvironment.getApplication();
    private final Canvas canvas = new Canvas(Bitmap.createBitmap(1080, 1800, Bitmap.Config.ARGB_8888));

    private String key(int id) {
        return context.getString(id);
    }

    /** A saved board (row-major) whose first row starts with the given numbers. */
    private static String board(long[] firstRow, long[] rest) {
        StringBuilder sb = new StringBuilder();
        for (int r = 0; r < ROWS; r++) {
            for (int c = 0; c < COLUMNS; c++) {
                long v = r == 0 && c < firstRow.length ? firstRow[c] : rest[(2 * r + c) % rest.length];
                if (sb.length() > 0) sb.append("//");
                sb.append(v);
            }
        }
        return sb.toString();
    }

    private SharedPreferences prefs(String savedBoard, long jewels) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefs.edit()
                .putBoolean(key(R.string.Isfirsttime), false)
                .putBoolean(key(R.string.FIRST_ANIM), false)
                .putString(key(R.string._saved_data_n), savedBoard)
                .putString(key(R.string.Current_SCORE), "0")
                .putString(key(R.string.BEST_SCORE), "0")
                .putString(key(R.string.BEST_MERGE), "2")
                .putString(key(R.string.MINIMUM_UNLOCK), "2")
                .putString(key(R.string.MAXIMUM_UNLOCK), "128")
                .putLong(key(R.string.JEWELS_COUNT), jewels)
                .putLong(key(R.string.reward_swap_count), 0L)
                .putLong(key(R.string.reward_break_count), 0L)
                .apply();
        return prefs;
    }

    private void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private GameFragment fragment(GamePlayActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.game_fragmentLayout);
        return (GameFragment) shown;
    }

    /** Lays the board out at a phone's size and draws it until its tiles rest. */
    private JewelAnimator board(GameFragment fragment) {
        JewelAnimator board = fragment.getGameView();
        board.measure(1080 | 0x40000000, 1800 | 0x40000000);
        board.layout(0, 0, 1080, 1800);
        for (int i = 0; i < 60; i++) {
            board.draw(canvas);
            idle(16);
        }
        return board;
    }

    private static void touch(JewelAnimator board, int action, TubeShape dot) {
        long now = SystemClock.uptimeMillis();
        board.dispatchTouchEvent(MotionEvent.obtain(now, now, action, dot.centerX(), dot.centerY(), 0));
    }

    private void settle(JewelAnimator board) {
        for (int i = 0; i < 150; i++) {
            board.draw(canvas);
            idle(16);
        }
    }

    @Test
    public void chainOfTwoTwoFourMergesIntoEightAndIsStored() {
        SharedPreferences prefs = prefs(board(new long[]{2, 2, 4}, new long[]{2, 4}), 100);
        ActivityController<GamePlayActivity> controller = Robolectric.buildActivity(GamePlayActivity.class).setup();
        GameFragment fragment = fragment(controller.get());
        JewelAnimator board = board(fragment);
        TubeShape[][] dots = board.getDots();
        assertEquals(BigInteger.valueOf(2), dots[0][0].getNumber());
        assertEquals(BigInteger.valueOf(4), dots[0][2].getNumber());

        // 2 then 4: the second tile must equal the first, so nothing is selected past the first
        // and nothing merges.
        touch(board, MotionEvent.ACTION_DOWN, dots[0][1]);
        touch(board, MotionEvent.ACTION_MOVE, dots[0][2]);
        assertEquals(1, board.getMSelectedDotList().size());
        touch(board, MotionEvent.ACTION_UP, dots[0][2]);
        settle(board);
        assertEquals(BigInteger.valueOf(4), board.getDots()[0][2].getNumber());
        assertEquals(BigInteger.ZERO, board.getCurrentScore());

        // 2, 2, 4 across the first row merges into 8 in the third cell.
        dots = board.getDots();
        touch(board, MotionEvent.ACTION_DOWN, dots[0][0]);
        touch(board, MotionEvent.ACTION_MOVE, dots[0][1]);
        touch(board, MotionEvent.ACTION_MOVE, dots[0][2]);
        assertEquals(3, board.getMSelectedDotList().size());
        touch(board, MotionEvent.ACTION_UP, dots[0][2]);
        settle(board);
        assertEquals(BigInteger.valueOf(8), board.getDots()[0][2].getNumber());
        // The score adds the merged value (the chain's sum rounded up to a power of two).
        assertEquals(BigInteger.valueOf(8), board.getCurrentScore());
        assertEquals(BigInteger.valueOf(8), board.getMergeBest());

        // Leaving the game stores board, score and best merge.
        controller.pause().stop();
        idle(100);
        assertEquals("8", prefs.getString(key(R.string.Current_SCORE), null));
        assertEquals("8", prefs.getString(key(R.string.BEST_MERGE), null));
        String saved = prefs.getString(key(R.string._saved_data_n), "");
        assertEquals("8", saved.split("//")[2]);
        controller.destroy();

        // Reopening restores the saved board.
        GamePlayActivity again = Robolectric.buildActivity(GamePlayActivity.class).setup().get();
        JewelAnimator reopened = board(fragment(again));
        assertEquals(BigInteger.valueOf(8), reopened.getDots()[0][2].getNumber());
        assertEquals(saved, String.join("//", reopened.getNumber().stream().map(BigInteger::toString).toArray(String[]::new)));
    }

    @Test
    public void boardWithNoMoveShowsNoMorePossibilities() {
        // 4, 8, 16, 32, 64 laid out so that no tile touches an equal one, diagonals included.
        prefs(board(new long[0], new long[]{4, 8, 16, 32, 64}), 100);
        GamePlayActivity activity = Robolectric.buildActivity(GamePlayActivity.class).setup().get();
        JewelAnimator board = board(fragment(activity));
        assertTrue(board.hasNoMoves());
        idle(500);
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("NoMorePossibilities"));
    }

    @Test
    public void swapTakesItsJewelsOrSendsToTheStore() {
        SharedPreferences prefs = prefs(board(new long[]{2, 4}, new long[]{2, 4}), 100);
        ActivityController<GamePlayActivity> controller = Robolectric.buildActivity(GamePlayActivity.class).setup();
        GameFragment fragment = fragment(controller.get());
        JewelAnimator board = board(fragment);
        TubeShape[][] dots = board.getDots();
        String cost = fragment.getSwap_jewel_text().getText().toString();
        assertEquals(key(R.string.swap_break_jewel_count), cost);

        fragment.getSwap_button().performClick();
        touch(board, MotionEvent.ACTION_DOWN, dots[0][0]);
        touch(board, MotionEvent.ACTION_UP, dots[0][0]);
        touch(board, MotionEvent.ACTION_DOWN, dots[0][1]);
        touch(board, MotionEvent.ACTION_UP, dots[0][1]);
        settle(board);
        assertEquals(BigInteger.valueOf(4), board.getDots()[0][0].getNumber());
        assertEquals(BigInteger.valueOf(2), board.getDots()[0][1].getNumber());
        long left = 100 - Long.parseLong(cost);
        assertEquals(String.valueOf(left), fragment.jewelTextView.getText().toString());
        controller.pause().stop();
        assertEquals(left, prefs.getLong(key(R.string.JEWELS_COUNT), -1));
        controller.destroy();

        // Too few jewels: the swap button opens the store instead.
        prefs(board(new long[]{2, 4}, new long[]{2, 4}), 3);
        GamePlayActivity poor = Robolectric.buildActivity(GamePlayActivity.class).setup().get();
        GameFragment poorFragment = fragment(poor);
        board(poorFragment);
        poorFragment.getSwap_button().performClick();
        idle(100);
        Intent next = shadowOf(poor).getNextStartedActivity();
        assertNotNull(next);
        assertEquals("bls.merge.numbers.puzzle.games.activity.Leaderboard", next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra(key(R.string.fragmentid), -1));
        assertNull(poorFragment.getGameView().getDotAnimationDataClass().swapCol);
    }

    @Test
    public void pauseThenNewGameStartsAFreshBoard() {
        String saved = board(new long[]{2, 2, 4}, new long[]{2, 4});
        SharedPreferences prefs = prefs(saved, 100);
        prefs.edit().putString(key(R.string.Current_SCORE), "40").apply();
        GamePlayActivity activity = Robolectric.buildActivity(GamePlayActivity.class).setup().get();
        GameFragment fragment = fragment(activity);
        JewelAnimator board = board(fragment);
        assertEquals(BigInteger.valueOf(40), board.getCurrentScore());

        fragment.getPause_button().performClick();
        idle(100);
        PauseDialogFragment pause = (PauseDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("PauseDialogue");
        assertNotNull(pause);
        ((ConstraintLayout) pause.getBindingRoot().refresh.items).performClick();
        idle(100);
        GameOverFragment confirm = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof GameOverFragment) confirm = (GameOverFragment) f;
        }
        assertNotNull(confirm);
        confirm.requireView().findViewById(R.id.gameOverYesButton).performClick();
        idle(100);
        settle(board);

        // A fresh board: new numbers, the score back to 0, and both stored.
        assertEquals(BigInteger.ZERO, board.getCurrentScore());
        String fresh = String.join("//", board.getNumber().stream().map(BigInteger::toString).toArray(String[]::new));
        assertNotEquals(saved, fresh);
        assertEquals(fresh, prefs.getString(key(R.string._saved_data_n), ""));
        assertEquals("0", prefs.getString(key(R.string.Current_SCORE), null));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("PauseDialogue"));
    }

    /** Drags across the given tiles of the tutorial board, then lets the merge and the next stage run. */
    private void drag(BoardView tutorial, TubeShape... tiles) {
        long now = SystemClock.uptimeMillis();
        for (int i = 0; i < tiles.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            tutorial.dispatchTouchEvent(MotionEvent.obtain(now, now, action, tiles[i].centerX(), tiles[i].centerY(), 0));
        }
        TubeShape last = tiles[tiles.length - 1];
        tutorial.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, last.centerX(), last.centerY(), 0));
        for (int i = 0; i < 120; i++) {
            // Once the tutorial has handed over, its view is off the screen and no longer drawn.
            if (tutorial.getParent() != null) tutorial.draw(canvas);
            idle(16);
        }
    }

    @Test
    public void firstRunPlaysTheTutorialThenOpensTheGameBoard() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefs.edit().clear().apply();
        GamePlayActivity activity = Robolectric.buildActivity(GamePlayActivity.class).setup().get();
        GameFragment fragment = fragment(activity);
        BoardView tutorial = fragment.getGameController();
        assertNotNull(tutorial);
        tutorial.measure(1080 | 0x40000000, 1800 | 0x40000000);
        tutorial.layout(0, 0, 1080, 1800);
        tutorial.draw(canvas);
        int mid = ROWS / 2;
        int col = COLUMNS / 2;
        TubeShape[][] t = tutorial.getBlocks();

        // Stage 1: the two 2s in the middle column.
        drag(tutorial, t[mid - 1][col], t[mid][col]);
        // Stage 2: 2, 2, 4 across the middle row.
        assertEquals(BigInteger.valueOf(4), t[mid][col + 1].getNumber());
        drag(tutorial, t[mid][col - 1], t[mid][col], t[mid][col + 1]);
        // Stage 3: 2, 2, 4, 8, 16, 16, 32 in all directions.
        assertEquals(BigInteger.valueOf(32), t[mid + 3][col - 1].getNumber());
        drag(tutorial, t[mid - 1][col], t[mid - 1][col + 1], t[mid][col + 1], t[mid + 1][col + 2],
                t[mid + 2][col + 1], t[mid + 2][col], t[mid + 3][col - 1]);

        // The tutorial stores its end and hands the screen to the game board.
        assertEquals(false, prefs.getBoolean(key(R.string.Isfirsttime), true));
        assertEquals(fragment.getGameView(), fragment.getBindingRoot().layoutGame.getChildAt(0));
    }

    @Test
    public void howToPlayOpensTheBoardTutorial() {
        Intent intent = new Intent(context, TutorialActivity.class).putExtra(key(R.string.tutorial_id), 1);
        TutorialActivity activity = Robolectric.buildActivity(TutorialActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.tutorialFrameLayout);
        assertTrue(shown instanceof NumberPuzzleTutorialFragment);
        BoardView tutorial = ((NumberPuzzleTutorialFragment) shown).hintView;
        assertNotNull(tutorial);
        assertEquals(tutorial, ((NumberPuzzleTutorialFragment) shown).binding.tutorialContainer.getChildAt(0));
    }

    @Test
    public void unlockAndDoubleNumberDialogsOpenOverTheBoard() {
        prefs(board(new long[]{2, 2, 4}, new long[]{2, 4}), 100);
        GamePlayActivity activity = Robolectric.buildActivity(GamePlayActivity.class).setup().get();
        GameFragment fragment = fragment(activity);
        JewelAnimator board = board(fragment);

        // A new block unlocked (type 1, with its jewel reward).
        board.onNumberUnlocked("Great!\nNew block unlocked", 1, BigInteger.valueOf(256));
        idle(1000);
        UnlockDialogue unlock = (UnlockDialogue) activity.getSupportFragmentManager().findFragmentByTag("UnlockMessage");
        assertNotNull(unlock);
        assertEquals("New block unlocked", unlock.getBindingRoot().titleText.getText().toString());
        unlock.dismiss();
        idle(100);

        // Doubling the largest number: the two boxes show it and its double's colour.
        AppUtilsKt.showDoubleNumberDialogue(activity, BigInteger.valueOf(64), 1, 2, fragment.getGameViewModel(), 30L);
        idle(1000);
        DoubleNumberDialog doubling = (DoubleNumberDialog) activity.getSupportFragmentManager().findFragmentByTag("Double number dialogue");
        assertNotNull(doubling);
        assertEquals("64", doubling.getBindingRoot().box1CardView.label.getText().toString());
        assertEquals("30", doubling.getBindingRoot().jewelText.getText().toString());
    }
}
