package supply;

/** Hands out a value on request (app.gameplay.GamePlayFactory's combiner role reads three). */
public interface Source {
    /**
     * Untyped; TypedSource adds obtainTyped for callers that need a TypedValue.
     */
    Object obtain();
}
