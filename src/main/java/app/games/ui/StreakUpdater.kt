package app.games.ui

/**
 * Shows the cross-math play streak on the profile.
 */
class StreakUpdater(private val fragment: ProfileFragment) : (Long?) -> Unit {
    override fun invoke(streak: Long?) {
        fragment.binding.profileBinding.winStreak.text = (streak ?: 0L).toString()
    }
}
