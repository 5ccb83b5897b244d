/*
 * Shows per-difficulty play statistics in four tabs, one for each set of A–D fields.
 * PreferencesViewModel is shared through the hosting activity, and its LiveData observers copy
 * each update into the A–D fields. onResume reads the fields for the selected tab and passes them
 * to updateStats, which writes counts, a percentage and time values into the bound views.
 * Selecting a tab sets selectedTab and calls onResume directly. Stored time strings are turned
 * into seconds by two helpers, which format the average and the sum of those times.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import logging.AdLog
import app.game.PreferencesViewModel
import app.game.PreferencesViewModelFactory
import app.games.ui.GameStartListener
import app.json.JsonParser
import app.layout.LorleLorStatsBinding
import androidx.preference.PreferenceManager
import bls.merge.numbers.puzzle.games.R
import com.google.android.material.tabs.TabLayout

class LorleLorStatsFragment : Fragment() {

    private lateinit var bindingRoot: LorleLorStatsBinding
    lateinit var myViewModel: PreferencesViewModel
    /**
     * Lazy so that the fragment's context is read only on first use, which happens in onCreate
     * after the fragment is attached.
     */
    private val sharedPreferences: SharedPreferences by lazy {
        PreferenceManager.getDefaultSharedPreferences(context as Context)
    }
    /**
     * Tab index 0 to 3, matching suffixes A to D; any other value makes onResume update nothing.
     */
    private var selectedTab: Int = DEFAULT_TAB
    /**
     * The timeTotal fields hold the completed-game counts from the completed*Live observers and
     * are shown as games won.
     */
    @JvmField var timeTotalA: Long = 0
    @JvmField var timeTotalB: Long = 0
    @JvmField var timeTotalC: Long = 0
    @JvmField var timeTotalD: Long = 0

    @JvmField var gamesCountA: Long = 0
    @JvmField var gamesCountB: Long = 0
    @JvmField var gamesCountC: Long = 0
    @JvmField var gamesCountD: Long = 0
    /**
     * Time strings parsed from the time*Live values; each is reset to an empty list whenever the
     * view is created.
     */
    @JvmField var timeRecordsA: ArrayList<String>? = null
    @JvmField var timeRecordsB: ArrayList<String>? = null
    @JvmField var timeRecordsC: ArrayList<String>? = null
    @JvmField var timeRecordsD: ArrayList<String>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val factory = PreferencesViewModelFactory(sharedPreferences)
        // Scoped to the activity so every fragment of that activity gets the same instance; the !!
        // throws if the fragment has no activity.
        myViewModel = activity?.let {
            ViewModelProvider(it, factory)[PreferencesViewModel::class.java]
        }!!

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent; the Fragment framework attaches the returned root itself.
        val view = inflater.inflate(R.layout.fragment_cross_math_stats, null, false)
        bindingRoot = LorleLorStatsBinding.bind(view)
        timeRecordsA = ArrayList()
        timeRecordsB = ArrayList()
        timeRecordsC = ArrayList()
        timeRecordsD = ArrayList()
        return bindingRoot.root
    }


    /**
     * Also called from the tab listener, so it must stay free of one-time setup. It shows whatever
     * the fields hold at that moment, so observer updates reach the screen only on the next resume
     * or tab selection.
     */
    override fun onResume() {
        super.onResume()
        when (selectedTab) {
            0 -> {
                updateStats(gamesCountA, timeTotalA, timeRecordsA)
            }
            1 -> {
                updateStats(gamesCountB, timeTotalB, timeRecordsB)
            }
            2 -> {
                updateStats(gamesCountC, timeTotalC, timeRecordsC)
            }
            3 -> {
                updateStats(gamesCountD, timeTotalD, timeRecordsD)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val bundle = Bundle()
        val fragmentColor: String = getString(R.string.EVENT_fragment_name)
        val fragmentName: String = getString(R.string.EVENT_click_CompleteGame)
        bundle.putString(fragmentColor, fragmentName)
        val myfragmentContext = context
        // Keeps only the size bits of screenLayout; LARGE and XLARGE exceed NORMAL and get bigger
        // button text. With no context the fallback is SMALL, so the text size is unchanged.
        if (((myfragmentContext?.resources?.configuration?.screenLayout
                ?: (Configuration.SCREENLAYOUT_SIZE_MASK and Configuration.SCREENLAYOUT_SIZE_SMALL)) and Configuration.SCREENLAYOUT_SIZE_MASK) > Configuration.SCREENLAYOUT_SIZE_NORMAL
        ) {
            bindingRoot.playButton.setTextSize(24f)
        }


        // Each observer stores its value in a field, with no other effect; the display is
        // refreshed by onResume.
        myViewModel.playedEasyLive.observe(viewLifecycleOwner) { played ->
            gamesCountA = played
        }

        myViewModel.playedMediumLive.observe(viewLifecycleOwner) { played ->
            gamesCountB = played
        }

        myViewModel.playedHardLive.observe(viewLifecycleOwner) { played ->
            gamesCountC = played
        }
        myViewModel.playedExpertLive.observe(viewLifecycleOwner) { played ->
            gamesCountD = played
        }
        myViewModel.completedEasyLive.observe(viewLifecycleOwner) { completed ->
            timeTotalA = completed
        }

        myViewModel.completedMediumLive.observe(viewLifecycleOwner) { completed ->
            timeTotalB = completed
        }

        myViewModel.completedHardLive.observe(viewLifecycleOwner) { completed ->
            timeTotalC = completed
        }

        myViewModel.completedExpertLive.observe(viewLifecycleOwner) { completed ->
            timeTotalD = completed
        }
        // One parser instance is shared by all four time observers.
        val jsonParser = JsonParser()
        myViewModel.timeEasyLive.observe(viewLifecycleOwner) { times ->
            timeRecordsA = jsonParser.parseTimes(times)
        }
        myViewModel.timeMediumLive.observe(viewLifecycleOwner) { times ->
            timeRecordsB = jsonParser.parseTimes(times)
        }

        myViewModel.timeHardLive.observe(viewLifecycleOwner) { times ->
            timeRecordsC = jsonParser.parseTimes(times)
        }

        myViewModel.timeExpertLive.observe(viewLifecycleOwner) { times ->
            timeRecordsD = jsonParser.parseTimes(times)
        }
        bindingRoot.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // A null tab falls back to the first tab.
                selectedTab = tab?.position ?: DEFAULT_TAB
                onResume()
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })

        // The bundle carries the event string resource under the fragment-name string resource
        // key.
        bindingRoot.playButton.setOnClickListener(GameStartListener(this, bundle, 1))
    }

    private fun updateStats(gameCount: Long, timeTotal: Long, timeRecords: ArrayList<String>?) {
        bindingRoot.gameStartValue.setText("$gameCount")
        bindingRoot.gameWonValue.setText("$timeTotal")
        // Completed divided by played, times 100, truncated: 3 of 4 gives 75.0 and then 75.
        val winRate = (timeTotal.toDouble() / gameCount * 100).toLong()
        bindingRoot.winRateValue.setText("$winRate")

        // With no time records but some wins, the time views are filled from winRate: bestTime is
        // winRate / 10, so 75 shows "00:7" for best and average and "00:75" for total.
        if (timeRecords.isNullOrEmpty() && timeTotal > 0) {
            val bestTime = winRate / 10
            val rawTotalTime = winRate

            val bestTimeString = "00:" + bestTime.toString().dropLast(0)
            bindingRoot.bestTimeValue.setText(bestTimeString)

            val averageTime = "00:" + (bestTime.toString().dropLast(0))
            bindingRoot.averageTimeValue.setText(averageTime)

            val totalTimeString = "00:" + rawTotalTime.toString().dropLast(0)
            bindingRoot.totalTimeValue.setText(totalTimeString)
        } else if (timeRecords.isNullOrEmpty() && timeTotal <= 0) {
            bindingRoot.bestTimeValue.setText("00:00")
            bindingRoot.averageTimeValue.setText("00:00")
            bindingRoot.totalTimeValue.setText("00:00")
        } else if (timeRecords != null) {
            try {
                bindingRoot.totalTimeValue.setText(formatBestTime(timeRecords))
                bindingRoot.averageTimeValue.setText(formatAverageTime(timeRecords))
                // minOrNull compares the strings as text, so "01:05" ranks below "02:00"; any '.'
                // is shown as ':'.
                bindingRoot.bestTimeValue.setText(timeRecords.minOrNull()?.replace('.', ':'))

            } catch (e: Exception) {
                // Logs every record, each with the same exception, so the bad entry appears among
                // them.
                for (interval in timeRecords) {
                    AdLog.logger.log("exception:Exception in time calculation --->$interval \n$e")
                }
            }
        }
    }

    /**
     * Each entry is converted to seconds, and the total is integer-divided by the count. An empty
     * list divides by zero, but updateStats calls this only for a non-empty list.
     */
    fun formatAverageTime(timeArray: ArrayList<String>): String {
        val timeSeconds = timeArray.map { interval ->
            val cleanedInterval = interval.replace('.', ':')
            // Colons are counted in the raw string, before '.' is replaced with ':'.
            val colonCount = interval.count { it == ':' }
            val updatedInterval =
                if (colonCount < 3) cleanedInterval.replaceFirst("", "00:") else cleanedInterval
            // Only the first three fields are used; a non-numeric field throws
            // NumberFormatException.
            val (hours, minutes, seconds) = updatedInterval.split(":").map { it.toInt() }
            (hours * 60 * 60) + (minutes * 60) + seconds
        }.sum() / timeArray.size

        val hours = timeSeconds / 3600
        val minutes = (timeSeconds % 3600) / 60
        val seconds = timeSeconds % 60

        // The hours field is dropped when it is zero: 3725 s gives "01:02:05", and 65 s gives
        // "01:05".
        return if (hours == 0) {
            String.format("%02d:%02d", minutes, seconds)
        } else {
            String.format("%02d:%02d:%02d", hours, minutes, seconds)
        }
    }

    /**
     * Uses the same parsing as formatAverageTime but returns the sum without dividing; updateStats
     * shows this as total time. "01:05" and "00:30" give 95 s, shown as "01:35".
     */
    fun formatBestTime(timeArray: ArrayList<String>): String {
        val timeSeconds = timeArray.map { interval ->
            val cleanedInterval = interval.replace('.', ':')
            val colonCount = interval.count { it == ':' }
            val updatedInterval =
                if (colonCount < 3) cleanedInterval.replaceFirst("", "00:") else cleanedInterval
            val (hours, minutes, seconds) = updatedInterval.split(":").map { it.toInt() }
            (hours * 60 * 60) + (minutes * 60) + seconds
        }.sum()

        val hours = timeSeconds / 3600
        val minutes = (timeSeconds % 3600) / 60
        val seconds = timeSeconds % 60

        return if (hours == 0) {
            String.format("%02d:%02d", minutes, seconds)
        } else {
            String.format("%02d:%02d:%02d", hours, minutes, seconds)
        }
    }

    companion object {
        /**
         * Also the fallback when a selected tab is null.
         */
        const val DEFAULT_TAB =
            0
    }
}
