/*
 * Draws one puzzle tile as a filled square with a blue outer frame, and a number or an operator
 * character centred on it. onDraw paints the shape and then the text, and both read the shared
 * increase_size, which drawObjectshape animates frame by frame while the tile rests at its fixed
 * y. Callers steer the look through flags such as stroke, shadowLayer, dashLayer, isBoxFillAble
 * and hideNumber. They can also draw extra layers on their own through drawStar and
 * drawStrokesEffect, which take their sizes from the star*SizeAnimate fields and
 * margin_percentage.
 */
package bls.merge.numbers.puzzle.games.lorleLor.utils.mode

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import androidx.annotation.Keep
import bls.merge.numbers.puzzle.crossmathgame.utils.common.Sprite
import bls.merge.numbers.puzzle.crossmathgame.utils.extra.LorleLorColorExtra
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

/**
 * Tile sprite whose grid position (indexX, indexY) is taken from its Builder at construction;
 * everything else is set through the public fields and setters after creation.
 */
@Keep
class LorleLorDot(builder: Builder) : Sprite(builder) {
    // Store the numerical value of the dot
    var number: Long? = null

// Store the color of the dot
    var color: Int = 0

// Indicates whether the merge effect is active
    private var drawMergeEffectEffect: Boolean = false

    // Indicates whether a dashed line layer is active
    private var dashLayer: Boolean = false

    // Indicates whether a shadow layer should be drawn behind the dot
    private var shadowLayer: Boolean = false

    // Set together with the shadow layer
    private var border: Boolean = false

    // Size factor of the first animated star
    var star1SizeAnimate1 = 0f

    var operatorFlag: Boolean = false

    /**
     * An operator takes precedence over number in drawNumber, so a tile with both set shows only
     * the operator.
     */
    var operator: Char? = null

    // Size factor of the second animated star
    var star2SizeAnimate2 = 0f

    // Size factor of the third animated star
    var star3SizeAnimate3 = 0f

    private var starttimerFlag = false

    // A flag indicating whether the object's size should be increased
    private var increasefalg = false

    // The amount by which the object's size is increased
    var increase_size = 0f

    var upper_line_y = 0f

    // The color of the number displayed on the dot
    var numberColor: Int = -1

    // Indicates whether a stroke should be drawn around the dot
    var stroke: Boolean = false

    // The color of the stroke
    var strokecolor: Int = 0

    // The radius of the corners of the rectangle
    var roundCorner = 20f

    /**
     * When true, onDraw paints only the shape and skips drawNumber.
     */
    var hideNumber: Boolean = false

    // The percentage by which the text size should be increased
    var increaseTextSizePercentage = 0.3f

    // The margin around the dot used by the stroke effect
    var margin_percentage = 0.08f

    // Indicates whether text size should be increased
    var increaseTextSize: Boolean = false

    // Indicates whether the box can be filled
    var isBoxFillAble: Boolean = false

    // Indicates whether the bottom fill is in position
    var isBottomFillInPosition: Boolean = false

    // The number used to fill the box
    var isBoxFillAbleNumber: Long = 0

    // Position of the box fill on the X-axis
    var isBottomFillInX = -1

    // Position of the box fill on the Y-axis
    var isBottomFillInY = -1

    // Indicates whether the dot is selected
    private var isSelected: Boolean = false

    /**
     * Copied from the Builder in the init block; declared before init, so that assignment is not
     * overwritten by the 0 initializer.
     */
    var indexX: Int = 0
    var indexY: Int = 0

    // The outer percentage margin of the box
    val outer_percentage_margin = 0.05f


    /**
     * Half the shorter side of spriteRectF, scaled by frame/10 during the first ten frames, e.g. a
     * 100-wide rect at frame 5 gives 25, and from frame 10 on it gives 50.
     */
    private fun getR(): Float {
        val r = min(
            spriteRectF.width(),
            spriteRectF.height()
        ) * 0.5f
        return if (this.frame < 10) {
            r * this.frame / 10
        } else {
            r
        }
    }




    fun setIncreaseFlag(flag: Boolean) {
        // Only an already-resized tile is jumped straight to the grow limit of 12.5% of width; a
        // tile at size 0 just gets the flag and grows step by step in drawObjectshape.
        if (increase_size != 0f && flag) increase_size = width * 0.125f
        this.increasefalg = flag
    }

    fun resetIncreaseDotTrigger() {
        increasefalg = false
        increase_size = 0f
    }


    fun increaseDotTrigger() {
        // Starts a grow pulse only when the tile is idle (not growing and not resized), so
        // repeated triggers during a pulse are ignored.
        if (!increasefalg && increase_size == 0f) {
            increasefalg = true
            increase_size = 0f
        }
    }

