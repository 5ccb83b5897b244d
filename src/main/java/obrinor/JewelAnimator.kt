/*
 * Adapts MergeBoardView to the app by routing its dialog, game-over and analytics callbacks to the
 * app.promo helpers. Any exception a dialog throws is swallowed.
 */
package obrinor

import android.app.Activity
import android.content.Context
import android.os.Bundle

import androidx.fragment.app.FragmentActivity

import app.anim.MergeBoardView
import app.game.ZoomAnimation as JewelsAnumation
import viewmodel.GameViewModel
import app.promo.logAnalyticsEvent
import app.promo.showDoubleNumberDialogue
import app.promo.showNoMorePossibilitiesDialogue
import app.promo.showRateUsDialogue2
import app.promo.showUnlockMessageDialogue

import java.math.BigInteger

/**
 * context and gameViewModel are unwrapped with !!, so either one being null throws during
 * construction.
 */
class JewelAnimator(context: Context?, pressMode: Int, rows: Int, columns: Int, gameViewModel: GameViewModel?, obrinor: JewelsAnumation?) : MergeBoardView(context!!, rows, columns, gameViewModel!!, obrinor) {

    override fun showDoubleNumberDialog(
        parentContext: FragmentActivity,
        current: BigInteger,
        nextTarget: Int,
        numberId: Int,
        gameViewModel: GameViewModel,
        score: Long
    ) {
        // A failure to show the dialog is ignored, and the board stays as it was.
        try {
            parentContext.showDoubleNumberDialogue(current, nextTarget, numberId, gameViewModel, score)
        }catch (e : Exception)
        {

        }
    }
    override fun showUnlockDialog(parentContext: FragmentActivity, message: String, current: BigInteger, context: Context, gameViewModel: GameViewModel, id: Int, xScore: Long) {
        runCatching {
            parentContext.showUnlockMessageDialogue(
                message,
                current,
                context,
                gameViewModel,
                id,
                xScore
            )
        }
    }

    /**
     * Any exception from the rate-us dialog is ignored.
     */
    fun showRateUsDialogue() {
        try {
            context?.let { it.showRateUsDialogue2() }
        } catch (e: Exception) {
        }
    }

    /**
     * resetAppreciation runs before the no-more-moves dialog, and a failure in either one is
     * ignored.
     */
    override fun onGameOver() {
        try {
            resetAppreciation()
            context.showNoMorePossibilitiesDialogue(dotAnimationDataClass.viewModel,jewelAnimatorClass as JewelsAnumation)
        }catch (e : Exception)
        {

        }
    }

    override fun logEvent(bundle: Bundle, eventName: String, type: String, parentValue: String) {
       // A context that is not an Activity fails this cast and throws.
       var activity = context as Activity?
       activity?.let { logAnalyticsEvent(it, bundle , eventName , type ,parentValue) }
    }

}
