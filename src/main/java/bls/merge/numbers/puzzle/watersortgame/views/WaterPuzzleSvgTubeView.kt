/*
 * Runs a water-sort puzzle on a custom view: it deals colour units into tubes, lays the tubes out
 * in rows, redraws them every frame and turns taps into select-and-pour moves. Level size comes
 * from default SharedPreferences, or from a Paper save that isSaved loads and initialize then
 * consumes; savedOnStop writes the current tubes and undo groups back. Each pour is handed to the
 * abstract rotation, and completedFlag on the source tube blocks input and win detection until its
 * callback runs. Hints search bottlesArray for a legal move, and onDraw pulses the two chosen
 * tubes until a touch calls resetHint.
 */
package bls.merge.numbers.puzzle.watersortgame.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.os.Handler
import android.os.Looper
import android.preference.PreferenceManager
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import bls.merge.numbers.puzzle.games.R
import bls.merge.numbers.puzzle.watersortgame.dataClass.saveData
import io.paperdb.Book
import io.paperdb.Paper
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.max
import app.flow.ViewFinder
import app.tubeview.BaseView
import image.BaseBitmapInfo
import app.model.LiquidTubeView

/**
 * Subclasses supply the visible side effects: hint overlays, vibration, the no-move notice, double
 * speed, the win screen and the pour animation itself.
 */
@Keep
abstract class WaterPuzzleSvgTubeView(context: Context?, set: AttributeSet?) : BaseView(context, set) {

    constructor(context: Context) : this(context, null)

    /**
     * True while a hint pair is being pulsed in onDraw; any touch clears it through resetHint.
     */
    private var hintFlag = false
    /**
     * Allows only one hintTrigger until a pour starts or the search finds no move, which keeps
     * repeated hint requests from restarting the search.
     */
    private var nextHintAllow = true
    private val paperDb: Book by lazy { Paper.book() }
    /**
     * Counts taps made during a pour animation: it rises to 2 and is set to 3 once doubleSpeed
     * fires, so speed-up happens once per pour.
     */
    var doubleClick=0
    /**
     * Set when a pour starts and cleared in the rotation callback; while true, ACTION_DOWN only
     * counts taps.
     */
    var animationStart=false

    /**
     * Each inner list is one undo group of (source index, target index) pairs, one pair per colour
     * unit moved; undoWater replays a group backwards.
     */
    val undoList: CopyOnWriteArrayList<CopyOnWriteArrayList<Pair<Int, Int>>> by lazy{
        CopyOnWriteArrayList()
    }
    val bottlesArray: CopyOnWriteArrayList<LiquidTubeView> by lazy { CopyOnWriteArrayList() }

    var xPoint: Float = 1f
    var yPoint: Float = 1f

    //hint and tube variables
    private var hintUpTube: LiquidTubeView? = null
    private var hintDownTube: LiquidTubeView? = null
    /**
     * incrementHintPercentage times incrementUntil gives the per-frame pulse step: 0.05 × 0.05 =
     * 0.0025 of the tube size.
     */
    private val incrementHintPercentage = 0.05f
    private val incrementUntil: Float = 0.05f
    var onTopBitmap = true
    var hard=false

    /**
     * Filled by isSaved from the stored level and drained by initialize; its inner lists are the
     * same objects that addAndRemoveColorSaved empties.
     */
    private val savedColorArray: CopyOnWriteArrayList<CopyOnWriteArrayList<Int>> by lazy{
        CopyOnWriteArrayList<CopyOnWriteArrayList<Int>>()
    }
    var shapeIndex=0

    /**
     * Adds or subtracts i × boolean × 0.05. With i = 100 and boolean = 0.05 the step is 0.25, so
     * 100 becomes 100.25 when growing and 99.75 when shrinking.
     */
    private fun getIncreaseSize(value: Float, i: Float, checkHint: Boolean, boolean: Float): Float {
        return if (checkHint) {
            value + (i * (boolean * incrementHintPercentage))
        } else {
            value - (i * (boolean * incrementHintPercentage))
        }
    }

