package appopen

/**
 * The state an AppOpenManager is created in; the app only uses DEFAULT.
 */
enum class AppOpenState {
    /**
     * The only constant.
     */
    DEFAULT
}
