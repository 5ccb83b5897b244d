package cache.key;

import java.security.MessageDigest;

import cache.f_2;

public final class EmptySignature implements f_2 {

    /**
     * This is the shared instance; b adds nothing, so it leaves any digest unchanged.
     */
    public static final EmptySignature instance = new EmptySignature();

    public EmptySignature() {}

    @Override
    public final void b(MessageDigest messageDigest) {
        // Do nothing.
    }

    @Override
    public final String toString() {
        return "EmptySignature";
    }

}
