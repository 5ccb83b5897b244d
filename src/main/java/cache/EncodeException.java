/*
 * An IOException that wraps a cause, with a message such as "Timeout, status code: 500".
 */
package cache;

import java.io.IOException;

public final class EncodeException extends IOException {
    public EncodeException(int statusCode, String message, IOException ioe) {
        super(new StringBuilder().append(message).append(", status code: ").append(statusCode).toString(), ioe);
    }
}
