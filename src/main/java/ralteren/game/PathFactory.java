package ralteren.game;

import ae.Lambda;

import android.graphics.Path;

import zd.Function0;

/**
 * Each call returns a new, empty Path.
 */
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
