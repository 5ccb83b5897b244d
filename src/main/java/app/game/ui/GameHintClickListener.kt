/*
 * Click handler for the game screen's hint prompt. Action 0 marks the fragment restored and opens
 * the store; any other action clears the hint animator's done flag and restarts the timer.
 */
package app.game.ui

import android.content.Context
import android.view.View
import app.promo.openStore

class GameHintClickListener(
    private val fragment: LorleLorGameFragment,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                fragment.wasRestored = true
                (fragment.context as Context).openStore()
            }

            else -> {
                if (fragment.gameView2.syneRelClass.done)
                    fragment.gameView2.syneRelClass.done = false
                fragment.gameViewModel2.timerRunning.value = true
            }
        }
    }
}
