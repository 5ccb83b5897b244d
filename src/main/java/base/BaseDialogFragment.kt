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

    override fun onStart() {
        super.onStart()
        val window = dialog?.window ?: return
        val metrics = resources.displayMetrics
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.setLayout(
            (metrics.widthPixels * widthRatio).toInt(),
            if (heightRatio > 0f) (metrics.heightPixels * heightRatio).toInt() else android.view.ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }
}
