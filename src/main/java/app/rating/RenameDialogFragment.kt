/*
 * Shows a dialog for editing the profile name. onCreateView checks the required views, builds a
 * RenameDialogBinding and fetches the activity-scoped PreferencesViewModel. onViewCreated then
 * fills the text field from that model and attaches the text watcher and click listeners.
 * myViewModel is assigned in onCreateView and read in onViewCreated, so that order is required. A
 * missing view or a detached activity ends in an exception instead of a half-built dialog.
 */
package app.rating

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager
import androidx.viewbinding.ViewBindings
import bls.merge.numbers.puzzle.games.R
import bls.merge.numbers.puzzle.games.R.id as ViewIds
import com.ralvefen.textarc.GraphicsView
import com.google.android.material.textfield.TextInputLayout
import base.BaseDialogFragment
import app.clicks.ButtonClickListener
import app.clicks.ClickActionListener
import app.game.ui.ProfileClickListener
import app.layout.RenameDialogBinding
import app.game.PreferencesViewModel
import app.game.PreferencesViewModelFactory

class RenameDialogFragment : BaseDialogFragment() {

    /**
     * Assigned only after every lookup in onCreateView succeeds.
     */
    lateinit var bindingRoot: RenameDialogBinding
    lateinit var myViewModel: PreferencesViewModel

    companion object {
        const val DEFAULT_STATE = 0
    }

    /** Inflates layout and initializes view binding */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val view = inflater.inflate(R.layout.fragment_rename_dialogue, null, false)

        // Id of the view that is checked last; reported when a required view is absent
        var missingId = ViewIds.dialogue_background
        // Same scheme as the pause dialog: each id is stored in missingId before its lookup, so a
        // null result leaves the block with that id ready for the exception.
        run {
            if (ViewBindings.findChildViewById<View>(view, ViewIds.dialogue_background) == null) return@run
            missingId = ViewIds.dialogueCloseButton
            val closeButton = ViewBindings.findChildViewById<ImageView>(view, ViewIds.dialogueCloseButton) ?: return@run
            // Cast only after the close button is found; throws ClassCastException if the root is
            // not a ConstraintLayout.
            val root = view as ConstraintLayout
            missingId = ViewIds.profile_done
            val profileDone = ViewBindings.findChildViewById<AppCompatButton>(view, ViewIds.profile_done) ?: return@run
            missingId = ViewIds.profile_name_edit
            val editTextField = ViewBindings.findChildViewById<TextInputLayout>(view, ViewIds.profile_name_edit) ?: return@run
            missingId = ViewIds.profile_name_editText
            val editText = ViewBindings.findChildViewById<EditText>(view, ViewIds.profile_name_editText) ?: return@run
            missingId = ViewIds.tNdTitle
            if (ViewBindings.findChildViewById<ImageView>(view, ViewIds.tNdTitle) == null) return@run
            missingId = ViewIds.titleText
            if (ViewBindings.findChildViewById<GraphicsView>(view, ViewIds.titleText) == null) return@run
            missingId = ViewIds.titleView
            if (ViewBindings.findChildViewById<ConstraintLayout>(view, ViewIds.titleView) == null) return@run

            bindingRoot = RenameDialogBinding(
                root,
                closeButton,
                profileDone,
                editTextField,
                editText
            )

            // Both are inherited from BaseDialogFragment; unlike the pause dialog, no height ratio
            // is set.
            dimAmount = 0.4f
            widthRatio = 0.95f

            val preferences = PreferenceManager.getDefaultSharedPreferences(context as Context)
            val factory = PreferencesViewModelFactory(preferences)

            // Scoped to the activity, so fragments of the same activity that ask for
            // PreferencesViewModel share one instance; the !! throws if the fragment has no
            // activity.
            myViewModel = activity?.let {
                ViewModelProvider(
                    it,
                    factory
                )[PreferencesViewModel::class.java]
            }!!

            // Puts the system clear icon at the right end of the text field.
            bindingRoot.editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, android.R.drawable.ic_menu_close_clear_cancel, 0)

            return bindingRoot.root
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /** Sets observers, text listeners, and click actions */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Tied to the view lifecycle, so updates stop when the view is destroyed; null names are
        // skipped and each non-null value replaces what is typed.
        myViewModel.profileNameLive.observe(
            viewLifecycleOwner,
            Observer { username ->
                username?.let {
                    bindingRoot.editText.setText(it)
                }
            }
        )

        bindingRoot.editText.addTextChangedListener(
            ClearIconWatcher(this)
        )

        // Event bundle passed only to the done-button listener.
        val bundle = Bundle().apply {
            putString(
                getString(R.string.EVENT_fragment_name),
                getString(R.string.EVENT_click_profile)
            )
        }

        bindingRoot.profileDone.setOnClickListener(
            ProfileClickListener(this, bundle, 1)
        )

        // Listens on the TextInputLayout's end icon, not on the drawable set on the EditText.
        bindingRoot.editTextField.setEndIconOnClickListener(
            ButtonClickListener(5, this)
        )

        bindingRoot.dialogueCloseButton.setOnClickListener(
            ClickActionListener(4, this)
        )
    }
}