    /**
     * Runs one frame of the hint pulse and returns the direction for the next frame. Growing
     * continues while width stays at or below tubeWidth × 1.05 and shrinking continues until width
     * drops below tubeWidth × 0.95. With tubeWidth 100 the width rises by 0.25 per frame to
     * 105.25, returns false, then falls until it is under 95 and returns true again. Each frame
     * also moves originY by 0.1% of the tube height, up while growing and down while shrinking.
     */
    private fun hintBottleResize(viewBox: LiquidTubeView, checkHint: Boolean = true,boolean: Float): Boolean {
        var index = getIncreaseSize(viewBox.viewWidth, viewBox.tubeWidth, checkHint, boolean)

        viewBox.setViewSize(
            index, getIncreaseSize(viewBox.viewHeight, viewBox.tubeHeight, checkHint, boolean)
        )
        return if (checkHint) {
            viewBox.originY -= viewBox.tubeHeight * 0.001f
            viewBox.offsetPath(viewBox.originX, viewBox.originY)
            index <= (boolean * viewBox.tubeWidth + viewBox.tubeWidth)
        } else {
            viewBox.originY += viewBox.tubeHeight * 0.001f
            viewBox.offsetPath(viewBox.originX, viewBox.originY)
            index < viewBox.tubeWidth - boolean * viewBox.tubeWidth
        }
    }
    var isForwardflagUp = true
    var isForwardflagDown = true

    /**
     * Selecting lifts the tube by selectPercentage of its height and turns its stroke white (-1 is
     * opaque white); deselecting reverses this. A tube whose isSingleColor returns true cannot be
     * selected. Every call moves originY, so callers must only toggle to the opposite state, as
     * the isFilled checks in onTouchEvent and onDraw do.
     */
    private fun selectTube(upViewBox: LiquidTubeView, checkSelect: Boolean = true) {
        if (checkSelect) {
            if (upViewBox.isSingleColor()) return
            upViewBox.isFilled = true
            upViewBox.originY -= upViewBox.tubeHeight * selectPercentage
            upViewBox.createStrokePaint().color = -1
            upViewBox.pointList.clear()

            upViewBox.offsetPath(upViewBox.originX, upViewBox.originY)
        } else {
            upViewBox.isFilled = false
            val paint = upViewBox.createStrokePaint()
            paint.color = ContextCompat.getColor(context, R.color.STROKE_COLOR)
            upViewBox.originY += upViewBox.tubeHeight * selectPercentage
            upViewBox.pointList.clear()
            upViewBox.offsetPath(upViewBox.originX, upViewBox.originY)
        }
    }

    /**
     * Sets the tube size from the view size and stores the margins that adjustPositions later
     * reads. On a 1000 × 2000 view the tube becomes 0.12 × 1000 = 120 wide and 0.30 × 2000 = 600
     * tall. Its outline path is rescaled to match.
     */
    private fun tubeAdjustment(pendingTube: LiquidTubeView,numberOfTubes:Int,numberOfRowsInTubes:Int,colorIndex:Int) {
        marginLeft=0.04f
        marginTop=0.10f

        var width = (0.16f-marginLeft)
        var height = (0.40f-marginTop)

        val index = mViewWidth * width
        val tubeHeight =  mViewHeight*height

        pendingTube.tubeWidth = index
        pendingTube.viewWidth = index

        pendingTube.tubeHeight = tubeHeight
        pendingTube.viewHeight = tubeHeight

        val holder = pendingTube.pathHolder
        if(holder!=null)
        {
            val path = holder.path
            if(path!=null)
            {
                holder.path = LiquidTubeView.scalePath(index, tubeHeight, path)
            }
        }

        pendingTube.realColorIndex = colorIndex
        pendingTube.padding=6f
    }

