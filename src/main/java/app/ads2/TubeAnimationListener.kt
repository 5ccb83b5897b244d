/*
 * Chains the tube's pour sequence after its first rotation animation. Start shows the pouring
 * layout; end launches a pour rotation whose PourAnimatorListener callback runs secondCallback,
 * resets the layout position, moves it to the end point and rotates it back, with
 * WaterSortAnimationListener receiving returnCallback. Each stage's animator is stored on the
 * tube.
 */
package app.ads2

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewGroup
import app.model.LiquidTubeView

internal class TubeAnimationListener(
    private val owner: WaterSortFragment,
    private val tube: WaterSortFragment.WaterTubeView,
    private val startRotation: Float,
    private val newTube: LiquidTubeView,
    private val firstCallback: () -> Unit,
    private val secondCallback: () -> Unit,
    private val startX: Float,
    private val startY: Float,
    private val endX: Float,
    private val endY: Float,
    private val returnCallback: () -> Unit,
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        owner.bindingRoot.pouringLayout.setVisibility(View.VISIBLE)
    }

    override fun onAnimationEnd(animation: Animator) {
        // The finished rotation animator is no longer referenced by the tube.
        tube.rotationAnimator = null

        val rotation = startRotation
        // The pour swings the last quarter of the angle, e.g. startRotation 80 goes from 60 to 80.
        val fromRotation = rotation * 0.75F

        val animator = ObjectAnimator.ofFloat(owner.bindingRoot.pouringLayout, View.ROTATION, fromRotation, rotation)
        tube.pourAnimator = animator
        animator?.addListener(
            PourAnimatorListener(
                tube, newTube, firstCallback, owner,
                {
                    secondCallback()

                    owner.bindingRoot.pouringLayout.apply {
                        // Position is reset to the start point and the same layout params are
                        // reassigned.
                        val formLayParams = layoutParams as ViewGroup.LayoutParams
                        x = startX
                        y = startY
                        layoutParams = formLayParams

                        // Move and reverse rotation both run for pourDuration, so they finish
                        // together; the rotation ends at 1 degree.
                        owner.bindingRoot.pouringLayout.animate()
                            .setDuration(tube.pourDuration)
                            .x(endX)
                            .y(endY)
                            .start()

                        val reverse = ObjectAnimator.ofFloat(
                            owner.bindingRoot.pouringLayout,
                            View.ROTATION,
                            startRotation,
                            1.0F
                        )
                        tube.reverseAnimator = reverse
                        reverse?.addListener(
                            WaterSortAnimationListener(
                                owner,
                                startX,
                                startY,
                                returnCallback,
                                tube
                            )
                        )
                        tube.reverseAnimator?.duration = tube.pourDuration
                        tube.reverseAnimator?.start()
                    }
                }
            )
        )
        // The pour itself uses reverseDuration, unlike the later move and return.
        tube.pourAnimator?.duration = tube.reverseDuration
        tube.pourAnimator?.start()
    }

    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
