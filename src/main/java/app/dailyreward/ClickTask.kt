package app.dailyreward

import android.content.Context
import android.view.View
import android.view.animation.AnimationUtils
import bls.merge.numbers.puzzle.games.R
import androidx.concurrent.futures.CallbackToFutureAdapter
import java.util.concurrent.Callable

/**
 * Runnable shared by two jobs, chosen by kind: 0 reveals one view of a DoubleNumberDialog, any
 * other value runs a Callable and hands its result to a future's completer.
 */
class ClickTask(val target: Any, val kind: Int, val owner: Any) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val self = owner as DoubleNumberDialog
                val v = target as View
                v.visibility = View.VISIBLE
                when (v) {
                    self.bindingRoot.arrowImageView -> self.bindingRoot.shimmerEffectarrowImg.startShimmer()
                    self.bindingRoot.box1CardView.root -> self.bindingRoot.box1CardView.label.textSize = 24f
                    self.bindingRoot.box2CardView.root -> {
                        self.animFlip.setTarget(v)
                        self.animFlip.start()
                        // The listener is added after start(), so it only gets callbacks fired
                        // after this point.
                        self.animFlip.addListener(FlipListener(self))
                    }
                    else -> v.startAnimation(AnimationUtils.loadAnimation(self.context as Context, R.anim.fade_in))
                }
            }
            else -> {
                val producer = target as Callable<*>
                @Suppress("UNCHECKED_CAST")
                val out = owner as CallbackToFutureAdapter.Completer<Any?>
                try {
                    // Only the first result wins; a completed future ignores a later one.
                    out.set(producer.call())
                } catch (t: Exception) {
                    out.setException(t)
                }
            }
        }
    }
}
