package app.ads3

/**
 * Marks an activity over which an app-open ad may show.
 */
interface AdHostActivity
