package app.games.ui

import app.game.NumberUtils
import java.math.BigInteger

/**
 * Shows the stored 2248 best score (kept as a string) on the profile.
 */
class BestScoreUpdater(private val fragment: ProfileFragment) : (String?) -> Unit {
    override fun invoke(score: String?) {
        // A null score shows as 0. A non-numeric string throws NumberFormatException.
        fragment.binding.profileBinding.highestScore.text = NumberUtils.format(BigInteger(score ?: "0"))
    }
}
