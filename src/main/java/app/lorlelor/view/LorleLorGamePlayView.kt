/*
 * A custom View that lays out a board of five interlocking equations above a tray of number tiles,
 * hides some board numbers and lets the player drag or tap tiles into the empty cells. Layout runs
 * once the view has a size: initBox builds the grid, generatePuzzle or a Paper save fills it, and
 * createBoxes fills the tray with the hidden numbers. Touches go through the movingBoxModel and
 * the dragging flag, and every placement ends in placeTile or ReplaceBoxTask, which recolour the
 * row and column and then test for completion. onDraw redraws every frame until the game is
 * complete.
 */
package app.lorlelor.view

import android.app.Activity
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.storage.TinyDB
import app.synerel.SyneRelAnimator
import bls.merge.numbers.puzzle.crossmathgame.utils.common.SpriteControl
import bls.merge.numbers.puzzle.crossmathgame.utils.model.BoxDataHelpingModel
import bls.merge.numbers.puzzle.crossmathgame.utils.model.DrawBoxModel
import bls.merge.numbers.puzzle.games.R
import bls.merge.numbers.puzzle.games.lorleLor.utils.mode.LorleLorDot
import io.paperdb.Paper
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.ceil
import kotlin.math.min
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The cross-math board: a 7 x 5 grid of equations (a op b = c, five cells each) with empty cells,
 * over a tray of the missing numbers. Its rules follow LorleLorTutorialView; the host supplies
 * onGameComplete().
 */
