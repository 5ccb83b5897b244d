/*
 * Serves each call the Random that randomStorage.get() returns, throwing if it returns null.
 */
package random;

import kotlin.jvm.internal.Intrinsics;

import java.util.Random;

public final class ThreadLocalRandomSource extends RandomSourceBase {

    public final RandomStorage randomStorage = new RandomStorage();

    @Override
    public final Random getRandom() {
        Object obj = this.randomStorage.get();
        Intrinsics.checkNotNullExpressionValue(obj, "implStorage.get()");
        return (Random) obj;
    }
}
