package app.dailyreward

import android.content.Context
import android.view.View
import android.view.animation.AnimationUtils
import bls.merge.numbers.puzzle.games.R
import concurrent.Completion
import futures.TinyDbInitializer
import java.util.concurrent.Callable

/**
 * Runnable shared by two jobs, chosen by kind: 0 reveals one view of a DoubleNumberDialog, any
 * other value runs a Callable and hands its result to a TinyDbInitializer completer.
 */
class ClickTask(val target: Any, val kind: Int, val owner: Any) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val self = owner as DoubleNumberDialog
                val v = target as View
                v.visibility = View.VISIBLE
                when (v) {
                    self.bindingRoot.arrowImageView -> self.bindingRoot.shimmerEffectarrowImg.b()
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
                val out = owner as TinyDbInitializer.Listener
                try {
                    var r = producer.call()
                    val inner = (out as TinyDbInitializer.Completer).outer
                    // A null result is stored as Completion.NULL_RESULT, because null in the state
                    // field means not yet completed.
                    val ok = if (r == null) Completion.NULL_RESULT else r
                    // Only the first result wins; if the state is already set, completion is not
                    // triggered again.
                    if (Completion.stateUpdater.compareAndSet(inner, null, ok)) {
                        Completion.complete(inner)
                    }
                } catch (t: Exception) {
                    (out as TinyDbInitializer.Completer).fail(t)
                }
            }
        }
    }
}
