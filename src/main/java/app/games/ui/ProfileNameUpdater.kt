package app.games.ui

import bls.merge.numbers.puzzle.games.R

/**
 * Shows the stored profile name on the header; an empty name shows the guest name.
 */
class ProfileNameUpdater(private val fragment: ProfileFragment) : (String?) -> Unit {
    override fun invoke(name: String?) {
        // Both null and empty names fall back to the guest name resource.
        fragment.binding.profileBinding.mainProfileview.pVText.text =
            if (name.isNullOrEmpty()) fragment.getString(R.string.guestUsername) else name
    }
}
