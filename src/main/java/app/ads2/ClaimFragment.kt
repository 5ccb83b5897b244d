/*
 * Shows one reward from a list passed in the fragment arguments, credits it to stored preferences
 * and wires the claim and skip buttons. onCreate reads the ClaimData rewards into claimData.
 * onCreateView inflates the layout and builds binding. onViewCreated then starts the rotation,
 * consumes the first reward through applyNextReward and attaches both click listeners, which share
 * one ObjectRef flag and one interstitial decision. Arguments are cleared when the view and the
 * fragment are destroyed.
 */
package app.ads2

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import app.core.AppPreferences
import app.data.ClaimData
import app.flow.ViewFinder
import app.layout.ClaimFragmentBinding
import app.promo.getBottleDrawable
import app.promo.getThemeDrawable
import app.promo.isWaterSortInterstitialDue
import bls.merge.numbers.puzzle.games.R
import com.google.android.material.card.MaterialCardView
import kotlin.jvm.internal.Ref.ObjectRef

class ClaimFragment : Fragment() {
    companion object {
        /**
         * Fallback hint count when none is stored yet.
         */
        const val DEFAULT_STATE = 0
    }

    /**
     * Loaded in onViewCreated; reading it earlier throws because it is lateinit.
     */
    lateinit var aniRotate: Animation
    /**
     * Both indexes are set by applyNextReward to the newly stored value for theme or bottle
     * rewards, and stay null otherwise.
     */
    var unlockedThemeIndex: Int? = null
    var unlockedBottleIndex: Int? = null

    /**
     * AppPreferences is built on first access through requireContext, so the first read of prefs
     * must happen while the fragment is attached; the Lazy is kept so isInitialized can be
     * checked.
     */
    val prefsLazy = lazy { AppPreferences(requireContext()) }
    val prefs: AppPreferences by prefsLazy

    lateinit var binding: ClaimFragmentBinding

