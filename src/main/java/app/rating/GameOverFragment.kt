package app.rating

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import app.clicks.ActionClickListener
import app.clicks.GameDialogClickListener
import app.clicks.ModeClickListener
import base.BaseDialogFragment
import bls.merge.numbers.puzzle.games.R
import viewmodel.GameViewModel

/**
 * The confirm dialog before a board is reset (AppUtilsKt.showPauseDialogueWithParams, from the pause
 * dialog's refresh and the no-more-possibilities reset): it shows firstText and secondText; yes
 * goes on with the reset and also closes the dialog that asked (animationBinding), no and close
 * return to it.
 */
class GameOverFragment : BaseDialogFragment() {
    /**
     * Plain fields, not arguments. They are read once in onViewCreated, so they must be set before
     * the dialog is shown.
     */
    var firstText: String = ""
    var secondText: String = ""
    var jewelViewModel: GameViewModel? = null
    var animationBinding: Fragment? = null

    // The names the click listeners read these by.
    val viewModel: GameViewModel? get() = jewelViewModel
    val gameViewModel: GameViewModel? get() = jewelViewModel
    /**
     * Null when animationBinding is not a DialogFragment.
     */
    val onExit: DialogFragment? get() = animationBinding as? DialogFragment

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Set before onStart, where BaseDialogFragment sizes the window to 80% of the screen
        // width.
        widthRatio = 0.8f
        return inflater.inflate(R.layout.fragment_game_over_dialogue, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Back and outside taps do not dismiss it; only the three buttons close it.
        isCancelable = false
        view.findViewById<TextView>(R.id.gameOverFirstText)!!.text = firstText
        view.findViewById<TextView>(R.id.gameOverSecondText)!!.text = secondText
        // Each listener class reads its own number, so 5, 7 and 7 select branches of three
        // different classes.
        view.findViewById<AppCompatButton>(R.id.gameOverYesButton)!!.setOnClickListener(GameDialogClickListener(5, this))
        view.findViewById<AppCompatButton>(R.id.gameOverNoButton)!!.setOnClickListener(ModeClickListener(7, this))
        view.findViewById<View>(R.id.gameOverCloseButton)!!.setOnClickListener(ActionClickListener(7, this))
    }
}
