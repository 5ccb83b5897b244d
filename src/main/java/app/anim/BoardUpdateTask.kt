/*
 * Runs one of two UI-thread jobs, chosen at construction: finishing a merge on a MergeBoardView,
 * or placing a native ad view into a FrameLayout. Each constructor sets mode and stores its three
 * arguments in untyped fields. run casts them back by mode, so a task always reads the arguments
 * of the constructor that built it. DotAnimationListener posts the merge form. That path drops
 * dots, marks the combo dot, and may record a new best and announce an unlocked number.
 */
package app.anim

import android.graphics.Rect
import android.widget.FrameLayout
import com.google.android.gms.ads.nativead.NativeAdView as AdLoadCallback
import app.board.TubeShape
import app.game.GameConstants
import bls.merge.numbers.puzzle.games.R
import com.bradetro.line.adsmanager.NativeAdPair
import java.math.BigInteger

class BoardUpdateTask : Runnable {

    // 0: finish a merge on the board, 1: fill a native ad layout
    private val mode: Int
    /**
     * The arguments are kept in constructor order, and their real types are restored only by the
     * casts in run.
     */
    private val first: Any
    private val second: Any
    private val third: Any

    constructor(view: MergeBoardView, dot: TubeShape, oldBest: BigInteger) {
        mode = 0
        first = view
        second = dot
        third = oldBest
    }

    constructor(ad: NativeAdPair, root: FrameLayout, cb: AdLoadCallback) {
        mode = 1
        first = ad
        second = root
        third = cb
    }

    override fun run() {
        when (mode) {
            0 -> {
                val view = first as MergeBoardView
                val dot = second as TubeShape
                val oldBest = third as BigInteger

                // Fall speed is taken from the merged dot's column before dropSelectedDots moves
                // dots on the same grid.
                MergeBoardView.updateColumnFallSpeed(view.dots, dot.columns)
                view.dropSelectedDots(view.dots)

                val selected =
                    view.dots?.get(view.appreciationData.comboRow)
                        ?.get(view.appreciationData.comboColumn)

                if (selected != null) {
                    selected.pulseHint = true
                    selected.shadowEnabled = true
                    selected.hintShown = false
                }

                if (selected != null &&
                    selected.count == GameConstants.VALUE_512 &&
                    !GameConstants.loaded
                ) {
                    GameConstants.lastLevel = selected.columns
                    GameConstants.currentLevel = selected.rows
                }

                val bounds = selected!!.getBounds()
                view.jewelAnimatorClass?.fromViewRect = Rect(
                    bounds.left.toInt(),
                    bounds.top.toInt(),
                    bounds.right.toInt(),
                    bounds.bottom.toInt()
                )

                // Example: an oldBest of 256 and a new best of 512 pass both tests, so 512 becomes
                // VALUE_512, loaded is reset and the unlock message is shown. A new best of 256 or
                // less never triggers this, even if it beats oldBest.
                if (oldBest < view.getMergeBest() && view.getMergeBest() > 256.toBigInteger()) {
                    GameConstants.VALUE_512 = view.getMergeBest()
                    GameConstants.lastLevel = selected.columns
                    GameConstants.currentLevel = selected.rows
                    GameConstants.loaded = false
                    view.resetAppreciation()
                    view.onNumberUnlocked(
                        view.context.getString(R.string.deligant) +
                                view.context.getString(R.string.messagedeligent) +
                                view.context.getString(R.string.new_block_unlocked),
                        1,
                        view.getMergeBest()
                    )
                }

                // A non-zero messageY starts the jewel animator, which was aimed at the combo
                // dot's bounds above.
                if (view.appreciationData.messageY != 0f) {
                    view.jewelAnimatorClass?.running = true
                }

                view.soundPlayer?.streamId = 1
                view.mergeAnimationFlag = false
            }

            1 -> {
                val ad = first as NativeAdPair
                val root = second as FrameLayout
                val cb = third as AdLoadCallback

                // The layout's content is replaced by the bound native ad view (NativeAdPair.populate).
                ad.populateTime++
                root.removeAllViews()
                // nativeAM!! throws if the pair holds no ad. Because root was emptied first, cb
                // ends up its only child, and a second run does not stack copies.
                app.ads.NativeAdUtils.bindNativeAdView(ad.nativeAM!!, cb)
                root.addView(cb)
                root.visibility = android.view.View.VISIBLE
            }
        }
    }
}
