package platform;

import random.IndexPredicates;
import random.ThreadLocalRandomSource;

/**
 * The platform hook of the random copy (kotlin's PlatformImplementations): it picks the default
 * generator.
 */
public class PlatformSupport {
    public static final PlatformSupport instance = new PlatformSupport();

    /**
     * Each call returns a new ThreadLocalRandomSource; nothing is cached or shared here.
     */
    public IndexPredicates defaultRandom() {
        return new ThreadLocalRandomSource();
    }
}
