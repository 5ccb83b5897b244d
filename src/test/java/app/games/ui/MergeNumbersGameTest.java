package app.games.ui;

import bls.merge.numbers.puzzle.games.application.GameApp;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceManager;
import org.robolectric.RuntimeEnvironment;
import animation.BoardView;
import app.board.TubeShape;
import app.indicator.StrokedRectShape;
import app.particles.ParticleEffectBuilder;
import config.IndicatorConfig;
import app.rating.GameOverFragment;
import app.rating.NoMorePossibilitiesFragment;
import app.rating.UnlockDialogue;
import app.dailyreward.DoubleNumberDialog;
import app.promo.AppUtilsKt;
import app.rating.PauseDialogFragment;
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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The merge-numbers game (2248) as GamePlayActivity opens it once the first-run tutorial is over
 * (the flag the tutorial itself sets), in the activity's own layout and window at a phone's size,
 * touched as a finger does: a chain of 2, 2, 4 merges into 8, the header shows the new score and
 * score, board and best merge are stored and come back on reopening; 2 then 4 merges nothing; a
 * board with no move opens the no-more-possibilities dialog, whose buttons swap, break or reset;
 * swap and break take their jewels, or send a player short of jewels to the store; a subscriber
 * plays with no banner; a merge's particle stops where its box meets the target dot.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = GameApp.class, qualifiers = "w360dp-h760dp-xhdpi")
public class MergeNumbersGameTest {
    private static final int COLUMNS = 5;
    private static final int ROWS = 8;
    private final Context context = RuntimeEnvironment.getApplication();
    private Canvas canvas;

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

    /**
     * Draws the activity's window frame by frame (the board moves its tiles as it draws) while
     * the clock runs.
     */
    private void frames(Activity activity, int count) {
        View window = activity.getWindow().getDecorView();
        if (canvas == null || canvas.getWidth() != window.getWidth() || canvas.getHeight() != window.getHeight()) {
            canvas = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
        }
        for (int i = 0; i < count; i++) {
            window.draw(canvas);
            idle(16);
        }
    }

    /** The game board of an opened game, shown inside the window, once its tiles rest. */
    private JewelAnimator board(GameFragment fragment) {
        JewelAnimator board = fragment.getGameView();
        frames(fragment.requireActivity(), 60);
        assertShownInWindow(board);
        return board;
    }

    /** The view is shown, has a size and lies wholly inside its window, cut by no parent. */
    private static void assertShownInWindow(View view) {
        assertTrue("shown", view.isShown());
        assertTrue("has a size", view.getWidth() > 0 && view.getHeight() > 0);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View window = view.getRootView();
        assertTrue("inside the window: " + at[0] + "," + at[1] + " " + view.getWidth() + "x" + view.getHeight(),
                at[0] >= 0 && at[1] >= 0 && at[0] + view.getWidth() <= window.getWidth() && at[1] + view.getHeight() <= window.getHeight());
        Rect visible = new Rect();
        assertTrue("visible", view.getGlobalVisibleRect(visible));
        assertEquals("wholly visible", view.getWidth() * view.getHeight(), visible.width() * visible.height());
    }

