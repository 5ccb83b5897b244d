/*
 * Singleton Function0 that returns a new, empty CopyOnWriteArrayList on each invoke, so each
 * holder owns a separate list.
 */
package ralteren.game;

import kotlin.jvm.internal.Lambda;

import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.jvm.functions.Function0;

public final class TubeListFactory extends Lambda implements Function0 {
    public static final TubeListFactory instance = new TubeListFactory();

    public TubeListFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new CopyOnWriteArrayList();
    }
}
