package listeners;

import android.view.ViewTreeObserver;

import bls.merge.numbers.puzzle.games.activity.GamePlayActivity;
import bls.merge.numbers.puzzle.games.activity.WaterPuzzleGameActivity;

/**
 * Loads the bottom banner of a game screen once its ad container has been laid out (the adaptive
 * banner needs the container's width): the first layout pass loads it, later passes do nothing.
 */
public final class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final WaterPuzzleGameActivity waterPuzzle;
    private final GamePlayActivity gamePlay;

    /**
     * Exactly one of the two fields is non-null, so only that screen's branch runs.
     */
    public GlobalLayoutListener(WaterPuzzleGameActivity activity) {
        this.waterPuzzle = activity;
        this.gamePlay = null;
    }

    public GlobalLayoutListener(GamePlayActivity activity) {
        this.waterPuzzle = null;
        this.gamePlay = activity;
    }

    @Override
    public void onGlobalLayout() {
        // The flag is set before the load, so a layout pass caused by the banner does not load it
        // again.
        if (waterPuzzle != null && !waterPuzzle.adLoaded) {
            waterPuzzle.adLoaded = true;
            // getValue creates the presenter on first use, so it is built only once the container
            // has a width.
            waterPuzzle.adPresenterLazy.getValue().loadAd();
        }
        if (gamePlay != null && !gamePlay.adLoaded) {
            gamePlay.adLoaded = true;
            gamePlay.bannerAdLazy.getValue().loadAd();
        }
    }
}
