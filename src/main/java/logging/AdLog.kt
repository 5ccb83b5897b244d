package logging

import android.util.Log

/**
 * The app's log for ads, billing and screens (imported under several names). Java reaches it
 * through [instance], [logger] or INSTANCE; [tag] sets the tag of the lines that follow.
 */
object AdLog {
    @JvmField
    val instance: AdLog = this

    @JvmField
    val logger: AdLog = this

    /**
     * One tag for the whole process: a tag set by any caller applies to every later line until tag
     * is called again.
     */
    private var currentTag = "AdLog"

    @JvmStatic
    fun tag(tag: String) {
        currentTag = tag
    }

    @JvmStatic
    @JvmOverloads
    fun log(message: String?, tag: String = currentTag) {
        // A null message is logged as the text "null".
        Log.d(tag, message.toString())
    }

    @JvmStatic
    fun debug(message: String?) = log(message)

    @JvmStatic
    fun info(message: String?) {
        Log.i(currentTag, message.toString())
    }

    @JvmStatic
    fun logInfo(message: String?) = info(message)

    @JvmStatic
    fun ALog(message: String?) = log(message)

    @JvmStatic
    fun error(message: String?) {
        Log.e(currentTag, message.toString())
    }

    /**
     * Always logged under "Event"; currentTag is left as it was.
     */
    @JvmStatic
    fun logEvent(name: String?) = log(name, "Event")
}
