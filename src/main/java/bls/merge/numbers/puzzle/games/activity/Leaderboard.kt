package bls.merge.numbers.puzzle.games.activity

import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.clicks.MenuClickListener
import app.clicks.ToggleClickListener
import app.clicks2.ClickDispatcher
import app.games.ui.RewardFragment
import app.games.ui.StoreFragment
import app.layout.ActivityLeaderboardBinding
import app.mode.WaterModeFragment
import base.HostContext
import bls.merge.numbers.puzzle.games.R

/**
 * The host screen that the buttons open through openLeaderboard and its kin: the heading from the
 * extras, a back button, and by fragment id 2 the store, 4 the reward screen, 5 a help text,
 * 6 a status message, 7 the water-sort theme and bottle picker. Id 1 (rank) shows the heading only.
 */
class Leaderboard : HostContext() {
    lateinit var binding: ActivityLeaderboardBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLeaderboardBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Without extras every lookup falls back, so the fragment id is 0 and only an empty
        // heading shows.
        val extras = intent.extras ?: Bundle()
        binding.headingText.text = extras.getString(getString(R.string.headingname), "")
        // Id 1 sends the back button's click to this activity.
        binding.backButton.setOnClickListener(MenuClickListener(1, this))

        // The reward screen's "next" closes the host; its "add more" puts the store in its place.
        supportFragmentManager.setFragmentResultListener("result", this) { _, _ ->
            ClickDispatcher(7, rewardFragment()).onClick(null)
        }
        supportFragmentManager.setFragmentResultListener("gemsAddMoreTrigger", this) { _, _ ->
            ToggleClickListener(4, rewardFragment()).onClick(binding.fragmentContainer)
        }
        // Restored fragments come back on their own; the plain message view does not.

        val fragment: Fragment? = when (extras.getInt(getString(R.string.fragmentid), 0)) {
            2 -> StoreFragment()
            // The reward screen receives every extra, not just the fragment id.
            4 -> RewardFragment().apply { arguments = extras }
            7 -> WaterModeFragment()
            // Both ids show the status message text as a plain view added straight to the
            // container, not as a fragment.
            5, 6 -> {
                val message = TextView(this)
                message.text = extras.getString(getString(R.string.statusmessage), "")
                binding.fragmentContainer.addView(message)
                null
            }
            else -> null
        }
        // Only on first creation; after recreation the fragment manager has already put the old
        // fragment back.
        if (savedInstanceState == null) fragment?.let {
            supportFragmentManager.beginTransaction().replace(R.id.fragment_container, it).commit()
        }
    }

    /**
     * Valid only while the container holds a RewardFragment; the cast throws otherwise.
     */
    private fun rewardFragment() =
        supportFragmentManager.findFragmentById(R.id.fragment_container) as RewardFragment
}
