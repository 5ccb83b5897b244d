/*
 * Names one option by a non-empty string key, with a default value and an updater that feeds the
 * option into a cache-key digest. Equality and hash use only the key, so two options with the same
 * key but different defaults count as the same map key.
 */
package cache;

import android.text.TextUtils;

import java.security.MessageDigest;

public final class Option<T> {

    /**
     * Adds nothing to the digest, so options made through of() leave the disk cache key unchanged.
     */
    public static final OptionCacheKeyUpdater<Object> EMPTY_UPDATER = new OptionCacheKeyUpdater<Object>() {
        @Override
        public void update(byte[] keyBytes, Object value, MessageDigest digest) {}
    };

    public final String key;

    public final T value;

    public final OptionCacheKeyUpdater<T> updater;

    /**
     * The key's encoded bytes, filled lazily by Options.updateDiskCacheKey; volatile so other
     * threads see the stored array.
     */
    public volatile byte[] keyBytes;

    public Option(String key, T value, OptionCacheKeyUpdater<T> updater) {
        // An empty or null key is rejected, since the key alone identifies the option.
        if (!TextUtils.isEmpty(key)) {
            this.key = key;
            this.value = value;
            this.updater = updater;
        }
        else throw new IllegalArgumentException("Must not be null or empty");
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        {
            builder.append("Option{");
            builder.append("key='");
            builder.append(this.key);
            builder.append('\'');
            builder.append('}');
        }
        return builder.toString();
    }

    public static <T> Option<T> of(T value, String key) {
        // The cast is unchecked, but the empty updater never reads the value.
        return new Option<>(key, value, (OptionCacheKeyUpdater<T>) EMPTY_UPDATER);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Option) {
            Option<?> other = (Option<?>) obj;
            return this.key.equals(other.key);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.key.hashCode();
    }

    public interface OptionCacheKeyUpdater<T> {
        void update(byte[] keyBytes, T value, MessageDigest digest);
    }
}
