package app.games.ui

import app.promo.countryCodeToFlagEmoji
import app.promo.getCountryName

/**
 * Shows the stored country code on the profile header as its flag and its country name.
 */
class FlagEmojiUpdater(private val fragment: ProfileFragment) : (String?) -> Unit {
    override fun invoke(code: String?) {
        val header = fragment.binding.profileBinding.mainProfileview
        // A null code is passed to both helpers as an empty string.
        header.countryImg.text = (code ?: "").countryCodeToFlagEmoji()
        header.countryText.text = getCountryName(code ?: "")
    }
}
