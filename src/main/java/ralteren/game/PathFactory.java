/*
 * Singleton Function0 that allocates a new empty Path on every invoke. The static instance is the
 * shared entry point.
 */
package ralteren.game;

import kotlin.jvm.internal.Lambda;

import android.graphics.Path;

import kotlin.jvm.functions.Function0;

public final class PathFactory extends Lambda implements Function0 {
    public static final PathFactory instance = new PathFactory();

    public PathFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new Path();
    }
}
