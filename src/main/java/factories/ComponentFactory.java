package factories;

/** Builds a component on each call (GamePlayFactory builds the TinyDB initializer). */
public interface ComponentFactory {
    Object get();
}
