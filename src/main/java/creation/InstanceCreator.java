package creation;

/** Makes a new instance of a class (GamePlayFactory's role: without running its constructors). */
public interface InstanceCreator {
    /**
     * Returns Object; callers cast it to the class they asked for.
     */
    Object newInstance();
}
