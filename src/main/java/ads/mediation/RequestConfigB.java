/*
 * Final subclass of l8.a_2, also constructed from one flag and two ints.
 */
package ads.mediation;

public final class RequestConfigB extends l8.a_2 {

    public RequestConfigB(final boolean flag, final int first, final int second) {}

}
