package supply;

/** The second part of a CombinedValue. */
public interface TypedValue {
}
