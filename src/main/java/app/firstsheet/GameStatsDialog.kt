/*
 * Shows a bottom sheet with a win-rate label for each of four difficulty rows, built from stored
 * played and completed counts, and hooks a click listener onto each row. onCreateView inflates the
 * binding before onViewCreated fills it in. If refreshPending is set, returning to the sheet
 * closes it.
 */
package app.firstsheet

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.clicks.ButtonClickListener
import app.clicks.ClickActionListener
import app.clicks.ToggleClickListener
import app.clicks2.ClickDispatcher
import app.core.AppPreferences
import app.layout.LorleLorBottomSheetBinding
import bls.merge.numbers.puzzle.games.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class GameStatsDialog : BottomSheetDialogFragment() {

    /**
     * Set in onCreateView; every binding!! below relies on that having run first.
     */
    private var binding: LorleLorBottomSheetBinding? = null

    companion object {
        const val INITIAL_VALUE = 0
    }

    /**
     * Built on first read from the fragment's context; reading it while no context is attached
     * fails the cast.
     */
    val store: AppPreferences by lazy {
        AppPreferences(context as Context)
    }
    var refreshPending = false
    override fun onResume() {
        super.onResume()
        // Close the sheet when coming back if the flag was set
        if (refreshPending) {
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        // Clears the dialog window's own backdrop so only the inflated layout's background shows.
        dialog?.window?.decorView?.background = context?.getDrawable(android.R.color.transparent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding!!.easyPercentage.text =
            formatWinRate(store.getLong(getString(R.string.numberofgameplayedEasy), 0L), store.getLong(getString(R.string.NUMBER_OF_GAME_COMPLETE_EASY_KEY), 0L))
        binding!!.mediumPercentage.text =
            formatWinRate(store.getLong(getString(R.string.numberofgameplayedMedium), 0L), store.getLong(getString(R.string.NUMBER_OF_GAME_COMPLETE_MEDIUM_KEY), 0L))
        binding!!.hardPercentage.text =
            formatWinRate(store.getLong(getString(R.string.numberofgameplayedHard), 0L), store.getLong(getString(R.string.NUMBER_OF_GAME_COMPLETE_HARD_KEY), 0L))
        binding!!.expertPercentage.text = formatWinRate(store.getLong(getString(R.string.numberofgameplayedExpert), 0L), store.getLong(getString(R.string.NUMBER_OF_GAME_COMPLETE_EXPERT_KEY), 0L))

        // Each row gets a listener built from a number and this dialog; the numbers come in pairs,
        // 1 for easy and medium and 2 for hard and expert.
        with(binding!!) {
            easyMode.setOnClickListener(ClickDispatcher(1, this@GameStatsDialog))
            mediumMode.setOnClickListener(ToggleClickListener(1, this@GameStatsDialog))
            hardMode.setOnClickListener(ButtonClickListener(2, this@GameStatsDialog))
            expertMode.setOnClickListener(ClickActionListener(2, this@GameStatsDialog))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = LorleLorBottomSheetBinding.inflate(inflater, container)
        return binding!!.root
    }

    fun formatWinRate(variableLong1: Long, variableLong2: Long): String {
        // Returns an empty label when nothing was played or nothing was completed. Otherwise the
        // rate is completed divided by played, times 100, with the fraction cut off: 3 of 8 gives
        // 37.5 and shows 37%.
        if (variableLong1 == 0L || variableLong2 <= 0L) {
            return ""
        }
        val percentage = ((variableLong2.toDouble() / variableLong1.toDouble()) * 100)
        return "(" + getString(R.string.win) + " " + "${percentage.toLong()}%)"
    }
}