    /**
     * Places the tubes in rows of calculateColums tubes in two passes: the first sets x, the
     * second keeps x from touchX and sets y. Each slot is the tube size plus one margin.
     */
    fun adjustPositions(arrayList: ArrayList<ContextWaterTube>)
    {
        var value = marginTop*mViewHeight
        val columns=calculateColums(totalRowsOfTubes,totalNumberOfTubes)
        var possibleSpace=0f
        var heightCount=0

        //setting width position of tubes
        var columnCount=columns
        for(index in 0 until arrayList.size)
        {
            val viewOfWidth=arrayList[index].tubeWidth
            val tubeWidth=viewOfWidth+(marginLeft*mViewWidth)

            val tubeHeight=arrayList[index].tubeHeight
            val viewOfHeight=tubeHeight+(marginTop*mViewHeight)

            // At the start of each row, a final partial row keeps its real count; every other row
            // is full. With 7 tubes and 4 columns, row two has 3 tubes.
            if(index%columns==0)
            {
                columnCount= arrayList.size%columns
                if(columnCount==arrayList.size-index)
                {
                    columnCount=columnCount
                }
                else
                {
                    columnCount=columns
                }
                // Spreads a row across the width inside both side margins. For a 1000-wide view,
                // 160-wide slots and 4 per row, the gap is (1000 − 80 − 640) / 3 ≈ 93.3, giving x
                // = 40, 293.3, 546.7, 800.
                possibleSpace=(mViewWidth-(marginLeft*mViewWidth*2)-(columnCount*tubeWidth))/(columnCount-1)
                value=(marginLeft*mViewWidth)

                // Rows of one, two or three tubes are centred with equal gaps that include both
                // edges. For two 160-wide slots on a width of 1000 the gap is 226.7, giving x =
                // 226.7 and 613.3.
                when(columnCount)
                {
                    1->{
                        value=mViewWidth/2f-(tubeWidth/2f)
                    }
                    2->{
                        possibleSpace=(mViewWidth-2*tubeWidth)/3f
                        value=possibleSpace
                    }
                    3->{
                        possibleSpace=(mViewWidth-3*tubeWidth)/4f
                        value=possibleSpace
                    }
                    else->{}
                }
                // heightCount ends as the number of rows, which the vertical pass uses to split
                // the spare height.
                heightCount+=1
            }
            arrayList[index].setOrigin(value, (marginTop*mViewHeight))
            value = value + possibleSpace + tubeWidth
        }

        //setting height position of tubes
        var py = marginTop*mViewHeight
        for(index in 0 until arrayList.size)
        {

            val tubeHeight=arrayList[index].tubeHeight
            val viewOfHeight=tubeHeight+(marginTop*mViewHeight)

            if(index%columns==0)
            {
                // Splits the unused height into rows + 1 equal gaps. For height 2000, slot height
                // 800 and 2 rows the gap is 133.3, so row one sits at 200 + 133.3 = 333.3 and row
                // two at 333.3 + 133.3 + 800 = 1266.7.
                var paddingTubes=(mViewHeight-(heightCount*viewOfHeight))/(heightCount+1)
                py += paddingTubes

                if(index != 0)
                {
                    py += viewOfHeight
                }

                ViewFinder.log("adjustment height $mViewHeight $heightCount $viewOfHeight $paddingTubes")
            }
            arrayList[index].setOrigin(arrayList[index].touchX, py)
        }
    }

    /**
     * Defaults to 1 row when the preference is missing.
     */
    fun getRowsTubes():Int
    {
        val preferences=PreferenceManager.getDefaultSharedPreferences(context)
        return preferences.getInt("TOTAL_ROWS_OF_TUBES", 1)
    }
    /**
     * Defaults to 2 colours when the preference is missing.
     */
    fun getTotalNumberOfColors():Int
    {
        val preferences=PreferenceManager.getDefaultSharedPreferences(context)
        return preferences.getInt("TOTAL_COLORS_OF_TUBES", 2)
    }
    /**
     * Defaults to 3 tubes when the preference is missing.
     */
    fun getTotalTubes():Int
    {
        val preferences=PreferenceManager.getDefaultSharedPreferences(context)
        return preferences.getInt("TOTAL_NUMBER_OF_TUBES", 3)
    }

