package app.lorlelor.view

import android.app.Activity
import app.coroutines.Coroutines
import kotlinx.coroutines.CoroutineScope

class LorleLorGamePlayView {
    /**
     * Sets operator display on every box in both grids, then redraws on the UI thread.
     */
    class ChangeSymbolTextTask(
        private val view: LorleLorGamePlayView,
        private val enabled: Boolean,
        private val scope: CoroutineScope
    ) {
        suspend fun run() {
            view.apply {
                // If either grid is null, blocks this thread for 200 ms, calls the setter again
                // and cancels this task's scope, so retries repeat until both grids exist.
                if (mBoxArray == null || mBoxArrayBottom == null) {
                    // Boxes are not ready yet: wait and try again
                    Thread.sleep(200)
                    setChangeSymbolText(enabled)
                    Coroutines.cancelScope(scope)
                } else {
                    mBoxArray!!.forEach {
                        it.forEach {
                            it?.operatorFlag = enabled
                        }
                    }
                    mBoxArrayBottom!!.forEach {
                        it.forEach {
                            it?.operatorFlag = enabled
                        }
                    }
                    (context as Activity).runOnUiThread {
                        invalidate()
                    }
                }
            }
        }
    }

    /**
     * Same retry pattern as ChangeSymbolTextTask, here for the larger text size flag.
     */
    class LargeTextTask(
        private val view: LorleLorGamePlayView,
        private val enabled: Boolean,
        private val scope: CoroutineScope
    ) {
        suspend fun run() {
            view.apply {
                if (mBoxArray == null || mBoxArrayBottom == null) {
                    // Boxes are not ready yet: wait and try again
                    Thread.sleep(200)
                    setLargeText(enabled)
                    Coroutines.cancelScope(scope)
                } else {
                    mBoxArray!!.forEach {
                        it.forEach {
                            it?.increaseTextSize = enabled
                        }
                    }
                    mBoxArrayBottom!!.forEach {
                        it.forEach {
                            it?.increaseTextSize = enabled
                        }
                    }
                    (context as Activity?)?.runOnUiThread {
                        invalidate()
                    }
                }
            }
        }
    }
}
