package app.ads2

import android.animation.Animator
import app.flow.ViewFinder
import app.model.LiquidTubeView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Listener for one pour animation. On end, it hands back to the UI thread only after the receiving
 * tube and the moving bottle have both stopped animating.
 */
internal class PourAnimatorListener(
    private val pourView: WaterSortFragment.WaterTubeView,
    private val newTube: LiquidTubeView,
    private val onPourFinished: () -> Unit,
    private val fragment: WaterSortFragment,
    private val onAnimationDone: () -> Unit
) : Animator.AnimatorListener {

    /**
     * maxCount is newTube's free space, e.g. capacity 4 with 1 filled allows 3. rowIndex falls
     * back to 1 when the moving tube has no bottle.
     */
    override fun onAnimationStart(animation: Animator) {
        // Allow the moving tube to begin draining once the pour begins.
        pourView.movingtube.decrementflag = true
        // Count the matching colors of the moving bottle that fit into newTube's free space.
        newTube.rowIndex = pourView.movingtube.bottle
            ?.getNumberOfColorSame(limit = newTube.rowCount.toInt() - newTube.colorFilled) ?: 1
    }

    override fun onAnimationEnd(animation: Animator) {
        // Let the game logic know the pour has finished
        onPourFinished()
        newTube.animDelay = pourView.reverseDuration.toInt()
        // Drops the finished animator so the pour view no longer holds it.
        pourView.pourAnimator = null
        CoroutineScope(Dispatchers.Default).launch {
            // Keep the tubes paused until the pour completes.
            while (newTube.animating ||
                        pourView.movingtube.bottle?.animating == true
            ) {
                // Wait until both animations finish before resuming.
                ViewFinder.log("(newTube.isPour && movingtube.bottle?.isPour!=false) { ${newTube.animating} && ${pourView.movingtube.bottle?.animating}!=false) ")
            }
            // requireActivity throws if the fragment has been detached by the time the loop exits.
            fragment.requireActivity().runOnUiThread(PourDoneRunnable(onAnimationDone,2,pourView))
        }
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
