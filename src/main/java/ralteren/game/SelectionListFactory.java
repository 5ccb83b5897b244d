/*
 * Singleton Function0 that returns a new, empty, raw-typed CopyOnWriteArrayList on each invoke.
 * Iterating that list type reads a snapshot while others modify it.
 */
package ralteren.game;

import kotlin.jvm.internal.Lambda;

import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.jvm.functions.Function0;

public final class SelectionListFactory extends Lambda implements Function0 {
    public static final SelectionListFactory instance = new SelectionListFactory();

    public SelectionListFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new CopyOnWriteArrayList();
    }
}
