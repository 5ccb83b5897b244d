package deps;

/** A dependency handed to the TinyDB initializer (storage.TinyDbInitializer). */
public interface Dependency {
}
