/*
 * Holds BigInteger constants for ten thousand and for the powers of one thousand from 10^6 up to
 * 10^27, computed once when the class loads.
 */
package app.game;

import java.math.BigInteger;

public final class ThousandPowers
{

	public static final BigInteger BILLION;

	public static final BigInteger OCTILLION;

	public static final BigInteger QUADRILLION;

	public static final BigInteger QUINTILLION;

	public static final BigInteger SEPTILLION;

	public static final BigInteger SEXTILLION;

	public static final BigInteger TEN_THOUSAND = new BigInteger("10000");

	public static final BigInteger TRILLION;

	// numbers:
	public static final BigInteger MILLION;

	// each power is the previous one times a thousand
	static
	{
		// Each line multiplies the one above, so the order matters. BigInteger is needed because
		// SEXTILLION, 10^21, already exceeds Long.MAX_VALUE, which is about 9.2 × 10^18.
		MILLION = BigInteger.valueOf(1000L).multiply(BigInteger.valueOf(1000L));
		BILLION = MILLION.multiply(BigInteger.valueOf(1000L));
		TRILLION = BILLION.multiply(BigInteger.valueOf(1000L));
		QUADRILLION = TRILLION.multiply(BigInteger.valueOf(1000L));
		QUINTILLION = QUADRILLION.multiply(BigInteger.valueOf(1000L));
		SEXTILLION = QUINTILLION.multiply(BigInteger.valueOf(1000L));
		SEPTILLION = SEXTILLION.multiply(BigInteger.valueOf(1000L));
		OCTILLION = SEPTILLION.multiply(BigInteger.valueOf(1000L));
	}
}
