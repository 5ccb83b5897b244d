/*
 * Handles clicks on the water-sort fragment by a mode fixed at construction: mode 0 persists the
 * toggle, and every other mode may save bottle state and finish the hosting Activity.
 */
package app.ads2

import android.app.Activity
import android.view.View
import app.promo.finishWithTransition

class ButtonClickListener(
    private val owner: WaterSortFragment,
    private val mode: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            // Flips the stored toggle and refreshes its icon
            0 -> {
                // Without an attached context nothing happens, so the toggle is neither flipped
                // nor saved.
                owner.context?.let { ctx ->
                    owner.firstToggle = owner.firstToggle.not()

                    val settings = owner.viewModel
                    settings.prefs.edit().putBoolean(settings.onTopFlagKey, owner.firstToggle).apply()
                    owner.popupBinding.toggleIcon.setImageDrawable(
                        WaterSortFragment.getToggleDrawable(ctx, owner.firstToggle)
                    )
                }
            }

            else -> {
                // Finishing needs both bottle-view checks to pass, and state is saved before the
                // Activity finishes.
                if (owner.bottleView.isPerformButtonClick()) {
                    if (owner.bottleView.allowHint()) {
                        owner.bottleView.savedOnStop()
                        (owner.context as Activity).finishWithTransition()
                    }
                }
            }
        }
    }
}