    /**
     * Builds the level: it reads the preferences and then lets isSaved override the tube and row
     * counts. It creates, sizes and places the tubes, fills each with up to four colour units, and
     * attaches a cap bitmap to each tube.
     */
    fun initialize() {
        totalNumberOfTubes = getTotalTubes()
        totalRowsOfTubes = getRowsTubes()
        numberOfColors = getTotalNumberOfColors()

        // isSaved must run before the tubes are built, since it can replace totalNumberOfTubes and
        // totalRowsOfTubes.
        val isSaveFounded=isSaved()
        val tubeArray=ArrayList<ContextWaterTube>()
        for (count in 0 until totalNumberOfTubes) {
            val pendingTube = ContextWaterTube()
            pendingTube.shapeIndex=shapeIndex
            tubeArray.add(pendingTube)
            tubeArray[count].createStrokePaint()
            tubeAdjustment(pendingTube,totalNumberOfTubes,totalRowsOfTubes,count)
        }
        adjustPositions(tubeArray)

        // bottlesArray is replaced only after layout, so onDraw sees either no tubes or a fully
        // placed set.
        bottlesArray.clear()
        bottlesArray.addAll(tubeArray)

        //Color generation
        if(isSaveFounded&&!savedColorArray.isEmpty())
        {
            val colors=CopyOnWriteArrayList<CopyOnWriteArrayList<Int>>()
            colors.addAll(savedColorArray)
            bottlesArray.forEach {

                // A saved tube gets its stored units in their stored order, at most four, taken
                // from the front of its own saved list.
                addAndRemoveColorSaved(it.colorArray,
                    colors[tubeArray.indexOf(it)])
                addAndRemoveColorSaved(it.colorArray,
                    colors[tubeArray.indexOf(it)])
                addAndRemoveColorSaved(it.colorArray,
                    colors[tubeArray.indexOf(it)])
                addAndRemoveColorSaved(it.colorArray,
                    colors[tubeArray.indexOf(it)])
            }
        }
        else
        {
            val colors= CopyOnWriteArrayList<Int>()
            colors.addAll(getColors(numberOfColors))
            bottlesArray.forEach {
                // Each tube draws up to four random units from the shared pool; once the pool is
                // empty, the remaining tubes stay empty.
                addAndRemoveColor(it.colorArray, colors)
                addAndRemoveColor(it.colorArray, colors)
                addAndRemoveColor(it.colorArray, colors)
                addAndRemoveColor(it.colorArray, colors)
            }
            // A deal that comes out sorted (about 1 in 35 with two colours) is dealt again, so no
            // level is won before its first move.
            if (isCompleteGame()) return initialize()

        }

        //TUBES TOP BITMAP
        for (pendingTube in bottlesArray) {
            context?.apply {


                // Shapes 2 to 5 have their own cap drawable; any other shape uses the default cap.
                val drawableId = when (pendingTube.shapeIndex) {
                    2 -> R.drawable.bottle_cap_2
                    3 -> R.drawable.bottle_cap_3
                    4 -> R.drawable.bottle_cap_4
                    5 -> R.drawable.bottle_cap_5
                    else -> R.drawable.bottle_cap_ic
                }

                // Determine the appropriate height ratio based on the shape
                val ratio = when (pendingTube.shapeIndex) {
                    0 -> 0.4f   // 40% of tube height for shape 0
                    1 -> 0.2f
                    2 -> 0.15f  // 15% of tube height for shape 2
                    3 -> 0.3f  // 30% of tube height for shape 3
                    else -> 0.2f   // Default height ratio
                }

                // The cap is as wide as the tube and takes the shape's height ratio; a 600-tall
                // tube of shape 2 gets a cap 90 high.
                pendingTube.baseBitmap = BaseBitmapInfo(
                    drawableId, pendingTube.tubeWidth, (pendingTube.tubeHeight) * ratio, this
                )
            }
        }

    }
    /**
     * Counts the level as won when no tube that has units fails isSingleColor and no pour is in
     * progress. Empty tubes never block a win.
     */
    fun isCompleteGame(): Boolean {
        for (tubeDataClass in bottlesArray) {

            if (!tubeDataClass.isSingleColor()&&tubeDataClass.colorFilled > 0) return false
            if (tubeDataClass.completedFlag!=null) return false
        }
        return true
    }

    /**
     * True only when no tube has completedFlag set, so no pour is running.
     */
    fun isPerformButtonClick(): Boolean {
        for (tubeDataClass in bottlesArray) {
            if (tubeDataClass.completedFlag!=null) return false
        }
        return true
    }

    /**
     * Same check as isPerformButtonClick; touch handling uses it to ignore input during a pour.
     */
    fun isValidToPerformAction():Boolean{
        bottlesArray.forEach {
            if (it.completedFlag!=null) return false
        }
        return true
    }

