package app.rating

import android.view.View

/**
 * Shows one of the unlock dialog's views (they appear one after another); once the pager is shown
 * the dialog starts scrolling its tiles (UnlockDialogue.AutoScrollTask, 100 ms apart).
 */
class DelayedViewReveal(
    private val dialogue: UnlockDialogue,
    private val views: List<View>,
    private val view: View,
    private val mode: Int
) : Runnable {
    override fun run() {
        view.visibility = View.VISIBLE
        // Identity check: only the first view of the list starts scrolling. views must not be
        // empty, or first() throws.
        if (view === views.first()) {
            view.postDelayed(dialogue.autoScrollTask, 100)
        }
    }
}
