package app.rating

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.clicks.ModeClickListener
import base.BaseDialogFragment
import bls.merge.numbers.puzzle.games.R
import viewmodel.GameViewModel

/**
 * Asks to pay jewels for an action: the label shows the cost; paying (ModeClickListener 5) spends
 * it when the player has more, else opens the store.
 */
class UseJewelsDialogFragment : BaseDialogFragment() {
    var jewelViewModel: GameViewModel? = null
    var jewelCount: Long? = null
    var score: Long? = null
    lateinit var bindingRoot: Binding

    class Binding(val root: View, val label: Any, val useButton: View)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_use_jewels_dialogue, container, false)
        /**
         * The label is kept as Any and cast back to TextView in onViewCreated.
         */
        bindingRoot = Binding(view, view.findViewById<TextView>(R.id.useJewelsLabel)!!, view.findViewById<View>(R.id.useJewelsButton)!!)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (bindingRoot.label as TextView).text = (jewelCount ?: 0L).toString()
        bindingRoot.useButton.setOnClickListener(ModeClickListener(5, this))
    }

    /** Takes the jewels from the count the game shows (a negative change). */
    fun spendJewels(amount: Long) {
        // Example: spendJewels(100) calls changeJewels(-100), so a negative amount adds jewels.
        // Does nothing while jewelViewModel is null.
        jewelViewModel?.changeJewels(-1 * amount)
    }
}