abstract class LorleLorGamePlayView(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    /**
     * Background rectangles of the board and the tray, set in initBox and drawn as rounded
     * rectangles in onDraw.
     */
    var top_rect: RectF? = null
    var bottom_rect: RectF? = null
    /**
     * top_height equals the view width, so the board area is square, and bottom_height takes what
     * is left after 6% of the height; a 1000 x 2000 view gives 1000 and 2000 - 120 - 1000 = 880.
     */
    var top_height: Float = 0.0f
    var bottom_height: Float = 0.0f
    /**
     * Board cells indexed [row][column], mCountY rows of mCountX columns; once initBox has run
     * every slot holds a cell, and the methods below unwrap them with !!.
     */
    @JvmField
    var boxArray: Array<Array<LorleLorDot?>>? = null
    /**
     * Tray tiles indexed [row][column]; slots beyond the hidden numbers hold tiles whose number is
     * null.
     */
    @JvmField
    var boxArrayBottom: Array<Array<LorleLorDot?>>? = null
    /**
     * Aliases used by the task classes; reading or writing them reads or writes boxArray and
     * boxArrayBottom themselves.
     */
    var mBoxArray: Array<Array<LorleLorDot?>>?
        get() = boxArray
        set(value) { boxArray = value }
    var mBoxArrayBottom: Array<Array<LorleLorDot?>>?
        get() = boxArrayBottom
        set(value) { boxArrayBottom = value }
    /**
     * Board size is 5 rows of 7 columns, which the fixed equation positions in generatePuzzle rely
     * on; the tray is at most bottomCountX columns wide and at least bottomCountY rows tall.
     */
    var mCountY = 5
    var mCountX = 7
    var bottomCountX = 5
    var bottomCountY = 2
    /** Cells (x, y) filled by the player, latest last; undo takes from the end. */
    @JvmField
    var undoIndexes: CopyOnWriteArrayList<Pair<Int, Int>>? = CopyOnWriteArrayList()
    /**
     * While true, touches are ignored and placeTile leaves placements out of undoIndexes;
     * fillMatchingBox clears it.
     */
    var hintFlag = false
    /** A board cell is selected and waits for a tray tile. */
    var dragging = false
    /**
     * Cleared when a selected cell takes a tapped tray tile, and set again by ReplaceBoxTask.
     */
    var selectable = true
    @JvmField
    var sortFlag = false
    var LIMITFLAG = false
    /** Difficulty 1..4 (R.string.easyMode..expertMode); 0 restores the saved game. */
    var mode: Double = 1.0
    /**
     * Set once the board is complete; it stops the redraw loop and makes onTouchEvent and saveGame
     * return early.
     */
    var completed = false
    /**
     * Gesture state: box is the selected board cell or the dragged tray tile, startFlag marks a
     * gesture in progress, startX and startY hold its start, and cx and cy hold the last finger
     * position.
     */
    val movingBoxModel: DrawBoxModel = DrawBoxModel.INSTANCE
    /**
     * Both are built lazily by the factory classes; the first use of syneRelClass also builds
     * tinyDB, because SyneRelFactory reads a preference through it.
     */
    val tinyDB: TinyDB by lazy(TinyDbFactory(context))
    val syneRelClass: SyneRelAnimator by lazy(SyneRelFactory(context, this))
    /**
     * Milliseconds that separate a tap from a hold on a board cell; selectTimer marks the start of
     * that window, and actionUp records a lift inside it.
     */
    private val clicktime = 200L
    private var selectTimer = 0L
    private var actionUp = false
    private var hideNumbers = false
    /** A dragged tile is drawn this far above the finger. */
    private val movingHeight: Long by lazy { TileSizeProvider(this).invoke() as Long }
    /**
     * paint draws the cells and the hint bitmap; bgPaint and bgPaint2 fill the board and tray
     * backgrounds.
     */
    var paint = Paint()
    var bgPaint = Paint()
    var bgPaint2 = Paint()

    init {
        paint.color = Color.WHITE
        paint.typeface = ResourcesCompat.getFont(context, R.font.barlow_medium)
        bgPaint.style = Paint.Style.FILL
        bgPaint.color = ContextCompat.getColor(context, R.color.lorleLor_top_bg)
        bgPaint2.style = Paint.Style.FILL
        bgPaint2.color = ContextCompat.getColor(context, R.color.lorleLor_bottom_bg)
    }

    /** Runs on the main thread once every empty cell holds its right number. */
    abstract fun onGameComplete()

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Builds the boards only on the first real size; later size changes keep the existing
        // layout and game.
        if (w > 0 && h > 0 && boxArray == null) initBox()
    }

    /** Lays the grid and the tray out from the view size, from the save or a new puzzle. */
    private fun initBox() {
        top_height = width * 1.0f
        bottom_height = (height - (height * 0.06f + top_height))
        top_rect = RectF(width * 0.025f, 0f, width * 0.975f, top_height)
        bottom_rect = RectF(width * 0.025f, (top_height + height * 0.05f), width * 0.975f,
            (top_height + height * 0.05f + bottom_height))
        // The margins are 2.5% of the board width and 7.5% of its height, and the cell side is the
        // smaller of the row and column fits, shrunk to 90%. For width 1000: the board width is
        // 950, findStartX is 23.75, findStartY is 75, finalSide = min(850 / 5, 902.5 / 7) =
        // min(170, 128.9) = 128.9, and side is 116.0.
        val findStartX = top_rect!!.width() * 0.025f
        val findStartY = top_height * 0.075f
        val finalSide = min((top_height - findStartY * 2) / mCountY, (top_rect!!.width() - findStartX * 2) / mCountX)
        val side = finalSide * 0.90f
        // startX and startY centre the grid, counting half an extra side, because each cell's
        // position adds half a side to its index (i1 + 0.5).
        val startX = (width - (findStartX + side * (mCountX + 0.5f))) / 2
        val startY = (top_height - (findStartY + side * (mCountY + 0.5f))) / 2
        val grid = Array<Array<LorleLorDot?>>(mCountY) { arrayOfNulls(mCountX) }
        for (i2 in 0 until mCountY) for (i1 in 0 until mCountX) {
            grid[i2][i1] = LorleLorDot(LorleLorDot.Builder().apply {
                indexX = i1
                indexY = i2
                width = side
                height = side
                setPosition(side * (i1 + 0.5f) + findStartX + startX, side * (i2 + 0.5f) + findStartY + startY)
            }).apply {
                color = ContextCompat.getColor(context, R.color.box_normalColor)
                setStroke(false)
                initCollision()
            }
        }
        boxArray = grid
        // A save is read only in mode 0. With no usable save, generatePuzzle runs instead and its
        // coerceIn turns mode 0 into level 1.
        val saved = if (mode == 0.0) readSavedGame() else null
        // The tray gets the saved tiles' numbers in save order, or the hidden cells' answers
        // shuffled, so the tray order does not follow the board order.
        val digits = if (saved != null) {
            restoreTop(saved.first)
            saved.second.map { it.number }
        } else {
            generatePuzzle()
            val list = ArrayList<Long?>()
            for (row in grid) for (dot in row) if (dot != null && dot.isBoxFillAble) list.add(dot.number)
            list.shuffle()
            list
        }
        createBoxes(digits)
        // Restoring the tray after createBoxes overwrites each tile by its saved index, including
        // its placed state; screen positions still come from the fresh layout.
        if (saved != null) restoreBottom(saved.second)
        invalidate()
    }

    /**
     * Five equations over the grid, each sharing one number with an earlier one: row 0, columns 0
     * and 4 down from it, row 2 through column 4's middle and row 4 from column 4's result.
     */
    private fun generatePuzzle() {
        // Level sets the range and the operators: level 1 uses numbers up to 10 with + and -;
        // level 2 goes up to 20 and adds *; level 3 goes up to 30 with all four; level 4 goes up
        // to 50, since take(5) on four operators keeps all four.
        val level = mode.toInt().coerceIn(1, 4)
        val maxNumber = longArrayOf(10, 20, 30, 50)[level - 1]
        val ops = listOf('+', '-', '*', '/').take(level + 1)
        val grid = boxArray!!
        // Each later equation is built around a number already on the board, so a shared cell
        // holds one value: e2 starts with e1's a, e3 starts with e1's result, and e4 and e5 take
        // e3's b and e3's result as their own b.
        val e1 = equation(ops, maxNumber, null, -1)
        write(grid, 0, 0, true, e1)
        val e2 = equation(ops, maxNumber, e1[0], 0)
        write(grid, 0, 0, false, e2)
        val e3 = equation(ops, maxNumber, e1[2], 0)
        write(grid, 4, 0, false, e3)
        val e4 = equation(ops, maxNumber, e3[1], 1)
        // Row 2 columns 2 to 6 puts this b in column 4, the cell of e3's b; row 4 meets e3's
        // result in the same way.
        write(grid, 2, 2, true, e4)
        val e5 = equation(ops, maxNumber, e3[2], 1)
        write(grid, 2, 4, true, e5)
        // Difficulty sets how many numbers are hidden: 4, 6, 8 or 10 of the 11.
        val numbers = ArrayList<LorleLorDot>()
        // Operators and '=' never have a number, so they are never hidden; a hidden cell keeps its
        // answer in number.
        for (row in grid) for (dot in row) if (dot?.number != null) numbers.add(dot)
        numbers.shuffle()
        numbers.take(2 + level * 2).forEach {
            it.isBoxFillAble = true
            it.color = ContextCompat.getColor(context, R.color.boxFilableEmptyColor)
        }
    }

    /** a op b = c as [a, b, c, op], with the known number at place 0, 1 or 2 (or none: -1). */
    private fun equation(ops: List<Char>, max: Long, known: Long?, place: Int): LongArray {
        while (true) {
            val op = ops[Random.nextInt(ops.size)]
            // Operands start in 1..max, and a known value replaces the operand at its place.
            var a = Random.nextLong(1, max + 1)
            var b = Random.nextLong(1, max + 1)
            if (place == 0) a = known!!
            if (place == 1) b = known!!
            // For '/' with a free a, a becomes a * b so the division is exact: a = 4 and b = 3
            // give 12 / 3 = 4. A known a is kept, and the loop retries until it divides.
            if (op == '/') a = if (place == 0) a else a * b
            val c = when (op) { '+' -> a + b; '-' -> a - b; '*' -> a * b; else -> if (a % b == 0L) a / b else -1 }
            // Rejects negative results, inexact division and any a or c above max squared; with
            // max 10, 7 - 9 = -2 is retried, while 10 * 10 = 100 is accepted.
            if (c < 0 || (op == '/' && a % b != 0L) || maxOf(a, c) > max * max) continue
            // The operator is stored as its character code so the whole equation fits in one
            // LongArray; write turns it back into a Char.
            return longArrayOf(a, b, c, op.code.toLong())
        }
    }

    /**
     * Writes a op b = c into five consecutive cells starting at (x, y), along row y or down column
     * x; numbers go to number, and the operator and '=' go to operator.
     */
    private fun write(grid: Array<Array<LorleLorDot?>>, x: Int, y: Int, horizontal: Boolean, e: LongArray) {
        val cells = listOf<Any>(e[0], e[3].toInt().toChar(), e[1], '=', e[2])
        cells.forEachIndexed { i, v ->
            val dot = if (horizontal) grid[y][x + i]!! else grid[y + i][x]!!
            if (v is Long) dot.number = v else dot.operator = v as Char
        }
    }

    /**
     * Lays out the tray under the board and hands the digits to the tiles in row order, one each.
     * There are min(mCountX, bottomCountX) = 5 columns and ceil(n / 5) rows, at least
     * bottomCountY: 10 digits give 2 rows, 4 digits also give 2, and an empty list still gives 2.
     * Slots left over get a null number. Tiles are 80% of the fitted side, with gaps of 60% of the
     * margin.
     */
    private fun createBoxes(digits: List<Long?>) {
        val rect = bottom_rect!!
        var countX = min(mCountX, bottomCountX)
        var countY = ceil(maxOf(digits.size, 1).toDouble() / countX).toInt().coerceAtLeast(bottomCountY)
        val findStartX = rect.width() * 0.02f
        val findStartY = bottom_height * 0.02f
        val finalSide = min((bottom_height - findStartY * 2) / countY, (rect.width() - findStartX * 2) / countX)
        val side = finalSide * 0.80f
        val spacing = findStartX * 0.60f
        val startX = rect.left + (rect.width() - (countX * side + (countX - 1) * spacing)) / 2
        val startY = rect.top + (bottom_height - (countY * side + (countY - 1) * spacing)) / 2
        val queue = ArrayList(digits)
        boxArrayBottom = Array(countY) { i2 ->
            Array<LorleLorDot?>(countX) { i1 ->
                LorleLorDot(LorleLorDot.Builder().apply {
                    indexX = i1
                    indexY = i2
                    width = side
                    height = side
                    setPosition(startX + i1 * (side + spacing), startY + i2 * (side + spacing))
                }).apply {
                    number = if (queue.isNotEmpty()) queue.removeAt(0) else null
                    color = ContextCompat.getColor(context, R.color.box_bottom_normalColor)
                    operator = null
                    setStroke(false)
                    setSpeed(1f)
                    setSpeedPrcentage(.10f)
                    initCollision()
                }
            }
        }
    }

    /**
     * Draws the board, the unplaced tray tiles and the hint hand, then calls invalidate so that it
     * runs every frame until completed is set; the hand's movement and any pending sort depend on
     * that loop.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Builds the boards here if they are still missing when a frame is drawn; that frame draws
        // nothing else.
        if (boxArray == null || boxArrayBottom == null) {
            if (width > 0 && height > 0) initBox()
            return
        }
        top_rect?.let { canvas.drawRoundRect(it, width * 0.05f, width * 0.05f, bgPaint) }
        bottom_rect?.let { canvas.drawRoundRect(it, width * 0.05f, width * 0.05f, bgPaint2) }
        for (row in boxArray!!) for (box in row) box?.draw(canvas, paint)
        for (row in boxArrayBottom!!) for (box in row) {
            // Placed tiles are skipped; the board cell they fill is drawn in the loop above.
            if (box != null && !box.isBottomFillInPosition) box.draw(canvas, paint)
        }
        // The hand hint slides from the filled cell back to the tile's home while it runs.
        if (syneRelClass.enabled) {
            // The hand advances one step per frame, and nothing is drawn while its position is
            // null.
            syneRelClass.moveTowardTarget()
            val x = syneRelClass.currentX
            val y = syneRelClass.currentY
            if (x != null && y != null) canvas.drawBitmap(syneRelClass.hintBitmap, x, y, paint)
        }
        // A sort (ModeClickListener) ends once its tiles have been drawn in their new places.
        if (sortFlag) post { SortGamePlayViewCoroutine(this, null).invokeSuspend(Unit) }
        if (!completed) invalidate()
    }

    /** Any tray tile placed on cell (indexX, indexY) goes back home and forgets the cell. */
    fun returnBottomDot(indexX: Int, indexY: Int, bottom: Array<Array<LorleLorDot?>>?) {
        for (row in bottom ?: return) for (box in row) {
            if (box != null && box.isBottomFillInPosition && box.isBottomFillInX == indexX && box.isBottomFillInY == indexY) {
                // The tile starts from the cell's current position, and its fill index becomes -1,
                // -1, so findBottomDot no longer matches it for this cell.
                box.x = boxArray!![indexY][indexX]!!.x
                box.y = boxArray!![indexY][indexX]!!.y
                box.mergeFlag = false
                box.color = ContextCompat.getColor(context, R.color.box_bottom_normalColor)
                box.isBottomFillInPosition = false
                box.isBottomFillInX = -1
                box.isBottomFillInY = -1
            }
        }
    }

    /** The tray tile placed on cell (indexX, indexY), or null. */
    fun findBottomDot(indexX: Int, indexY: Int): LorleLorDot? {
        for (row in boxArrayBottom ?: return null) for (dot in row) {
            // Matches only by fill index and returns the first match in row order.
            if (dot != null && dot.isBottomFillInX == indexX && dot.isBottomFillInY == indexY) return dot
        }
        return null
    }

    /** True while no unplaced tray tile is still sliding home. */
    fun allBottomPlaced(): Boolean {
        // A missing tray counts as not settled, so the result is false.
        for (row in boxArrayBottom ?: return false) for (dot in row) {
            // Placed tiles are ignored, and an unplaced tile counts as home only when both x and y
            // equal its fixed position exactly.
            if (dot != null && !dot.isBottomFillInPosition && (dot.x != dot.fix_x || dot.y != dot.fix_y)) return false
        }
        return true
    }

    /** Hint: puts an unplaced tray tile holding the cell's number on the cell. */
    suspend fun fillMatchingBox(box: LorleLorDot, bottom: Array<Array<LorleLorDot?>>?): Boolean {
        // Takes the first unplaced tile in row order whose number equals the cell's answer; with
        // no such tile nothing changes and false is returned, so GetHintTask moves on to the next
        // cell.
        var match: LorleLorDot? = null
        for (row in bottom ?: return false) for (dot in row) {
            if (match == null && dot != null && dot.number != null && dot.number == box.number && !dot.isBottomFillInPosition) match = dot
        }
        val tile = match ?: return false
        // placeTile runs while hintFlag still has the caller's value, so a placement made with
        // hintFlag set stays out of undoIndexes. The hand is then aimed from the cell back to the
        // tile's home, and hintFlag is cleared.
        withContext(Dispatchers.Main) {
            placeTile(tile, box)
            syneRelClass.originX = box.x
            syneRelClass.originY = box.y
            syneRelClass.targetX = tile.fix_x
            syneRelClass.targetY = tile.fix_y
            syneRelClass.dot = box
            hintFlag = false
            invalidate()
        }
        return true
    }

    /** Puts tile on the empty cell dot, records it for undo unless a hint placed it, rechecks. */
    private fun placeTile(tile: LorleLorDot, dot: LorleLorDot) {
        // Sends the tile already on this cell, if any, back to the tray before the new one takes
        // the cell.
        returnBottomDot(dot.indexX, dot.indexY, boxArrayBottom)
        tile.setStroke(false)
        tile.isBottomFillInPosition = true
        tile.isBottomFillInX = dot.indexX
        tile.isBottomFillInY = dot.indexY
        tile.color = ContextCompat.getColor(context, R.color.box_bottom_normalColor)
        // tile.number!! requires a numbered tile; the cell keeps the placed number in
        // isBoxFillAbleNumber, apart from its own answer in number.
        dot.isBoxFillAbleNumber = tile.number!!
        dot.isBottomFillInPosition = true
        val xy = Pair(dot.indexX, dot.indexY)
        // Removing before adding keeps one entry per cell and moves a refilled cell to the end,
        // where undo takes from.
        undoIndexes?.remove(xy)
        if (!hintFlag) undoIndexes?.add(xy)
        dragging = false
        movingBoxModel.startFlag = false
        movingBoxModel.box = null
        // Checks the row, then the column, then updateRedState, which checks the row again and
        // tests for completion.
        updateHorizontalEquations(dot, boxArray)
        updateVerticalEquations(dot, boxArray)
        updateRedState(dot, boxArray)
    }

    /**
     * Starts a selection on a board cell; clicktime ms later a held finger lifts the tray tile
     * placed there, a tap only outlines the cell.
     */
    private fun selectBox(dot: LorleLorDot, cx: Long, cy: Long) {
        dragging = true
        selectTimer = System.currentTimeMillis()
        actionUp = false
        // The caller has cleared startFlag, so this records the cell as movingBoxModel.box;
        // because dragging is set, setBoxPosition does not move the cell.
        setBoxPosition(cx, cy, null, dot)
        // After clicktime, a finger still down on a filled cell lifts its tile, and clearing
        // dragging lets ACTION_MOVE drag it while startFlag stays set. Otherwise the cell is
        // outlined and stays selected, with dragging still true, until a tray tile or the same
        // cell is tapped.
        Handler(Looper.getMainLooper()).postDelayed({
            val tile = if (dot.isBottomFillInPosition) findBottomDot(dot.indexX, dot.indexY) else null
            if (!actionUp && tile != null) {
                tile.mergeFlag = false
                movingBoxModel.box = tile
                tile.initCollision()
                dot.initCollision()
                dot.isBoxFillAble = true
                dot.color = ContextCompat.getColor(context, R.color.boxFilableEmptyColor)
                dragging = false
                // The cell's undo entry goes with the lifted tile.
                undoIndexes?.remove(Pair(dot.indexX, dot.indexY))
                updateHorizontalEquations(dot, boxArray)
                updateVerticalEquations(dot, boxArray)
                updateRedState(dot, boxArray)
            } else {
                dot.setStroke(true, ContextCompat.getColor(context, R.color.box_bottom_normalColor))
                movingBoxModel.startFlag = false
            }
        }, clicktime)
    }

    /** Records where a drag starts; later calls move the dragged tile with the finger. */
    private fun setBoxPosition(cx: Long, cy: Long, number: Long? = null, target: LorleLorDot? = null) {
        if (!movingBoxModel.startFlag) {
            movingBoxModel.startFlag = true
            movingBoxModel.startX = cx
            movingBoxModel.startY = cy
            movingBoxModel.box = target
        }
        movingBoxModel.cy = cy
        movingBoxModel.cx = cx
        if (number != null) movingBoxModel.number = number
        val box = movingBoxModel.box
        // Only a dragged tile moves; while dragging marks a selected cell, that cell stays put.
        // The tile's x is set half a width left of cx and its y to cy, and callers pass cy already
        // raised by movingHeight.
        if (!dragging && box != null) {
            box.x = cx - 0.5f * box.fix_w
            box.y = cy.toFloat()
        }
        invalidate()
    }

    /** The first fillable cell the dragged tile overlaps, or null. */
    private fun checkBoxCollision(): LorleLorDot? {
        val box = movingBoxModel.box ?: return null
        for (row in boxArray ?: return null) for (dot in row) {
            // Cells that already hold a tile count too, and placeTile then sends their old tile
            // home. Every fillable cell keeps its answer in number, so the number test passes for
            // all of them.
            if (dot != null && dot.isBoxFillAble && dot.number != null && isOverlapping(dot, box)) return dot
        }
        return null
    }

    /**
     * Handles three gestures: dragging a tray tile onto a cell, holding a filled cell to lift its
     * tile, and tapping a cell and then a tray tile. Every path returns true, and any exception
     * thrown inside is caught with the event still consumed.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        try {
            val grid = boxArray ?: return true
            val bottom = boxArrayBottom ?: return true
            if (completed || hideNumbers || hintFlag) return true
            val x = event.x
            val y = event.y
            if (event.action == MotionEvent.ACTION_DOWN) {
                // Touches wait while a tray tile is still sliding home.
                for (row in bottom) for (dot in row) {
                    // Only a tile away from home on both axes, compared in whole pixels, blocks
                    // the touch.
                    if (dot != null && dot.number != null && !dot.isBottomFillInPosition &&
                        dot.x.toInt() != dot.fix_x.toInt() && dot.y.toInt() != dot.fix_y.toInt()) return true
                }
                for (row in bottom) for (dot in row) {
                    if (dot != null && dot.number != null && SpriteControl.isClicked(dot, x, y) && !dot.isBottomFillInPosition) {
                        // While dragging is true, movingBoxModel.box is the selected cell.
                        val cell = movingBoxModel.box
                        if (dragging && cell != null) {
                            // A selected cell takes the tapped tile, which slides into it.
                            cell.setStroke(false)
                            selectable = false
                            // ReplaceBoxTask reads its tile from movingBoxModel.box, so that must
                            // be set before launch; selectable false tells the task to clear the
                            // selection on its first pass.
                            movingBoxModel.box = dot
                            CoroutineScope(Dispatchers.Default).launch { ReplaceBoxTask(this@LorleLorGamePlayView, cell, this).run() }
                            return true
                        }
                        // With no cell selected, the tapped tile starts a drag and is raised
                        // movingHeight above the finger.
                        setBoxPosition(x.toLong(), y.toLong() - movingHeight, dot.number, dot)
                        return true
                    }
                }
                for (row in grid) for (dot in row) {
                    if (dot != null && dot.number != null && SpriteControl.isClicked(dot, x, y) && dot.isBoxFillAble) {
                        // Tapping the selected cell again deselects it.
                        if (movingBoxModel.box == dot && dragging) {
                            dot.setStroke(false)
                            movingBoxModel.startFlag = false
                            dragging = false
                            movingBoxModel.box = null
                            return true
                        }
                        // A new cell replaces any earlier selection, and the earlier outline is
                        // removed.
                        movingBoxModel.box?.setStroke(false)
                        movingBoxModel.startFlag = false
                        movingBoxModel.box = null
                        selectBox(dot, x.toLong(), y.toLong())
                        return true
                    }
                }
            }
            // Only a tile drag moves here; a selected cell has dragging set and is skipped.
            if (event.action == MotionEvent.ACTION_MOVE && movingBoxModel.startFlag && movingBoxModel.box != null && !dragging) {
                val cy = y.toLong()
                val cx = x.toLong()
                // The tile moves only when both coordinates differ from the stored ones, and each
                // fillable cell it overlaps is outlined.
                if (movingBoxModel.cy != cy && movingBoxModel.cx != cx) {
                    setBoxPosition(cx, cy - movingHeight)
                    for (row in grid) for (dot in row) {
                        if (dot != null && dot.isBoxFillAble) {
                            if (isOverlapping(dot, movingBoxModel.box!!)) dot.setStroke(true, ContextCompat.getColor(context, R.color.box_bottom_normalColor))
                            else dot.setStroke(false)
                        }
                    }
                }
            }
            if (event.action != MotionEvent.ACTION_UP) return true
            // An UP within clicktime of a selection is a tap, which keeps the cell selected.
            if (dragging && selectTimer + clicktime >= System.currentTimeMillis()) {
                // A DOWN at 1000 ms and an UP at 1150 ms give 1200 >= 1150, which is a tap; the
                // delayed check in selectBox then outlines the cell instead of lifting its tile.
                actionUp = true
                return true
            }
            // An UP also ends here for a selected cell held past clicktime, and whenever no tile
            // drag is in progress.
            if (dragging || !movingBoxModel.startFlag || movingBoxModel.box == null) return true
            val tile = movingBoxModel.box!!
            val dot = checkBoxCollision()
            // A drop outside every fillable cell resets only the tile's colour and the gesture
            // state.
            if (dot == null) {
                tile.mergeFlag = false
                tile.color = ContextCompat.getColor(context, R.color.box_bottom_normalColor)
                movingBoxModel.startFlag = false
                movingBoxModel.box = null
            } else {
                placeTile(tile, dot)
            }
            // Clears the outlines left by ACTION_MOVE from every fillable cell.
            for (row in grid) for (box in row) if (box != null && box.isBoxFillAble) box.setStroke(false)
            invalidate()
            return true
        } catch (e: Exception) {
            return true
        }
    }

    /**
     * Checks the row equations through the cell by walking right and then left to '='; a walk that
     * reaches the edge or a cell outside every equation finds nothing. For e1's b in column 2,
     * walking right meets '=' in column 3 and yields start (0, 0), while walking left reaches the
     * edge and yields null.
     */
    fun updateHorizontalEquations(placedBox: LorleLorDot, boxArray: Array<Array<LorleLorDot?>>?) {
        val grid = boxArray ?: return
        checkLine(grid, findEqual(grid, placedBox.indexX, placedBox.indexY, true, true), true)
        checkLine(grid, findEqual(grid, placedBox.indexX, placedBox.indexY, false, true), true)
    }

    /**
     * Makes the same two walks down and up the cell's column.
     */
    fun updateVerticalEquations(placedBox: LorleLorDot, boxArray: Array<Array<LorleLorDot?>>?) {
        val grid = boxArray ?: return
        checkLine(grid, findEqual(grid, placedBox.indexX, placedBox.indexY, true, false), false)
        checkLine(grid, findEqual(grid, placedBox.indexX, placedBox.indexY, false, false), false)
    }

    /**
     * The row pass again, since the cell is shared by its row and column and the row has the last
     * word on shared colours; then a full right board ends the game.
     */
    fun updateRedState(placedBox: LorleLorDot, boxArray: Array<Array<LorleLorDot?>>?) {
        updateHorizontalEquations(placedBox, boxArray)
        // completed is set before posting, so a later placement does not post onGameComplete
        // again.
        if (!completed && isCompleteGame()) {
            completed = true
            Handler(Looper.getMainLooper()).post { onGameComplete() }
        }
    }

    /**
     * Walks from (x, y) along the row (or column) through filled cells to '='; returns the start
     * (first operand) of the equation, or null at a blank cell or the edge.
     */
    private fun findEqual(grid: Array<Array<LorleLorDot?>>, x: Int, y: Int, next: Boolean, horizontal: Boolean): Pair<Int, Int>? {
        var cx = x
        var cy = y
        while (cy in grid.indices && cx in grid[cy].indices) {
            val dot = grid[cy][cx]!!
            // An empty fillable cell still holds its answer in number, so the walk crosses it;
            // only cells with neither number nor operator stop it, such as column 1 of rows 2 and
            // 4.
            if (dot.number == null && dot.operator == null) return null
            // The first operand sits three cells before '=': '=' in column 5 of row 2 gives start
            // column 2. checkLine rejects a start below zero.
            if (dot.operator == '=') return if (horizontal) Pair(cx - 3, cy) else Pair(cx, cy - 3)
            if (horizontal) cx += if (next) 1 else -1 else cy += if (next) 1 else -1
        }
        return null
    }

    /** The number a cell shows: a fillable cell's placed tile, else its own number. */
    private fun shown(dot: LorleLorDot): Long? =
        if (dot.isBoxFillAble) (if (dot.isBottomFillInPosition) dot.isBoxFillAbleNumber else null) else dot.number

    /** Colours a whole equation: right, wrong, or (unfinished) plain with empty cells left empty. */
    private fun checkLine(grid: Array<Array<LorleLorDot?>>, start: Pair<Int, Int>?, horizontal: Boolean) {
        if (start == null || start.first < 0 || start.second < 0) return
        // The five cells are a, operator, b, '=' and the result; the operands come from shown, so
        // an empty cell leaves the line unfinished.
        val cells = (0 until 5).map { if (horizontal) grid[start.second][start.first + it]!! else grid[start.second + it][start.first]!! }
        val a1 = shown(cells[0])
        val a2 = cells[1].operator
        val a3 = shown(cells[2])
        val a4 = shown(cells[4])
        // right is null while any operand is empty; otherwise it is true only on an exact match.
        // 12 / 4 against 3 is right, but 7 / 2 against 3 gives 3.5, whose whole part matches and
        // whose fraction does not, so it is wrong.
        val right: Boolean? = if (a1 != null && a2 != null && a3 != null && a4 != null) {
            val a5 = doOperation(a1, a2, a3)
            a4 == a5.toLong() && (a5 - a5.toLong()) == 0.0
        } else null
        // A wrong line marks placed numbers and cells in the incorrect colours, keeps empty cells
        // in the empty colour and leaves fixed cells plain. An unfinished line keeps empty cells
        // empty, and fixed cells take the correct colour only when the whole line is right.
        for (box in cells) {
            val placed = box.isBoxFillAble && box.isBottomFillInPosition
            when {
                right == false -> {
                    if (placed) box.numberColor = ContextCompat.getColor(context, R.color.inCorrectPlacingColor)
                    box.color = ContextCompat.getColor(context,
                        if (box.isBoxFillAble && !placed) R.color.boxFilableEmptyColor
                        else if (placed) R.color.inCorrectPlacingColorBox else R.color.box_normalColor)
                }
                box.isBoxFillAble && !placed && right == null ->
                    box.color = ContextCompat.getColor(context, R.color.boxFilableEmptyColor)
                placed -> {
                    // A right (or unfinished) placed cell ends with box colour boxFilledNumberColor.
                    box.color = ContextCompat.getColor(context, R.color.boxFilledNumberColor)
                    box.numberColor = ContextCompat.getColor(context, R.color.correctPlacingColor)
                }
                else -> box.color = ContextCompat.getColor(context, if (right == true) R.color.correctPlacingColor else R.color.box_normalColor)
            }
        }
    }

    /**
     * Computes in Double so division keeps its fraction for checkLine; a divisor of 0 gives
     * infinity or NaN, which checkLine reads as wrong, and an unknown operator throws.
     */
    private fun doOperation(a1: Long, a2: Char, a3: Long): Double = when (a2) {
        '+' -> a1.toDouble() + a3
        '-' -> a1.toDouble() - a3
        '/' -> a1.toDouble() / a3
        '*' -> a1.toDouble() * a3
        else -> throw IllegalArgumentException("Not supported")
    }

    /** Complete when every fillable cell holds the tile with its own number. */
    fun isCompleteGame(): Boolean {
        // With no board the game is not complete. Each cell is compared with its own answer, so a
        // different arrangement that still makes every equation right does not count.
        for (row in boxArray ?: return false) for (dot in row) {
            if (dot != null && dot.isBoxFillAble &&
                (!dot.isBottomFillInPosition || dot.number == null || dot.isBoxFillAbleNumber != dot.number)) return false
        }
        return true
    }

    /**
     * Runs the task off the main thread; the task calls back into this method until both grids
     * exist.
     */
    fun setChangeSymbolText(enabled: Boolean) {
        CoroutineScope(Dispatchers.Default).launch { ChangeSymbolTextTask(this@LorleLorGamePlayView, enabled, this).run() }
    }

    /**
     * Works the same way as setChangeSymbolText, for the large-text flag.
     */
    fun setLargeText(enabled: Boolean) {
        CoroutineScope(Dispatchers.Default).launch { LargeTextTask(this@LorleLorGamePlayView, enabled, this).run() }
    }

    /** Pause cover: numbers are hidden and touches ignored. */
    fun setHideNumbers(hide: Boolean) {
        hideNumbers = hide
        boxArray?.forEach { row -> row.forEach { it?.hideNumber = hide } }
        boxArrayBottom?.forEach { row -> row.forEach { it?.hideNumber = hide } }
        invalidate()
    }

    /** Drops any selection or drag in progress. */
    fun pauseGame() {
        // Only the selection state is dropped; a dragged tile keeps its current position.
        movingBoxModel.box?.setStroke(false)
        movingBoxModel.box = null
        movingBoxModel.startFlag = false
        dragging = false
    }

    /**
     * Stops the hint hand: onDraw skips it while enabled is false, and its position and cell are
     * cleared.
     */
    fun clearSyneRel() {
        syneRelClass.enabled = false
        syneRelClass.currentX = null
        syneRelClass.currentY = null
        syneRelClass.dot = null
    }

    /** Saves both grids to Paper; topRowSize / bottomRowSize > 0 tell Home a game can continue. */
    fun saveGame(level: Double) {
        // Nothing is saved before layout or after completion.
        val top = boxArray ?: return
        val bottom = boxArrayBottom ?: return
        if (completed) return
        // Cells are saved with their grid indexes and state but not their screen positions, which
        // initBox lays out again; undo pairs are stored as two-int arrays.
        Paper.book().write("lorleLorTopData", ArrayList(top.flatten().filterNotNull().map { toModel(it) }))
        Paper.book().write("lorleLorBottomData", ArrayList(bottom.flatten().filterNotNull().map { toModel(it) }))
        // readSavedGame later puts this level back into mode.
        Paper.book().write("lorleLorSavedMode", level)
        Paper.book().write("lorleLorUndo", ArrayList(undoIndexes ?: emptyList<Pair<Int, Int>>()).map { intArrayOf(it.first, it.second) })
        Paper.book().write("topRowSize", top.size)
        Paper.book().write("bottomRowSize", bottom.size)
    }

    private fun toModel(dot: LorleLorDot) = BoxDataHelpingModel().apply {
        xIndex = dot.indexX
        yIndex = dot.indexY
        color = dot.color
        numberColor = dot.numberColor
        number = dot.number
        operator = dot.operator
        setBoxFillAble(dot.isBoxFillAble)
        setBottomFillInPosition(dot.isBottomFillInPosition)
        setBoxFillAbleNumber(dot.isBoxFillAbleNumber)
        setBottomFillInX(dot.isBottomFillInX)
        setBottomFillInY(dot.isBottomFillInY)
    }

    private fun fromModel(dot: LorleLorDot, m: BoxDataHelpingModel) {
        dot.color = m.color
        dot.numberColor = m.numberColor
        dot.number = m.number
        dot.operator = m.operator
        dot.isBoxFillAble = m.isBoxFillAble
        dot.isBottomFillInPosition = m.isBottomFillInPosition
        dot.isBoxFillAbleNumber = m.isBoxFillAbleNumber()
        dot.isBottomFillInX = m.isBottomFillInX()
        dot.isBottomFillInY = m.isBottomFillInY()
    }

    /**
     * Both lists must be present and non-empty, or nothing is read, mode stays 0 and a new puzzle
     * is generated. Saved undo entries are appended to undoIndexes before the grids are rebuilt.
     */
    private fun readSavedGame(): Pair<List<BoxDataHelpingModel>, List<BoxDataHelpingModel>>? {
        val top: List<BoxDataHelpingModel>? = Paper.book().read("lorleLorTopData", null)
        val bottom: List<BoxDataHelpingModel>? = Paper.book().read("lorleLorBottomData", null)
        if (top.isNullOrEmpty() || bottom.isNullOrEmpty()) return null
        mode = Paper.book().read("lorleLorSavedMode", 1.0) ?: 1.0
        val undo: List<IntArray>? = Paper.book().read("lorleLorUndo", null)
        undo?.forEach { undoIndexes?.add(Pair(it[0], it[1])) }
        return Pair(top, bottom)
    }

    private fun restoreTop(models: List<BoxDataHelpingModel>) {
        // Expects saved indexes inside the grid, whereas restoreBottom skips slots the new tray
        // lacks.
        models.forEach { fromModel(boxArray!![it.yIndex][it.xIndex]!!, it) }
    }

    private fun restoreBottom(models: List<BoxDataHelpingModel>) {
        models.forEach { m ->
            val dot = boxArrayBottom?.getOrNull(m.yIndex)?.getOrNull(m.xIndex) ?: return@forEach
            fromModel(dot, m)
        }
    }

    companion object {
        /** Two boxes overlap when the centre or any corner of box lies inside dot's rectangle. */
        @JvmStatic
        fun isOverlapping(dot: LorleLorDot, box: LorleLorDot): Boolean {
            // Only box's points are tested against dot's rectangle, so argument order matters;
            // every caller passes the cell first and the tile second.
            val rect = dot.getRect()
            if (rect.contains(box.centerX, box.centerY)) return true
            for (point: PointF in box.getRectangleCornerPoints(box.getRect(), 0f, 0f)) {
                if (rect.contains(point.x, point.y)) return true
            }
            return false
        }
    }

    /**
     * Sets operatorFlag on every board cell and tray tile, then redraws on the UI thread; context
     * must be an Activity.
     */
    class ChangeSymbolTextTask(
        private val view: LorleLorGamePlayView,
        private val enabled: Boolean,
        private val scope: CoroutineScope
    ) {
        suspend fun run() {
            view.apply {
                if (mBoxArray == null || mBoxArrayBottom == null) {
                    // Boxes are not ready yet: wait and try again
                    Thread.sleep(200)
                    setChangeSymbolText(enabled)
                    // The retry runs as a fresh coroutine, and this coroutine's scope is then
                    // cancelled.
                    scope.cancel()
                } else {
                    mBoxArray!!.forEach {
                        it.forEach {
                            it?.operatorFlag = enabled
                        }
                    }
                    mBoxArrayBottom!!.forEach {
                        it.forEach {
                            it?.operatorFlag = enabled
                        }
                    }
                    (context as Activity).runOnUiThread {
                        invalidate()
                    }
                }
            }
        }
    }

    /**
     * Follows the same pattern as ChangeSymbolTextTask for increaseTextSize.
     */
    class LargeTextTask(
        private val view: LorleLorGamePlayView,
        private val enabled: Boolean,
        private val scope: CoroutineScope
    ) {
        suspend fun run() {
            view.apply {
                if (mBoxArray == null || mBoxArrayBottom == null) {
                    // Boxes are not ready yet: wait and try again
                    Thread.sleep(200)
                    setLargeText(enabled)
                    scope.cancel()
                } else {
                    mBoxArray!!.forEach {
                        it.forEach {
                            it?.increaseTextSize = enabled
                        }
                    }
                    mBoxArrayBottom!!.forEach {
                        it.forEach {
                            it?.increaseTextSize = enabled
                        }
                    }
                    (context as Activity?)?.runOnUiThread {
                        invalidate()
                    }
                }
            }
        }
    }
}
