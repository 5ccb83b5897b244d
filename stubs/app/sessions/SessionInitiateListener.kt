// Stands in for Firebase Sessions' SessionInitiateListener (not served).
package app.sessions

fun interface SessionInitiateListener {
    suspend fun onSessionInitiated(session: String)
}
