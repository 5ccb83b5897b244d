package app.rating

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.clicks.GameDialogClickListener
import app.clicks.ModeClickListener
import bls.merge.numbers.puzzle.games.R

/**
 * The help page (Leaderboard fragment id 5, AppUtilsKt.showInfoDialog): the help text (argument
 * "infoText" when given) and a button to each game's tutorial: merge numbers
 * (GameDialogClickListener 0) and cross math (ModeClickListener 0).
 */
class HelpInfoDialogFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_help_info, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Without the argument, the text from the layout stays.
        arguments?.getString("infoText")?.let { view.findViewById<TextView>(R.id.helpInfoText)!!.text = it }
        // Both buttons pass 0, but to two different listener classes, each of which reads its own
        // code.
        view.findViewById<View>(R.id.helpNumberTutorialButton)!!.setOnClickListener(GameDialogClickListener(0, this))
        view.findViewById<View>(R.id.helpCrossMathTutorialButton)!!.setOnClickListener(ModeClickListener(0, this))
    }
}
