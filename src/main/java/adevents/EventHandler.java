package adevents;

import events.ResultEvent;

/**
 * Receives the result of an ad request (app.layout.SubButtonBinding, kind 2, forwards a failure to
 * its ad callback).
 */
public interface EventHandler {
    /**
     * The whole outcome arrives in the event; nothing else is passed.
     */
    void onResult(ResultEvent event);
}
