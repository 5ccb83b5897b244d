// Stands in for Firebase Sessions' lifecycle event relay (not served): it holds the initiator
// that a new foreground session is started through.
package app.sessions

class EventRelay(val sessionInitiator: SessionInitiator)
