package app.games.ui

/**
 * Shows the jewels earned so far on the profile.
 */
class EarningJewelsUpdater(private val fragment: ProfileFragment) : (Long?) -> Unit {
    override fun invoke(jewels: Long?) {
        // A null count shows as 0.
        fragment.binding.profileBinding.earning.text = (jewels ?: 0L).toString()
    }
}
