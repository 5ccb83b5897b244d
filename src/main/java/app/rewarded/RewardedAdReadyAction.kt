package app.rewarded

import bls.merge.numbers.puzzle.games.application.GameApp
import com.google.android.gms.ads.rewarded.RewardedAd

/**
 * A loaded rewarded ad becomes the app's held ad (GameApp.adManager), ready to show.
 */
class RewardedAdReadyAction(private val app: GameApp) : (RewardedAd) -> Unit {
    override fun invoke(ad: RewardedAd) {
        // Replaces whatever ad was held before.
        app.adManager = ad
    }
}
