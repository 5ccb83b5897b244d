package cache.key;

import java.security.MessageDigest;

import com.bumptech.glide.load.Key;

public final class EmptySignature implements Key {

    /**
     * This is the shared instance; updateDiskCacheKey adds nothing, so it leaves any digest unchanged.
     */
    public static final EmptySignature instance = new EmptySignature();

    public EmptySignature() {}

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        // Do nothing.
    }

    @Override
    public final String toString() {
        return "EmptySignature";
    }

}