    /**
     * Draws a frame and asks for the next one through invalidate, so the view keeps redrawing
     * until the level is won. Exceptions are logged and the frame ends without invalidate.
     */
    @SuppressLint("MissingSuperCall")
    override fun onDraw(canvas: Canvas) {
        try {
            // The first frame builds the level lazily, after the view has a size for the layout
            // maths.
            if (bottlesArray.size <= 0) {
                initialize()
            }

            //hint select flag is on
            if(hintFlag&&hintUpTube!=null&&hintUpTube!=hintDownTube)
            {
                hintVisibility(hintFlag,hintUpTube!!,hintDownTube!!)
                hintUpTube?.apply {

                    if (isFilled) {
                        selectTube(this, false)
                    }

                    drawTube(canvas)
                    drawColorsLocal(canvas)

                    isForwardflagUp=hintBottleResize(this,isForwardflagUp,incrementUntil)

                    pointList.clear()
                    drawTube(canvas)
                    drawColorsLocal(canvas)
                    drawTube(canvas)
                }

                hintDownTube?.apply {
                    if (isFilled) {
                        selectTube(this, false)
                    }
                    drawTube(canvas)
                    drawColorsLocal(canvas)

                    isForwardflagDown=hintBottleResize(this,isForwardflagDown,incrementUntil)

                    pointList.clear()
                    drawTube(canvas)
                    drawColorsLocal(canvas)
                    drawTube(canvas)
                }


            }



            bottlesArray.forEach {

                //Cap bitmap drawn before the tube for shapes 0 and 1
                if(it.isSingleColor()&&(onTopBitmap)&&((it.shapeIndex in 0..1)))
                {
                    it.drawBaseBitmap(canvas)
                }

                if(it.animating)
                {
                    it.drawAnimatedFill(canvas)
                }
                //draw the tube colors and outline
                if(it!=hintUpTube||it!=hintDownTube){
                    it.drawColorsLocal(canvas)
                    it.drawTube(canvas)
                }
                //Cap bitmap drawn after the tube for the other shapes
                if(it.isSingleColor()&&(onTopBitmap)&&it.shapeIndex>1)
                {
                    it.drawBaseBitmap(canvas)
                }

            }

            // xPoint and yPoint act as frame counters and rise by one per frame.
            xPoint += 1f
            yPoint += 1f
            // A win stops the redraw loop and hands control to completeGame.
            if (isCompleteGame()) {
                completeGame()
                return
            }

            else{
                invalidate()
            }
        } catch (e: Exception) {
            Log.e("onDraw", "exception--WaterPuzzle \n$e")
        }
    }
    /**
     * A hint is allowed only when none is showing and the last one has been used.
     */
    fun allowHint(): Boolean {
        return !(hintFlag) && nextHintAllow
    }
    /**
     * Does nothing until nextHintAllow returns; if initializeHintTubes finds no move, it
     * re-enables hints itself.
     */
    fun hintTrigger(hintFlag:Boolean = false) {
        if (!nextHintAllow) return
        nextHintAllow = false
        initializeHintTubes()
        this.hintFlag = hintFlag
    }

    /**
     * Any touch first cancels a running hint. During a pour, taps only feed the double-tap
     * speed-up, and afterwards all input is ignored until completedFlag clears.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {

        val action = event.action
        if (hintFlag == true) {
            resetHint()
        }
        if(action == MotionEvent.ACTION_DOWN&&animationStart)
        {
            // The first tap starts a 300 ms window; if two taps were counted by then, doubleSpeed
            // runs once and the counter moves to 3.
            if(doubleClick==0)
            {
                Handler(Looper.getMainLooper()).postDelayed(Runnable {
                    if(doubleClick==2)
                    {
                        doubleClick++
                        doubleSpeed()
                    }
                },300)
            }
            if(doubleClick<2){
                doubleClick++
            }
            return true
        }

        if(!isValidToPerformAction())
        return true



        // The source is the last tube found selected through isFilled.
        var upTube: LiquidTubeView? = null
        bottlesArray.forEach {
            if (it.isFilled) upTube = it
        }
        if (action == MotionEvent.ACTION_DOWN) {

            for (downiewTube in bottlesArray) {
                if (!downiewTube.isFilled&&downiewTube.isTouchInside(event.x.toInt(),event.y.toInt())) {
                    // A pour needs a source with units and a target that is not over rowCount, is
                    // below margin, and is empty or has the same top colour as the source.
                    if (upTube != null && upTube!!.colorFilled > 0 && !(downiewTube.colorFilled > downiewTube.rowCount) && !(downiewTube.colorFilled>=downiewTube.margin) && (downiewTube.colorFilled <= 0 || upTube!!.colorArray[upTube!!.colorFilled - 1] == downiewTube.colorArray[downiewTube.colorFilled - 1])) {
                        // completedFlag on the source blocks touches and win detection until the
                        // rotation callback clears it.
                        upTube!!.completedFlag=true
                        animationStart=true
                        doubleClick=0
                        if(!nextHintAllow){
                            nextHintAllow=true
                        }
                        rotation(
                            upTube!!,
                            downiewTube
                        ) {
                            if (isCompleteGame()) {
                                vibration()
                            }
                            upTube!!.completedFlag=null
                            animationStart=false
                            doubleClick=0
                        }
                    } else {
                        // A touched tube that cannot receive is selected instead, so the new tap
                        // becomes the next source.
                        selectTube(downiewTube)
                    }
                } else if(downiewTube.isFilled&&downiewTube.isTouchInside(event.x.toInt(),event.y.toInt())||downiewTube.isFilled)
                {
                    selectTube(downiewTube, false)
                }

            }
        }

        invalidate()
        return true
    }

    /*
    Moves one random color from remoList into addList; in hard mode the color is
    re-picked up to five times while it matches the current top color of addList.
     */
    fun addAndRemoveColor(
        addList: CopyOnWriteArrayList<Int>,
        remoList: CopyOnWriteArrayList<Int>
    ) {
        // An empty pool leaves addList unchanged, so later tubes in a deal can end up with fewer
        // than four units.
        if (remoList.isEmpty()) return
        var element = remoList.random()
        if(hard&&addList.size>0)
        {
            var time=5
            while(true)
            {
                if(!((addList[addList.size-1]==element)&&(time>0)))
                break
                element = remoList.random()
                time--
            }
        }
        // Removes the first unit equal to the chosen colour; any equal unit would serve, since
        // units are compared only by value.
        for (colorIndex in 0 until remoList.size) {
            val currentItem = remoList[colorIndex]
            if (currentItem == element) {
                addList.add(remoList.removeAt(colorIndex))
                break
            }
        }
    }

