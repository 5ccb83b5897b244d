package errors;

/** Creating an instance failed (GamePlayFactory wraps every reflection failure in it). */
public final class CreationException extends RuntimeException {
    /**
     * Only the cause is kept; the message comes from the cause's toString.
     */
    public CreationException(Throwable cause) {
        super(cause);
    }
}
