/*
 * Checked exception that carries another exception as its cause.
 */
package ads.internal;

public final class WrappedException extends Exception {

    public WrappedException(Exception e) {
        super(e);
    }
}
