package listeners

import android.view.ViewTreeObserver
import bls.merge.numbers.puzzle.games.activity.MainActivity

/**
 * Loads the main screen's banner on the first layout of its container, once the width is known.
 */
class BannerLayoutListener(private val activity: MainActivity) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // The flag is set before loadAd, so a layout pass that the loading itself triggers does
        // not load a second banner.
        if (!activity.adInitialized) {
            activity.adInitialized = true
            activity.adController.loadAd()
        }
    }
}
