package touch

import android.view.MotionEvent
import android.view.View

/**
 * Touch listener of the main pager; it lets every touch through to the pager.
 */
class PagerTouchListener : View.OnTouchListener {
    /**
     * Returning false leaves the touch unconsumed, so the pager still receives it.
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean = false
}
