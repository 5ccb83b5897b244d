package supply;

/** A Source that also hands out its value typed. */
public interface TypedSource extends Source {
    /**
     * Typed counterpart of obtain(), for callers that need a TypedValue without a cast.
     */
    TypedValue obtainTyped();
}
