/*
 * Pairs a BigInteger value with a count that starts at one.
 */
package app.game;

import java.math.BigInteger;

public final class BigValue
{

	public int count;
	public BigInteger value = BigInteger.ZERO;

	public BigValue(BigInteger value)
	{
		this.value = value;
		this.count = 1;
	}
}
