/*
 * Builds the player's profile screen: a header with avatar, name and country, and a panel of game
 * statistics fed from an activity-scoped PreferencesViewModel. onCreateView inflates the layout,
 * checks that every required view is present, wraps the views in binding objects, registers an
 * image-picker launcher on the hosting MainActivity and obtains the view model. onViewCreated then
 * attaches click listeners and LiveData observers. The four played counters and four completed
 * counters are held in shared Ref.LongRef boxes that are handed to the updater objects, so each
 * observer works against the same counter state. A picked image goes through setProfileImageBg,
 * which has Glide resize it, caches it through BitmapCacheWriter, and hands it to
 * loadProfileImage, which puts it into the view.
 */
package app.games.ui

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.activity.result.contract.ActivityResultContracts
import androidx.preference.PreferenceManager
import app.binding.BindingHolder
import app.clicks.ButtonClickListener
import app.clicks.ClickActionListener
import app.clicks.GameDialogClickListener
import app.clicks.ProfileDialogueFragment
import app.clicks.ToggleClickListener
import app.core.BitmapCacheWriter
import app.core.CacheHolder
import app.game.PreferencesViewModel
import app.game.PreferencesViewModelFactory
import app.layout.ProfileBinding
import app.layout.ProfileHeaderBinding
import logging.AdLog
import app.promo.scoreFromDigits
import app.promo.sumPlusOne
import bls.merge.numbers.puzzle.games.R
import bls.merge.numbers.puzzle.games.activity.MainActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.card.MaterialCardView
import java.io.File
import java.io.FileNotFoundException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * binding, viewModel, profileColorIds and profileImageIds are lateinit and are only assigned in
 * onCreateView, so any use of them before that call throws UninitializedPropertyAccessException.
 */
class ProfileFragment : Fragment() {

    /**
     * Assigned near the end of onCreateView and read by onViewCreated, updateStats and everything
     * else that touches views, so those must run after onCreateView.
     */
    lateinit var binding: BindingHolder

    /**
     * Resolved on first use, which is while building the view model factory in onCreateView; the
     * cast fails if the fragment has no context at that moment.
     */
    private val sharedPreferences: SharedPreferences by lazy {
         PreferenceManager.getDefaultSharedPreferences(context as Context)
    }
    /**
     * Subdirectory of the cache directory that holds the picked profile picture; it is passed both
     * to BitmapCacheWriter and to loadProfileImage, so writer and reader point at the same
     * location.
     */
    val dirName by lazy {
        "Profile"
    }
    /**
     * File name paired with dirName; changing either value alone would make loadProfileImage look
     * for a file that was never written.
     */
    val fileName by lazy {
        "profileImage.png"
    }
    lateinit var viewModel: PreferencesViewModel
    /**
     * Nullable, and dismissed after a picked image has been cached only if it has been set by
     * then; this fragment never assigns it itself.
     */
    var progressDialog: ProfileDialogueFragment? = null
    /**
     * Sixteen colour resource ids, profile1 to profile16, filled in onCreateView.
     */
    lateinit var profileColorIds: List<Int>
    /**
     * Sixteen drawable resource ids, profile1 to profile16, filled in onCreateView in the same
     * order as profileColorIds.
     */
    lateinit var profileImageIds: List<Int>

    companion object {
        const val DEFAULT_INT = 0
    }

    /**
     * Adapts a plain Kotlin function to the LiveData Observer interface; every observe call in
     * onViewCreated wraps its updater object in one of these and forwards each new value
     * unchanged.
     */
    private class ObserverAdapter<T>(private val function: Function1<T, Unit>) : Observer<T> {
        override fun onChanged(t: T) {
            function.invoke(t)
        }
    }

