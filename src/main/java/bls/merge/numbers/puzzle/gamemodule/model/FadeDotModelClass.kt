package bls.merge.numbers.puzzle.gamemodule.model

import android.graphics.RectF

/** The box of a removed cell, drawn fading out: its rect, colour and corner radius. */
class FadeDotModelClass(val rectF: RectF, val color: Int, val radius: Float)
