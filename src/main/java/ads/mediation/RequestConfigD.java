/*
 * Final subclass of l8.a_2, whose constructor takes a flag and two ints.
 */
package ads.mediation;

public final class RequestConfigD extends l8.a_2 {

    public RequestConfigD(final boolean flag, final int first, final int second) {}

}
