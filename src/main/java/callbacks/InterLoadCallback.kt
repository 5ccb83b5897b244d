package callbacks

import bls.merge.numbers.puzzle.games.application.GameApp
import com.bradetro.line.adsmanager.ADUnitPlacements
import com.bradetro.line.adsmanager.InterAdPair
import logging.AdLog

/**
 * A loaded game interstitial is held on the app (GameApp.interstitialAd), then onLoaded runs.
 */
class InterLoadCallback(
    private val adUnit: ADUnitPlacements,
    private val app: GameApp,
    private val onLoaded: () -> Unit
) : (InterAdPair) -> Unit {
    override fun invoke(pair: InterAdPair) {
        AdLog.log("Ad--->loadGameInter onLoaded $adUnit")
        // Stored before onLoaded runs, so onLoaded can already read GameApp.interstitialAd; each
        // load replaces the pair held before.
        app.interstitialAd = pair
        onLoaded()
    }
}
