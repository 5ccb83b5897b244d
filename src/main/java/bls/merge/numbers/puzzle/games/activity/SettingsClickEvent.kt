/*
 * Sends the settings tab's click to logAnalyticsEvent under the fixed label "menu_item_setting",
 * reusing the caller's bundle.
 */
package bls.merge.numbers.puzzle.games.activity

import android.os.Bundle
import bls.merge.numbers.puzzle.games.R
import app.promo.logAnalyticsEvent

fun MainActivity.SettingsClickEvent(init: Bundle) {
    logAnalyticsEvent(
        this, init, getString( R.string.EVENT_button_name), "menu_item_setting",
        getString( R.string.EVENT_click_BottomSheet))
}
