/*
 * Final subclass of l8.a_2, constructed from one flag and two ints.
 */
package ads.mediation;

public final class RequestConfigA extends l8.a_2 {

    public RequestConfigA(final boolean flag, final int first, final int second) {}

}
