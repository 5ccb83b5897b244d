/*
 * Handles a tap on the claim screen by asking the fragment for its next reward and acting only
 * once none is left. At that point a pending theme or bottle index is saved to preferences, and a
 * theme is also applied to the running game activity. The interstitial-ad flag is passed on under
 * the key "intersatialGameAd" whichever way the game screen is reopened.
 */
package app.ads2

import android.content.Intent
import android.os.Bundle
import android.view.View
import bls.merge.numbers.puzzle.games.R
import bls.merge.numbers.puzzle.games.activity.WaterPuzzleGameActivity
import kotlin.jvm.internal.Ref

class GameSelectClickListener(
    private val elementMap: Ref.ObjectRef<Any?>,
    private val fragment: ClaimFragment,
    private val showInterstitialAd: Boolean
) : View.OnClickListener {
    override fun onClick(view: View) {
        // The holder is overwritten on every click; a non-null reward means more remain, so the
        // click does nothing else.
        elementMap.element = fragment.applyNextReward()
        if (elementMap.element == null) {
            // The theme is checked first: if both indices are set, only the theme index is saved,
            // though either one leads to the restart below.
            if(fragment.unlockedThemeIndex != null) {
                // Saving is skipped when the fragment has no context, because the preference key
                // comes from string resources.
                fragment.context?.getString(R.string.theme_index_key)?.run {
                    fragment.prefs.putInt2(fragment.unlockedThemeIndex ?: 0, this)
                }
                (fragment.activity as? WaterPuzzleGameActivity)
                    ?.applyTheme(fragment.unlockedThemeIndex ?: 0)
            }
            else if(fragment.unlockedBottleIndex != null) {
                fragment.context?.getString(R.string.bottle_index_key)?.run {
                    fragment.prefs.putInt2(fragment.unlockedBottleIndex ?: 0, this)
                }
            }
            // With an unlock, the game activity is restarted with CLEAR_TOP so the new theme or
            // bottle takes effect; otherwise the game screen opens again with the ad flag.
            if(fragment.unlockedThemeIndex != null || fragment.unlockedBottleIndex != null) {
                fragment.startActivity(
                    Intent(fragment.context, WaterPuzzleGameActivity::class.java)
                        .apply {
                            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                            putExtra("intersatialGameAd", showInterstitialAd) }
                )
            } else fragment.activity?.supportFragmentManager?.run {
                beginTransaction()
                    .replace(fragment.id, WaterSortFragment().apply {
                        arguments = Bundle().apply { putBoolean("intersatialGameAd", showInterstitialAd) }
                    })
                    .commit()
            }
        }
    }
}
