package data.parcel;

import android.net.Uri;
import android.os.Parcelable;

/**
 * Implementations are also Parcelable, so they must be writable to a Parcel and rebuildable from
 * one.
 */
public interface ParcelableMetadata extends Parcelable {

    /**
     * Gets the ID of the metadata.
     */
    long getId();

    /**
     * Gets the name of the metadata.
     */
    String getName();

    /**
     * Gets the description of the metadata.
     */
    String getDescription();

    /**
     * Gets the Hero Image URI of the metadata.
     */
    Uri getHeroUri();

    /**
     * Gets the Icon Image URI of the metadata.
     */
    Uri getIconUri();

    /**
     * Gets the Logo Image URI of the metadata.
     */
    Uri getLogoUri();

}
