/*
 * Handles three LorleLorGameFragment buttons by kind: 0 pauses the game and shows the pause
 * dialogue, and 1 advances the tutorial view if there is one. Any other value opens the tutorial
 * whose id is kept as a string resource.
 */
package app.game.ui

import android.content.Context
import android.view.View
import app.promo.openTutorial
import app.promo.showPauseDialogue
import bls.merge.numbers.puzzle.games.R

class LorleLorClickListener(private val target: LorleLorGameFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val fragment = target
                if (fragment.gameView2.syneRelClass.enabled) { fragment.gameView2.syneRelClass.enabled = false }
                fragment.gameView2.clearSyneRel()
                fragment.gameViewDialogueModel.dialogueFlag.value = false
                // syneRel is switched off and cleared, and dialogueFlag is reset, before onPause,
                // so the pause dialogue starts from that state.
                fragment.onPause()
                (fragment.context as Context).showPauseDialogue(fragment.gameViewDialogueModel, true)
            }
            1 -> {
                val fragment = target
                fragment.lorleLorTutorialView?.changeView()
            }
            else -> {
                val fragment = target
                fragment.activity?.let { it.openTutorial(fragment.getString(R.string.lorleLorTutorial_id).toInt()) }
            }
        }
    }
}
