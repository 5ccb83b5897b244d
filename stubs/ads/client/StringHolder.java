// Stands in for the Mobile Ads parcelable (not served) that StringHolderCreator builds: one string.
package ads.client;

public final class StringHolder {
    public final String value;

    public StringHolder(String value) {
        this.value = value;
    }
}
