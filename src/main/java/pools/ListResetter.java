/*
 * Clears a pooled list on release so the next acquire gets it empty; each item must be a List.
 */
package pools;

import java.util.List;

public final class ListResetter implements FactoryPools.Resetter {
    @Override  // pools.FactoryPools$Resetter
    public final void reset(Object item) {
        ((List)item).clear();
    }
}
