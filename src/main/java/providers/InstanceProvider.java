package providers;

/** Provides an instance on each call. */
public interface InstanceProvider {
    /**
     * Returns Object, so callers cast the result to the type they expect.
     */
    Object get();
}
