/*
 * Shows the hint dialogue screen. It inflates the layout, checks that each required view is
 * present, and wires the got-it button. onCreateView builds the binding and a preferences view
 * model backed by the default shared preferences. onViewCreated depends on that binding, so it
 * runs only after onCreateView has returned normally.
 */
package ui.hint

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.ralvefen.textarc.GraphicsView

import app.clicks.GameDialogClickListener
import app.game.PreferencesViewModel
import app.game.PreferencesViewModelFactory
import app.layout.ButtonBarBinding
import androidx.preference.PreferenceManager

import bls.merge.numbers.puzzle.games.R

class HintDialogueFragment : Fragment() {
    lateinit var viewModel: PreferencesViewModel
    lateinit var bindingRoot: ButtonBarBinding
    /**
     * Resolved on first use in onCreateView, while the fragment has a context; reading it with no
     * context attached makes the cast throw.
     */
    private val sharedPreferences: SharedPreferences by lazy {
        PreferenceManager.getDefaultSharedPreferences(context as Context)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated with no parent, so nothing is attached to the container here.
        val r = inflater.inflate(R.layout.fragment_hint_dialogue, null, false)
        // id always holds the view being looked up, so when a lookup fails it names the first
        // missing view.
        var id = R.id.hintGotIt
        val hintGotIt = r.findViewById<AppCompatButton?>(R.id.hintGotIt)
        if (hintGotIt != null) {
            id = R.id.hintImg
            val hintImg = r.findViewById<ImageView?>(R.id.hintImg)
            if (hintImg != null) {
                id = R.id.tNdTitle
                val tNdTitle = r.findViewById<ImageView?>(R.id.tNdTitle)
                if (tNdTitle != null) {
                    id = R.id.titleText
                    val titleText = r.findViewById<GraphicsView?>(R.id.titleText)
                    if (titleText != null) {
                        id = R.id.titleView
                        val titleView = r.findViewById<ConstraintLayout?>(R.id.titleView)
                        if (titleView != null) {
                            id = R.id.unlockDialogueDescription
                            val unlockDialogueDescription = r.findViewById<TextView?>(R.id.unlockDialogueDescription)
                            if (unlockDialogueDescription != null) {
                                // Only the root and the got-it button are kept in the binding; the
                                // other views are checked for presence only.
                                bindingRoot = ButtonBarBinding(r as ConstraintLayout, hintGotIt)

                                val factory = PreferencesViewModelFactory(sharedPreferences)
                                // The factory supplies the shared preferences, and the view model
                                // is scoped to this fragment.
                                viewModel = ViewModelProvider(this, factory)[PreferencesViewModel::class.java]
                                return bindingRoot.root
                            }
                        }
                    }
                }
            }
        }

        // For example, if titleText is absent, id was set to R.id.titleText just before its
        // lookup, so the message carries that resource's name.
        val resourceName = r.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // bindingRoot is set in onCreateView, which either returns or throws before this runs.
        bindingRoot.button.setOnClickListener(GameDialogClickListener(2, this))
    }
}
