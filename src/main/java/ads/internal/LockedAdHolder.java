package ads.internal;

import ads.client.RemoteCallbackStub;
import ads.client.VideoController;

public final class LockedAdHolder extends RemoteCallbackStub {

    public final Object lock = new Object();
    /**
     * Volatile, so a reference written on one thread is visible to others without holding lock.
     */
    public volatile VideoController adRef;
}