    override fun onDraw(canvas: Canvas, paint: Paint) {
        // A tile with neither value is treated as empty and draws nothing at all.
        if (number == null && operator == null) {
            return
        }

        drawObjectshape(canvas, paint)
        if (!hideNumber) {
            drawNumber(canvas, paint)
        }

    }


    fun initCollision() {
        isBoxFillAble = false
        isBoxFillAbleNumber = 0
        isBottomFillInPosition = false
        isBottomFillInX = -1
        isBottomFillInY = -1
    }

    fun getSelected(): Boolean {
        return isSelected
    }

    fun setSelected(isSelected: Boolean) {
        this.isSelected = isSelected
    }

    fun getdashLayer(): Boolean {
        return dashLayer
    }

    fun setdashLayer(dashLayer: Boolean) {
        this.dashLayer = dashLayer
    }

    private fun drawObjectshape(canvas: Canvas, paint: Paint) {
        paint.color = color
        // Size animation and dash clearing run only while the tile sits at its resting row, so a
        // moving tile keeps its current size.
        if (y == fix_y) {
            // The dash layer is dropped only once the tile is unselected, unresized and back at
            // its fixed x as well.
            if (!isSelected && increase_size == 0f && dashLayer && x == fix_x) {
                dashLayer = false
            }
            // While merging, increase_size is frozen. Otherwise, with width 100, growth goes 5,
            // 10, 15 and stops once it reaches at least 12.5. It then steps down by 5 per frame
            // toward 0, and a value that ends up below -5 is snapped to 0.
            if (!mergeFlag) {
                if (increasefalg) {
                    increase_size += width * 0.05f
                    if (increase_size >= width * 0.125f) {
                        increasefalg = false
                    }
                } else if (increase_size > -1f * width * 0.05f && increase_size != 0f) {
                    increase_size -= width * 0.05f
                } else if (increase_size < -1f * width * 0.05f) {
                    increase_size = 0f
                }
            }
        }
        // The corner radius follows the current width on every draw, so a value assigned to
        // roundCorner from outside is replaced here.
        roundCorner = width * 0.1f


        // Works on a copy so the shadow layer and fill changes do not leak into the caller's
        // paint.
        val builder = Paint(paint)

        if (shadowLayer) {
            // The shadow blur radius is 80% of the width, offset 2 down, in the tile's own color.
            builder.setShadowLayer(width - width * 0.2f, 0f, 2f, builder.color)
        }

        // The outer rect includes increase_size, so the blue frame grows and shrinks with the
        // pulse.
        val outerRectF = RectF(getRect())
        val outerBorderPAint = Paint(builder)
        outerBorderPAint.color = Color.parseColor("#0065FD")
        canvas.drawRect(outerRectF,  outerBorderPAint);

        // getRect returns a new RectF, so shrinking it here leaves the outer rect untouched. Each
        // inset is taken from the current size, e.g. width 100 gives left +5, then right -4.75
        // from the narrowed 95.
        val rectF = getRect()
        rectF.left = rectF.left + (rectF.width() * outer_percentage_margin)
        rectF.right = rectF.right - (rectF.width() * outer_percentage_margin)
        rectF.top = rectF.top + (rectF.height() * outer_percentage_margin)
        rectF.bottom = rectF.bottom - (rectF.height() * outer_percentage_margin)

        builder.style = Paint.Style.FILL
        builder.color = color
        canvas.drawRect(rectF,  builder);
        if (stroke) {
            val strokePaint = Paint()
            // Set the border color
            if (strokecolor != 0) {
                strokePaint.color = strokecolor
            } else {
                strokePaint.color = Color.WHITE
            }
            strokePaint.style = Paint.Style.STROKE
            // The stroke width scales with the inner rect, 5% of its width.
            strokePaint.strokeWidth = rectF.width() * outer_percentage_margin
            canvas.drawRect(rectF, strokePaint)
        }

    }

    fun getRect(): RectF {
        // The tile rect grown by increase_size on every side; a negative increase_size shrinks it.
        val left = centerX - (width / 2) - increase_size
        val top = centerY - (height / 2) - increase_size
        val right = centerX + (width / 2) + increase_size
        val bottom = centerY + (height / 2) + increase_size
        return RectF(left, top, right, bottom)
    }

