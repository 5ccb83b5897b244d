/*
 * Initialization callback that ignores shown and request events, keeps the supplied init callback,
 * and in its fallback path logs an error and posts a MultiTaskRunnable built with this instance to
 * the shared AdSizes handler.
 */
package ads.client;

import wrappers.ObjectWrapper;

import ads.internal.AdRequest;
import ads.internal.AdSizes;
import ads.internal.AdsLogger;
import ads.internal.InitCallbackTarget;

public final class InitializationCallback extends InitializationCallbackBase {
    /**
     * Set only through setInitCallback; stays null until then.
     */
    public InitCallbackTarget initCallback;

    @Override
    public final void onAdShown(ObjectWrapper adv) {
    }

    @Override
    public final void onAdRequest(final AdRequest adr) {
    }

    @Override
    public final void setInitCallback(final InitCallbackImpl icb) {
        this.initCallback = icb;
    }

    @Override
    public final void runInitializationFallback() {
        AdsLogger.logError("The initialization is not processed because MobileAdsSettingsManager is not created successfully.");
        AdSizes.handler.post(new MultiTaskRunnable(0, this));
    }
}
