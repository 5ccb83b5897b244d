package base

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import androidx.fragment.app.DialogFragment

/**
 * The app's dialogs: each sizes itself in onStart to [widthRatio] and [heightRatio] of the
 * screen, on a transparent window background so that its own layout draws the card.
 */
open class BaseDialogFragment : DialogFragment() {
    @JvmField
    var widthRatio = 0.9f

    @JvmField
    var heightRatio = 0f

    /** Dim of the window behind the dialog. */
    @JvmField
    var dimAmount = 0.6f

    /** Scale range set by dialogs that open with a zoom; the dialog opens at [endScale]. */
    @JvmField
    var startScale = 1f

    @JvmField
    var endScale = 1f

    override fun onStart() {
        super.onStart()
        // No dialog (shown as an embedded fragment) means no window to size.
        val window = dialog?.window ?: return
        val metrics = resources.displayMetrics
        // Removes the window's default frame, so only the layout's own card shows.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.setDimAmount(dimAmount)
        // Example: 1080 px wide at 0.9 gives 972 px. A heightRatio of 0 or below falls back to
        // WRAP_CONTENT.
        window.setLayout(
            (metrics.widthPixels * widthRatio).toInt(),
            if (heightRatio > 0f) (metrics.heightPixels * heightRatio).toInt() else android.view.ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }
}
