package cache.key;

import java.security.MessageDigest;

import cache.f_2;

public final class ObjectKey implements f_2 {

    public final Object key;

    public ObjectKey(Object object) {
        l8.a_2.k(object);
        key = object;
    }

    @Override
    public final boolean equals(Object o) {
        // Equality and the hash both defer to the wrapped object.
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
    public final void b(MessageDigest messageDigest) {
        // The digest uses toString(), so equal objects with different strings digest differently.
        messageDigest.update(key.toString().getBytes(a));
    }

    @Override
    public final String toString() {
        return "ObjectKey{object=" + key + "}";
    }

}
