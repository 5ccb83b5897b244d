/*
 * Builds the number-puzzle stats screen. onCreateView inflates the layout, checks that each
 * required child view exists, and packs four of them into a FooterBinding. It then gets a
 * PreferencesViewModel from the host activity, using a factory over the default shared
 * preferences. onViewCreated copies each best-score value the view model publishes into besttext
 * and sets the play button's listener. onResume turns besttext into either a formatted score or a
 * start prompt, and ObserverAdapter lets a plain lambda act as the LiveData observer.
 */
package app.prefs

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager
import androidx.viewbinding.ViewBindings
import app.clicks.MenuClickListener
import app.game.NumberUtils
import app.game.PreferencesViewModel
import app.game.PreferencesViewModelFactory
import app.layout.FooterBinding
import bls.merge.numbers.puzzle.games.R
import java.math.BigInteger
import kotlin.jvm.internal.FunctionAdapter

/**
 * Shows the best number-puzzle score from a view model and wires the play button; bindingRoot and
 * besttext are lateinit, so onResume and onViewCreated assume onCreateView has run and besttext
 * has been set first.
 */
class NumberPuzzleStatsFragment : Fragment() {

    lateinit var bindingRoot: FooterBinding
    /**
     * Lazy because context exists only after attach; if this is first read while detached, the
     * cast of a null context throws.
     */
    val sharedPreferences by lazy {
        PreferenceManager.getDefaultSharedPreferences(context as Context)
    }

    /**
     * Obtained from ViewModelProvider with the activity as owner, so other requests for the same
     * class from that activity return the same instance.
     */
    var viewModel: PreferencesViewModel? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflated with no parent; the root is later cast to ConstraintLayout, so the layout's
        // root must be one.
        val view = inflater.inflate(R.layout.fragment_number_puzzle_game_stats, null, false)
        // missingId is set before each lookup, so the exception after the chain names the first
        // view not found; e.g. if crownImg is absent, the message names R.id.crownImg.
        var missingId = R.id.bestScore
        val bestScore = ViewBindings.findChildViewById<View>(view, R.id.bestScore) as TextView?
        if (bestScore != null) {
            missingId = R.id.bestScore_text
            val bestScoreText = ViewBindings.findChildViewById<View>(view, R.id.bestScore_text) as TextView?
            if (bestScoreText != null) {
                missingId = R.id.crownImg
                val crownImg = ViewBindings.findChildViewById<View>(view, R.id.crownImg) as ImageView?
                if (crownImg != null) {
                    missingId = R.id.description
                    val description = ViewBindings.findChildViewById<View>(view, R.id.description) as TextView?
                    if (description != null) {
                        val constraintID1 = view as ConstraintLayout
                        missingId = R.id.number_puzzle_stats_playButton
                        val action = ViewBindings.findChildViewById<View>(view, R.id.number_puzzle_stats_playButton) as AppCompatButton?
                        if (action != null) {
                            // Only four of the found views go into the binding; bestScore_text and
                            // description must exist but are not kept.
                            bindingRoot = FooterBinding(constraintID1, bestScore, crownImg, action)
                            val sharedPref = sharedPreferences
                            val factory = PreferencesViewModelFactory(sharedPref)
                            val activity = activity
                            // With no host activity the view model stays null, and onViewCreated skips
                            // observing the score.
                            viewModel = if (activity != null) {
                                ViewModelProvider(activity, factory).get(PreferencesViewModel::class.java)
                            } else
                                null
                            return bindingRoot.root
                        }
                    }
                }
            }
        }
        val missingView = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $missingView")
    }

    override fun onResume() {
        super.onResume()
        // Shows the score unless besttext is empty or "0"; e.g. "12345" is parsed into a
        // BigInteger and formatted by NumberUtils, while a non-numeric string makes the BigInteger
        // constructor throw NumberFormatException.
        if (besttext.length != 0 && besttext != "0") {
            if (bindingRoot.label.visibility == View.INVISIBLE) {
                bindingRoot.label.visibility = View.VISIBLE
            }
            bindingRoot.label.text = NumberUtils.format(BigInteger(besttext))
        } else {
            (bindingRoot.action as AppCompatButton).visibility = View.VISIBLE
            bindingRoot.label.text = getString(R.string.start_your_journey)
        }
    }

    lateinit var besttext: String
    /**
     * besttext changes only here, and a change does not redraw the label; the new value appears at
     * the next onResume. Each value is cast to String, so a null value would throw.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Observes with the view lifecycle owner, so updates stop when the view is destroyed.
        viewModel?.bestScoreLive?.observe(viewLifecycleOwner, ObserverAdapter { besttext = it as String })
        (bindingRoot.action as AppCompatButton).setOnClickListener(MenuClickListener(8, this))
    }

    // Forwards observed values to the wrapped function; equal when wrapping the same function.
    class ObserverAdapter(private val function: Function1<Any?, Unit>) : Observer<Any?>,
        FunctionAdapter {
        /**
         * Exposes the wrapped function so equals can compare adapters by it.
         */
        override fun getFunctionDelegate(): Function1<Any?, Unit> = function

        override fun onChanged(o: Any?) {
            function.invoke(o)
        }

        /**
         * Any Observer that is also a FunctionAdapter is compared by its delegate, so two adapters
         * around the same function are equal.
         */
        override fun equals(other: Any?): Boolean {
            if (other is Observer<*> && other is FunctionAdapter) {
                val thisFunction = this.getFunctionDelegate()
                val otherFunction = other.getFunctionDelegate()
                return thisFunction == otherFunction
            } else {
                return false
            }
        }

        /**
         * Hashes the wrapped function, so adapters that are equal also share a hash code.
         */
        override fun hashCode(): Int {
            return function.hashCode()
        }
    }
}
