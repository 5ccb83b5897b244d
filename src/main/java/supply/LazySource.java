package supply;

/** Produces a value when first asked for it. */
public interface LazySource {
    /**
     * Returns Object; callers cast it to the type they expect.
     */
    Object produce();
}
