// Stands in for Firebase Sessions' SessionGenerator (not served): each call makes the next session.
package app.sessions

import java.util.UUID

class SessionGenerator {
    fun nextSession(): String = UUID.randomUUID().toString()
}
