/*
 * Maps the IndexPredicates operations onto the java.util.Random that getRandom returns, asking for
 * it again on every call.
 */
package random;

import java.util.Random;

public abstract class RandomSourceBase extends IndexPredicates {
    @Override
    public final int nextBits(int bitCount) {
        // (-bitCount) >> 31 is all ones for a positive count and zero for 0, so nextBits(0)
        // returns 0 instead of the whole int that a shift by 32 would leave.
        return getRandom().nextInt() >>> (32 - bitCount) & (-bitCount) >> 31;
    }

    @Override
    public final double nextDouble2() {
        return getRandom().nextDouble();
    }

    @Override
    public final int nextInt2() {
        return getRandom().nextInt();
    }

    @Override
    public final int nextIntBelow(int i) {
        return getRandom().nextInt(i);
    }

    public abstract Random getRandom();
}