    private fun drawNumber(canvas: Canvas?, paint: Paint) {
        if (operator == null && number == null) {
            return
        }
        val numberPaint = Paint(paint)
        // A custom numberColor survives only on fillable boxes; otherwise it is reset to -1, which
        // Android reads as opaque white.
        if (!isBoxFillAble && numberColor != -1) {
            numberColor = -1
        }
        numberPaint.color = numberColor
        numberPaint.isFakeBoldText = true
        val numberText: String = if (operator != null) {
            var operatorString = operator.toString()
            if (operatorFlag) {
                if (operatorString == "\u00f7") {
                    operatorString = "/"
                }
            }
            if (operatorFlag) {
                if (operatorString == "/") {
                    "\u00f7"
                } else {
                    operatorString
                }
            } else {
                operatorString
            }
        } else {
            // A fillable box stays blank until its bottom fill is in position, then shows
            // isBoxFillAbleNumber instead of number.
            if (isBoxFillAble) {
                if (!isBottomFillInPosition) {
                    ""
                } else {
                    LorleLorColorExtra.getNumberString(isBoxFillAbleNumber)
                }
            } else {
                // number is non-null here because operator is null and onDraw returned early when
                // both were null.
                LorleLorColorExtra.getNumberString(number!!)
            }
        }
        // E.g. height 100 gives 55, or 71.5 with the default 0.3 increase.
        var textSize = height * 0.55f
        if (increaseTextSize) {
            textSize += (increaseTextSizePercentage * textSize)
        }
        // The pulse size is added only to the paint's size, while textSize, used for the baseline
        // below, leaves it out.
        numberPaint.textSize = textSize + increase_size
        // A longer number (three or four digits) is narrowed to fit inside the tile.
        val fit = width * 0.85f / numberPaint.measureText(numberText)
        // Blank text measures 0, which makes fit infinite, so no scaling happens for an empty box.
        if (fit < 1f) { textSize *= fit; numberPaint.textSize *= fit }

        // The text is centred horizontally by its measured width, and the baseline sits 0.35 of
        // the text size below centre to look vertically centred.
        canvas?.drawText(
            numberText, centerX - numberPaint.measureText(numberText) / 2,
            centerY + textSize * 0.35f - 0, numberPaint
        )
    }

    /**
     * Gives the same rectangle as getRect.
     */
    fun getRectFWithchanging(): RectF {
        val left = centerX - (width / 2) - increase_size
        val top = centerY - (height / 2) - increase_size
        val right = centerX + (width / 2) + increase_size
        val bottom = centerY + (height / 2) + increase_size
        return RectF(left, top, right, bottom)
    }

    /**
     * Sets the inherited mergeFlag, which pauses the size animation in drawObjectshape.
     */
    fun setMergeFlag(flag: Boolean) {
        mergeFlag = flag
    }

    fun getIncreaseFlag(): Boolean {

        return increasefalg
    }


    fun reset(number: Long, color: Int) {
        frame = 0
        this.number = number
        this.color = color
    }

    /**
     * Draws twelve white stars, three at each corner of the resized tile rect; each star scales
     * with its star*SizeAnimate factor, so a factor of 0 gives a point-sized path.
     */
    fun drawStar(canvas: Canvas, paint: Paint) {
        val centerX = this.centerX
        val centerY = this.centerY
        val rectF = RectF(
            centerX - (width / 2) - increase_size,
            centerY - (height / 2) - increase_size,
            centerX + (width / 2) + increase_size,
            centerY + (height / 2) + increase_size
        ) // Larger rectangle


        // For a 100x100 rect the unit is 8. The first set sits 12 in and 8 down from each corner,
        // the second 24 in and 4 down, and the third 18 in and 24 down.
        val minDimension1 = min(rectF.width(), rectF.height())
        val minDimension2 = min(rectF.width(), rectF.height())
        val minDimension3 = min(rectF.width(), rectF.height())
        val star1Size = minDimension1 * star1SizeAnimate1
        val star2Size = minDimension2 * star2SizeAnimate2
        val star3Size = minDimension3 * star3SizeAnimate3
        val rectangle2Width = minDimension1 * 0.08f
        val rectangle2Height = minDimension2 * 0.08f
        val rectangle3Width = minDimension3 * 0.08f

        val firstRectPointFList =
            getRectangleCornerPoints(rectF, rectangle2Width * 1.5f, rectangle2Height)

        val secondRectPointFList =
            getRectangleCornerPoints(rectF, rectangle2Width * 3, rectangle2Height / 2)

        val thirdRectPointFList = getRectangleCornerPoints(
            rectF,
            (rectangle2Width * 1.5f + rectangle2Width * 3) / 2,
            (rectangle2Height + rectangle3Width) * 1.5f
        )


        // Sets the color on the caller's paint object, not on a copy.
        paint.color = Color.WHITE

        for (i in firstRectPointFList.indices) {
            drawStarHelper(
                canvas,
                firstRectPointFList[i].x,
                firstRectPointFList[i].y,
                (star1Size).toInt(),
                paint
            )
            // The second set is drawn smaller, its size divided by 1.75.
            drawStarHelper(
                canvas,
                secondRectPointFList[i].x,
                secondRectPointFList[i].y,
                star2Size.div(1.75).toInt(),
                paint
            )
            drawStarHelper(
                canvas,
                thirdRectPointFList[i].x,
                thirdRectPointFList[i].y,
                (star3Size).toInt(),
                paint
            )
        }
    }

