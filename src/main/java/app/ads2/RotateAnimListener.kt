/*
 * Drives the second half of a hint tube animation. When the first animator starts, the shared
 * animation view is placed at the target point and shown. When it ends, the view keeps rotating
 * while PourAnimationListener carries onStart. A PourEndWaiter coroutine then runs a callback that
 * calls onFinish, resets the view to the offset point and moves it back to the target. That
 * callback also rotates the view down over hideDelay, handing returnAction to
 * HelpViewAnimationListener.
 */
package app.ads2

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewGroup
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RotateAnimListener(
    private val fragment: HintFragment,
    private val targetX: Float,
    private val targetY: Float,
    private val state: HintFragment.HintTubeView,
    private val rotation: Float,
    private val onStart: () -> Unit,
    private val onFinish: () -> Unit,
    private val offsetX: Float,
    private val offsetY: Float,
    private val returnAction: () -> Unit
) : Animator.AnimatorListener {
    /**
     * 0f coerced into 0..1 stays 0, so this always gives 1f, used as the end angle in degrees of
     * the return rotation.
     */
    private val scale get() = 1f - 0f.coerceIn(0f..1f)

    override fun onAnimationStart(animation: Animator) {
        fragment.binding.animationView.also {
            it.x = targetX
            it.y = targetY
            it.visibility = View.VISIBLE
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        fragment.binding.animationView.also { clone ->
            val waitPour = PourAnimationListener(fragment, onStart)
            // Rotates from half the angle to the full angle, so 90 gives 45 to 90; no duration is
            // set, so the animator's default applies.
            ObjectAnimator.ofFloat(clone, View.ROTATION, rotation / 2f, rotation)
                .apply {
                    addListener(waitPour)
                    start()
                }
            // The waiter is built on the main dispatcher because its callback moves and rotates
            // the view.
            // The waiter spins until the moving tube reports the pour's end and then posts its
            // callback to the UI thread, so it runs off the main thread.
            @Suppress("UNCHECKED_CAST")
            CoroutineScope(Dispatchers.IO).launch(block = app.ads2.PourEndWaiter(fragment, {
                    onFinish()
                    clone.also { target ->
                        val preDisplayFrameParams = target.layoutParams as ViewGroup.LayoutParams
                        target.also {
                            it.x = offsetX
                            it.y = offsetY
                            it.layoutParams = preDisplayFrameParams
                        }
                    }
                    // View.animate() returns the same animator each time, so this duration also
                    // applies to the x/y move started by the next call.
                    clone.animate()
                        .setDuration(state.hideDelay)
                    clone.animate()
                        .x(targetX)
                        .y(targetY)
                        .start()
                    // Runs alongside the move and over the same hideDelay, turning the view from
                    // the full angle back to 1 degree.
                    ObjectAnimator.ofFloat(clone, View.ROTATION, rotation, scale)
                        .apply {
                            addListener(app.ads2.HelpViewAnimationListener(fragment, offsetX, offsetY, returnAction))
                            setDuration(state.hideDelay)
                            start()
                        }
                }, null) as suspend CoroutineScope.() -> Unit)
        }
    }

    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
