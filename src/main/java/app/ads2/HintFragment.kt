/*
 * Runs a one-level guided tutorial for the tube-pouring puzzle. onCreateView inflates the layout
 * and builds the binding, onViewCreated adds a HintTubeView to it, and onResume labels the level
 * as 1. When the game view asks for a pour, HintTubeView hides the hand animation, adds a
 * MovingTube copy of the source tube and posts a TubeMoveRunnable to animate it. binding is a
 * lateinit set in onCreateView, so every later callback depends on that call having returned.
 * Finishing the level clears saved state, records level 2 and swaps in the completion dialog.
 */
package app.ads2

import android.content.Context
import android.graphics.PointF
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import app.animation.RotationAnimation
import app.flow.ViewFinder
import app.layout.LottieLayoutBinding
import app.model.Tube
import ralteren.game.ReturnCallback
import ralteren.game.TubeGameView
import ralteren.game.TubeView
import bls.merge.numbers.puzzle.games.R
import com.airbnb.lottie.LottieAnimationView
import io.paperdb.Paper

class HintFragment : Fragment() {

    lateinit var binding: LottieLayoutBinding
    private val hintView by lazy { HintTubeView(requireContext()) }
    lateinit var movingTube: MovingTube

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated without a parent, so layout attributes on the root tag are not applied here;
        // the root must be a ConstraintLayout because it is cast to one for the binding.
        val view = inflater.inflate(R.layout.fragment_hint_view, null, false)
        val id = R.id.animationView
        val animationView = ViewFinder.findChildViewById(view, id) as LinearLayoutCompat?
        val id2 = R.id.handAnimation
        val handAnimation = ViewFinder.findChildViewById(view, id2) as LottieAnimationView?
        val id3 = R.id.layout_game
        val gameLayout = ViewFinder.findChildViewById(view, id3) as LinearLayout?
        val id4 = R.id.topConstraint
        val id5 = R.id.waterSortLevelText
        val label = ViewFinder.findChildViewById(view, id5) as TextView?
        if (animationView != null && handAnimation != null && gameLayout != null) {
            // The top constraint view is only checked for presence; it is not passed to the
            // binding.
            if ((ViewFinder.findChildViewById(view, id4) as ConstraintLayout?) != null) {
                if (label != null) {
                    binding =
                        LottieLayoutBinding(
                            view as ConstraintLayout,
                            animationView,
                            handAnimation,
                            gameLayout,
                            label,
                        )
                    return view
                } else {
                    throw NullPointerException(
                        "Missing required view with ID: ".plus(
                            view.getResources().getResourceName(id5),
                        ),
                    )
                }
            } else {
                throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        view.getResources().getResourceName(id4),
                    ),
                )
            }
        } else {
            // Report the first view that is missing
            val missingId =
                when {
                    animationView == null -> id
                    handAnimation == null -> id2
                    else -> id3
                }
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.getResources().getResourceName(missingId),
                ),
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Always shows level 1, as the level string followed by " 1".
        val label = getString(R.string.level).plus(" 1")
        binding.label.text = label
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The hint view is created lazily here, so requireContext() must already return a context when this
        // runs.
        binding.container.addView(hintView)
        hintView.invalidate()
    }

    inner class HintTubeView(
        context: Context,
    ) : TubeGameView(
            context,
        ) {
        @get:JvmName("rotationAnimationLazy")
        private val rotationAnimation by lazy { RotationAnimation() }
        /**
         * The slide and tilt run for showDuration (1000 ms); hideDelay and tubeDuration are half
         * that, 500 ms, which becomes the MovingTube's duration.
         */
        val showDuration = 1000L
        val hideDelay = (showDuration / 2)
        private val tubeDuration = hideDelay

        override fun animatePour(
            oldTube: Tube,
            newTube: Tube,
            cb: ReturnCallback,
        ) {
            // hide hand animation
            binding.animation.cancelAnimation()
            binding.animation.visibility = GONE

            val rotationAngle: Float =
                when {
                    // Tilt left (-90) when the source lies right of the target, e.g. old x 300,
                    // new x 100; an equal or smaller x tilts right (+90).
                    oldTube.x > newTube.x -> -90f
                    else -> 90f
                }

            // Every pour builds a new MovingTube in this field, copying the source tube's width
            // and the hint view's margins so it lines up with the drawn tube.
            movingTube =
                MovingTube().apply {
                    tube = oldTube
                    _mViewWidth = oldTube.width
                    marginL = hintView.marginLeft
                    marginT = hintView.marginTop
                    this.rotationAngle = rotationAngle
                    duration = tubeDuration
                }

            binding.divider.addView(movingTube)

            // The move is posted to the UI thread because it resizes views and starts animators;
            // cb is passed on to the runnable unchanged.
            requireActivity().runOnUiThread(
                TubeMoveRunnable(
                    oldTube,
                    newTube,
                    this@HintTubeView,
                    rotationAngle,
                    this@HintFragment,
                    cb,
                ),
            )
        }

        fun getRotationAnimation(): RotationAnimation = rotationAnimation

        fun getCompleteHandAnim(): Boolean = false

        override fun completeGame() {
            // The saved-game entry is deleted only when its key exists, so nothing stored under
            // that key outlives the tutorial.
            Paper.book().run {
                if (allKeys.contains(getString(R.string.dataSavedKey)))
                    delete(getString(R.string.dataSavedKey))
            }
            context?.let {
                // Writes level 2 as the next level and ends the hint level, so the next visit opens
                // the real game.
                PreferenceManager.getDefaultSharedPreferences(it).edit()
                    .putLong(getString(R.string.water_sort_level_key), 2L)
                    .putBoolean(getString(R.string.hint_view_WaterPuzzle_key), false).apply()
            }
            // requireActivity() throws IllegalStateException if the fragment is detached; the
            // dialog replaces whatever fragment sits in water_sort_canvas_frameLayout.
            val frag = CompleteGameDialogFragment()
            requireActivity().supportFragmentManager.commit {
                replace(R.id.water_sort_canvas_frameLayout, frag)
            }
        }

        override fun moveSelectionTo(point: PointF) {
            // The hand animation is moved to the selected point; x and y are positions within the
            // view's parent.
            binding.animation.x = point.x
            binding.animation.y = point.y
        }
    }

    /**
     * Inner so it can call requireContext(), which throws unless the fragment is attached when a
     * MovingTube is built.
     */
    inner class MovingTube : TubeView(
            requireContext(),
        )
}