    /**
     * Pending rewards as (type, amount) pairs; applyNextReward always takes index 0 and removes
     * it. Null when no ClaimData was supplied.
     */
    var claimData: ArrayList<Pair<Int, Int>>? = null


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // No parent is passed, so the root's XML layout params are not built against a container.
        val v = inflater.inflate(R.layout.fragment_water_sort_claim, null, false)
        // Each required view is looked up in turn; the first missing one throws a
        // NullPointerException naming its resource id, and binding stays unassigned.
        val imageView = ViewFinder.findChildViewById(v, R.id.claimFrag_ImageView) as ImageView?
        if (imageView == null) {
            val missingId: String = v.resources.getResourceName(R.id.claimFrag_ImageView)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        } else {
            val rewardCard = ViewFinder.findChildViewById(v, R.id.claimFrag_rewardCard) as MaterialCardView?
            if (rewardCard == null) {
                val missingId: String = v.resources.getResourceName(R.id.claimFrag_rewardCard)
                throw NullPointerException("Missing required view with ID: ".plus(missingId))
            } else {
                val rotationView = ViewFinder.findChildViewById(v, R.id.claimFrag_rotation) as ImageView?
                if (rotationView == null) {
                    val missingId: String = v.resources.getResourceName(R.id.claimFrag_rotation)
                    throw NullPointerException("Missing required view with ID: ".plus(missingId))
                } else {
                    val skipView = ViewFinder.findChildViewById(v, R.id.claimFrag_skip) as TextView?
                    if (skipView == null) {
                        val missingId: String = v.resources.getResourceName(R.id.claimFrag_skip)
                        throw NullPointerException("Missing required view with ID: ".plus(missingId))
                    } else {
                        val statusView = ViewFinder.findChildViewById(v, R.id.claimFrag_status) as TextView?
                        if (statusView == null) {
                            val missingId: String = v.resources.getResourceName(R.id.claimFrag_status)
                            throw NullPointerException("Missing required view with ID: ".plus(missingId))
                        } else {
                            val claimButton = ViewFinder.findChildViewById(v, R.id.claimfrag_claim) as AppCompatButton?
                            if (claimButton != null) {
                                // The root must be a ConstraintLayout and is handed to the binding
                                // twice.
                                val root = v as ConstraintLayout
                                binding = ClaimFragmentBinding(root, imageView, rotationView,  skipView, statusView ,claimButton as AppCompatButton,  root)
                                return (root)
                            } else {
                                val missingId: String =
                                    v.resources.getResourceName(R.id.claimfrag_claim)
                                throw NullPointerException(
                                    "Missing required view with ID: ".plus(
                                        missingId
                                    )
                                )
                            }

                        }
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes all argument entries; claimData keeps the list already read in onCreate.
        if (arguments != null) {
            arguments!!.clear()
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        if (arguments != null) {
            arguments!!.clear()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        aniRotate = AnimationUtils.loadAnimation(context as Context, R.anim.clock_wise)
        // One holder instance, so whatever either listener stores in it is seen by the other.
        val destroyedFlag = ObjectRef<Any?>()
        binding.claimFragRotation.startAnimation(aniRotate)
        // Treated as due when no activity is attached.
        val shouldForceInterstitial = activity?.isWaterSortInterstitialDue() ?: true
        // Each view creation consumes one reward; the returned pair is ignored here.
        applyNextReward()
        binding.claimfragClaim.setOnClickListener(GameSelectClickListener(destroyedFlag, this, shouldForceInterstitial))
        binding.claimFragSkip.setOnClickListener(ShowCanvasClickListener(destroyedFlag, this, shouldForceInterstitial))
    }

    /**
     * Returns null and changes nothing when claimData is null or empty; otherwise applies the head
     * pair by type, removes it and returns it. An unknown type changes no prefs or views but is
     * still removed. Example: [(1, 50), (2, 3)] with 100 stored jewels stores 150 and leaves [(2,
     * 3)].
     */
    fun applyNextReward(): Pair<Int, Int>? {
        val domoPlay = claimData?.firstOrNull() ?: return null
        val type = domoPlay.first
        val amount = domoPlay.second

        when (type) {
            1 -> {  // Gems
                // Gems raise both the running total and the earnings counter by the same amount.
                val currentTotal = prefs.getLong(getString(R.string.JEWELS_COUNT), 0L)
                prefs.putLong2(getString(R.string.JEWELS_COUNT), currentTotal + amount)

                val currentEarnings = prefs.getLong(getString(R.string.earningjewels), 0L)
                prefs.putLong2(getString(R.string.earningjewels), currentEarnings + amount)

                binding.claimFragStatus.text = "$amount ${getString(R.string.jewels_unlock)}"
                binding.claimFragImageView.setImageResource(R.drawable._1000gems)
                binding.claimFragImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE)
                binding.claimFragImageView.setPadding(15, 15, 15, 15)
            }

            2 -> {  // Hint
                // Read as an Int with default 0; e.g. 2 stored plus amount 3 stores 5. putInt2
                // takes the value before the key.
                val currentHints = prefs.sharedPreferences.getInt(getString(R.string.LORLELOR_HINT), DEFAULT_STATE)
                prefs.putInt2(currentHints + amount, getString(R.string.LORLELOR_HINT))

                binding.claimFragStatus.text = "$amount ${getString(R.string.hints_unlock)}"
                binding.claimFragImageView.setImageResource(R.drawable.hint_ic)
                binding.claimFragImageView.setPadding(15, 15, 15, 15)
                binding.claimFragImageView.setScaleType(ImageView.ScaleType.CENTER_CROP)
            }

            3 -> {  // Theme
                binding.claimFragImageView.setScaleType(ImageView.ScaleType.CENTER_CROP)
                binding.claimFragStatus.text = getString(R.string.new_theme_unlock)
                // Here amount picks the theme image, not a count; the stored index advances by one
                // on its own, default 1, so the first theme reward stores 2.
                binding.claimFragImageView.setImageResource(getThemeDrawable(amount))

                val nextThemeIndex = prefs.sharedPreferences.getInt(getString(R.string.unlock_theme_index_key), 1) + 1
                prefs.putInt2(nextThemeIndex, getString(R.string.unlock_theme_index_key))
                unlockedThemeIndex = nextThemeIndex
            }

            4 -> {  // Bottle
                binding.claimFragImageView.setScaleType(ImageView.ScaleType.FIT_CENTER)
                binding.claimFragImageView.setPadding(5, 15, 5, 15)
                binding.claimFragImageView.setPadding(10, 25, 10, 25)
                binding.claimFragStatus.text = getString(R.string.new_bottle_unlock)

                // Default 0, so the first bottle reward stores and shows index 1; amount is not
                // used in this case.
                val nextBottleIndex = prefs.sharedPreferences.getInt(getString(R.string.unlock_bottles_index_key), 0) + 1
                binding.claimFragImageView.setImageResource(getBottleDrawable(nextBottleIndex))
                prefs.putInt2(nextBottleIndex, getString(R.string.unlock_bottles_index_key))
                unlockedBottleIndex = nextBottleIndex
            }
        }

        // Removes the first pair equal to the applied one, which is the head entry just read.
        claimData?.remove(domoPlay)
        return domoPlay
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { args ->
            claimData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                args.getSerializable("CLAIMDATA", ClaimData::class.java)?.rewards
            } else {
                (args.getSerializable("CLAIMDATA") as ClaimData?)?.rewards
            }
        }
    }
}
