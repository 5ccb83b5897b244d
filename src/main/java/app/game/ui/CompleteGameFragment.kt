/*
 * Shows the result screen after a finished game and doubles as a relay that immediately starts the
 * next game. When the arguments carry a Base64 image snapshot, onViewCreated shows it with the
 * played time and mode name, raises the stored streak, starts score saving, and wires four shared
 * LongRef holders into the completion observers and the next-game listener. When no snapshot is
 * present at onResume, startNextGame bumps the per-mode play counters and replaces this fragment
 * with LorleLorGameFragment. The companion helper appends one string to a JSON string array.
 */
package app.game.ui

import android.content.Context
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.clicks.ActionClickListener
import app.clicks.ModeClickListener
import app.core.AppPreferences
import app.game.PreferencesViewModel
import app.game.PreferencesViewModelFactory
import app.game.StringParcelable
import app.layout.CompleteGameBinding
import logging.AdLog
import app.rating.AdRemoveDialogueFragment
import androidx.preference.PreferenceManager
import kotlin.jvm.internal.Ref.LongRef
import bls.merge.numbers.puzzle.games.R
import bls.merge.numbers.puzzle.games.application.GameApp
import com.google.gson.Gson
import io.paperdb.Paper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CompleteGameFragment : Fragment() {

    @JvmField
    var binding: CompleteGameBinding? = null
    /**
     * Non-null view of binding; throws if read before onCreateView has assigned it.
     */
    val bindingRoot: CompleteGameBinding get() = binding!!
    private lateinit var tinyDB: AppPreferences
    /**
     * Resolved on first use and cast from context, so it throws if first read while the fragment
     * is detached.
     */
    private val sharedPreferences by lazy { PreferenceManager.getDefaultSharedPreferences(context as Context) }
    val preferences get() = sharedPreferences
    val viewModel get() = myViewModel
    /**
     * Null when arguments are missing or lack the key. API 33+ uses the typed getParcelable and
     * older releases the untyped one. Being lazy, the first read is cached for this instance's
     * lifetime.
     */
    private val encodedBitmap: StringParcelable? by lazy { arguments?.let {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            it.getParcelable("completeBitmap", StringParcelable::class.java)
        else it.getParcelable("completeBitmap")
    } }
    @JvmField
    val modeLazy = lazy { arguments?.getDouble("mode") ?: getString(R.string.mediumMode).toDouble() }
    private val mode: Double by modeLazy
    /**
     * As with mode, a missing key yields 0, not 1. The fallback 1 applies only when arguments is
     * null.
     */
    val playStreak: Long by lazy { arguments?.getLong(getString(R.string.crossPlayStreak)) ?: 1L }
    lateinit var myViewModel: PreferencesViewModel
    private lateinit var aniRotate: Animation

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent, so the layout's root layout_* attributes are not applied from
        // a container.
        val view = inflater.inflate(R.layout.fragment_complete_game, null, false)
        binding = CompleteGameBinding.bind(view)
        val factory = PreferencesViewModelFactory(sharedPreferences)
        // Scoped to the activity, so other fragments of that activity share this instance. The !!
        // throws if the fragment has no activity.
        myViewModel = activity?.let {
            ViewModelProvider(it, factory)[PreferencesViewModel::class.java]
        }!!
        tinyDB = AppPreferences(context as Context)
        aniRotate = AnimationUtils.loadAnimation((context as Context), R.anim.clock_wise)
        return bindingRoot.root
    }


    /**
     * Stops both the view animation and any ViewPropertyAnimator on the celebration view, so
     * neither keeps running after the view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        bindingRoot.celebrationAnim.clearAnimation()
        bindingRoot.celebrationAnim.animate().cancel()
    }

    override fun onResume() {
        super.onResume()
        // A missing snapshot makes this screen skip itself and go straight to the next game.
        if(encodedBitmap == null)  startNextGame(mode, playStreak)
    }
    override fun onPause() {
        super.onPause()
        // Dropping the snapshot means a freshly created instance reading these arguments sees none
        // and advances on resume. This instance keeps its already cached lazy value.
        if (arguments != null && arguments!!.containsKey("completeBitmap")){
            arguments?.remove("completeBitmap")
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        val levelClickEvent = Bundle()
        levelClickEvent.putString(getString(R.string.EVENT_fragment_name), getString(R.string.EVENT_click_leaderboard))
        // Called on the main thread, so runOnUiThread runs the runnable at once rather than
        // posting it.
        activity?.runOnUiThread (CelebrationRunnable(this))

        // The default applies only for a missing key; with null arguments playedTime is null.
        var playedTime = arguments?.getString("playedTime", "00:00:00")
        val modeName = arguments?.getString("modeName", "")

        // Resets both row-size entries in Paper's default book to 0 every time this view is
        // created.
        Paper.book().write("bottomRowSize", 0)
        Paper.book().write("topRowSize", 0)

        encodedBitmap?.let {
            // Base64.decode throws on malformed input. decodeByteArray returns null for bytes that
            // are not an image, which leaves the ImageView empty.
            val image: ByteArray = Base64.decode(encodedBitmap!!.s, Base64.DEFAULT)
            BitmapFactory.decodeByteArray(image, 0, image.size).also { bitmap ->
                bindingRoot.gameBitmap.setImageBitmap(bitmap)
            }
        }

        bindingRoot.timeTextView.text = playedTime
        bindingRoot.difficultyText.text = modeName
        bindingRoot.gameBitmap.scaleType = ImageView.ScaleType.FIT_XY
        bindingRoot.completeFragmentAnimView.startAnimation(aniRotate)

        val crossPlayStreakKey = getString(R.string.crossPlayStreak)

        // Raises the streak only if the stored value is below playStreak + 1, e.g. stored 3 with
        // playStreak 3 gives 3 < 4.0, so 4 is written. The read goes through tinyDB but the write
        // goes through the ViewModel's prefs and streakKey.
        if (tinyDB.getLong(crossPlayStreakKey, 0L) < (playStreak + 1f)) {
            myViewModel.prefs.edit().putLong(myViewModel.streakKey, playStreak + 1).apply()
        }

        // Runs on the main dispatcher; the played time is handed over inside a mutable ObjectRef.
        CoroutineScope(Dispatchers.Main).launch {
            SaveDifficultyScores(this@CompleteGameFragment, kotlin.jvm.internal.Ref.ObjectRef<String>().apply { element = playedTime }, null).invokeSuspend(Unit)
        }

        bindingRoot.homeBtn.setOnClickListener(ModeClickListener(2, this))
        bindingRoot.backButton.setOnClickListener(ActionClickListener(3, this))

        // These four holders are shared by the observers below and the next-game listener, so
        // values an observer stores are seen when the button is clicked.
        val easyState = LongRef()
        val mediumState = LongRef()
        val expertState = LongRef()
        val hardState = LongRef()

        myViewModel.completedEasyLive.observe(viewLifecycleOwner, Observer(
            ScoreTextUpdate(this@CompleteGameFragment, easyState,mediumState, expertState, hardState)))
        myViewModel.completedMediumLive.observe(viewLifecycleOwner, Observer(
            ScoreTextRotatedUpdate(this@CompleteGameFragment, mediumState,easyState, expertState, hardState)))
        myViewModel.completedHardLive.observe(viewLifecycleOwner, Observer(
            ScoreTextPermutedUpdate(this@CompleteGameFragment, expertState,easyState, mediumState, hardState)))
        myViewModel.completedExpertLive.observe(viewLifecycleOwner, Observer(
            ScoreTextReversedUpdate(this@CompleteGameFragment, hardState,easyState, mediumState, expertState)))

        bindingRoot.nextGameButton.setOnClickListener(
            CompleteGameClickListener(this@CompleteGameFragment, easyState, mediumState, expertState, hardState))
        bindingRoot.newGameBtn.setOnClickListener(DialogActionClickListener(this@CompleteGameFragment, levelClickEvent, 0))

        // keep the next game button above the app's bottom container
        val bottomNextButtomView: View = bindingRoot.nextGameButton
        val bottomNextButtomViewParam = (bottomNextButtomView.layoutParams as ViewGroup.MarginLayoutParams)
        AdLog.logger.log("bottom height ${bottomNextButtomViewParam.bottomMargin}")
        // Adds the application's bottom container height to the button's margin, or nothing when
        // the container is absent. Fresh layout params come from each inflation, so the addition
        // does not accumulate across view recreations.
        bottomNextButtomViewParam.bottomMargin += if ((activity?.application as GameApp?)?.bottomAdContainer?.height != null)   (activity?.application as GameApp?)?.bottomAdContainer!!.height else 0
        AdLog.logger.log("bottom height ${bottomNextButtomViewParam.bottomMargin}")
        bottomNextButtomView.layoutParams = bottomNextButtomViewParam

        // The dialog shows only when the incoming streak is exactly 2 and the user is not
        // subscribed.
        if (playStreak.toInt() == 2) {

//          unlock message.
            if (!AppPreferences.isSubscribed(tinyDB)){
                AdRemoveDialogueFragment().also {
                    if (!it.isAdded)it.show(requireActivity().supportFragmentManager, "UnlockMessage") }
            }
        }
    }

    /**
     * Clearing the arguments first removes the snapshot and mode before this fragment is replaced.
     */
    fun startNextGame(d: Double, l: Long) {
        if (arguments != null){
            requireArguments().clear()
        }

        // The mode is matched against the numeric string resources. A value matching none of them
        // counts no play but still starts the game. Only easy mode also increments the
        // played_values int.
        if (d == getString(R.string.easyMode).toDouble()){

            tinyDB.putLong2(getString(R.string.numberofgameplayedEasy), tinyDB.getLong(getString(R.string.numberofgameplayedEasy), 0L) + 1)
            tinyDB.putInt2(tinyDB.sharedPreferences.getInt(getString(R.string.played_values), 0) + 1, getString(R.string.played_values))

        }
        else if (d == getString(R.string.mediumMode).toDouble()){
            tinyDB.putLong2(getString(R.string.numberofgameplayedMedium), tinyDB.getLong(getString(R.string.numberofgameplayedMedium), 0L) + 1)
        }
        else if (d == getString(R.string.hardMode).toDouble()){
            tinyDB.putLong2(getString(R.string.numberofgameplayedHard), tinyDB.getLong(getString(R.string.numberofgameplayedHard), 0L) + 1)
        }
        else if (d == getString(R.string.expertMode).toDouble()){
            tinyDB.putLong2(getString(R.string.numberofgameplayedExpert), tinyDB.getLong(getString(R.string.numberofgameplayedExpert), 0L) + 1)
        }
        val fragment: Fragment = LorleLorGameFragment()
        val bundle = Bundle()
        bundle.putBoolean(
            getString(R.string.newGamePlay),
            true)
        bundle.putDouble(getString(R.string.lorleLorMode), d)
        // The streak passed on is one higher, e.g. l = 3 gives the next game 4.
        bundle.putLong(getString(R.string.crossPlayStreak), l + 1)
        bundle.putBoolean("intersatialGameAd", true)
        // set Fragment arguments
        fragment.arguments = bundle
        val fragmentManager: FragmentManager = parentFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        // Replaces whatever occupies game_fragmentLayout in the parent manager. commit() is
        // asynchronous, so the swap happens on a later main-thread pass.
        fragmentTransaction.replace(R.id.game_fragmentLayout, fragment)
        fragmentTransaction.commit()
    }

    companion object{
        const val ZERO_VALUE = 0

        @JvmStatic
        fun encodeStringList(oldList:String?, newValue:String?): String {
            val gson = Gson()
            val list: Array<String>? = gson.fromJson(oldList, Array<String>::class.java)
            val newList:MutableList<String?> = mutableListOf()
            list?.let {
                if (list.isNotEmpty())
                    newList.addAll(list)
            }
            newValue?.let {
                if (it.isNotEmpty())
                    newList.add(it)
            }

            return gson.toJson(newList)
        }

    }
}
