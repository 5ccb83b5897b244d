/*
 * Handles two clicks by kind. Kind 0 toggles large text on LorleLorGameFragment, stores the new
 * value and shows it on the settings binding's vibrationSwitch. Any other value finishes
 * RenameDialogFragment: it logs the event, saves the typed name and dismisses the dialog.
 */
package app.game.ui

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.layout.ToggleSettingsBinding
import app.promo.logAnalyticsEvent
import app.rating.RenameDialogFragment
import bls.merge.numbers.puzzle.games.R

class ProfileClickListener(private val target: Fragment, private val extra: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val fragment = target as LorleLorGameFragment; val popUpBinding = extra as ToggleSettingsBinding
                if (fragment.context != null) {
                    fragment.largeFontEnabled = !fragment.largeFontEnabled
                    fragment.persistenceViewModel.setLargeTextEnabled(fragment.largeFontEnabled)
                    popUpBinding.vibrationSwitch.isChecked = fragment.largeFontEnabled
                }
            }
            else -> {
                val dialog = target as RenameDialogFragment; val params = extra as Bundle
                logAnalyticsEvent(dialog.context as Activity, params, dialog.getString(R.string.EVENT_button_name), "RenameDialogueDone", dialog.getString(R.string.EVENT_click_profile))
                // An empty name is not saved, but the dialog still closes. A name of only spaces
                // passes isNotEmpty and is saved as typed.
                val name = dialog.bindingRoot.editText.text.toString(); if (name.isNotEmpty()) dialog.myViewModel.saveProfileName(name)
                dialog.dismiss()
            }
        }
    }
}
