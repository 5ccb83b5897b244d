package supply;

/** The first part of a CombinedValue. */
public interface PrimaryValue {
}
