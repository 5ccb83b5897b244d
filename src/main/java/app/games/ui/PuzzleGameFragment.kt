/*
 * Shows the best merge value as formatted text and spins the animation view, with the value coming
 * from a PreferencesViewModel that reads the default shared preferences. The ViewModel is made in
 * onCreateView before onViewCreated observes it, and aniRotate is loaded in onStart before
 * onResume starts it. The observer only stores the value, and the text is refreshed on each
 * onResume.
 */
package app.games.ui

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.game.NumberUtils
import app.game.PreferencesViewModel
import app.game.PreferencesViewModelFactory
import app.layout.PuzzleGameBinding
import androidx.preference.PreferenceManager
import bls.merge.numbers.puzzle.games.R
import java.math.BigInteger

class PuzzleGameFragment : Fragment() {
    var binding: PuzzleGameBinding? = null
    private val sharedPreferences: SharedPreferences by lazy { PreferenceManager.getDefaultSharedPreferences(context as Context) }
    lateinit var aniRotate: Animation
    /**
     * Holds ZERO until bestMergeLive delivers a value.
     */
    @JvmField var maxValue: BigInteger = BigInteger.ZERO

    lateinit var myViewModel: PreferencesViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = PuzzleGameBinding.inflate(inflater)

        val localSharedPrefs = sharedPreferences

        val factory = PreferencesViewModelFactory(localSharedPrefs)
        binding?.gameName?.isSelected = true
        // Initialize the ViewModel
        myViewModel = ViewModelProvider(this, factory)[PreferencesViewModel::class.java]

        return binding?.root
    }

    override fun onResume() {
        super.onResume()
        binding?.scoreText?.text = NumberUtils.formatNumber(maxValue)
        binding?.animationView?.startAnimation(aniRotate)
    }

    override fun onStart() {
        super.onStart()
        try {
            // If loading throws, the exception is dropped and aniRotate keeps any animation loaded
            // on an earlier start.
            aniRotate = AnimationUtils.loadAnimation(
                context as Context,
                R.anim.clock_wise
            )
        } catch (e: Exception) {
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Observe the view model's LiveData.
        myViewModel.bestMergeLive.observe(viewLifecycleOwner,
            h@{
                // Converts the delivered value to BigInteger for NumberUtils.formatNumber; the
                // score text changes only on the next onResume.
                maxValue = it.toBigInteger()
            })

    }
}
