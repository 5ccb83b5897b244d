/*
 * Lazy initializer for the view's syneRelClass: builds the animator with the stored WrongPlaceHint
 * preference, read through the view's tinyDB and false when unset.
 */
package app.lorlelor.view

import android.content.Context
import app.synerel.SyneRelAnimator
import bls.merge.numbers.puzzle.games.R

class SyneRelFactory(
    private val context: Context,
    private val view: LorleLorGamePlayView
) : () -> SyneRelAnimator {
    override fun invoke(): SyneRelAnimator {
        return SyneRelAnimator(
            context,
            view.tinyDB.preferences.getBoolean(context.getString(R.string.WrongPlaceHint), false)
        )
    }
}