    private fun drawStarHelper(
        canvas: Canvas,
        centerX: Float,
        centerY: Float,
        size: Int,
        paint: Paint?
    ) {
        val path = Path()
        // Integer division halves the size for the inner points, e.g. size 7 gives 3.
        val innerRadius = size / 2
        val angleStep = Math.PI / 5 // Angle between points in a five-pointed star


        path.moveTo(centerX, centerY - size) // Start at the top point
        // Ten vertices alternate inner and outer radius at 36° steps. The angle 0 vertex is the
        // top point moveTo already placed, and i = 10 returns there at 360°.
        for (i in 1..10) {
            val radius = (if (i % 2 == 0) size else innerRadius).toDouble()
            val angle = i * angleStep
            val x = centerX + (radius * sin(angle)).toFloat()
            val y = centerY - (radius * cos(angle)).toFloat()
            path.lineTo(x, y)
        }
        path.close()

        // The paint must not be null; the !! throws otherwise.
        canvas.drawPath(path, paint!!)
    }


    /**
     * Returns the four corner points moved inward by the given offsets, in the order top-left,
     * top-right, bottom-left, bottom-right; drawStar relies on all lists having this same length
     * and order.
     */
    fun getRectangleCornerPoints(
        rect: RectF,
        rectangleWidth: Float,
        rectangleHeight: Float
    ): List<PointF> {
        return listOf(
            PointF(rect.left + rectangleWidth, rect.top + rectangleHeight),  // Adjust padding
            PointF(
                rect.right - rectangleWidth,
                rect.top + rectangleHeight
            ),  // Adjust padding
            PointF(
                rect.left + rectangleWidth,
                rect.bottom - rectangleHeight
            ),  // Adjust padding
            PointF(
                rect.right - rectangleWidth,
                rect.bottom - rectangleHeight
            ) // Adjust padding
        )
    }

    fun startMerge() {
        drawMergeEffectEffect = true
        // A merge turns the shadow on; stopMerge turns it off again.
        setShadow(true)

        starttimerFlag = false

    }

    fun stopMerge() {
        drawMergeEffectEffect = false
        setShadow(false)

    }

    fun setShadow(flag: Boolean) {
        shadowLayer = flag;
    }


    fun setShadowLayer(flag: Boolean) {
        shadowLayer = flag;
        // Unlike setShadow, this also sets border.
        border = flag
    }

    fun setStroke(flag: Boolean, color: Int? = null) {
        // Without an explicit color, the stroke takes the tile's own fill color.
        if (color != null) {
            strokecolor = color
        } else {
            strokecolor = this.color
        }
        stroke = flag;
    }

    fun drawStrokesEffect(canvas: Canvas, paint: Paint) {
        val cx = centerX
        val cy = centerY
        // This fresh Paint shadows the parameter, so the caller's paint settings are not used.
        val paint = Paint()
        val overlayColor =
            getLighterShadeOfColor(this.color, 0.5f) // Lighter shade of the dot color
        paint.color = overlayColor
        paint.style = Paint.Style.STROKE // Set the style to stroke
        paint.strokeWidth = 5f // Set the width of the stroke

        // A 5-pixel rounded outline drawn outside the base tile by margin_percentage on each side,
        // e.g. 8 extra for width 100; it ignores increase_size.
        canvas.drawRoundRect(
            cx - width / 2 - width * margin_percentage,
            cy - height / 2 - height * margin_percentage,
            cx + width / 2 + width * margin_percentage,
            cy + height / 2 + height * margin_percentage,
            roundCorner,
            roundCorner,
            paint
        )

    }

    /**
     * Moves each channel toward 255 by the factor and keeps alpha. E.g. red 100 at factor 0.5
     * gives 100 + 155 * 0.5 = 177.5, cut to 177; factor 0 keeps the color and factor 1 gives
     * white.
     */
    fun getLighterShadeOfColor(color: Int, factor: Float): Int {
        val alpha = Color.alpha(color)
        val red = Color.red(color)
        val green = Color.green(color)
        val blue = Color.blue(color)

        // Calculate the lighter shade by interpolating between the original color and white
        val lighterRed = (red + (255 - red) * factor).toInt()
        val lighterGreen = (green + (255 - green) * factor).toInt()
        val lighterBlue = (blue + (255 - blue) * factor).toInt()

        return Color.argb(alpha, lighterRed, lighterGreen, lighterBlue)
    }


    class Builder : Sprite.Builder() {
        @JvmField
        var indexX: Int = 0

        @JvmField
        var indexY: Int = 0

    }


    init {
        indexX = builder.indexX
        indexY = builder.indexY
    }

}
