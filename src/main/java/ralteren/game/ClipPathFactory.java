/*
 * Stateless singleton Function0 whose invoke builds a new empty android.graphics.Path on each
 * call, so callers never share one Path.
 */
package ralteren.game;

import kotlin.jvm.internal.Lambda;

import android.graphics.Path;

import kotlin.jvm.functions.Function0;

public final class ClipPathFactory extends Lambda implements Function0 {
    public static final ClipPathFactory instance = new ClipPathFactory();

    public ClipPathFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new Path();
    }
}
