package app.ads;

import kotlin.jvm.internal.Ref.ObjectRef;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import kotlin.Unit;
import com.google.android.gms.ads.rewarded.RewardItem;
import kotlin.jvm.functions.Function2;

/**
 * Sends both dismissal and failure to a single two-argument callback together with the earned reward.
 */
public final class FullScreenCallbackForwarder extends FullScreenContentCallback {
    public final Function2<RewardItem, AdError, Unit> callback;
    public final ObjectRef<RewardItem> holder;

    /**
     * holder is read at event time, so it gets a reward set after this object is built.
     */
    public FullScreenCallbackForwarder(Function2 networkStatusHandler, ObjectRef objectRef) {
        this.callback = networkStatusHandler;
        this.holder = objectRef;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        ((Function2) this.callback).invoke(this.holder.element, null);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        ((Function2) this.callback).invoke(this.holder.element, adError);
    }
}
