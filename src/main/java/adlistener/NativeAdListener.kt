package adlistener

/**
 * Marks a screen that shows a native ad (the language screen); it declares no callbacks.
 */
interface NativeAdListener