    /**
     * Takes from the front so saved units refill the tube in their stored bottom-to-top order.
     */
    fun addAndRemoveColorSaved(
        addList: CopyOnWriteArrayList<Int>,
        remoList: CopyOnWriteArrayList<Int>
    ) {
        if (remoList.isEmpty()) return
        addList.add(remoList.removeAt(0))
    }

    /**
     * Returns both hint tubes to their layout size and to the origin kept in touchX and touchY,
     * re-places their paths, forgets them and hides the hint UI. nextHintAllow is left unchanged.
     */
    fun resetHint() {
        hintFlag = false
        hintDownTube?.apply {
            setViewSize(tubeWidth, tubeHeight)
            originX=touchX
            originY=touchY

            val dx = originX
            val dy = originY
            val holder = pathHolder
            if (holder != null) {
                val path = holder.path
                if (path != null) {
                    val translatedPath = LiquidTubeView.translatePath(dx, dy, path)
                    val adjustedPath = translatedPath
                    holder.path = adjustedPath
                }
            }
            offsetPath(originX, originY)
            pointList.isEmpty()

        }
        hintDownTube = null

        hintUpTube?.apply {
            setViewSize(tubeWidth, tubeHeight)
            originX=touchX
            originY=touchY

            val dx = originX
            val dy = originY
            val holder = pathHolder
            if (holder != null) {
                val path = holder.path
                if (path != null) {
                    val translatedPath = LiquidTubeView.translatePath(dx, dy, path)
                    holder.path = translatedPath
                }
            }
            offsetPath(originX, originY)
            pointList.isEmpty()

        }
        hintUpTube = null

        hintVisibilityGone()
    }

