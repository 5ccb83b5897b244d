package app.game.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.preference.PreferenceManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import app.firstsheet.GameStatsDialog;
import app.firstsheet.GameStatsSheet;
import app.firstsheet.LorleLorStartSheet;
import app.games.ui.HomeFragment;
import app.lorlelor.view.LorleLorGamePlayView;
import app.rating.GameOverFragment;
import app.rating.PauseDialogFragment;
import bls.merge.numbers.puzzle.games.R;
import bls.merge.numbers.puzzle.games.activity.Leaderboard;
import bls.merge.numbers.puzzle.games.activity.LorleLorGamePlayActivity;
import bls.merge.numbers.puzzle.games.activity.MainActivity;
import bls.merge.numbers.puzzle.games.activity.TutorialActivity;
import bls.merge.numbers.puzzle.games.lorleLor.utils.mode.LorleLorDot;
import io.paperdb.Paper;
import tutorial.LorleLorTutorialFragment;

/**
 * The cross-math game from Home's card: placing and checking (with undo), the restart
 * confirmation, the free hint, a win (with a stored hint), pause then Home and continue, and the
 * tutorial opened from the game. The board is 7 x 5 cells; its five equations are a op b = c laid on row 0,
 * column 0, column 4, row 2 (from column 2) and row 4 (from column 2). Buttons are tapped only
 * where they show inside their window, through the window.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class CrossMathGameTest {
    private static final int[][][] LINES = {
            {{0, 0}, {1, 0}, {2, 0}, {3, 0}, {4, 0}},
            {{0, 0}, {0, 1}, {0, 2}, {0, 3}, {0, 4}},
            {{4, 0}, {4, 1}, {4, 2}, {4, 3}, {4, 4}},
            {{2, 2}, {3, 2}, {4, 2}, {5, 2}, {6, 2}},
            {{2, 4}, {3, 4}, {4, 4}, {5, 4}, {6, 4}},
    };
    private static final int W = 720;
    private static final int H = 1520;

    private Context context;
    private SharedPreferences prefs;
    private MainActivity main;
    private final Canvas canvas = new Canvas(Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888));

    @Before
    public void setUp() {
        context = org.robolectric.RuntimeEnvironment.getApplication();
        Paper.init(context);
        // No game saved by an earlier test (Paper keeps its book across tests in one JVM).
        Paper.book().destroy();
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // The how-to overlay has been seen; the board takes touches at once.
        prefs.edit().putBoolean("LorleLorFirstTime", false).apply();
    }

    @Test
    public void placingChecksTheEquationAndUndoTakesTheTileBack() {
        LorleLorGamePlayActivity game = startFromHomeCard(GameStatsDialog.class, R.id.easy_mode, true).get();
        LorleLorGameFragment fragment = gameFragment(game);
        LorleLorGamePlayView board = board(fragment);

        // Easy: four numbers hidden, '+' and '-' only, and the tray holds exactly the hidden numbers.
        List<LorleLorDot> hidden = hiddenCells(board);
        assertEquals(4, hidden.size());
        List<Long> tray = new ArrayList<>();
        for (LorleLorDot[] row : board.boxArrayBottom) for (LorleLorDot t : row) if (t != null && t.getNumber() != null) tray.add(t.getNumber());
        List<Long> wanted = new ArrayList<>();
        for (LorleLorDot c : hidden) wanted.add(c.getNumber());
        tray.sort(null);
        wanted.sort(null);
        assertEquals(wanted, tray);
        for (int[][] line : LINES) {
            char op = cell(board, line[1]).getOperator();
            assertTrue("Easy uses + and - only, got " + op, op == '+' || op == '-');
            assertEquals(Character.valueOf('='), cell(board, line[3]).getOperator());
        }

        // A line with a hidden cell: its other hidden cells get their right tiles, the last one a
        // wrong tile, then (after undo) the right one.
        int[][] line = null;
        LorleLorDot target = null;
        for (int[][] l : LINES) {
            for (int i = 0; i < 5; i += 2) if (cell(board, l[i]).isBoxFillAble()) { line = l; target = cell(board, l[i]); }
            if (target != null) break;
        }
        assertNotNull(target);
        for (int i = 0; i < 5; i += 2) {
            LorleLorDot c = cell(board, line[i]);
            if (c != target && c.isBoxFillAble()) drag(board, tileFor(board, c.getNumber(), -1), c);
        }
        LorleLorDot wrong = tileFor(board, -1, target.getNumber());
        assertNotNull("the tray holds a tile with another number", wrong);
        drag(board, wrong, target);
        assertTrue(target.isBottomFillInPosition());
        assertEquals(wrong.getNumber().longValue(), target.isBoxFillAbleNumber());
        assertEquals(color(R.color.inCorrectPlacingColor), target.getNumberColor());
        assertEquals(color(R.color.inCorrectPlacingColorBox), target.getColor());

        // Undo takes the last tile back to the tray.
        tap(fragment.getBindingRoot().undoButton);
        assertFalse(target.isBottomFillInPosition());
        assertFalse(wrong.isBottomFillInPosition());
        assertEquals(-1, wrong.isBottomFillInX());

        settle(board);
        drag(board, tileFor(board, target.getNumber(), -1), target);
        assertEquals(target.getNumber().longValue(), target.isBoxFillAbleNumber());
        assertEquals(color(R.color.correctPlacingColor), target.getNumberColor());
        for (int i = 0; i < 5; i += 2) {
            LorleLorDot c = cell(board, line[i]);
            if (!c.isBoxFillAble()) assertEquals(color(R.color.correctPlacingColor), c.getColor());
        }

        // Restart, then the confirmation's Continue (No) or its X: the same board plays on, the
        // timer runs and the board takes drags (the last tile undone and placed again).
        for (int closeId : new int[] {R.id.gameOverNoButton, R.id.gameOverCloseButton}) {
            settle(board);
            tap(fragment.getBindingRoot().restartButton);
            GameOverFragment confirm = find(game.getSupportFragmentManager(), GameOverFragment.class);
            assertNotNull("the restart confirmation is shown", confirm);
            tap(confirm.requireView().findViewById(closeId));
            assertTrue(target.isBottomFillInPosition());
            assertPlaying(fragment);
        }
        tap(fragment.getBindingRoot().undoButton);
        assertFalse(target.isBottomFillInPosition());
        settle(board);
        drag(board, tileFor(board, target.getNumber(), -1), target);

        // No stored hint and no jewels: the hint shows "free" instead of its price and offers the
        // video (the reward screen with free hints).
        settle(board);
        assertTrue(fragment.getBindingRoot().freeHintText.isShown());
        assertFalse(fragment.getBindingRoot().hintPrice.isShown());
        tap(fragment.getBindingRoot().hintButton);
        Intent offer = shadowOf(game).getNextStartedActivity();
        assertNotNull(offer);
        assertEquals(Leaderboard.class.getName(), offer.getComponent().getClassName());
        assertEquals(4, offer.getIntExtra(context.getString(R.string.fragmentid), -1));
        assertTrue(offer.getIntExtra("LORLELOR_HINT", 0) > 0);
    }

    @Test
    public void aFullRightBoardWinsAndStoresTheEasyCountAndTime() {
        prefs.edit().putInt("LORLELOR_HINT", 1).apply();
        LorleLorGamePlayActivity game = startFromHomeCard(GameStatsDialog.class, R.id.easy_mode, true).get();
        LorleLorGameFragment fragment = gameFragment(game);
        LorleLorGamePlayView board = board(fragment);
        List<LorleLorDot> hidden = hiddenCells(board);

        // Restart, then OK (Yes): the same game goes on with a fresh board, every tile back in
        // the tray and the timer from zero.
        drag(board, tileFor(board, hidden.get(0).getNumber(), -1), hidden.get(0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        settle(board);
        tap(fragment.getBindingRoot().restartButton);
        GameOverFragment confirm = find(game.getSupportFragmentManager(), GameOverFragment.class);
        assertNotNull("the restart confirmation is shown", confirm);
        tap(confirm.requireView().findViewById(R.id.gameOverYesButton));
        assertFalse("Yes keeps the game open", game.isFinishing());
        assertEquals("00:00", fragment.getBindingRoot().timer.getText().toString());
        assertEquals(0, countPlaced(hidden));
        settle(board);
        assertPlaying(fragment);

        // A stored hint places a right tile and lowers the count.
        tap(fragment.getBindingRoot().hintButton);
        for (int i = 0; i < 200 && countPlaced(hidden) == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep(10);
        }
        assertEquals(1, countPlaced(hidden));
        for (LorleLorDot c : hidden) if (c.isBottomFillInPosition()) assertEquals(c.getNumber().longValue(), c.isBoxFillAbleNumber());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, prefs.getInt("LORLELOR_HINT", -1));

        placeTheRest(board, hidden);
        assertTrue(board.isCompleteGame());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        Fragment shown = game.getSupportFragmentManager().findFragmentById(R.id.game_fragmentLayout);
        assertTrue("the complete screen replaces the game", shown instanceof CompleteGameFragment);
        assertEquals(1L, prefs.getLong("NumberOfGameCOMPLETEEasy", 0L));
        String times = prefs.getString("LORLELOR_TIME_EASY", "");
        assertTrue("the time is stored: " + times, times.startsWith("[\"") && times.length() > 4);
        int top = Paper.book().read("topRowSize", 0);
        assertEquals(0, top);

        // Next game: the streak goes on by the one game won (it started at 0).
        tap(((CompleteGameFragment) shown).getBindingRoot().nextGameButton);
        assertEquals(1L, gameFragment(game).requireArguments().getLong(context.getString(R.string.crossPlayStreak)));

        // That game won too, New game's sheet starts the next with a streak of 2.
        LorleLorGamePlayView second = board(gameFragment(game));
        placeTheRest(second, hiddenCells(second));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        tap(((CompleteGameFragment) game.getSupportFragmentManager().findFragmentById(R.id.game_fragmentLayout)).getBindingRoot().newGameBtn);
        tap(find(game.getSupportFragmentManager(), GameStatsSheet.class).requireView().findViewById(R.id.easy_mode));
        assertEquals(2L, gameFragment(game).requireArguments().getLong(context.getString(R.string.crossPlayStreak)));
    }

    @Test
    public void leavingMidGameOffersContinueWhichRestoresTheGrid() {
        ActivityController<LorleLorGamePlayActivity> first = startFromHomeCard(GameStatsDialog.class, R.id.easy_mode, true);
        LorleLorGamePlayView board = board(gameFragment(first.get()));
        LorleLorDot placed = hiddenCells(board).get(0);
        drag(board, tileFor(board, placed.getNumber(), -1), placed);
        List<String> before = snapshot(board);

        // Pause, then Home: the game's activity finishes (Android then stops and destroys it).
        tap(gameFragment(first.get()).getBindingRoot().menuButton);
        PauseDialogFragment pause = find(first.get().getSupportFragmentManager(), PauseDialogFragment.class);
        assertNotNull("the pause dialog is shown", pause);
        tap(pause.requireView().findViewById(R.id.pause_home));
        assertTrue("Home leaves the game", first.get().isFinishing());
        first.pause().stop().destroy();
        int saved = Paper.book().read("topRowSize", 0);
        assertTrue(saved > 0);

        // Home's card now offers continue; continue restores the saved grid.
        LorleLorGamePlayActivity again = startFromHomeCard(LorleLorStartSheet.class, R.id.continue_btn, false).get();
        LorleLorGamePlayView restored = board(gameFragment(again));
        assertEquals(before, snapshot(restored));
        LorleLorDot cell = restored.boxArray[placed.getIndexY()][placed.getIndexX()];
        assertTrue(cell.isBottomFillInPosition());
        assertEquals(placed.getNumber().longValue(), cell.isBoxFillAbleNumber());
    }

    @Test
    public void theTutorialPlaysToItsEnd() {
        LorleLorGamePlayActivity game = startFromHomeCard(GameStatsDialog.class, R.id.easy_mode, true).get();
        tap(gameFragment(game).getBindingRoot().levelTextView);
        Intent next = shadowOf(game).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(TutorialActivity.class.getName(), next.getComponent().getClassName());
        TutorialActivity activity = Robolectric.buildActivity(TutorialActivity.class, next).setup().get();
        idle();
        LorleLorTutorialFragment fragment = find(activity.getSupportFragmentManager(), LorleLorTutorialFragment.class);
        assertNotNull(fragment);
        LorleLorTutorialFragment.TutorialView tutorial = fragment.tutorial;
        assertTrue(tutorial.getHeight() > tutorial.getWidth());
        tutorial.draw(canvas);
        LorleLorDot[][] grid = (LorleLorDot[][]) field(tutorial, "mBoxArray");
        LorleLorDot[][] tray = tutorial.getMBoxArrayBottom();
        assertNotNull(grid);
        assertNotNull(tray);
        tutorial.draw(canvas);

        // Step 1: tap the first empty cell, then the tray tile the hand points at.
        LorleLorDot first = grid[2][2];
        LorleLorDot second = grid[4][2];
        assertTrue(first.isBoxFillAble() && second.isBoxFillAble());
        touch(tutorial, MotionEvent.ACTION_DOWN, first.getCenterX(), first.getCenterY());
        touch(tutorial, MotionEvent.ACTION_UP, first.getCenterX(), first.getCenterY());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        LorleLorDot tile0 = tray[0][0];
        touch(tutorial, MotionEvent.ACTION_DOWN, tile0.getCenterX(), tile0.getCenterY());
        idle();
        assertTrue(first.isBottomFillInPosition());
        assertEquals(first.getNumber().longValue(), first.isBoxFillAbleNumber());

        // Step 2: drag the next tray tile onto the other empty cell.
        for (int i = 0; i < 400; i++) tutorial.draw(canvas);
        LorleLorDot tile1 = tray[0][1];
        float lift = (long) (tray[0][0].getFix_h() * 2);
        float toX = second.getX() + 3 + tile1.getFix_w() / 2;
        float toY = second.getY() + 3 + lift;
        touch(tutorial, MotionEvent.ACTION_DOWN, tile1.getCenterX(), tile1.getCenterY());
        touch(tutorial, MotionEvent.ACTION_MOVE, toX + 5, toY + 5);
        tutorial.draw(canvas);
        touch(tutorial, MotionEvent.ACTION_MOVE, toX, toY);
        tutorial.draw(canvas);
        touch(tutorial, MotionEvent.ACTION_UP, toX, toY);
        assertTrue(second.isBottomFillInPosition());
        assertTrue(tutorial.isCompleteGame());

        // The finished board shows its message, then the tutorial closes its activity.
        tutorial.draw(canvas);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(activity.isFinishing());
    }

    // --- from the app's start ---

    /** Home's cross-math card, then a row of the sheet it shows, then the activity that row starts. */
    private ActivityController<LorleLorGamePlayActivity> startFromHomeCard(Class<? extends Fragment> sheetType, int rowId, boolean newGame) {
        if (main == null) main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        HomeFragment home = find(main.getSupportFragmentManager(), HomeFragment.class);
        assertNotNull("Home is shown", home);
        tap(home.requireView().findViewById(R.id.playLorleLor));
        Fragment sheet = find(main.getSupportFragmentManager(), sheetType);
        assertNotNull(sheetType.getSimpleName() + " is shown", sheet);
        tap(sheet.requireView().findViewById(rowId));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(LorleLorGamePlayActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(newGame, next.getBooleanExtra(context.getString(R.string.newGamePlay), !newGame));
        if (newGame) assertEquals(1.0, next.getDoubleExtra(context.getString(R.string.lorleLorMode), 0.0), 0.0);
        ActivityController<LorleLorGamePlayActivity> controller = Robolectric.buildActivity(LorleLorGamePlayActivity.class, next).setup();
        idle();
        return controller;
    }

    private static <T> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            T child = find(f.getChildFragmentManager(), type);
            if (child != null) return child;
        }
        return null;
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /**
     * Taps view as a finger would, through its window, once it shows there: shown, with a size,
     * inside its window and the screen, and the view the window's touch reaches at that point.
     */
    private void tap(View view) {
        assertNotNull(view);
        assertTrue(view + " is shown", view.isShown());
        assertTrue(view + " has a size", view.getWidth() > 0 && view.getHeight() > 0);
        View root = view.getRootView();
        DisplayMetrics screen = context.getResources().getDisplayMetrics();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        assertTrue(view + " lies inside its window", at[0] >= 0 && at[1] >= 0
                && at[0] + view.getWidth() <= Math.min(root.getWidth(), screen.widthPixels)
                && at[1] + view.getHeight() <= Math.min(root.getHeight(), screen.heightPixels));
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
            root.dispatchTouchEvent(event);
            event.recycle();
        }
        idle();
    }

    /** Play goes on: no pause cover or dialog, the board shows and the timer runs (started). */
    private void assertPlaying(LorleLorGameFragment fragment) {
        assertFalse(fragment.getBindingRoot().overlay.isShown());
        assertTrue(fragment.getGameView2().isShown());
        for (Fragment f : fragment.requireActivity().getSupportFragmentManager().getFragments()) {
            assertFalse(f + " is closed", f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing());
        }
        assertEquals("the timer runs", Boolean.TRUE, fragment.getGameViewModel2().getTimerRunning().getValue());
    }

    private static LorleLorGameFragment gameFragment(FragmentActivity activity) {
        Fragment f = activity.getSupportFragmentManager().findFragmentById(R.id.game_fragmentLayout);
        assertTrue(f instanceof LorleLorGameFragment);
        return (LorleLorGameFragment) f;
    }

    // --- the board ---

    /** The board as the screen laid it out (a phone's portrait size, see @Config). */
    private LorleLorGamePlayView board(LorleLorGameFragment fragment) {
        LorleLorGamePlayView board = fragment.getGameView2();
        assertTrue("the board is taller than wide", board.getHeight() > board.getWidth());
        board.draw(canvas);
        assertNotNull(board.boxArray);
        assertNotNull(board.boxArrayBottom);
        settle(board);
        return board;
    }

    private static LorleLorDot cell(LorleLorGamePlayView board, int[] xy) {
        return board.boxArray[xy[1]][xy[0]];
    }

    private static List<LorleLorDot> hiddenCells(LorleLorGamePlayView board) {
        List<LorleLorDot> list = new ArrayList<>();
        for (LorleLorDot[] row : board.boxArray) for (LorleLorDot c : row) if (c != null && c.isBoxFillAble()) list.add(c);
        return list;
    }

    private static int countPlaced(List<LorleLorDot> cells) {
        int n = 0;
        for (LorleLorDot c : cells) if (c.isBottomFillInPosition()) n++;
        return n;
    }

    /** An unplaced tray tile holding number (or, with number -1, any number but not). */
    private static LorleLorDot tileFor(LorleLorGamePlayView board, long number, long not) {
        for (LorleLorDot[] row : board.boxArrayBottom)
            for (LorleLorDot t : row) {
                if (t == null || t.getNumber() == null || t.isBottomFillInPosition()) continue;
                if (number >= 0 ? t.getNumber() == number : t.getNumber() != not) return t;
            }
        return null;
    }

    /** Drags the right tile onto each cell not yet filled. */
    private void placeTheRest(LorleLorGamePlayView board, List<LorleLorDot> cells) {
        for (LorleLorDot c : cells) {
            if (c.isBottomFillInPosition()) continue;
            settle(board);
            drag(board, tileFor(board, c.getNumber(), -1), c);
        }
    }

    /** Draws until every tray tile is back home (a touch waits while one slides). */
    private void settle(LorleLorGamePlayView board) {
        for (int i = 0; i < 400 && !board.allBottomPlaced(); i++) board.draw(canvas);
        assertTrue(board.allBottomPlaced());
    }

    /**
     * Drags tile onto cell with the finger as a player would: the dragged tile is drawn
     * movingHeight (1.25 tile heights) above the finger, and it is dropped with its top-left corner
     * just inside the cell, so the cell is the first one it overlaps.
     */
    private static void drag(LorleLorGamePlayView board, LorleLorDot tile, LorleLorDot cell) {
        assertNotNull(tile);
        float lift = (long) (board.boxArrayBottom[0][0].getFix_h() * 1.25f);
        float downX = tile.getX() + tile.getWidth() / 2;
        float downY = tile.getY() + tile.getHeight() / 2;
        float toX = cell.getX() + 3 + tile.getFix_w() / 2;
        float toY = cell.getY() + 3 + lift;
        touch(board, MotionEvent.ACTION_DOWN, downX, downY);
        touch(board, MotionEvent.ACTION_MOVE, (downX + toX) / 2 + 7, (downY + toY) / 2 + 7);
        touch(board, MotionEvent.ACTION_MOVE, toX, toY);
        touch(board, MotionEvent.ACTION_UP, toX, toY);
        assertTrue("the tile is placed on the cell", cell.isBottomFillInPosition());
    }

    private static void touch(View view, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    private static List<String> snapshot(LorleLorGamePlayView board) {
        List<String> list = new ArrayList<>();
        for (LorleLorDot[] row : board.boxArray)
            for (LorleLorDot c : row)
                list.add(c.getNumber() + "/" + c.getOperator() + "/" + c.isBoxFillAble() + "/" + c.isBottomFillInPosition() + "/" + c.isBoxFillAbleNumber());
        for (LorleLorDot[] row : board.boxArrayBottom)
            for (LorleLorDot t : row)
                list.add(t.getNumber() + "/" + t.isBottomFillInPosition() + "/" + t.isBottomFillInX() + "," + t.isBottomFillInY());
        return list;
    }

    private int color(int id) {
        return ContextCompat.getColor(context, id);
    }

    /** A private field of the tutorial view (its grid is private). */
    private static Object field(Object owner, String name) {
        try {
            java.lang.reflect.Field f = bls.merge.numbers.puzzle.crossmathgame.views.LorleLorTutorialView.class.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
