package supply;

/** A value obtained beside a CombinedValue's parts but not kept in it. */
public interface ExtraValue {
}