    /**
     * Tries each tube with a top colour as the source against every other non-full tube whose top
     * colour matches. The whole top run of that colour must fit: a run of 2 onto a tube with 3
     * units and margin 4 fails, since only 1 slot is free. The first fit wins; if none is found,
     * checkIsEmpty looks for a pour into an empty tube.
     */
    fun gettubesIndex(): Pair<Int, Int>? {
        var returnPair: Pair<Int, Int>? = null

        // Every tube is tried as the pour source, and any other tube can be the target.
        for (i in 0 until bottlesArray.size) {
            val getTestValue = bottlesArray[i].getTopColor()
            if (getTestValue == null) continue
            for ((j, downiewTube) in bottlesArray.withIndex()) {
                if (downiewTube.colorFilled == downiewTube.rowCount.toInt()) continue
                val testValue = downiewTube.getTopColor() ?: continue
                if (getTestValue != testValue) continue
                if (topSameColor(i, getTestValue) > (downiewTube.margin - downiewTube.colorFilled).toInt()) continue
                if (i == j) continue
                returnPair = Pair(i, j)
                break
            }
            if(returnPair!=null)
            break
        }

        return if (returnPair != null) returnPair else checkIsEmpty()
    }
    /**
     * Rounds tubes / rows up and never returns fewer than 4. With 7 tubes and 2 rows, 3.5 becomes
     * 4; with 14 tubes and 3 rows, 4.67 becomes 5.
     */
    fun calculateColums(rows:Int,tubes:Int):Int
    {
        var columnWidth=(tubes.toFloat()/rows)
        if(columnWidth>(tubes/rows))
        {
            columnWidth += 1
        }
        return max(4,columnWidth.toInt())
    }
    /**
     * Stores the suggested pair as the hint tubes; with no move left it re-enables hints and
     * reports through noMorePossibility.
     */
    fun initializeHintTubes() {
        val indexPair = gettubesIndex()
        if (indexPair != null) {
            hintUpTube = bottlesArray[indexPair.first]
            hintDownTube = bottlesArray[indexPair.second]

        } else {
            nextHintAllow = true
            hintFlag = false
            noMorePossibility()
        }
    }

    abstract fun hintVisibility(visibility: Boolean, upTubes: LiquidTubeView,downiewTube: LiquidTubeView)
    abstract fun hintVisibilityGone()
    abstract fun vibration()
    abstract fun noMorePossibility()
    abstract fun doubleSpeed()
    abstract fun completeGame()

    /**
     * Loads the saved level into the tube counts, savedColorArray and undoList, and returns
     * whether a save was read. Any read error is logged and counts as no save.
     */
    fun isSaved(): Boolean {
        var getPair:saveData?=null
        try {
            if (paperDb.contains(context.getString(R.string.dataSavedKey))) {
                getPair = paperDb.read<saveData?>(context.getString(R.string.dataSavedKey), null)
                getPair?.apply {
                    this@WaterPuzzleSvgTubeView.totalNumberOfTubes=this.totalNumberOfTubes
                    this@WaterPuzzleSvgTubeView.totalRowsOfTubes=this.totalRowsOfTubes
                    savedColorArray.clear()
                    savedColorArray.addAll(this.colorArray)
                    this@WaterPuzzleSvgTubeView.undoList.clear()
                    this@WaterPuzzleSvgTubeView.undoList.addAll(this.undoList)
                }
            }
            return getPair != null
        } catch (e: Exception) {
            Log.e("isSaved", "exception--WaterPuzzle \n${e}")

        }
        return false
    }

    /**
     * Writes the current tube contents with the counts and undo groups under the same key that
     * isSaved reads.
     */
    fun savedOnStop() {
        val colorArray=CopyOnWriteArrayList<CopyOnWriteArrayList<Int>>()
        bottlesArray.forEach {
            colorArray.add(it.colorArray)
        }
        paperDb.write(
            context.getString(R.string.dataSavedKey), saveData(totalNumberOfTubes, totalRowsOfTubes,colorArray,undoList))
    }

    /**
     * Proposes pouring the longest top run into the first empty tube, skipping tubes with no top
     * colour and tubes whose units all form that run, since moving a whole run to an empty tube
     * gains nothing. When the best run is a single unit, checkUperSameColor's pair replaces the
     * proposal if it finds one.
     */
    fun checkIsEmpty(): Pair<Int, Int>? {
        var returnPair: Pair<Int, Int>? = null
        var getMaxIndexOfSameColor: Int = 0
        var getMaxIndexOfSameColorValue=0
        var firstEmpty:Int=-1
        bottlesArray.forEachIndexed { indexs, downiewTube ->

            if(!downiewTube.isSingleColor()){
                val getHeightColor = downiewTube.getTopColor()
                if ((downiewTube.colorFilled == 0)&&(firstEmpty==-1)) firstEmpty=indexs
                if (getHeightColor != null) {
                    val index=topSameColor(indexs, getHeightColor)

                    if((getMaxIndexOfSameColorValue<index)&&downiewTube.colorFilled!=index){
                        getMaxIndexOfSameColorValue=index
                        getMaxIndexOfSameColor=indexs
                    }
                }
            }

        }

        if ((getMaxIndexOfSameColor != firstEmpty)&&(firstEmpty!=-1)) returnPair = Pair(getMaxIndexOfSameColor, firstEmpty)
        if(getMaxIndexOfSameColorValue==1)
            checkUperSameColor()?.let {
                returnPair=it
            }

        return returnPair
    }


