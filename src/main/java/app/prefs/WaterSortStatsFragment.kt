package app.prefs

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.g1_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.p_2
import app.clicks.ToggleClickListener
import app.core.AppPreferences
import app.layout.ScrollContentBinding
import app.view.ViewLookup
import bls.merge.numbers.puzzle.games.R

/**
 * Water-sort stats screen; every view listed in E must exist in the layout or creation fails with
 * the name of the first one missing.
 */
class WaterSortStatsFragment : p_2() {

    lateinit var bindingRoot: ScrollContentBinding
    /**
     * Lazy so the Context from k() is read only after the fragment is attached, not at
     * construction.
     */
    val statsHelperLazy = lazy {
        AppPreferences(k() as Context)
    }

    override fun E(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // No parent is passed, so the returned view is attached by the framework.
        val view = inflater.inflate(R.layout.fragment_water_sort_game_stats, null, false)
        // Tracks the id currently being looked up; on failure it names exactly the first view not
        // found.
        var missingId = R.id.game_info_layout
        val gameInfoLayout = ViewLookup.findChildView(view, R.id.game_info_layout) as ConstraintLayout?
        if (gameInfoLayout != null) {
            missingId = R.id.gameLevel_WSP
            val gameLevel_WSP = ViewLookup.findChildView(view, R.id.gameLevel_WSP) as LinearLayout?
            if (gameLevel_WSP != null) {
                missingId = R.id.gameLevel_WSP_value_text
                val gameLevelWSPValueText =
                    ViewLookup.findChildView(view, R.id.gameLevel_WSP_value_text) as TextView?
                if (gameLevelWSPValueText != null) {
                    // This id comes from the io.paperdb resource class, not the app R class, so it
                    // must still match the id used in this layout.
                    missingId = io.paperdb.R.id.line1
                    val line1 = ViewLookup.findChildView(view, io.paperdb.R.id.line1) as View?
                    if (line1 != null) {
                        missingId = R.id.line2
                        val line2 = ViewLookup.findChildView(view, R.id.line2) as View?
                        if (line2 != null) {
                            missingId = R.id.stats_game_img
                            val statsGameImg = ViewLookup.findChildView(view, R.id.stats_game_img) as ImageView?
                            if (statsGameImg != null) {
                                missingId = R.id.textView7
                                val textView7 = ViewLookup.findChildView(view, R.id.textView7) as TextView?
                                if (textView7 != null) {
                                    missingId = R.id.unlockBottles_WSP
                                    val unlockBottlesWSP =
                                        ViewLookup.findChildView(view, R.id.unlockBottles_WSP) as LinearLayout?
                                    if (unlockBottlesWSP != null) {
                                        missingId = R.id.unlockBottles_WSP_value_text
                                        val unlockBottlesWSPValueText =
                                            ViewLookup.findChildView(view, R.id.unlockBottles_WSP_value_text) as TextView?
                                        if (unlockBottlesWSPValueText != null) {
                                            missingId = R.id.unlockTheme_WSP
                                            val unlockThemeWSP =
                                                ViewLookup.findChildView(view, R.id.unlockTheme_WSP) as LinearLayout?
                                            if (unlockThemeWSP != null) {
                                                missingId = R.id.unlockTheme_WSP_value_text
                                                val unlockThemeWSPValueText =
                                                    ViewLookup.findChildView(view, R.id.unlockTheme_WSP_value_text) as TextView?
                                                if (unlockThemeWSPValueText != null) {
                                                    missingId = R.id.water_puzzle_stats_play_btn
                                                    val action =
                                                        ViewLookup.findChildView(view, R.id.water_puzzle_stats_play_btn) as AppCompatButton?
                                                    if (action != null) {
                                                        // Only the value texts and the button are kept; the
                                                        // containers, lines, image and textView7 are checked
                                                        // for presence but not stored. The root must be a
                                                        // ScrollView or the cast throws.
                                                        bindingRoot = ScrollContentBinding(
                                                            view as ScrollView,
                                                            gameLevelWSPValueText,
                                                            unlockBottlesWSPValueText,
                                                            unlockThemeWSPValueText,
                                                            action
                                                        )
                                                        // Returns the same view that bindingRoot wraps.
                                                        return view
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val missingView = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $missingView")
    }

    override fun K() {
        super.K()
        // Stats refresh is posted to the UI thread through the host activity; with no activity
        // nothing is posted.
        h()?.runOnUiThread(g1_2(5, this))
    }

    override fun O(view: View) {
        val listener = ToggleClickListener(7, this)
        bindingRoot.actionButton.setOnClickListener(listener)
    }
}
