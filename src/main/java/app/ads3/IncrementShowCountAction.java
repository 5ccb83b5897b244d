package app.ads3;

import kotlin.jvm.internal.Lambda;

import com.bradetro.line.adsmanager.aoa.base.AppOpenManager;

import kotlin.Unit;

/**
 * Increments the show count of the app open ad.
 */
public final class IncrementShowCountAction extends Lambda implements kotlin.jvm.functions.Function0 {

    public final AppOpenManager manager;

    public IncrementShowCountAction(final AppOpenManager manager) {
        super(0);
        this.manager = manager;
    }

    @Override
    public final Object invoke() {
        // Each call adds one to the manager's show count; Unit.INSTANCE is the value returned.
        ++manager.showCount;
        return Unit.INSTANCE;
    }

}
