package supply;

/** Two values produced together (GamePlayFactory.produce). */
public final class CombinedValue {
    public final PrimaryValue primary;
    public final TypedValue typed;

    /**
     * Keeps both parts as given; neither is checked for null.
     */
    public CombinedValue(PrimaryValue primary, TypedValue typed) {
        this.primary = primary;
        this.typed = typed;
    }
}
