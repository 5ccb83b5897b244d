package app.controller

import android.content.Context
import app.view.BaseGameView

/**
 * The board view the game screen hosts: the first-run tutorial board (animation.BoardView) and the
 * game board (app.anim.MergeBoardView). A board that draws through onDraw() sets itself up in
 * startGame() once it has its size and releases in onPause(); mWidth and mHeight are that size.
 */
abstract class BaseGameController(context: Context) : BaseGameView(context) {
    /**
     * The view's pixel size as a Float: 1080 becomes 1080f.
     */
    val mWidth: Float get() = mViewWidth.toFloat()
    val mHeight: Float get() = mViewHeight.toFloat()

    open fun onDraw() {}

    open fun startGame() {}

    open fun onPause() {}

    /**
     * The base view's cache hooks are passed on, so boards override onDraw, startGame and onPause
     * instead.
     */
    override fun onDrawCache() = onDraw()

    override fun onInitCache() = startGame()

    override fun onRelease() = onPause()
}
