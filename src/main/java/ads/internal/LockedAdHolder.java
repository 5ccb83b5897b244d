/*
 * Video controller stub with a lock object and a volatile, thread-visible callbacks reference.
 */
package ads.internal;

import ads.client.VideoControllerStub;
import ads.client.VideoLifecycleCallbacks;

public final class LockedAdHolder extends VideoControllerStub {

    public final Object lock = new Object();
    public volatile VideoLifecycleCallbacks videoLifecycleCallbacks;
}
