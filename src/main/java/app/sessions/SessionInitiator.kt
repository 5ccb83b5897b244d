/*
 * Produces a session from the generator on construction and on every initiateSession call. Each
 * session is handed to the listener inside a coroutine launched on the supplied context, while
 * generation itself stays on the caller's thread.
 */
package app.sessions

import config.ConfigProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import utils.ViewListUtils
import kotlin.coroutines.CoroutineContext

class SessionInitiator constructor(
    private val timeProvider: ViewListUtils,
    coroutineContext: CoroutineContext,
    sessionInitiateListener: SessionInitiateListener,
    configProvider: ConfigProvider,
    sessionGenerator: SessionGenerator
) {
    // Time when the last session was initiated
    private var lastInitiatedTime: Long

    private val coroutineContext: CoroutineContext

    private val configProvider: ConfigProvider

    private val sessionGenerator: SessionGenerator

    private val eventRelay: EventRelay

    private val sessionInitiateListener: SessionInitiateListener

    fun initiateSession() {
        val newInitiativeSession = sessionGenerator.nextSession()

        // A fresh scope is built for each call, so this class neither tracks nor cancels the
        // launched jobs.
        CoroutineScope(coroutineContext).launch {
            sessionInitiateListener.onSessionInitiated(newInitiativeSession)
        }
    }

    init {
        // Set once from timeProvider at construction and not updated by initiateSession.
        lastInitiatedTime = timeProvider.currentTime()
        this.coroutineContext = coroutineContext
        this.configProvider = configProvider
        this.sessionGenerator = sessionGenerator
        this.sessionInitiateListener = sessionInitiateListener
        // This runs after the generator, listener and context are assigned but before eventRelay
        // exists. EventRelay therefore receives an instance whose first session has already been
        // requested.
        this.initiateSession()
        eventRelay = EventRelay(this)
    }
}
