// Stands in for Mobile Ads' fallback task (not served) that the lightweight SDK posts with an
// outdated-SDK error; the stand-in has no remote side to tell, so it does nothing.
package ads.client;

public final class FallbackRunnable implements Runnable {
    public final int kind;
    public final Object payload;

    public FallbackRunnable(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public void run() {
    }
}
