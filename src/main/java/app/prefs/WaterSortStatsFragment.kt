/*
 * Builds the water-sort stats screen. onCreateView inflates a ScrollView layout, looks up each
 * required child in a fixed order, and keeps the three value texts and the play button in a
 * ScrollContentBinding. onViewCreated attaches a ToggleClickListener to that button. Each onResume
 * reads the level, the unlocked-bottle index and the unlocked-theme index from AppPreferences and
 * writes them into the three texts. The AppPreferences instance is created the first time
 * onResume's posted block runs and is reused after that.
 */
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
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import app.clicks.ToggleClickListener
import app.core.AppPreferences
import app.layout.ScrollContentBinding
import bls.merge.numbers.puzzle.games.R

/**
 * Water-sort stats screen; every view listed in onCreateView must exist in the layout or creation fails with
 * the name of the first one missing.
 */
class WaterSortStatsFragment : Fragment() {

    /**
     * Assigned only when onCreateView succeeds; onResume and onViewCreated read it and throw
     * UninitializedPropertyAccessException if it was never set.
     */
    lateinit var bindingRoot: ScrollContentBinding
    /**
     * Lazy so the Context is read only after the fragment is attached, not at
     * construction.
     */
    val statsHelperLazy = lazy {
        // The cast throws if context is null when this is first evaluated, that is, if the
        // fragment is detached at that moment.
        AppPreferences(context as Context)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent; the root must be a ScrollView, since it is cast to one before
        // the binding is built.
        val view = inflater.inflate(R.layout.fragment_water_sort_game_stats, null, false)
        // missingId is moved ahead before each lookup, so the final exception names the first ID
        // not found; e.g. if line1 exists but line2 does not, the message gives R.id.line2.
        var missingId = R.id.game_info_layout
        val gameInfoLayout = ViewBindings.findChildViewById<View>(view, R.id.game_info_layout) as ConstraintLayout?
        if (gameInfoLayout != null) {
            missingId = R.id.gameLevel_WSP
            val gameLevel_WSP = ViewBindings.findChildViewById<View>(view, R.id.gameLevel_WSP) as LinearLayout?
            if (gameLevel_WSP != null) {
                missingId = R.id.gameLevel_WSP_value_text
                val gameLevelWSPValueText =
                    ViewBindings.findChildViewById<View>(view, R.id.gameLevel_WSP_value_text) as TextView?
                if (gameLevelWSPValueText != null) {
                    missingId = R.id.line1
                    // No cast here, so a view of any type satisfies this check.
                    val line1 = ViewBindings.findChildViewById<View>(view, R.id.line1)
                    if (line1 != null) {
                        missingId = R.id.line2
                        val line2 = ViewBindings.findChildViewById<View>(view, R.id.line2) as View?
                        if (line2 != null) {
                            missingId = R.id.stats_game_img
                            val statsGameImg = ViewBindings.findChildViewById<View>(view, R.id.stats_game_img) as ImageView?
                            if (statsGameImg != null) {
                                missingId = R.id.textView7
                                val textView7 = ViewBindings.findChildViewById<View>(view, R.id.textView7) as TextView?
                                if (textView7 != null) {
                                    missingId = R.id.unlockBottles_WSP
                                    val unlockBottlesWSP =
                                        ViewBindings.findChildViewById<View>(view, R.id.unlockBottles_WSP) as LinearLayout?
                                    if (unlockBottlesWSP != null) {
                                        missingId = R.id.unlockBottles_WSP_value_text
                                        val unlockBottlesWSPValueText =
                                            ViewBindings.findChildViewById<View>(view, R.id.unlockBottles_WSP_value_text) as TextView?
                                        if (unlockBottlesWSPValueText != null) {
                                            missingId = R.id.unlockTheme_WSP
                                            val unlockThemeWSP =
                                                ViewBindings.findChildViewById<View>(view, R.id.unlockTheme_WSP) as LinearLayout?
                                            if (unlockThemeWSP != null) {
                                                missingId = R.id.unlockTheme_WSP_value_text
                                                val unlockThemeWSPValueText =
                                                    ViewBindings.findChildViewById<View>(view, R.id.unlockTheme_WSP_value_text) as TextView?
                                                if (unlockThemeWSPValueText != null) {
                                                    missingId = R.id.water_puzzle_stats_play_btn
                                                    val action =
                                                        ViewBindings.findChildViewById<View>(view, R.id.water_puzzle_stats_play_btn) as AppCompatButton?
                                                    if (action != null) {
                                                        // Of the twelve views checked, four are kept: the
                                                        // level, bottles and theme value texts, in that
                                                        // order, and the play button. The containers, lines,
                                                        // image and textView7 only have to be present.
                                                        bindingRoot = ScrollContentBinding(
                                                            view as ScrollView,
                                                            gameLevelWSPValueText,
                                                            unlockBottlesWSPValueText,
                                                            unlockThemeWSPValueText,
                                                            action
                                                        )
                                                        // Returns the inflated root itself, the same
                                                        // ScrollView that was passed into the binding.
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
        // getResourceName gives the full package:type/entry form, which is what appears in the
        // message.
        val missingView = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $missingView")
    }

    override fun onResume() {
        super.onResume()
        // Stats refresh is posted to the UI thread through the host activity; with no activity
        // nothing is posted. Shown: the level, the unlocked bottles (0-based index + 1) and the
        // unlocked themes.
        activity?.runOnUiThread {
            // statsHelperLazy is first evaluated here, inside the posted block, and the same
            // AppPreferences is reused on later resumes.
            val prefs = statsHelperLazy.value
            // Level is read through AppPreferences.getLong with a default of 1; e.g. a stored 12
            // shows "12".
            bindingRoot.firstText.text = prefs.getLong(getString(R.string.water_sort_level_key), 1L).toString()
            // The bottle index defaults to 0 and is shown plus one, so an unset value shows "1"
            // and a stored 3 shows "4".
            bindingRoot.secondText.text = (prefs.sharedPreferences.getInt(getString(R.string.unlock_bottles_index_key), 0) + 1).toString()
            // The theme index is shown as stored, with no +1, and defaults to 1, so it also shows
            // "1" before anything is saved.
            bindingRoot.thirdText.text = prefs.sharedPreferences.getInt(getString(R.string.unlock_theme_index_key), 1).toString()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val listener = ToggleClickListener(7, this)
        // Runs after onCreateView has returned, so bindingRoot is already set; the listener also
        // receives this fragment.
        bindingRoot.button.setOnClickListener(listener)
    }
}
