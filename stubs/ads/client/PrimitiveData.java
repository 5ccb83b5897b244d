// Stands in for the Mobile Ads parcelable (not served) that PrimitiveDataCreator builds: two ints,
// a long and a string.
package ads.client;

public final class PrimitiveData {
    public final int first;
    public final int second;
    public final long longValue;
    public final String stringValue;

    public PrimitiveData(int first, int second, long longValue, String stringValue) {
        this.first = first;
        this.second = second;
        this.longValue = longValue;
        this.stringValue = stringValue;
    }
}
