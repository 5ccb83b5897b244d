/*
 * Shows a title built from four completion counts that a PreferencesViewModel, backed by the
 * default shared preferences, publishes as LiveData, and spins the icon. onCreateView must create
 * myViewModel before onViewCreated subscribes to it, and onStart loads aniRotate before onResume
 * starts it. The observers only store values in fields, and the title is recomputed on each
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
import app.game.PreferencesViewModel
import app.game.PreferencesViewModelFactory
import app.game.PreferenceStore
import app.layout.StrokedTextBinding
import androidx.preference.PreferenceManager
import app.promo.sumPlusOne
import bls.merge.numbers.puzzle.games.R

class LorleLorGameFragment : Fragment() {
    var binding: StrokedTextBinding? = null
    private val sharedPrefsLazy = lazy { PreferenceStore(context as Context) }
    private val sharedPreferences: SharedPreferences by lazy { PreferenceManager.getDefaultSharedPreferences(context as Context) }
    lateinit var aniRotate: Animation
    @JvmField var valueOne: Long = 0
    @JvmField var valueTwo: Long = 0
    @JvmField var valueThree: Long = 0
    @JvmField var valueFour: Long = 0

    lateinit var myViewModel: PreferencesViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = StrokedTextBinding.inflate(inflater)

        val localSharedPrefs = sharedPreferences

        // The factory passes the default preferences to the ViewModel, and ViewModelProvider
        // scoped to this fragment keeps the same instance across configuration changes.
        val factory = PreferencesViewModelFactory(localSharedPrefs)
        binding?.label?.isSelected = true
        // Initialize the ViewModel
        myViewModel = ViewModelProvider(this, factory)[PreferencesViewModel::class.java]

        return binding?.root
    }

    override fun onResume() {
        super.onResume()

        // Reads the fields when the fragment resumes, so a count that arrives later changes its
        // field but not this text until the next resume.
        binding?.strokedTitle?.text = sumPlusOne(valueOne, valueTwo, valueThree, valueFour).toString()
        binding?.icon?.startAnimation(aniRotate)
    }

    override fun onStart() {
        super.onStart()
        try {
            // Reloaded on every start; if loading throws, the exception is dropped and any
            // animation loaded on an earlier start is kept.
            aniRotate = AnimationUtils.loadAnimation(
                context as Context,
                R.anim.clock_wise
            )
        } catch (e: Exception) {
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Observe the view model's LiveData.
        myViewModel.completedEasyLive.observe(viewLifecycleOwner,
            h@{
                valueOne = it
        })
        myViewModel.completedMediumLive.observe(viewLifecycleOwner, h@{
            valueTwo = it
        })
        myViewModel.completedHardLive.observe(viewLifecycleOwner, h@{
            valueThree = it
        })
        myViewModel.completedExpertLive.observe(viewLifecycleOwner,h@{
            valueFour = it
        })
    }
}
