/*
 * Declares a callback with one argument-free, result-free action.
 */
package app.ads;

public interface AdCallback {
    void run();
}
