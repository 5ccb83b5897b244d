// Stands in for Firebase Sessions' TimeProvider (not served), under the name SessionInitiator uses.
package utils

interface ViewListUtils {
    fun currentTime(): Long
}