    /** A finger at a point of the view (its own coordinates), sent through the view's window. */
    private static void touch(View view, int action, float x, float y) {
        assertTrue(x >= 0 && y >= 0 && x < view.getWidth() && y < view.getHeight());
        int[] at = new int[2];
        view.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, action, at[0] + x, at[1] + y, 0));
    }

    private static void touch(View board, int action, TubeShape dot) {
        touch(board, action, dot.centerX(), dot.centerY());
    }

    /** A finger's tap on a control shown inside its window. */
    private void tap(View view) {
        assertShownInWindow(view);
        touch(view, MotionEvent.ACTION_DOWN, view.getWidth() / 2f, view.getHeight() / 2f);
        touch(view, MotionEvent.ACTION_UP, view.getWidth() / 2f, view.getHeight() / 2f);
        idle(100);
    }

    /** A tap on one tile of the board (as swap and break take them). */
    private void tapTile(JewelAnimator board, TubeShape dot) {
        touch(board, MotionEvent.ACTION_DOWN, dot);
        touch(board, MotionEvent.ACTION_UP, dot);
        frames((Activity) board.getContext(), 150);
    }

    /** The dialog's view with the given id, in the dialog's own window. */
    private static View inDialog(Fragment dialog, int id) {
        View view = dialog.requireView().findViewById(id);
        assertNotNull(view);
        return view;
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
        frames(controller.get(), 150);
        assertEquals(BigInteger.valueOf(4), board.getDots()[0][2].getNumber());
        assertEquals(BigInteger.ZERO, board.getCurrentScore());

        // 2, 2, 4 across the first row merges into 8 in the third cell; while the finger is down
        // the header shows the chain's sum.
        dots = board.getDots();
        touch(board, MotionEvent.ACTION_DOWN, dots[0][0]);
        touch(board, MotionEvent.ACTION_MOVE, dots[0][1]);
        touch(board, MotionEvent.ACTION_MOVE, dots[0][2]);
        assertEquals(3, board.getMSelectedDotList().size());
        idle(16);
        assertTrue(fragment.getBindingRoot().topBoxView.isShown());
        assertEquals("8", fragment.getBindingRoot().topBoxText.getText().toString());
        touch(board, MotionEvent.ACTION_UP, dots[0][2]);
        frames(controller.get(), 150);
        assertEquals(BigInteger.valueOf(8), board.getDots()[0][2].getNumber());
        // The score adds the merged value (the chain's sum rounded up to a power of two).
        assertEquals(BigInteger.valueOf(8), board.getCurrentScore());
        assertEquals(BigInteger.valueOf(8), board.getMergeBest());
        // The header shows the new score in place of the chain's sum.
        TextView score = fragment.getBindingRoot().topTextValue;
        assertShownInWindow(score);
        assertEquals("8", score.getText().toString());
        assertFalse(fragment.getBindingRoot().topBoxView.isShown());

        // Leaving the game stores board, score and best merge.
        controller.pause().stop();
        idle(100);
        assertEquals("8", prefs.getString(key(R.string.Current_SCORE), null));
        assertEquals("8", prefs.getString(key(R.string.BEST_MERGE), null));
        String saved = prefs.getString(key(R.string._saved_data_n), "");
        assertEquals("8", saved.split("//")[2]);
        controller.destroy();

        // Reopening shows the saved board and score.
        GamePlayActivity again = Robolectric.buildActivity(GamePlayActivity.class).setup().get();
        GameFragment reopenedFragment = fragment(again);
        JewelAnimator reopened = board(reopenedFragment);
        assertEquals(BigInteger.valueOf(8), reopened.getDots()[0][2].getNumber());
        assertEquals(saved, String.join("//", reopened.getNumber().stream().map(BigInteger::toString).toArray(String[]::new)));
        assertShownInWindow(reopenedFragment.getBindingRoot().topTextValue);
        assertEquals("8", reopenedFragment.getBindingRoot().topTextValue.getText().toString());
    }

    @Test
    public void noMorePossibilitiesSwapsBreaksOrResetsByItsButtons() {
        // 4, 8, 16, 32, 64 laid out so that no tile touches an equal one, diagonals included.
        // Jewels for two actions exactly: the second spends the last of them.
        long cost = Long.parseLong(key(R.string.swap_break_jewel_count));
        long jewels = 2 * cost;
        SharedPreferences prefs = prefs(board(new long[0], new long[]{4, 8, 16, 32, 64}), jewels);
        GamePlayActivity activity = Robolectric.buildActivity(GamePlayActivity.class).setup().get();
        GameFragment fragment = fragment(activity);
        JewelAnimator board = board(fragment);
        assertTrue(board.hasNoMoves());
        idle(500);

        // Swap, for its jewels: the dialog closes and the next two tiles touched change places.
        NoMorePossibilitiesFragment dialog = stuckDialog(activity, board);
        assertEquals(String.valueOf(cost), ((TextView) inDialog(dialog, R.id.no_more_swap_jewel_text)).getText().toString());
        tap(inDialog(dialog, R.id.swap_btn));
        assertFalse(dialog.isAdded());
        TubeShape[][] dots = board.getDots();
        tapTile(board, dots[0][0]);
        tapTile(board, dots[0][1]);
        assertEquals(BigInteger.valueOf(8), board.getDots()[0][0].getNumber());
        assertEquals(BigInteger.valueOf(4), board.getDots()[0][1].getNumber());
        assertEquals(String.valueOf(jewels - cost), fragment.jewelTextView.getText().toString());

        // Break, for its jewels: the next tile touched breaks and the column falls.
        dialog = stuckDialog(activity, board);
        tap(inDialog(dialog, R.id.breakButton));
        assertFalse(dialog.isAdded());
        assertTrue(board.getDotAnimationDataClass().breakMode);
        tapTile(board, board.getDots()[ROWS - 1][0]);
        assertEquals("0", fragment.jewelTextView.getText().toString());
        assertEquals(0, prefs.getLong(key(R.string.JEWELS_COUNT), -1));

        // Too few jewels left for another: the store opens and nothing is armed.
        dialog = stuckDialog(activity, board);
        tap(inDialog(dialog, R.id.swap_btn));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(2, next.getIntExtra(key(R.string.fragmentid), -1));
        assertNull(board.getDotAnimationDataClass().swapCol);

        // Reset, through its confirmation: a fresh board with the score back to 0.
        tap(inDialog(dialog, R.id.noThanksButton));
        GameOverFragment confirm = find(activity, GameOverFragment.class);
        assertNotNull(confirm);
        tap(inDialog(confirm, R.id.gameOverYesButton));
        frames(activity, 150);
        assertFalse(dialog.isAdded());
        assertEquals(BigInteger.ZERO, board.getCurrentScore());
    }

    @Test
    public void aSubscriberPlaysWithNoBanner() {
        prefs(board(new long[]{2, 4}, new long[]{2, 4}), 0).edit().putBoolean(key(R.string.is_subscribe_ad), true).apply();
        GamePlayActivity activity = Robolectric.buildActivity(GamePlayActivity.class).setup().get();
        board(fragment(activity));
        assertNull(activity.adView);
    }

    /** The dialog the stuck board opens (again, through the board's own hook, once it was closed). */
    private NoMorePossibilitiesFragment stuckDialog(GamePlayActivity activity, JewelAnimator board) {
        NoMorePossibilitiesFragment dialog = find(activity, NoMorePossibilitiesFragment.class);
        if (dialog == null) {
            board.onGameOver();
            idle(500);
            dialog = find(activity, NoMorePossibilitiesFragment.class);
        }
        assertNotNull(dialog);
        return dialog;
    }

    private static <T> T find(FragmentActivity activity, Class<T> type) {
        T found = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) found = type.cast(f);
        }
        return found;
    }

    @Test
    public void swapAndBreakTakeTheirJewelsOrSendToTheStore() {
        long cost = Long.parseLong(key(R.string.swap_break_jewel_count));
        // Enough for one action, not for two.
        long jewels = cost + cost / 2;
        SharedPreferences prefs = prefs(board(new long[]{2, 4}, new long[]{2, 4}), jewels);
        ActivityController<GamePlayActivity> controller = Robolectric.buildActivity(GamePlayActivity.class).setup();
        GameFragment fragment = fragment(controller.get());
        JewelAnimator board = board(fragment);
        TubeShape[][] dots = board.getDots();
        assertEquals(String.valueOf(cost), fragment.getSwap_jewel_text().getText().toString());

        tap(fragment.getSwap_button());
        tapTile(board, dots[0][0]);
        tapTile(board, dots[0][1]);
        assertEquals(BigInteger.valueOf(4), board.getDots()[0][0].getNumber());
        assertEquals(BigInteger.valueOf(2), board.getDots()[0][1].getNumber());
        long left = jewels - cost;
        assertEquals(String.valueOf(left), fragment.jewelTextView.getText().toString());

        // Too few jewels now: break opens the store instead, and nothing is spent.
        tap(fragment.getBreak_button());
        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals("bls.merge.numbers.puzzle.games.activity.Leaderboard", next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra(key(R.string.fragmentid), -1));
        assertFalse(board.getDotAnimationDataClass().breakMode);
        assertEquals(String.valueOf(left), fragment.jewelTextView.getText().toString());
        controller.pause().stop();
        assertEquals(left, prefs.getLong(key(R.string.JEWELS_COUNT), -1));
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

        tap(fragment.getPause_button());
        PauseDialogFragment pause = (PauseDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("PauseDialogue");
        assertNotNull(pause);
        // The dialog grows in over a second before a finger can reach its buttons.
        idle(1000);
        tap((View) pause.getBindingRoot().refresh.items);
        GameOverFragment confirm = find(activity, GameOverFragment.class);
        assertNotNull(confirm);
        tap(inDialog(confirm, R.id.gameOverYesButton));
        frames(activity, 150);

        // A fresh board: new numbers, the score back to 0, and both stored.
        assertEquals(BigInteger.ZERO, board.getCurrentScore());
        String fresh = String.join("//", board.getNumber().stream().map(BigInteger::toString).toArray(String[]::new));
        assertNotEquals(saved, fresh);
        assertEquals(fresh, prefs.getString(key(R.string._saved_data_n), ""));
        assertEquals("0", prefs.getString(key(R.string.Current_SCORE), null));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("PauseDialogue"));
    }

    /** Drags a finger across the given tiles of the tutorial board, then lets the next stage run. */
    private void drag(GamePlayActivity activity, BoardView tutorial, TubeShape... tiles) {
        assertShownInWindow(tutorial);
        for (int i = 0; i < tiles.length; i++) {
            touch(tutorial, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, tiles[i]);
        }
        touch(tutorial, MotionEvent.ACTION_UP, tiles[tiles.length - 1]);
        frames(activity, 120);
    }

    @Test
    public void firstRunPlaysTheTutorialThenShowsTheGameBoard() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefs.edit().clear().apply();
        GamePlayActivity activity = Robolectric.buildActivity(GamePlayActivity.class).setup().get();
        GameFragment fragment = fragment(activity);
        BoardView tutorial = fragment.getGameController();
        assertNotNull(tutorial);
        frames(activity, 10);
        int mid = ROWS / 2;
        int col = COLUMNS / 2;
        TubeShape[][] t = tutorial.getBlocks();

        // Stage 1: the two 2s in the middle column.
        drag(activity, tutorial, t[mid - 1][col], t[mid][col]);
        // Stage 2: 2, 2, 4 across the middle row.
        assertEquals(BigInteger.valueOf(4), t[mid][col + 1].getNumber());
        drag(activity, tutorial, t[mid][col - 1], t[mid][col], t[mid][col + 1]);
        // Stage 3: 2, 2, 4, 8, 16, 16, 32 in all directions.
        assertEquals(BigInteger.valueOf(32), t[mid + 3][col - 1].getNumber());
        drag(activity, tutorial, t[mid - 1][col], t[mid - 1][col + 1], t[mid][col + 1], t[mid + 1][col + 2],
                t[mid + 2][col + 1], t[mid + 2][col], t[mid + 3][col - 1]);

        // The tutorial stores its end and hands the screen to the game board, which shows in the
        // window with the header's score and the swap and break buttons.
        assertEquals(false, prefs.getBoolean(key(R.string.Isfirsttime), true));
        assertEquals(fragment.getGameView(), fragment.getBindingRoot().layoutGame.getChildAt(0));
        frames(activity, 200);
        JewelAnimator board = board(fragment);
        assertTrue(board.isRunning());
        assertNotNull(board.getDots());
        assertShownInWindow(fragment.getBindingRoot().topTextValue);
        assertEquals("140", fragment.getBindingRoot().topTextValue.getText().toString());
        assertShownInWindow(fragment.getSwap_button());
        assertShownInWindow(fragment.getBreak_button());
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

    @Test
    public void aMergeParticleStopsWhereItsBoxMeetsTheTargetAndLeavesItsBounds() {
        ParticleEffectBuilder effect = new ParticleEffectBuilder(context, new FrameLayout(context));
        effect.bounds.set(0, 0, 100, 100);
        StrokedRectShape particle = new StrokedRectShape();
        particle.state = new IndicatorConfig();
        particle.state.width = 10;
        particle.state.height = 10;
        particle.setCenterX(104);
        particle.setCenterY(50);
        effect.particleView.particles.add(particle);
        // Its centre lies outside, its box (99..109) reaches in.
        assertTrue(effect.isAnyParticleInBounds());
        assertEquals(new Rect(0, 0, 100, 100), effect.bounds);
        particle.setCenterX(110);
        assertFalse(effect.isAnyParticleInBounds());
    }
}
