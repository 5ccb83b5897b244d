/*
 * Singleton Function0 that returns a new default android.graphics.Paint on each invoke, so each
 * caller gets its own mutable Paint.
 */
package ralteren.game;

import kotlin.jvm.internal.Lambda;

import android.graphics.Paint;

import kotlin.jvm.functions.Function0;

public final class PaintFactory extends Lambda implements Function0 {
    public static final PaintFactory instance = new PaintFactory();

    @Override
    public final Object invoke() {
        return new Paint();
    }

    public PaintFactory() {
        super(0);
    }
}
