package app.graphics

/**
 * A line of text the tutorial board floats up the screen: drawn at y while y is above 0, moved up
 * each frame and cleared (y = 0) once it passes the middle.
 */
class FloatingText {
    /**
     * Empty until the board sets a line, and the default y of 0 keeps it undrawn.
     */
    var text: String = ""
    var y: Float = 0f
}
