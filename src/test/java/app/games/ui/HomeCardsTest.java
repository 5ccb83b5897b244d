package app.games.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.firstsheet.GameStatsDialog;
import bls.merge.numbers.puzzle.games.R;
import bls.merge.numbers.puzzle.games.activity.GamePlayActivity;
import bls.merge.numbers.puzzle.games.activity.LorleLorGamePlayActivity;
import bls.merge.numbers.puzzle.games.activity.MainActivity;
import bls.merge.numbers.puzzle.games.activity.WaterPuzzleGameActivity;

/** Home cards: 2248 and water sort start their games; cross math opens its difficulty sheet. */
@RunWith(RobolectricTestRunner.class)
public class HomeCardsTest {
    @Test
    public void cardsStartTheirGames() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets work the activity posted during setup run, so the cards are in place and wired
        // before they are clicked.
        ShadowLooper.idleMainLooper();

        activity.findViewById(R.id.playPuzzleGame).performClick();
        Intent game = shadowOf(activity).getNextStartedActivity();
        assertEquals(GamePlayActivity.class.getName(), game.getComponent().getClassName());
        // The flags must match exactly: any flag added beside CLEAR_TOP and SINGLE_TOP fails this
        // check.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, game.getFlags());

        activity.findViewById(R.id.home_waterPuzzle_card).performClick();
        Intent water = shadowOf(activity).getNextStartedActivity();
        assertEquals(WaterPuzzleGameActivity.class.getName(), water.getComponent().getClassName());

        activity.findViewById(R.id.playLorleLor).performClick();
        // The sheet is added by a fragment transaction that runs on the main looper, so it can be
        // found by its tag only after idling.
        ShadowLooper.idleMainLooper();
        GameStatsDialog sheet = (GameStatsDialog) activity.getSupportFragmentManager()
                .findFragmentByTag(GameStatsDialog.class.getName());
        assertNotNull(sheet);
        sheet.requireView().findViewById(R.id.easy_mode).performClick();
        // Started intents come off the queue in order, so each read returns the activity started
        // by the latest click.
        Intent cross = shadowOf(activity).getNextStartedActivity();
        assertEquals(LorleLorGamePlayActivity.class.getName(), cross.getComponent().getClassName());
        assertEquals(true, cross.getBooleanExtra(activity.getString(R.string.newGamePlay), false));
        assertEquals(Double.parseDouble(activity.getString(R.string.easyMode)),
                cross.getDoubleExtra(activity.getString(R.string.lorleLorMode), -1), 0);
        // Preferences start empty, so one easy game started makes the count 1.
        assertEquals(1L, PreferenceManager.getDefaultSharedPreferences(activity)
                .getLong(activity.getString(R.string.numberofgameplayedEasy), 0));
    }
}
