package app.stats

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ToggleButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.clicks.ButtonClickListener
import app.clicks.ToggleClickListener
import app.clicks2.ClickDispatcher
import app.layout.PagerToggleBinding
import app.prefs.LorleLorStatsFragment
import app.prefs.NumberPuzzleStatsFragment
import app.prefs.WaterSortStatsFragment
import bls.merge.numbers.puzzle.games.R

/**
 * The board tab: three toggles over a pager of the three games' statistics (2248, cross math,
 * water sort); the checked toggle and the shown page follow each other.
 */
class StatsFragment : Fragment() {
    lateinit var binding: PagerToggleBinding

    val bindingRoot: PagerToggleBinding
        get() = binding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without a parent, so the root's layout_ attributes are not applied.
        val view = inflater.inflate(R.layout.fragment_stats, null, false) as ConstraintLayout
        // The argument order (toggleA, toggleB, pager, toggleC) must match PagerToggleBinding's
        // constructor.
        binding = PagerToggleBinding(
            view,
            view.findViewById<ToggleButton>(R.id.toggleA),
            view.findViewById<ToggleButton>(R.id.toggleB),
            view.findViewById<ViewPager2>(R.id.statsPager),
            view.findViewById<ToggleButton>(R.id.toggleC)
        )
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Built on this fragment, so the pages are child fragments tied to its lifecycle.
        binding.pager.adapter = object : FragmentStateAdapter(this) {
            // Page 0, 1 and 2 match toggleA, toggleB and toggleC.
            override fun getItemCount() = 3

            override fun createFragment(position: Int): Fragment = when (position) {
                0 -> NumberPuzzleStatsFragment()
                1 -> LorleLorStatsFragment()
                else -> WaterSortStatsFragment()
            }
        }
        binding.pager.registerOnPageChangeCallback(PagerToggleSync(this))
        binding.toggleA.setOnCheckedChangeListener(ResetFragmentOnCheckListener(0, this))
        binding.toggleB.setOnCheckedChangeListener(ShowFragmentOnCheckListener(0, this))
        binding.toggleC.setOnCheckedChangeListener(ChipCheckDelegate(0, this))
        // A tap on the checked toggle keeps it checked.
        binding.toggleA.setOnClickListener(ToggleClickListener(6, this))
        binding.toggleB.setOnClickListener(ClickDispatcher(8, this))
        binding.toggleC.setOnClickListener(ButtonClickListener(8, this))
        // Set after the listeners are attached, so toggleA's check listener runs if the toggle was
        // unchecked.
        binding.toggleA.isChecked = true
    }

    /** Shows page [index] and leaves only its toggle checked. */
    fun selectTab(index: Int) {
        // false jumps straight to the page instead of scrolling through the ones between.
        binding.pager.setCurrentItem(index, false)
        val toggles = listOf(binding.toggleA, binding.toggleB, binding.toggleC)
        // Unchecking fires those toggles' own listeners. The toggle at index is left to the
        // caller.
        toggles.forEachIndexed { i, toggle -> if (i != index) toggle.isChecked = false }
    }
}
