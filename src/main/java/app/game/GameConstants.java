/*
 * Holds shared mutable game state in static fields: the BigInteger values 2, 128 and 512, a loaded
 * flag, and two level numbers that start at -1.
 */
package app.game;

import java.math.BigInteger;

public final class GameConstants {
    public static final GameConstants INSTANCE = new GameConstants();

    public static boolean loaded;

    public static BigInteger VALUE_128 = new BigInteger("128");
    public static BigInteger VALUE_2 = new BigInteger("2");
    public static BigInteger VALUE_512 = new BigInteger("512");
    public static int lastLevel = -1;
    public static int currentLevel = -1;
}
