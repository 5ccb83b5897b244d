/*
 * Random-number base class: subclasses supply raw bits through nextBits and whole ints through
 * nextInt2, and the other methods derive doubles and bounded ints from them. serializableRandom
 * forwards every call to defaultRandom, the platform generator from PlatformSupport, and reads
 * that field at call time.
 */
package random;

import app.flow.ViewFinder;

import platform.PlatformSupport;

import java.io.Serializable;

public abstract class IndexPredicates {

    public static final SerializableRandom serializableRandom = new SerializableRandom();
    public static final IndexPredicates defaultRandom = PlatformSupport.instance.defaultRandom();

    public abstract int nextBits(int i);

    public double nextDouble2() {
        // Joins 26 and 27 random bits into a 53-bit integer and divides it by 2^53, giving a value
        // in [0, 1) with the full precision of a double.
        return ((((long) nextBits(26)) << 27) + ((long) nextBits(27))) / ((double) 9007199254740992L);
    }

    public double nextDoubleLimit(double d) {
        return nextDoubleBounded(d);
    }

    public double nextDoubleBounded(double d) {
        double nextDoubleBounded;
        double d2 = 0;
        // The lower bound is 0, so any d that is not greater than 0, NaN included, throws.
        if (!(d > d2)) {
            throw new IllegalArgumentException(ViewFinder.emptyRangeMessage(Double.valueOf(d2), Double.valueOf(d)).toString());
        } else if (!Double.isInfinite(d) || Double.isInfinite(d2) || Double.isNaN(d2) || Double.isInfinite(d)) {
            nextDoubleBounded = nextDouble2() * d;
        } else {
            // halve the range so the width does not overflow
            double d3 = 2;
            double nextDouble2 = nextDouble2();
            double d4 = d3;
            double d5 = (d / d4) - (d2 / d4);
            nextDoubleBounded = d2 + (d5 * nextDouble2) + (d5 * nextDouble2);
        }
        // Rounding of the product can reach d itself; such a result is replaced by the largest
        // double below d, so the bound stays exclusive.
        return nextDoubleBounded >= d ? Math.nextAfter(d, d2) : nextDoubleBounded;
    }

    public abstract int nextInt2();

    public int nextIntBelow(int i) {
        return nextIntBetween(0, i);
    }

    public int nextIntBetween(int i, int i2) {
        int i3;
        if (!(i2 > i)) {
            throw new IllegalArgumentException(ViewFinder.emptyRangeMessage(Integer.valueOf(i), Integer.valueOf(i2)).toString());
        }
        // The span can overflow. For i = -1 and i2 = Integer.MAX_VALUE it becomes
        // Integer.MIN_VALUE (2^31), which is handled as a power of two; a span above 2^31 wraps
        // negative and goes to the final loop.
        int i4 = i2 - i;
        if (i4 > 0 || i4 == Integer.MIN_VALUE) {
            // x & -x keeps only the lowest set bit, so it equals x only for powers of two. A span
            // of 8 has 28 leading zeros and takes nextBits(3), giving 0 to 7.
            if (((-i4) & i4) == i4) {
                // power of two: take the needed top bits directly
                i3 = nextBits(31 - Integer.numberOfLeadingZeros(i4));
            } else {
                // reject values from the incomplete last bucket
                int nextInt2;
                do {
                    // Dropping the sign bit gives a non-negative value below 2^31.
                    nextInt2 = nextInt2() >>> 1;
                    i3 = nextInt2 % i4;
                } while ((((i4 - 1) + nextInt2) - i3) < 0);
            }
            return i + i3;
        }
        // range wider than Integer.MAX_VALUE: draw until a value falls inside
        while (true) {
            int nextInt22 = nextInt2();
            if (i <= nextInt22 && nextInt22 < i2) {
                return nextInt22;
            }
        }
    }

    // delegates every call to the platform default generator
    public static final class SerializableRandom extends IndexPredicates implements Serializable {
        @Override
        public final int nextBits(int i) {
            return defaultRandom.nextBits(i);
        }

        @Override
        public final double nextDouble2() {
            return defaultRandom.nextDouble2();
        }

        @Override
        public final double nextDoubleLimit(double d) {
            return defaultRandom.nextDoubleLimit(d);
        }

        @Override
        public final double nextDoubleBounded(double d) {
            return defaultRandom.nextDoubleBounded(d);
        }

        @Override
        public final int nextInt2() {
            return defaultRandom.nextInt2();
        }

        @Override
        public final int nextIntBelow(int i) {
            return defaultRandom.nextIntBelow(i);
        }

        @Override
        public final int nextIntBetween(int i, int i2) {
            return defaultRandom.nextIntBetween(i, i2);
        }
    }
}
