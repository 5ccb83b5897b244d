/*
 * Singleton Function0 that returns a new PointF at (0, 0) on each invoke, giving every caller its
 * own point to change.
 */
package ralteren.game;

import kotlin.jvm.internal.Lambda;

import android.graphics.PointF;

import kotlin.jvm.functions.Function0;

public final class PointFactory extends Lambda implements Function0 {
    public static final PointFactory instance = new PointFactory();

    public PointFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new PointF();
    }

}
