package app.dailyreward

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.Color
import app.game.NumberUtils
import java.math.BigInteger

/** Box 2 of the double-number dialog flips in, then shows the doubled number. */
class FlipListener(private val dialog: DoubleNumberDialog) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        val label = dialog.bindingRoot.box2CardView.label
        // Doubled as a BigInteger, so large values cannot overflow: 512 shows as the formatted
        // 1024.
        label.text = NumberUtils.formatNumber(dialog.ns.multiply(BigInteger.valueOf(2)))
        // Only listed labels turn black; the others keep their current colour.
        if (NumberUtils.blackTextLabels.contains(label.text.toString())) {
            label.setTextColor(Color.BLACK)
        }
    }
}
