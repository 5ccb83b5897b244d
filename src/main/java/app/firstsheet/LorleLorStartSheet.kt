/*
 * Shows a bottom sheet with continue and new game controls whose level texts come from an
 * activity-scoped PreferencesViewModel. onCreateView inflates the layout, checks the required
 * child views by hand, builds a FooterBinding and fetches the view model, which must happen before
 * onViewCreated because myViewModel is lateinit. onViewCreated then observes the four
 * completed-level LiveData values with listeners that share four LongRef holders, so each listener
 * can read the latest level of every difficulty. Clicks on the sheet go to ButtonClickListener and
 * ClickActionListener, and setting resumePending makes the next resume dismiss the sheet.
 */
package app.firstsheet

import kotlin.jvm.internal.Ref.LongRef
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import app.clicks.ButtonClickListener
import app.clicks.ClickActionListener
import app.game.PreferencesViewModel
import app.game.PreferencesViewModelFactory
import app.layout.FooterBinding
import androidx.preference.PreferenceManager
import bls.merge.numbers.puzzle.games.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlin.jvm.internal.FunctionAdapter

class LorleLorStartSheet : BottomSheetDialogFragment() {

    var binding: FooterBinding? = null
    lateinit var myViewModel: PreferencesViewModel

    val sharedPreferences by lazy {
        PreferenceManager.getDefaultSharedPreferences(context as Context)
    }

    /**
     * Set from outside; while true, every resume dismisses the sheet.
     */
    var resumePending = false


    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(
                R.layout.fragment_cross_math_first_bottom_sheet,
                null as ViewGroup?,
                false as Boolean
        )
        // id always names the view checked next, so the exception names the first missing one; for
        // example, if continue_btn is found but continue_level is not, it reports continue_level.
        var id = R.id.continue_btn
        val continueButton = ViewBindings.findChildViewById<LinearLayout>(view, R.id.continue_btn)
        if (continueButton != null) {
            id = R.id.continue_level
            val continueLevel = ViewBindings.findChildViewById<TextView>(view, R.id.continue_level)
            if (continueLevel != null) {
                id = R.id.continueText
                if (ViewBindings.findChildViewById<TextView>(view, R.id.continueText) != null) {
                    id = R.id.neagameText
                    if (ViewBindings.findChildViewById<TextView>(view, R.id.neagameText) != null) {
                        // The root view is cast to ConstraintLayout, so a layout with another root
                        // type throws ClassCastException.
                        val rootLayout = view as ConstraintLayout
                        val newGameButton = ViewBindings.findChildViewById<LinearLayout>(view, R.id.new_game_btn)
                        if (newGameButton != null) {
                            this.binding = FooterBinding(rootLayout, continueButton, continueLevel, newGameButton)

                            val factory = PreferencesViewModelFactory(sharedPreferences)
                            var viewModel: PreferencesViewModel? = null
                            val activity = activity
                            if (activity != null) {
                                // The provider is keyed on the activity, so this sheet shares one
                                // PreferencesViewModel with other fragments of the same activity.
                                viewModel = ViewModelProvider(activity, factory).get(PreferencesViewModel::class.java)
                            }
                            // A sheet that is not attached to an activity leaves viewModel null,
                            // and the !! throws NullPointerException.
                            myViewModel = viewModel!!
                            return binding!!.root
                        }
                        id = R.id.new_game_btn
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
    }

    override fun onResume() {
        super.onResume()
        if (resumePending) {
            dismiss()
        }

    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // These four mutable holders are passed to all four listeners, own level first and the
        // other three after it, so an update written by one listener is seen by the others.
        val easyLevel = LongRef()
        val mediumLevel = LongRef()
        val hardLevel = LongRef()
        val expertLevel = LongRef()
        // Level word from resources plus a space, placed before each level number.
        val levelPrefix = (getString(R.string.level) ?: "Level") + " "

        // Observing with viewLifecycleOwner removes these observers when the sheet's view is
        // destroyed, not when the fragment is.
        myViewModel.completedEasyLive.observe(
            viewLifecycleOwner,
            FunctionObserver(
                EasyStateListener(
                    easyLevel,
                    this,
                    levelPrefix,
                    mediumLevel,
                    hardLevel,
                    expertLevel
                )
            )
        )
        myViewModel.completedMediumLive.observe(
            viewLifecycleOwner,
            FunctionObserver(
                MediumStateListener(
                    mediumLevel,
                    this,
                    levelPrefix,
                    easyLevel,
                    hardLevel,
                    expertLevel
                )
            )
        )
        myViewModel.completedHardLive.observe(
            viewLifecycleOwner,
            FunctionObserver(
                HardStateListener(
                    hardLevel,
                    this,
                    levelPrefix,
                    easyLevel,
                    mediumLevel,
                    expertLevel
                )
            )
        )
        myViewModel.completedExpertLive.observe(
            viewLifecycleOwner,
            FunctionObserver(
                ExpertStateListener(
                    expertLevel,
                    this,
                    levelPrefix,
                    easyLevel,
                    mediumLevel,
                    hardLevel
                )
            )
        )

        // Both listeners get action id 1 and this sheet as their target.
        binding!!.icon.setOnClickListener(ButtonClickListener(1, this))
        binding!!.action.setOnClickListener(ClickActionListener(1, this))

    }

    /**
     * Wraps a lambda as a LiveData Observer; equals and hashCode go by the wrapped function, so
     * two wrappers of the same lambda compare equal.
     */
    private class FunctionObserver(private val callback: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
        override fun onChanged(value: Any?) {
            callback.invoke(value)
        }

        override fun equals(other: Any?): Boolean {
            return if (other is Observer<*> && other is FunctionAdapter) {
                // Matches only another Observer that is also a FunctionAdapter, comparing the
                // callbacks rather than the wrappers.
                callback == (other as FunctionAdapter).getFunctionDelegate()
            } else {
                false
            }
        }

        override fun hashCode(): Int {
            return callback.hashCode()
        }

        override fun getFunctionDelegate(): Function<*> {
            return callback
        }
    }


}
