package ads.mediation;

import com.google.android.gms.ads.AdError;

/**
 * Callback for mediation adapters.
 *
 * @param <MediationAdT> the mediation ad type
 * @param <MediationAdCallbackT> the mediation ad callback type
 */
public interface EventHandler<MediationAdT, MediationAdCallbackT> {

    /**
     * Called when the ad failed to show.
     *
     * @param error the error that signaled the failure
     */
    void onAdFailedToShow(AdError error);

}
