package app.dialog

/**
 * A dialog whose click runs one action (ClickDispatcher's default branch).
 */
interface ActionDialog {
    /**
     * Takes no view or argument; the dialog holds what it needs.
     */
    fun performAction()
}
