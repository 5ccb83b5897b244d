/*
 * Home screen fragment that shows a level-based count in a stroked title and spins an icon.
 * onStart loads the clockwise animation, and onResume then shows displayCount and starts that
 * animation on the icon. That order is required because aniRotate is lateinit. onViewCreated
 * builds a PreferencesViewModel from the default shared preferences and observes its water-sort
 * level. Each level string is stored in displayCount and shown at once.
 */
package app.ads2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager
import app.game.PreferencesViewModel
import app.game.PreferencesViewModelFactory
import app.layout.StrokedTextBinding
import bls.merge.numbers.puzzle.games.R

class WaterPuzzleHomeFragment : Fragment() {

  private lateinit var binding:StrokedTextBinding
  private lateinit var aniRotate: Animation
  private val sharedPreferences by lazy { PreferenceManager.getDefaultSharedPreferences(context as Context) }
  /**
   * Starts at 1, and the title shows this value until the level LiveData delivers its first value.
   */
  @JvmField var displayCount= 1L


  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View
  {
    // With a null parent, the layout_ attributes on the XML root are not applied against the
    // container.
    val result = inflater.inflate(R.layout.fragment_water_puzzle_home, null, false)
    binding = StrokedTextBinding.bind(result)
    return binding.root
  }

  override fun onResume() {
    super.onResume()
    binding.strokedTitle.text = displayCount.toString()
    binding.icon.startAnimation(aniRotate)
  }

  override fun onStart() {
    super.onStart()
    try {
      // Reloaded on every onStart, so each return to the screen gets a new Animation object.
      aniRotate = AnimationUtils.loadAnimation((context as Context), R.anim.clock_wise)
    } catch (e: Exception) {
      // loading errors are ignored here
    }
  }


  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    ViewModelProvider(this, PreferencesViewModelFactory(sharedPreferences))[PreferencesViewModel::class.java]
      .run {
        app.ads2.HintCountUpdater(this@WaterPuzzleHomeFragment).let {
          // Tied to viewLifecycleOwner, so the observer is removed when the view is destroyed and
          // binding is not touched afterwards.
          waterSortLevelLive.observe(viewLifecycleOwner) { level -> it.invoke(level) }
        }
      }
  }

  private fun LifecycleOwner.HintCountUpdater() = Observer<String> {
    // A level string such as "12" becomes 12L; a non-numeric string makes toLong() throw
    // NumberFormatException.
    displayCount = it.toLong()
    binding.strokedTitle.text = displayCount.toString()
  }
}
