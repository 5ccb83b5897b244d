/*
 * Supplies a fresh empty ArrayList whenever a pool has none to hand out.
 */
package pools;

import java.util.ArrayList;

public final class ArrayListFactory implements FactoryPools.Factory {
    @Override  // pools.FactoryPools$Factory
    public final Object create() {
        return new ArrayList();
    }
}
