package bls.merge.numbers.puzzle.games.activity

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.games.ui.HomeFragment
import app.games.ui.ProfileFragment
import app.games.ui.SettingsFragment
import app.games.ui.StoreFragment
import app.stats.StatsFragment

/**
 * The five main pages, in the bottom bar's order: profile, store, home, board, settings.
 */
class MainPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
    /**
     * Must match the branches of createFragment and the bottom bar's items.
     */
    override fun getItemCount(): Int = 5

    /**
     * Position 4, and any index outside 0 to 4, gives the settings page.
     */
    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> ProfileFragment()
        1 -> StoreFragment()
        2 -> HomeFragment()
        3 -> StatsFragment()
        else -> SettingsFragment()
    }
}
