/*
 * Shows a ViewPager2 with two child fragments and keeps two checkable buttons in step with the
 * selected page. onCreate asks the activity for a preferences ViewModel built from the default
 * shared preferences. onCreateView sets binding, which onViewCreated and selectPage both need, so
 * neither works before the view exists. onViewCreated builds the pages, gives each its title
 * argument, fills the shared adapter and wires the pager and button listeners.
 */
package app.mode

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager
import app.clicks.ButtonClickListener
import app.clicks.ToggleClickListener
import app.game.PreferencesViewModel
import app.game.PreferencesViewModelFactory
import app.layout.WaterModeBinding
import app.stats.ResetFragmentOnCheckListener
import app.stats.ShowFragmentOnCheckListener
import bls.merge.numbers.puzzle.games.R
import fragments.WaterPuzzleBottlesFragment
import fragments.WaterPuzzleThemeFragment

class WaterModeFragment : Fragment() {

    companion object {
        const val INITIAL_MODE = 0
    }

    lateinit var binding: WaterModeBinding
    private lateinit var titles: ArrayList<String>
    private lateinit var fragments: ArrayList<Fragment>

    /**
     * The cast needs an attached context, so the first read must come after the fragment is
     * attached.
     */
    private val sharedPreferences by lazy { PreferenceManager.getDefaultSharedPreferences(context as Context) }
    /**
     * The adapter is built from the host context, which must be a FragmentActivity or the cast
     * throws.
     */
    private val pagerAdapter by lazy { ModePagerAdapter(context as FragmentActivity) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val factory = PreferencesViewModelFactory(sharedPreferences)
        // The ViewModel is stored by the activity, so it is shared with other fragments of that
        // activity; the !! throws when no activity is attached.
        activity?.let { ViewModelProvider(it, factory).get(PreferencesViewModel::class.java) }!!
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflating with a null parent and no attach leaves attachment to the fragment manager.
        val view = inflater.inflate(R.layout.fragment_water_puzzle_mode_main, null, false)
        binding = WaterModeBinding.bind(view)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Initialize fragments and titles
        titles = arrayListOf("Cross Math", "Number Puzzle 2048")
        // New page fragments are created every time the view is created.
        fragments = arrayListOf(
            WaterPuzzleThemeFragment(),
            WaterPuzzleBottlesFragment(),
        )

        // Set up ViewPager2
        val viewPager = binding.highlightPaint
        fragments.forEachIndexed { index, fragment ->
            val bundle = Bundle().apply { putString("title", titles[index]) }
            fragment.arguments = bundle
        }

        // These calls replace the contents of the adapter's lists, which live as long as the lazy
        // adapter rather than the view.
        pagerAdapter.apply {
            // Clearing first stops pages from doubling when the view is recreated with the same
            // adapter.
            fragmentList.clear()
            titleList.clear()
            fragmentList.addAll(fragments)
            titleList.addAll(titles)
        }
        viewPager.adapter = pagerAdapter
        viewPager.isNestedScrollingEnabled = true
        viewPager.registerOnPageChangeCallback(PageChangeCallback(this))

        // Set up button click listeners
        binding.yearStyle.setOnClickListener(ToggleClickListener(8, this))
        binding.dayStyle.setOnClickListener(ButtonClickListener(11, this))
        binding.yearStyle.setOnCheckedChangeListener(ShowFragmentOnCheckListener(1,this))
        binding.dayStyle.setOnCheckedChangeListener(ResetFragmentOnCheckListener(1,this))
    }

    // Function to select a page in the ViewPager2
    fun selectPage(page: Int) {
        val viewPager = binding.highlightPaint
        viewPager.setCurrentItem(page, true)
        // Page 1 checks only yearStyle and page 0 checks only dayStyle; any other page clears
        // both.
        binding.yearStyle.isChecked = 1 == page
        binding.dayStyle.isChecked = (page == 0)
    }
}
