/*
 * Writes data to a file under the given options and returns whether it succeeded.
 */
package cache;

import java.io.File;

public interface ResourceEncoder<T> {
    boolean encode(T data, File file, Options options);
}
