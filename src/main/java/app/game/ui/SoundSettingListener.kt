/*
 * Saves a non-null sound toggle under the Sound_FLAG key through the fragment's ad helper; null is
 * ignored.
 */
package app.game.ui

import bls.merge.numbers.puzzle.games.R

class SoundSettingListener(private val gameFragment: LorleLorGameFragment) : (Boolean?) -> Unit {
    override fun invoke(value: Boolean?) {
        value?.let { soundEnabled ->
            gameFragment.getAdHelper()?.putBoolean2(gameFragment.context?.getString(R.string.Sound_FLAG) as String, soundEnabled)
        }
    }
}
