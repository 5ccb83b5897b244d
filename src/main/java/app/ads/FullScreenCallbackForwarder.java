package app.ads;

import kotlin.jvm.internal.Ref.ObjectRef;

import androidx.datastore.preferences.protobuf.m_2;

import app.games.ui.NetworkStatusHandler;
import adsapi.ResultEvent;
import kotlin.Unit;
import rewarded.LoadedAd;
import kotlin.jvm.functions.Function2;

/**
 * Sends both dismissal and failure to a single two-argument callback together with the current ad.
 */
public final class FullScreenCallbackForwarder extends m_2 {
    public final Function2<LoadedAd, ResultEvent, Unit> callback;
    public final ObjectRef<LoadedAd> holder;

    /**
     * holder is read at event time, so it gets an ad set after this object is built.
     */
    public FullScreenCallbackForwarder(NetworkStatusHandler networkStatusHandler, ObjectRef objectRef) {
        this.callback = networkStatusHandler;
        this.holder = objectRef;
    }

    @Override
    public void h() {
        ((Function2) this.callback).invoke(this.holder.element, null);
    }

    @Override
    public void m(ResultEvent adError) {
        ((Function2) this.callback).invoke(this.holder.element, adError);
    }
}
