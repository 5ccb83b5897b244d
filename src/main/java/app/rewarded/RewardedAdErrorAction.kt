package app.rewarded

import bls.merge.numbers.puzzle.games.application.GameApp

/**
 * A failed rewarded load leaves the app with no held ad.
 */
class RewardedAdErrorAction(private val app: GameApp) : () -> Unit {
    override fun invoke() {
        // Also drops any ad loaded before this failure.
        app.adManager = null
    }
}
