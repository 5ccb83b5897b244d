/*
 * Saves a non-null vibration toggle under the Vibration_FLAG key through the fragment's ad helper;
 * null is ignored.
 */
package app.game.ui

import bls.merge.numbers.puzzle.games.R

class VibrationSettingListener(private val gameFragment: LorleLorGameFragment) : (Boolean?) -> Unit {
    override fun invoke(value: Boolean?) {
        value?.let { isVibrationOn ->
            gameFragment.getAdHelper()?.putBoolean2(gameFragment.context?.getString(R.string.Vibration_FLAG) as String, isVibrationOn)
        }
    }
}