    /**
     * Undoes the most recent group by walking its pairs from last to first and moving the target's
     * top unit back onto the source. Pairs whose target is empty are skipped. It returns false
     * only when there is nothing to undo.
     */
    fun undoWater(): Boolean {
        if (undoList.isEmpty()) return false
        val getIndex = undoList.size - 1
        val group: CopyOnWriteArrayList<Pair<Int, Int>> = undoList[getIndex]
        while (group.isNotEmpty()) {
            val item = group.removeAt(group.size - 1)
            val upTubeIndex = item.first
            val downiewTubeIndex = item.second
            val upTube = bottlesArray[upTubeIndex]
            val downiewTube = bottlesArray[downiewTubeIndex]
            if (downiewTube.colorFilled <= 0) continue

                upTube.colorArray.add(downiewTube.colorArray.removeAt(downiewTube.colorFilled - 1))

        }
        undoList.removeAt(getIndex)
        return true
    }

    /**
     * Undoes every group in turn, taking the board back to the dealt position.
     */
    fun restoreGame(): Boolean {
        if(undoList.isEmpty())
            return false
        else {
            while (undoList.size > 0) {
                undoWater()
            }
        }
        return true
    }

    abstract fun rotation(upTube: LiquidTubeView, downiewTube: LiquidTubeView, move: (CopyOnWriteArrayList<Pair<Int, Int>>) -> Unit)
    /**
     * Counts equal units from the top of a tube downward. For colorArray [1, 2, 2] with
     * colorFilled 3 and s = 2, the result is 2.
     */
    fun topSameColor(index: Int, s: Int): Int {
        var count = 0
        for(i in bottlesArray[index].colorFilled-1 downTo 0)
        {
            if((bottlesArray[index].colorArray[i]==s))
            {
                count += 1;
            }
            else
            {
                break
            }
        }
        return count
    }

    /**
     * For each tube that fails isSingleColor, counts itself plus the later such tubes with the
     * same top colour, and returns the colour with the highest count; on a tie the earlier colour
     * is kept.
     */
    fun getMaxColor(): Int? {
        //Finding max number from same color
        var getMaxIndexOfSameColorValue=0
        var getMaxIndexOfSameColor:Int? = null

        for ((i1, downiewTube1) in bottlesArray.withIndex()) {
            if(downiewTube1.isSingleColor())
                continue
            //current number
            var current = downiewTube1.getTopColor()
            // max number so need to increment same colour entities, initially assumes 1
            var count = 1

            for(i in (i1+1) until bottlesArray.size)
            {
                if(bottlesArray[i].isSingleColor())
                    continue
                if(bottlesArray[i].getTopColor() == current)
                count++
            }
            if (getMaxIndexOfSameColorValue < count){
                getMaxIndexOfSameColorValue=count
                getMaxIndexOfSameColor=current
            }
        }
        return getMaxIndexOfSameColor
    }

    /**
     * Pairs a tube that shows the most shared top colour with the first empty tube. The scan stops
     * once both are found, so the source is the last match seen before the empty tube or the first
     * match after it.
     */
    fun checkUperSameColor(): Pair<Int, Int>? {

        val getUpTubeWithMaxColor = getMaxColor() ?: return null

        var getHeightColor: Int?=null
        var returnPair: Pair<Int, Int>?=null
        var getMaxIndexOfSameColor:Int=-1
        var firstEmpty:Int=-1



        for ((indexs, downiewTube) in bottlesArray.withIndex()) {

            if(!downiewTube.isSingleColor())
            {
                if (downiewTube.colorFilled == 0&&firstEmpty==-1 ) {
                    firstEmpty = indexs
                }
                else {

                    getHeightColor = downiewTube.getTopColor()

                    getHeightColor?.let {
                        if (getUpTubeWithMaxColor == it)
                            getMaxIndexOfSameColor = indexs
                    }
                }

                if (getMaxIndexOfSameColor != -1&&firstEmpty!=-1) {
                    break
                }

            }

        }

        if ((getMaxIndexOfSameColor != firstEmpty)&&(firstEmpty!=-1)) returnPair = Pair(getMaxIndexOfSameColor, firstEmpty)



        return returnPair


    }

    /**
     * Inner so that each tube is created with this view's context.
     */
    inner class ContextWaterTube : LiquidTubeView(context)
}
