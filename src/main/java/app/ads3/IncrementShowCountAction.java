package app.ads3;

import ae.l_2;

import com.bradetro.line.adsmanager.aoa.base.AppOpenManager;

import pd.h_2;

/**
 * Increments the show count of the app open ad.
 */
public final class IncrementShowCountAction extends l_2 implements zd.a_2 {

    public final AppOpenManager manager;

    public IncrementShowCountAction(final AppOpenManager manager) {
        super(0);
        this.manager = manager;
    }

    @Override
    public final Object c() {
        // Each call adds one to the manager's show count; h_2.a is the value returned.
        ++manager.showCount;
        return h_2.a;
    }

}
