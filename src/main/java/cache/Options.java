/*
 * Stores option values keyed by Option and serves as a Glide cache key. Equality and hash come
 * from the entry map. updateDiskCacheKey gives each entry's key bytes and value to that option's
 * updater, in map order. get falls back to the option's default when no entry exists.
 */
package cache;

import androidx.collection.SimpleArrayMap;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.CachedHashCodeArrayMap;

import java.security.MessageDigest;

public final class Options implements Key {
    public final CachedHashCodeArrayMap<Option<?>, Object> entries = new CachedHashCodeArrayMap<>();

    @Override
    public void updateDiskCacheKey(MessageDigest digest) {
        for (int i = 0; i < entries.size(); i++) {
            Option<?> option = (Option<?>) entries.keyAt(i);
            CachedHashCodeArrayMap<Option<?>, Object> map = this.entries;
            Object value = map.valueAt(i);

            Option.OptionCacheKeyUpdater updater = option.updater;
            // Encodes the key once and keeps it on the shared Option for later digests.
            if (option.keyBytes == null) {
                option.keyBytes = option.key.getBytes(Key.CHARSET);
            }
            updater.update(option.keyBytes, value, digest);
        }
    }

    public <T> T get(Option<T> option) {
        SimpleArrayMap map = this.entries;
        // containsKey is checked first, so a stored null comes back as null rather than the
        // default.
        return map.containsKey(option) ? (T) map.getOrDefault(option, null) : option.value;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Options) {
            Options other = (Options) obj;
            return this.entries.equals(other.entries);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.entries.hashCode();
    }

    @Override
    public String toString() {
        return "Options{values=" + this.entries + '}';
    }
}
