/*
 * Seeded xorshift generator: each step mixes the oldest of five state words with the newest and
 * shifts the words down like a queue. It also adds a counter that grows by 362437 per step and
 * wraps on int overflow.
 */
package random;

import java.io.Serializable;

public final class XorShiftRandom extends IndexPredicates implements Serializable {
    // five xorshift state words plus an additive counter
    public int stateA;
    public int stateB;
    public int stateC;
    public int stateD;
    public int stateE;
    public int weylCounter;

    public XorShiftRandom(int i, int i2) {
        int i3 = 0;
        int i4 = 0;
        int i5 = ~i;
        this.stateA = i;
        this.stateB = i2;
        this.stateC = i3;
        this.stateD = i4;
        this.stateE = i5;
        // The counter's starting value depends on both seeds as well.
        this.weylCounter = (i << 10) ^ (i2 >>> 4);
        if (!((((i | i2 | i3 | i4 | i5) != 0) ? 1 : 0) != 0)) {
            throw new IllegalArgumentException("Initial state must have at least one non-zero element.".toString());
        }
        // discard the first outputs to mix the seed
        for (int i6 = 0; i6 < 64; i6++) {
            nextInt2();
        }
    }

    @Override
    public final int nextBits(int i) {
        // Takes the top i bits of the next output; the mask makes nextBits(0) return 0.
        return nextInt2() >>> (32 - i) & (-i) >> 31;
    }

    @Override
    public final int nextInt2() {
        int i = this.stateA;
        int i2 = i ^ (i >>> 2);
        this.stateA = this.stateB;
        this.stateB = this.stateC;
        this.stateC = this.stateD;
        int i3 = this.stateE;
        this.stateD = i3;
        int i4 = (i2 ^ (i2 << 1)) ^ i3;
        this.stateE = i4 ^ (i3 << 4);
        int i5 = this.weylCounter + 362437;
        this.weylCounter = i5;
        // The output is the newly computed newest word plus the counter.
        return this.stateE + i5;
    }
}
