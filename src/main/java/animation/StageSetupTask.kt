/*
 * Lays out a scripted board for one tutorial stage when run. Stages 2 and 3 clear the model's cell
 * list and colours, place doubling values on cells positioned relative to the grid centre, and add
 * those cells to hIntegerList in placement order. They then set capacity to the number of cells
 * placed, load three hint strings and set a highlight rectangle in bounds. Both stages then fall
 * through to updateHint and a zeroed blink range. Stage 4 and above writes end-of-tutorial
 * preferences and switches the view, returning before that shared tail, while any other value does
 * nothing.
 */
package animation

import android.graphics.RectF
import app.board.TubeShape
import app.game.NumberUtils
import bls.merge.numbers.puzzle.games.R
import java.math.BigInteger

/**
 * [Runnable] that sets up the cells and hints for the current tutorial [stage] of the board view.
 * From stage 4 on it stores the end-of-tutorial preferences and switches the view instead.
 */
class StageSetupTask(
    val stage: Float,
    val gameView: BoardView,
) : Runnable {

    /**
     * The stage is matched by exact Float equality, so only 2f and 3f take the setup branches. If
     * gameModel is null, those branches skip setup but still reach updateHint below.
     */
    override fun run() {
        val view = gameView
        when {
            stage == 2f -> {
                view.gameModel?.let { gm ->
                    gm.hIntegerList.clear()
                    // The first value placed is 2; its colour comes from NumberUtils.colorFor with
                    // the model context.
                    var counter = 2
                    gm.resetColors()
                    // A null grid makes these `as Int` casts throw, so the grid must exist and
                    // have at least one row.
                    val rows = gm.hGrid?.size as Int
                    val cols = gm.hGrid?.get(0)?.size as Int
                    var ccount: BigInteger = BigInteger.valueOf(counter.toLong())
                    var c: Int
                    val base: BigInteger = NumberUtils.base

                    val start = gm.context
                    c = NumberUtils.colorFor(start, ccount)

                    // Middle row: no shadow or stroke; its three centre cells get 2, 2 and 4
                    for (i in 0..<rows) {
                        for (j in 0..<cols) {
                            if (i == (rows / 2)) {
                                gm.hGrid?.get(i)?.get(j)?.isShouldDrawShadow = false
                                gm.hGrid?.get(i)?.get(j)?.isStrokeColored = false
                                // This covers the three columns cols/2-1 to cols/2+1; with cols =
                                // 5 that is j = 1, 2, 3. The cell is written before the switch
                                // below, so columns 1 and 2 get 2 and column 3 gets 4.
                                if (j <= (cols / 2) + 1 && j >= (cols / 2) - 1) {
                                    gm.hGrid?.get(i)?.get(j)?.count = ccount
                                    gm.hGrid?.get(i)?.get(j)?.color = c

                                    if (j == cols / 2) {
                                        counter = 4
                                        ccount = BigInteger.valueOf(counter.toLong())
                                        val base1: BigInteger = NumberUtils.base
                                        val end = gm.context
                                        c = NumberUtils.colorFor(end, ccount)
                                    }

                                    // Cells are added left to right, and that is the order the
                                    // list holds them in.
                                    gm.hIntegerList.add(gm.hGrid?.get(i)?.get(j))
                                }
                            }
                        }
                    }
                    // 3 matches the three cells just added.
                    gm.capacity = 3
                    val context: String = gm.context
                        .getString(R.string.good)
                    gm.hint1 = context

                    val context1: String = gm.context
                        .getString(R.string.once_you_double_them)
                    gm.hint2 = context1

                    val context2: String = gm.context
                        .getString(R.string.you_can_continue_doubling)
                    gm.hint3 = context2
                    // The leftmost of the three placed cells anchors the highlight; the cast
                    // throws if that cell is null.
                    val box = gm.hGrid?.get(rows / 2)?.get((cols / 2) - 1) as TubeShape
                    // x is treated as the cell centre, so subtracting half the width gives the
                    // left edge; with x = 150 and width = 100, x1 = 100.
                    val x1 =
                        (box.x) - (box.width) * 0.5f
                    val y1 =
                        (box.y) - (box.height) / 2
                    // The box spans four cell widths plus three gaps; with width 100 and gap 10,
                    // x2 = 100 + 30 + 400 = 530.
                    val x2 = (gm.cellGap * 3 + box.width * 4
                            + x1)
                    // The box is two cell heights tall, starting at the top edge of the middle
                    // row.
                    val y2 = (y1 + (box.height * 2))
                    gm.bounds = RectF(x1, y1, x2, y2)
                }
            }

            // With r = rows/2 and c = cols/2, this stage places 2 at (r-1,c) and (r-1,c+1), 4 at
            // (r,c+1), 8 at (r+1,c+2), 16 at (r+2,c+1) and (r+2,c), and 32 at (r+3,c-1). The grid
            // therefore needs at least r+4 rows and c+3 columns, or the !! operators throw.
            stage == 3f -> {

                view.gameModel?.let {
                    it.hIntegerList.clear()
                    val initialSize = 2
                    it.resetColors()
                    val rows: Int = it.hGrid?.size as Int
                    val cols: Int = it.hGrid?.get(0)?.size as Int
                    var childSize: Int = (initialSize)
                    val initialTubeWidth: BigInteger = BigInteger.valueOf(childSize.toLong())
                    val base: BigInteger = NumberUtils.base
                    val initialColor: Int = NumberUtils.colorFor(it.context, initialTubeWidth)
                    it.hGrid?.get((rows / 2) - 1)?.get((cols / 2))?.apply {
                        count = initialTubeWidth
                        color = initialColor
                    }!!
                    it.hIntegerList.add(it.hGrid!![(rows / 2) - 1]!![(cols / 2)])
                    it.hGrid?.get((rows / 2) - 1)?.get((cols / 2) + 1)?.apply {
                        count = initialTubeWidth
                        color = initialColor
                    }!!
                    it.hIntegerList.add(it.hGrid!![(rows / 2) - 1]!![(cols / 2) + 1])
                    // Each later value is the previous one multiplied by 2, giving 2, 4, 8, 16 and
                    // 32.
                    var secondTubeWidth: BigInteger = initialTubeWidth.multiply(BigInteger.valueOf(initialSize.toLong()))
                    val secondColor: Int = NumberUtils.colorFor(it.context, secondTubeWidth)
                    it.hGrid?.get((rows / 2))?.get((cols / 2) + 1)?.apply {
                        count = secondTubeWidth
                        color = secondColor
                    }!!
                    it.hIntegerList.add(it.hGrid!![(rows / 2)]!![(cols / 2) + 1])
                    var thirdTubeWidth: BigInteger = secondTubeWidth.multiply(BigInteger.valueOf(initialSize.toLong()))
                    val thirdColor: Int = NumberUtils.colorFor(it.context, thirdTubeWidth)
                    it.hGrid?.get((rows / 2) + 1)?.get((cols / 2) + 2)?.apply {
                        count = thirdTubeWidth
                        color = thirdColor
                    }!!
                    it.hIntegerList.add(
                        it.hGrid!![(rows / 2) + 1]!![(cols / 2) + 2]
                    )
                    var fourthTubeWidth: BigInteger = thirdTubeWidth.multiply(BigInteger.valueOf(initialSize.toLong()))
                    val fourthColor: Int = NumberUtils.colorFor(it.context, fourthTubeWidth)
                    it.hGrid?.get((rows / 2) + 2)?.get((cols / 2) + 1)?.apply {
                        count = fourthTubeWidth
                        color = fourthColor
                    }!!
                    it.hIntegerList.add(
                        it.hGrid!![(rows / 2) + 2]!![(cols / 2) + 1]
                    )
                    it.hGrid?.get((rows / 2) + 2)?.get((cols / 2))?.apply {
                        count = fourthTubeWidth
                        color = fourthColor
                    }!!
                    it.hIntegerList.add(
                        it.hGrid!![(rows / 2) + 2]!![(cols / 2)]
                    )
                    var fifthTubeWidth: BigInteger = fourthTubeWidth.multiply(BigInteger.valueOf(initialSize.toLong()))
                    val fifthColor: Int = NumberUtils.colorFor(it.context, fifthTubeWidth)
                    it.hGrid?.get((rows / 2) + 3)?.get((cols / 2) - 1)?.apply {
                        count = fifthTubeWidth
                        color = fifthColor
                    }!!
                    it.hIntegerList.add(
                        it.hGrid!![(rows / 2) + 3]!![(cols / 2) - 1]
                    )
                    // 7 equals the number of cells added to hIntegerList above.
                    it.capacity = 7

                    val context: String = it.context
                        .getString(R.string.very_nice)
                    it.hint1 = context

                    val context1: String = it.context
                        .getString(R.string.you_can_connect)
                    it.hint2 = context1
                    val context2: String = it.context
                        .getString(R.string.in_all_direction)
                    it.hint3 = context2
                    // The model's cell size is copied from the centre cell of row 0; the cast
                    // throws if that cell is missing.
                    it.cellWidth = (it.hGrid?.get(0)?.get(cols / 2)?.cellWidth) as Float
                    it.cellHeight = (it.hGrid?.get(0)?.get(cols / 2)?.cellHeight) as Float
                    // The box is anchored at the top-left corner of cell (r-1,c-1), one column
                    // left of the first 2.
                    val x1 =
                        ((it.hGrid!![(rows / 2) - 1]!![(cols / 2) - 1]!!).x) - ((it.hGrid!![(rows / 2) - 1]!![(cols / 2) - 1]!!).width) / 2
                    val y1 =
                        ((it.hGrid!![(rows / 2) - 1]!![(cols / 2) - 1]!!).y) - ((it.hGrid!![(rows / 2) - 1]!![(cols / 2) - 1]!!).height) / 2
                    // The width is 4.75 cell-plus-gap steps; with width 100 and gap 10, x2 = x1 +
                    // 522.5.
                    val x2 = (x1 + (((it.hGrid!![(rows / 2) - 1]!![(cols / 2) - 1]!!).width) +
                            it.cellGap)
                            * 4.75f)
                    // The height is 6.75 cell heights; with height 100, y2 = y1 + 675, reaching
                    // down past row r+3.
                    val y2 = (y1 + ((it.hGrid!![(rows / 2) - 1]!![(cols / 2) - 1]!!).height) * 6.75f)
                    it.bounds = RectF(x1, y1, x2, y2)
                }
            }

            // Every preference write is skipped when prefs is null. The unlock bounds are stored
            // as their string forms.
            stage >= 4f -> {

                view.prefs?.putBoolean3(view.context.getString(R.string.Isfirsttime), false)
                view.prefs?.putBoolean3(view.context.getString(R.string.FIRST_ANIM), true)
                view.prefs?.putString3(
                    view.context.getString(R.string.MINIMUM_UNLOCK),
                    (view.unlockValue.unlockMinNumber.toString()))
                view.prefs?.putString3(
                    view.context.getString(R.string.MAXIMUM_UNLOCK),
                    (view.unlockValue.unlockMaxNumber.toString()))

                // Best and current score are both stored as the string "140".
                view.prefs?.putString3(view.context.getString(R.string.BEST_SCORE), "140")
                view.prefs?.putString3(view.context.getString(R.string.Current_SCORE), "140")


                view.gameModel?.let {
                    it.hIntegerList?.clear()
                }
                // Any exception from the view switch is swallowed, and the following return still
                // runs.
                try {
                    view.changeViewHelperClass.changeView(view.context)
                } catch (e: Exception) {
                    // a failed view switch is ignored
                }
                // This return skips updateHint and the blink reset, which only stages 2 and 3
                // reach.
                return
            }

            else -> return
        }
        // This refreshes the hint display from the hint1 to hint3 values set above.
        view.updateHint()
        // Setting both bounds to 0 gives the blink effect an empty range after each stage setup.
        view.blinkEffectClass.apply {
            minValue = 0
            maxValue = 0
        }
    }
}
