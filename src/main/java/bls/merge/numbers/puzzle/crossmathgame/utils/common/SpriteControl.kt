package bls.merge.numbers.puzzle.crossmathgame.utils.common

/** Touch tests on sprites. */
object SpriteControl {
    /**
     * Edges count as inside, so a touch on the right or bottom border still hits.
     */
    @JvmStatic
    fun isClicked(sprite: Sprite, x: Float, y: Float): Boolean =
        x >= sprite.x && x <= sprite.x + sprite.width && y >= sprite.y && y <= sprite.y + sprite.height
}
