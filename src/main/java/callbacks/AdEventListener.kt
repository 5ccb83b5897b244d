package callbacks

/**
 * Marks a screen that hosts ad events (MainActivity); it declares no callbacks of its own.
 */
interface AdEventListener
