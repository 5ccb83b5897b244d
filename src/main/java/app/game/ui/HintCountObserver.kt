package app.game.ui

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import app.promo.isNetworkAvailable
import bls.merge.numbers.puzzle.games.R

/**
 * Observer for the hint count; each call rewrites the icon and which one of the three texts (hint
 * count, jewels, free hint) is visible.
 */
class HintCountObserver(private val gameFragment: LorleLorGameFragment) : (Int) -> Unit {
    override fun invoke(hintCount: Int) {
        val fragment = gameFragment
        val binding = fragment.bindingRoot

        // 1. Update pendingCount and hintCountText
        fragment.pendingCount = hintCount
        binding.hintCountText.text = hintCount.toString()

        // 2. Cache the hint's price (its label, bound as jewelsCountText and hintPrice)
        val jewels = binding.jewelsCountText.text.toString().toLong()

        // 3. Configure hint/jewel icon based on availability
        when {
            // Checked first, so while any hints remain the jewel branch is never reached, whatever
            // the balance.
            fragment.pendingCount > 0 -> {
                // Case: pendingCount > 0
                // Show hint_ic, show hint count, hide free hint and jewels text
                binding.hintIcon.setImageDrawable(
                    ContextCompat.getDrawable(fragment.context as Context, R.drawable.hint_ic)
                )
                binding.hintCountText.visibility = View.VISIBLE
                binding.freeHintText.visibility = View.INVISIBLE
                binding.jewelsCountText.visibility = View.INVISIBLE
            }

            // Compares the price against the jewel balance, treating a null balance as 0; with 0 it
            // matches only when the price is 0 or less.
            jewels <= fragment.persistenceViewModel.jewelsCountLive.value ?: 0L -> {
                // Case: jewels available but no pending hints
                // Show hint_gray_ic, show jewels text, hide hintCount and freeHint
                binding.hintIcon.setImageDrawable(
                    ContextCompat.getDrawable(fragment.context as Context, R.drawable.hint_gray_ic)
                )
                binding.jewelsCountText.visibility = View.VISIBLE
                binding.hintCountText.visibility = View.INVISIBLE
                binding.freeHintText.visibility = View.INVISIBLE
            }

            else -> {
                // Case: no pending hints and not enough jewels
                // Show hint_ic if network available, else hint_gray_ic
                // Hide jewels text, show virtual hint reward (freeHintText)
                val hasNetwork = fragment.activity?.isNetworkAvailable() == true
                // Without an activity the network is treated as unavailable and the gray icon is
                // shown.
                val iconRes = if (hasNetwork) R.drawable.hint_ic else R.drawable.hint_gray_ic
                binding.hintIcon.setImageDrawable(
                    ContextCompat.getDrawable(fragment.context as Context, iconRes)
                )
                binding.jewelsCountText.visibility = View.INVISIBLE
                binding.hintCountText.visibility = View.INVISIBLE
                binding.freeHintText.visibility = View.VISIBLE
            }
        }
    }
}
