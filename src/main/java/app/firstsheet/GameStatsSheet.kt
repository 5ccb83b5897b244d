/*
 * Shows the same stats bottom sheet as the dialog variant, but it can also start a game.
 * startNewGame packs the mode and a streak into arguments and swaps a new game fragment into the
 * host container. Labels come from stored played and completed counts per difficulty, and each row
 * gets a listener holding a number and this sheet. onCreateView sets the binding, so it must run
 * before onViewCreated.
 */
package app.firstsheet

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.clicks.ActionClickListener
import app.clicks.GameDialogClickListener
import app.clicks.ModeClickListener
import app.clicks.MenuClickListener
import app.core.AppPreferences
import app.game.ui.LorleLorGameFragment
import app.layout.LorleLorBottomSheetBinding
import bls.merge.numbers.puzzle.games.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class GameStatsSheet :BottomSheetDialogFragment() {
    private var binding : LorleLorBottomSheetBinding ?= null
     val store : AppPreferences  by lazy {
        AppPreferences(context as Context)
    }
    /** The same store under the name the easy and medium rows' listeners use. */
    val storeReview: AppPreferences get() = store
companion object{
    const val INITIAL_VALUE = 0
}
    /**
     * Starts at INITIAL_VALUE, which is 0, and startNewGame passes on one more than it, so a fresh
     * sheet starts the game at streak 1.
     */
    var playStreak = INITIAL_VALUE.toLong()

    override fun onStart() {
        super.onStart()
        dialog?.window?.decorView?.background = context?.getDrawable(android.R.color.transparent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding!!.easyPercentage.text = formatWinRate(store.getLong(getString(R.string.numberofgameplayedEasy), 0L),store.getLong(getString(R.string.NUMBER_OF_GAME_COMPLETE_EASY_KEY), 0L))
        binding!!.mediumPercentage.text = formatWinRate(store.getLong(getString(R.string.numberofgameplayedMedium), 0L),store.getLong(getString(R.string.NUMBER_OF_GAME_COMPLETE_MEDIUM_KEY), 0L))
        binding!!.hardPercentage.text = formatWinRate(store.getLong(getString(R.string.numberofgameplayedHard), 0L),store.getLong(getString(R.string.NUMBER_OF_GAME_COMPLETE_HARD_KEY), 0L))
        binding!!.expertPercentage.text = formatWinRate(store.getLong(getString(R.string.numberofgameplayedExpert), 0L),store.getLong(getString(R.string.NUMBER_OF_GAME_COMPLETE_EXPERT_KEY), 0L))

        with(binding!!){
            easyMode.setOnClickListener(GameDialogClickListener(1,this@GameStatsSheet))
            mediumMode.setOnClickListener(ModeClickListener(1,this@GameStatsSheet))
            hardMode.setOnClickListener(ActionClickListener(2,this@GameStatsSheet))
            // Unlike the dialog variant, expert carries 3, so the four rows hold 1, 1, 2 and 3.
            expertMode.setOnClickListener(MenuClickListener(3,this@GameStatsSheet))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = LorleLorBottomSheetBinding.inflate(inflater, container)
        return binding!!.root
    }

    fun startNewGame(gamePlayMode :Double){
        // requireContext throws if the sheet is not attached, so call this only while the sheet is
        // shown.
        val context = requireContext()
        // The next game continues the current streak
        val nextStreak = playStreak + 1L
        val bundle = Bundle().apply{
            putBoolean(ContextCompat.getString(context,R.string.newGamePlay), true)
            putDouble(ContextCompat.getString(context,R.string.lorleLorMode),gamePlayMode)
            putLong(ContextCompat.getString(context,R.string.crossPlayStreak), nextStreak)
            // This key is a literal string, while the other three keys are looked up from string
            // resources.
            putBoolean("intersatialGameAd",true)
        }
        // Replaces whatever sits in game_fragmentLayout of the parent manager with a new game
        // fragment carrying the bundle. commit schedules the swap rather than running it at once.
        parentFragmentManager.beginTransaction().apply {
            replace(R.id.game_fragmentLayout, LorleLorGameFragment().apply { this.arguments = bundle })
            commit()
        }
    }

    fun formatWinRate(variableLong1: Long , variableLong2 : Long):String{
        if(variableLong1 == 0L || variableLong2 <= 0L){
            return ""
        }
        // Follows the same rule as the dialog: zero played or no completions gives an empty label;
        // otherwise 2 of 3 gives 66.66 and shows 66%.
        val percentage =((variableLong2.toDouble()/variableLong1.toDouble()) *100)
        return "("+getString(R.string.win)+" " + "${percentage.toLong()}%)"
    }
}