    /**
     * Returns the root that BindingHolder holds, and as a side effect sets binding, viewModel, the
     * two id lists and the activity's result launcher.
     */
    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        savedInstance: Bundle?
    ): View {
        // Inflated with no parent and attachToRoot false; the root is then cast to
        // ConstraintLayout, which throws a ClassCastException if the layout's root is some other
        // type.
        return layoutInflater.inflate(R.layout.fragment_profile, null as ViewGroup?, false).apply {
            this as ConstraintLayout
            // Each required view is looked up in turn, and a missing id throws a
            // NullPointerException that names the resource. Views fetched only for this check are
            // not kept and are not passed into any binding.
            val scrollContent = this.findViewById<View>(R.id.profileScorlViewLayout) ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    resources.getResourceName(R.id.profileScorlViewLayout)
                )
            )
            val gameWon = scrollContent.findViewById<TextView>(R.id.Game_won) ?: throw NullPointerException(
                "Missing required view with ID: ".plus(resources.getResourceName(R.id.Game_won))
            )
            scrollContent.findViewById<View>(R.id.Game_won_text) ?: throw NullPointerException(
                "Missing required view with ID: ".plus(resources.getResourceName(R.id.Game_won_text))
            )
            val earning = scrollContent.findViewById<TextView>(R.id.earning) ?: throw NullPointerException(
                "Missing required view with ID: ".plus(resources.getResourceName(R.id.earning))
            )
            scrollContent.findViewById<View>(R.id.earning_text) ?: throw NullPointerException(
                "Missing required view with ID: ".plus(resources.getResourceName(R.id.earning_text))
            )
            val gamePlay = scrollContent.findViewById<TextView>(R.id.game_play) ?: throw NullPointerException(
                "Missing required view with ID: ".plus(resources.getResourceName(R.id.game_play))
            )
            scrollContent.findViewById<View>(R.id.game_play_text) ?: throw NullPointerException(
                "Missing required view with ID: ".plus(resources.getResourceName(R.id.game_play_text))
            )
            val highestScore = scrollContent.findViewById<TextView>(R.id.highest_score) ?: throw NullPointerException(
                "Missing required view with ID: ".plus(resources.getResourceName(R.id.highest_score))
            )
            scrollContent.findViewById<View>(R.id.highest_score_text) ?: throw NullPointerException(
                "Missing required view with ID: ".plus(resources.getResourceName(R.id.highest_score_text))
            )
            val level = scrollContent.findViewById<TextView>(R.id.level) ?: throw NullPointerException(
                "Missing required view with ID: ".plus(resources.getResourceName(R.id.level))
            )
            scrollContent.findViewById<View>(R.id.level_text) ?: throw NullPointerException(
                "Missing required view with ID: ".plus(resources.getResourceName(R.id.level_text))
            )
            scrollContent.findViewById<View>(R.id.line_divider) ?: throw NullPointerException(
                "Missing required view with ID: ".plus(resources.getResourceName(R.id.line_divider))
            )
            // The header views below are searched inside this nested view, not from the root, so
            // they must live under mainProfileview in the layout.
            val mainProfileView = scrollContent.findViewById<View>(R.id.mainProfileview) ?: throw NullPointerException(
                "Missing required view with ID: ".plus(resources.getResourceName(R.id.mainProfileview))
            )
            val backGradient = mainProfileView.findViewById<View>(R.id.back_gradient) ?: throw NullPointerException(
                "Missing required view with ID: ".plus(resources.getResourceName(R.id.back_gradient))
            )
            mainProfileView.findViewById<View>(R.id.bubble_bg) ?: throw NullPointerException(
                "Missing required view with ID: ".plus(resources.getResourceName(R.id.bubble_bg))
            )
            val countryImg = mainProfileView.findViewById<TextView>(R.id.country_img) ?: throw NullPointerException(
                "Missing required view with ID: ".plus(resources.getResourceName(R.id.country_img))
            )
            val countryText = mainProfileView.findViewById<TextView>(R.id.country_text) ?: throw NullPointerException(
                "Missing required view with ID: ".plus(resources.getResourceName(R.id.country_text))
            )
            val countryTextView = mainProfileView.findViewById<ConstraintLayout>(R.id.country_textView) ?: throw NullPointerException(
                "Missing required view with ID: ".plus(resources.getResourceName(R.id.country_textView))
            )
            val editImg = mainProfileView.findViewById<ImageView>(R.id.edit_Img) ?: throw NullPointerException(
                "Missing required view with ID: ".plus(resources.getResourceName(R.id.edit_Img))
            )
            mainProfileView.findViewById<ImageView>(R.id.imageView3) ?: throw NullPointerException(
                "Missing required view with ID: ".plus(resources.getResourceName(R.id.imageView3))
            )
            val profileImage = mainProfileView.findViewById<ImageView>(R.id.p_v_image) ?: throw NullPointerException(
                "Missing required view with ID: ".plus(resources.getResourceName(R.id.p_v_image))
            )
            mainProfileView.findViewById<MaterialCardView>(R.id.p_v_image_card) ?: throw NullPointerException(
                "Missing required view with ID: ".plus(resources.getResourceName(R.id.p_v_image_card))
            )
            val profileImageView = mainProfileView.findViewById<ConstraintLayout>(R.id.p_v_image_view) ?: throw NullPointerException(
                "Missing required view with ID: ".plus(resources.getResourceName(R.id.p_v_image_view))
            )
            val profileText = mainProfileView.findViewById<TextView>(R.id.p_v_text) ?: throw NullPointerException(
                "Missing required view with ID: ".plus(resources.getResourceName(R.id.p_v_text))
            )
            val profileTextView = mainProfileView.findViewById<ConstraintLayout>(R.id.p_v_textView) ?: throw NullPointerException(
                "Missing required view with ID: ".plus(resources.getResourceName(R.id.p_v_textView))
            )
            mainProfileView.findViewById<TextView>(R.id.your_countryText) ?: throw NullPointerException(
                "Missing required view with ID: ".plus(resources.getResourceName(R.id.your_countryText))
            )
            mainProfileView.findViewById<TextView>(R.id.your_nameText) ?: throw NullPointerException(
                "Missing required view with ID: ".plus(resources.getResourceName(R.id.your_nameText))
            )
            // Arguments are positional and must follow the constructor's parameter order; several
            // of them share a type, so a swap would still compile and would wire the wrong view.
            val headerBinding = ProfileHeaderBinding(
                backGradient,
                countryImg,
                countryText,
                countryTextView,
                editImg,
                profileImage,
                profileImageView,
                profileText,
                profileTextView
            )
            scrollContent.findViewById<TextView>(R.id.profile_stats_text) ?: throw NullPointerException(
                "Missing required view with ID: ".plus(resources.getResourceName(R.id.profile_stats_text))
            )
            val rank = scrollContent.findViewById<TextView>(R.id.rank) ?: throw NullPointerException(
                "Missing required view with ID: ".plus(resources.getResourceName(R.id.rank))
            )
            scrollContent.findViewById<View>(R.id.rank_text) ?: throw NullPointerException(
                "Missing required view with ID: ".plus(resources.getResourceName(R.id.rank_text))
            )
            val winRatio = scrollContent.findViewById<TextView>(R.id.win_ratio) ?: throw NullPointerException(
                "Missing required view with ID: ".plus(resources.getResourceName(R.id.win_ratio))
            )
            scrollContent.findViewById<View>(R.id.win_ratio_text) ?: throw NullPointerException(
                "Missing required view with ID: ".plus(resources.getResourceName(R.id.win_ratio_text))
            )
            val winStreak = scrollContent.findViewById<TextView>(R.id.win_streak) ?: throw NullPointerException(
                "Missing required view with ID: ".plus(resources.getResourceName(R.id.win_streak))
            )
            scrollContent.findViewById<View>(R.id.winstreak_text) ?: throw NullPointerException(
                "Missing required view with ID: ".plus(resources.getResourceName(R.id.winstreak_text))
            )
            // Groups the statistic text views with the header binding; updateStats and the
            // observers reach the views through this object.
            val profileBinding = ProfileBinding(
                gameWon,
                earning,
                gamePlay,
                highestScore,
                level,
                headerBinding,
                rank,
                winRatio,
                winStreak
            )
            // Looked up from the inflated root rather than from scrollContent.
            val scrollView = findViewById<ScrollView>(R.id.profile_scrollView) ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(resources.getResourceName(R.id.profile_scrollView))
            )
            // The inflated root is passed twice, so binding.root, which onCreateView returns, is
            // the same view that was inflated.
            binding = BindingHolder(this, this, profileBinding, scrollView)

            (this@ProfileFragment.context as MainActivity).apply {
                // The picked-image launcher is registered while the view is being created.
                // registerForActivityResult must be called before the fragment reaches STARTED, or
                // it throws. The result is handled off the main thread in GlobalScope, and a result
                // with no data Uri, for example when the picker is cancelled, is ignored.
                this.activityResultLauncher = this@ProfileFragment.registerForActivityResult(
                    ActivityResultContracts.StartIntentSenderForResult()
                ) { result ->
                    val imageUri = result.data?.data ?: return@registerForActivityResult
                    GlobalScope.launch {
                        // editImg is passed here rather than profileImage, so the picked picture
                        // is sized to, and loaded into, the edit image view.
                        setProfileImageBg(imageUri, editImg)
                    }
                }
            }
            // Null when the fragment has no context, and in that case the tablet adjustment below
            // is skipped.
            val screenLayout = this@ProfileFragment.context?.resources?.configuration?.screenLayout
            // Masking keeps only the size bits; LARGE and XLARGE compare greater than NORMAL,
            // while SMALL and NORMAL keep the default scale type.
            if (screenLayout != null && (screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) > Configuration.SCREENLAYOUT_SIZE_NORMAL ) {
                // on a tablet
                binding.profileBinding.mainProfileview.editImg.scaleType = ImageView.ScaleType.FIT_CENTER
            }

            this@ProfileFragment.apply {
                // The factory receives the default shared preferences, which forces the lazy
                // sharedPreferences property to resolve at this point.
                val factory = PreferencesViewModelFactory(sharedPreferences)
                // Scoped to the activity, so other fragments that use the same activity get the
                // same view model instance; the !! throws if the fragment is not attached.
                viewModel = activity?.let {
                    ViewModelProvider(it, factory).get(PreferencesViewModel::class.java)
                }!!
            }

            profileColorIds = listOf(R.color.profile1,
                R.color.profile2,
                R.color.profile3,
                R.color.profile4,
                R.color.profile5,
                R.color.profile6,
                R.color.profile7,
                R.color.profile8,
                R.color.profile9,
                R.color.profile10,
                R.color.profile11,
                R.color.profile12,
                R.color.profile13,
                R.color.profile14,
                R.color.profile15,
                R.color.profile16
            )
            profileImageIds = listOf(R.drawable.profile1,
                R.drawable.profile2,
                R.drawable.profile3,
                R.drawable.profile4,
                R.drawable.profile5,
                R.drawable.profile6,
                R.drawable.profile7,
                R.drawable.profile8,
                R.drawable.profile9,
                R.drawable.profile10,
                R.drawable.profile11,
                R.drawable.profile12,
                R.drawable.profile13,
                R.drawable.profile14,
                R.drawable.profile15,
                R.drawable.profile16
            )
            // Returns from onCreateView itself from inside the apply block, so the apply result is
            // never used.
            return this@ProfileFragment.binding.root
        }
    }

    /**
     * Runs after onCreateView, so binding and viewModel are already set here; every observer uses
     * viewLifecycleOwner and is removed when the view is destroyed.
     */
    override fun onViewCreated(view: View, savedInstance: Bundle?) {
        // Each header area gets its own listener type, built with an integer code and this
        // fragment.
        binding.profileBinding.mainProfileview.countryTextView.setOnClickListener(ToggleClickListener(3, this))
        binding.profileBinding.mainProfileview.pVImageView.setOnClickListener(ButtonClickListener(6, this))
        binding.profileBinding.mainProfileview.pVTextView.setOnClickListener(ClickActionListener(5, this))
        binding.profileBinding.mainProfileview.editImg.setOnClickListener(GameDialogClickListener(6, this))

        // The flag observer is registered before the default value is written, so it can also
        // receive the default written just below.
        viewModel.flagEmojiLive.observe(viewLifecycleOwner, ObserverAdapter(FlagEmojiUpdater(this)))
        // A missing key and an empty stored value are treated alike. The value is read from the
        // fragment's default preferences but written through viewModel.prefs.
        if (sharedPreferences.getString(viewModel.flagEmojiKey, "") == "")
            viewModel.prefs.edit().apply {
                putString(viewModel.flagEmojiKey, "US")
                apply()
            }

        viewModel.profileSelectIdLive.observe(viewLifecycleOwner, ObserverAdapter(
            ProfileIconUpdater(this)
        ))
        viewModel.profileNameLive.observe(viewLifecycleOwner, ObserverAdapter(
            ProfileNameUpdater(this)
        ))
        viewModel.bestScoreLive.observe(viewLifecycleOwner, ObserverAdapter(
            BestScoreUpdater(this)
        ))
        viewModel.earningJewelsLive.observe(viewLifecycleOwner, ObserverAdapter(
            EarningJewelsUpdater(this)
        ))
        viewModel.streakLive.observe(viewLifecycleOwner,ObserverAdapter(
            StreakUpdater(this)
        ))

        // Boxes start at 0 and are shared by reference. Each played observer gets its own box
        // first and the other three after it, so an update from one difficulty can be combined
        // with the latest values of the others.
        val playedEasy = Ref.LongRef()
        val playedMedium = Ref.LongRef()
        val playedHard = Ref.LongRef()
        val playedExpert = Ref.LongRef()

        viewModel.playedEasyLive.observe(viewLifecycleOwner, ObserverAdapter(
            ScoreSumSecondUpdater(
                playedEasy,
                this,
                playedMedium,
                playedHard,
                playedExpert
            )
        ))

        viewModel.playedMediumLive.observe(viewLifecycleOwner, ObserverAdapter(
            ScoreSumFirstUpdater(
                playedMedium,
                this,
                playedEasy,
                playedHard,
                playedExpert
            )
        ))

        viewModel.playedHardLive.observe(viewLifecycleOwner, ObserverAdapter(
            ScoreSumThirdUpdater(
                playedHard,
                this,
                playedEasy,
                playedMedium,
                playedExpert
            )
        ))

        viewModel.playedExpertLive.observe(viewLifecycleOwner, ObserverAdapter(
            ScoreSumLastUpdater(
                playedExpert,
                this,
                playedEasy,
                playedMedium,
                playedHard
            )
        ))

        // Completed boxes also start at 0. Every completed updater receives all eight boxes, with
        // its own completed box first among the completed ones, matching the eight parameters of
        // updateStats.
        val completedEasy = Ref.LongRef()
        val completedMedium = Ref.LongRef()
        val completedHard = Ref.LongRef()
        val completedExpert = Ref.LongRef()

        viewModel.completedEasyLive.observe(viewLifecycleOwner, ObserverAdapter(
            CompletedEasyUpdater(
                this,
                completedEasy,
                completedMedium,
                completedHard,
                completedExpert,
                playedEasy,
                playedMedium,
                playedHard,
                playedExpert
            )
        ))

        viewModel.completedMediumLive.observe(viewLifecycleOwner, ObserverAdapter(
            CompletedMediumUpdater(
                this,
                completedMedium,
                completedEasy,
                completedHard,
                completedExpert,
                playedEasy,
                playedMedium,
                playedHard,
                playedExpert
            )
        ))

        viewModel.completedHardLive.observe(viewLifecycleOwner, ObserverAdapter(
            CompletedHardUpdater(
                this,
                completedHard,
                completedEasy,
                completedMedium,
                completedExpert,
                playedEasy,
                playedMedium,
                playedHard,
                playedExpert
            )
        ))

        viewModel.completedExpertLive.observe(viewLifecycleOwner, ObserverAdapter(
            CompletedExpertUpdater(
                this,
                completedExpert,
                completedEasy,
                completedMedium,
                completedHard,
                playedEasy,
                playedMedium,
                playedHard,
                playedExpert
            )
        ))

    }


    /**
     * Must run with the fragment attached, because context is cast to Context here; it is launched
     * from GlobalScope in the picker callback.
     */
    fun setProfileImageBg(imageUri: Uri, profileImage: ImageView) {
        (context as Context).apply {
            val cacheHolder = CacheHolder(this)
            // The target's current pixel size caps the decoded bitmap through override, so the
            // cached file matches the view's size at the moment of the call.
            val w = profileImage.width
            val h = profileImage.height

            // Uses the application context, so the request is not tied to this fragment's
            // lifecycle. submit() starts the load without a view target, and the BitmapCacheWriter
            // listener handles the result.
            Glide.with(applicationContext).asBitmap()
                .apply(RequestOptions().override(w, h))
                .load(imageUri)
                .listener(BitmapCacheWriter(w, h, cacheHolder, dirName, fileName) {
                    // Completion callback, run after the resized bitmap has been handed to the
                    // cache writer.
                    AdLog.ALog("setBitmapFromInternalStorageToView OnComplete---------->")
                    if (progressDialog != null) {
                        progressDialog!!.dismiss()
                    }
                    // Stores -1 as the selected profile id before the cached picture is loaded
                    // into the view.
                    viewModel.prefs.apply {
                        edit().apply {
                            putInt(
                                viewModel.profileSelectIdKey,
                                -1
                            )
                            apply()
                        }
                    }
                    // Reads the image back from the same dirName and fileName that were just given
                    // to the writer, rather than using the bitmap in memory.
                    loadProfileImage(profileImage, dirName, fileName)
                })
                .submit()
        }
    }

    /**
     * Reads the cached image file from the cache directory and shows it. When the file does not
     * exist the view is left as it is. Decoding happens on the calling thread, and only the view
     * update is posted to the UI thread.
     */
    fun loadProfileImage(profileImage: ImageView, dirName: String, fileName: String) {
        val path = context?.cacheDir
        try {
            val directory = File(path, dirName)
            val myImageFile = File(directory, fileName)
            if (myImageFile.exists()) {
                // decodeStream returns null for data it cannot decode, and setImageBitmap(null)
                // then clears the view.
                val bitmap = BitmapFactory.decodeStream(myImageFile.inputStream())
                // If the fragment has no activity, the decoded bitmap is dropped and the view is
                // not changed.
                activity?.runOnUiThread {
                    // Padding is cleared so the picked picture fills the whole view.
                    profileImage.setPadding(0, 0, 0, 0)
                    profileImage.setImageBitmap(bitmap)
                }
            }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        }
    }

    /**
     * Recomputes the statistic fields from the current values in the shared boxes. It reads each
     * box's element at call time, so the result reflects whatever the observers have stored so
     * far.
     */
    fun updateStats(
        playedEasy: Ref.LongRef,
        playedMedium: Ref.LongRef,
        playedHard: Ref.LongRef,
        playedExpert: Ref.LongRef,
        completedEasy: Ref.LongRef,
        completedMedium: Ref.LongRef,
        completedHard: Ref.LongRef,
        completedExpert: Ref.LongRef
    ) {
        // The "Game won" figure is the sum of the four completed counters.
        val levelsWon = (completedEasy.element + completedMedium.element + completedHard.element + completedExpert.element)
        // With all four completed counters at 2, this shows 8.
        binding.profileBinding.GameWon.text =
            levelsWon.toString()
        // The level comes from sumPlusOne over the four played counts, passed in easy, medium,
        // hard, expert order.
        binding.profileBinding.level.text =
            sumPlusOne(
                playedEasy.element,
                playedMedium.element,
                playedHard.element,
                playedExpert.element
            ).toString()
        // The rank comes from scoreFromDigits over the same four played counts, in the same order.
        binding.profileBinding.rank.text =
            scoreFromDigits(
                playedEasy.element,
                playedMedium.element,
                playedHard.element,
                playedExpert.element
            ).toString()
        // Win ratio is levelsWon over the sum of played counts, times 100, cut to a whole number.
        // For example, 3 won out of 4 played gives 3 / 4 * 100 = 75, shown as "75%". The division
        // is done in Double, so a zero total does not throw: it gives NaN, and toLong() turns that
        // into 0.
        binding.profileBinding.winRatio.text = (levelsWon.toDouble() /
                (playedEasy.element + playedMedium.element + playedHard.element + playedExpert.element) * 100).toLong().toString()+"%"
    }

}
