// Stands in for the Play Games metadata entity (not served) that MetadataCreator builds from a
// parcel; it keeps the six values read.
package data.parcel;

import android.net.Uri;

public final class MetadataEntity {
    public final String name;
    public final String description;
    public final long id;
    public final Uri heroUri;
    public final Uri iconUri;
    public final Uri logoUri;

    public MetadataEntity(String name, String description, long id, Uri heroUri, Uri iconUri, Uri logoUri) {
        this.name = name;
        this.description = description;
        this.id = id;
        this.heroUri = heroUri;
        this.iconUri = iconUri;
        this.logoUri = logoUri;
    }
}
