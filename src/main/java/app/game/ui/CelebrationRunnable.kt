package app.game.ui

import android.view.View
import android.view.animation.AnimationUtils
import bls.merge.numbers.puzzle.games.R

/**
 * The complete screen's UI-thread start (an R8-merged lambda, `h1_2(2, fragment)`, in the first
 * commit): shows the celebration view with its animation, which onDestroyView clears again.
 */
class CelebrationRunnable(private val fragment: CompleteGameFragment) : Runnable {
    override fun run() {
        // Posted work can run after the fragment detaches or its view is destroyed, and either
        // case returns without touching the view.
        val context = fragment.context ?: return
        val celebration = fragment.binding?.celebrationAnim ?: return
        celebration.visibility = View.VISIBLE
        celebration.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_in))
    }
}
