/*
 * Handles one particle animation of a merge, keyed by its position in dotAnimators, and drives the
 * merge's shared state on MergeBoardView. The Ref.BooleanRef flags are shared between listeners,
 * so each step they guard, such as setting the merged value or posting the board update, happens
 * once per merge. Start fills fadeDots and schedules the fade. Repeat applies the new value, and
 * the end at the last position restores alpha and posts BoardUpdateTask.
 */
package app.anim

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.graphics.RectF
import android.os.Build
import android.os.Handler
import android.os.Looper
import app.board.TubeShape
import app.game.NumberUtils
import app.particles.ParticleEffect
import bls.merge.numbers.puzzle.gamemodule.model.FadeDotModelClass
import bls.merge.numbers.puzzle.games.R
import java.math.BigInteger
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.jvm.internal.Ref

class DotAnimationListener(
    private val isUpdateAnimationRunning: Ref.BooleanRef,
    private val mergeBoardView: MergeBoardView,
    private val dotAnimators: CopyOnWriteArrayList<ParticleEffect>,
    private val position: Int,
    private val isAnimationFinished: Ref.BooleanRef,
    private val dot1: TubeShape,
    private val oldBest: BigInteger,
    private val isAnimationRunning: Ref.BooleanRef,
    private val newValue: BigInteger,
    private val colorIndex: Int,
) : AnimatorListenerAdapter() {

    /**
     * Each listener cancels only its own particle effect. The finishing work is left to the
     * listener whose position is the last index of selectDot.
     */
    override fun onAnimationEnd(animation: Animator) {
        dotAnimators[position].cancel()
        if (position == mergeBoardView.selectDot.size - 1) {
            mergeBoardView.setAlpha(255)
            // Clearing fadeDots lets the next merge's onAnimationStart rebuild it, since it only
            // fills an empty list.
            mergeBoardView.fadeDots.clear()

            // The shared flag posts the board update once. The context must be an Activity, and
            // runOnUiThread runs the task at once if already on the UI thread, otherwise it queues
            // it.
            if (!isAnimationFinished.element) {
                isAnimationFinished.element = true

                // All selected dots but the last are flagged: with 4 selected, indices 0 to 2;
                // with 1 selected, the range is empty.
                for (i in 0..mergeBoardView.selectDot.size - 2) {
                    mergeBoardView.dots?.get(
                        mergeBoardView.selectDot[i].rows
                    )?.get(
                        mergeBoardView.selectDot[i].columns
                    )?.selected = true
                }

                (mergeBoardView.context as Activity).runOnUiThread(
                    BoardUpdateTask(
                        mergeBoardView,
                        dot1,
                        oldBest
                    )
                )
            }
        }
    }

    override fun onAnimationStart(animation: Animator) {
        // Clearing this shared flag re-arms onAnimationRepeat to apply newValue and colorIndex to
        // dot1 once.
        if (isUpdateAnimationRunning.element) {
            isUpdateAnimationRunning.element = false
        }

        // The first listener to start builds rectangles for every selected dot. Each rectangle
        // grows by offsetY per side: center x 100, width 40 and offsetY 5 give left 75 and right
        // 125.
        if (mergeBoardView.fadeDots.size == 0) {
            for (dot in mergeBoardView.selectDot) {
                mergeBoardView.fadeDots.add(
                    FadeDotModelClass(
                        RectF(
                            dot.centerX() - dot.width / 2f - dot.offsetY,
                            dot.centerY() - dot.height / 2f - dot.offsetY,
                            dot.centerX() + dot.width / 2f + dot.offsetY,
                            dot.centerY() + dot.height / 2f + dot.offsetY
                        ),
                        NumberUtils.colorFor(
                            mergeBoardView.context,
                            dot.count
                        ),
                        dot.cornerRadius
                    )
                )
            }

            // The fade-out of the merge's fade rectangles (the board's fadeAlpha, set back to 255
            // when the merge ends) begins a quarter of MergeAnimationTime after the start. Below API
            // 17 it is set to 0 at once, without animation. It animates fadeAlpha, not the view's
            // own alpha: that one is never set back, so the whole board stayed invisible after the
            // first merge.
            Handler(Looper.getMainLooper()).postDelayed(
                {
                    mergeBoardView.apply {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                            android.animation.ValueAnimator.ofInt(255, 0).apply {
                                // With a MergeAnimationTime of 400, the fade starts 100 ms after
                                // start and reaches 0 at 500 ms.
                                duration = context.resources.getInteger(R.integer.MergeAnimationTime).toLong()
                                addUpdateListener { setAlpha(it.animatedValue as Int) }
                            }.start()
                        } else {
                            setAlpha(0)
                        }
                    }
                },
                (mergeBoardView.context.resources.getInteger(R.integer.MergeAnimationTime) / 4).toLong()
            )
        }
    }

    override fun onAnimationRepeat(animation: Animator) {
        mergeBoardView.invalidate()

        // With six or more selected dots, the flag waits a third of MergeAnimationTime; integer
        // division makes 400 give 133 ms.
        if (mergeBoardView.selectDot.size >= 6) {
            Handler(Looper.getMainLooper()).postDelayed(
                {
                    isAnimationRunning.element = true
                },
                (mergeBoardView.context.resources.getInteger(R.integer.MergeAnimationTime) / 3).toLong()
            )
        } else {
            isAnimationRunning.element = true
        }

        super.onAnimationRepeat(animation)

        // Any rectangle added here for dot1 uses its color from before the update below.
        if (mergeBoardView.fadeDots.size == 0) {
            mergeBoardView.fadeDots.add(
                FadeDotModelClass(
                    RectF(
                        dot1.centerX() - dot1.width / 2f - dot1.offsetY,
                        dot1.centerY() - dot1.height / 2f - dot1.offsetY,
                        dot1.centerX() + dot1.width / 2f + dot1.offsetY,
                        dot1.centerY() + dot1.height / 2f + dot1.offsetY
                    ),
                    dot1.color,
                    dot1.cornerRadius
                )
            )
        }

        // However many listeners repeat, dot1 takes its new value and color once per merge.
        if (!isUpdateAnimationRunning.element) {
            isUpdateAnimationRunning.element = true
            dot1.count = newValue
            dot1.color = colorIndex
        }
    }
}
