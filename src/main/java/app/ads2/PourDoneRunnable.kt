package app.ads2

/**
 * Posted to the UI thread once a pour has finished filling; runs the step that brings the lifted
 * tube back.
 */
class PourDoneRunnable(
    private val onDone: () -> Unit,
    private val kind: Int,
    private val pourView: WaterSortFragment.WaterTubeView,
) : Runnable {
    /**
     * onDone runs every time this runs; posting it twice runs onDone twice.
     */
    override fun run() {
        onDone()
    }
}
