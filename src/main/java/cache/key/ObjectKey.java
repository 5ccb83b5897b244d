/*
 * Wraps a non-null object as a Glide cache key; equality and hash come from the wrapped object.
 */
package cache.key;

import java.security.MessageDigest;

import com.bumptech.glide.load.Key;

public final class ObjectKey implements Key {

    public final Object key;

    /**
     * Null is rejected here, so the methods below never dereference a null key.
     */
    public ObjectKey(Object object) {
        com.bumptech.glide.util.Preconditions.checkNotNull(object);
        key = object;
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof ObjectKey) {
            ObjectKey other = (ObjectKey) o;
            return key.equals(other.key);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return key.hashCode();
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        // The disk key comes from the object's toString, encoded with Key's CHARSET; objects whose
        // strings are equal share a disk entry.
        messageDigest.update(key.toString().getBytes(CHARSET));
    }

    @Override
    public final String toString() {
        return "ObjectKey{object=" + key + "}";
    }

}
