/*
 * Static logging helpers that write to the "Ads" tag through android.util.Log. Each method first
 * calls isLoggable, which always lets warnings and errors through and leaves debug output to the
 * tag's system log level. Debug, error and warning messages longer than 4000 characters are split
 * by the shared chunker. The first piece is tagged "Ads" and each later piece "Ads-cont".
 * logException builds its text with describeCaller and logs it as a warning.
 */
package ads.internal;

import android.util.Log;

import util.ViewListUtils;

/**
 * Internal class used for logging.
 */
public final class AdsLogger {

  /**
   * Shared by all three chunking methods; each call wraps it in a fresh StringChunkIterator over
   * its own message.
   */
  public static final StringChunker chunker =
          new StringChunker(new ViewListUtils(0));


  /**
   * Returns the fixed "#007" text, plus " @" and the line number of the frame at index 3 of the
   * current stack trace when the trace has at least four frames. With fewer frames only the fixed
   * text is returned.
   */
  public static String describeCaller() {
    StringBuilder builder = new StringBuilder("#007 Could not call remote method.");
    StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();

    if (stackTraceElements.length >= 4) {
      StackTraceElement caller = stackTraceElements[3];
      builder.append(" @").append(caller.getLineNumber());
    }

    return builder.toString();
  }

  /** Logs a message at the debug level. */
  public static void logDebug(String message) {
    if (isLoggable(Log.DEBUG)) {
      // A message of exactly 4000 characters goes out in one Log.d call, while one of 4001
      // characters goes through the chunker.
      if (message.length() <= 4000) {
        Log.d("Ads", message);
        return;
      }

      boolean shouldDebug = true;
      ChunkIterator chunks = new StringChunkIterator(chunker, message);
      while (chunks.hasNext()) {
        String chunk = (String) chunks.next();
        if (shouldDebug) {
          Log.d("Ads", chunk);
        } else {
          Log.d("Ads-cont", chunk);
        }
        // Cleared after the first chunk, so only that chunk carries the plain tag.
        shouldDebug = false;
      }
    }
  }

  /**
   * Logs a message at the error level.
   */
  public static void logError(String message) {
    if (isLoggable(Log.ERROR)) {
      // A null message skips chunking and reaches the single Log.e call below.
      if (message != null && message.length() > 4000) {
        boolean shouldError = true;

        ChunkIterator chunks = new StringChunkIterator(chunker, message);
        while (chunks.hasNext()) {
          String chunk = (String) chunks.next();
          if (shouldError) {
            Log.e("Ads", chunk);
          } else {
            Log.e("Ads-cont", chunk);
          }
          shouldError = false;
        }
        return;
      }

      Log.e("Ads", message);
    }
  }

  /**
   * Logs a message at the warning level.
   */
  public static void logWarning(String message) {
    if (isLoggable(Log.WARN)) {
      if (message != null && message.length() > 4000) {
        boolean shouldWarn = true;

        ChunkIterator chunks = new StringChunkIterator(chunker, message);
        while (chunks.hasNext()) {
          String chunk = (String) chunks.next();
          if (shouldWarn) {
            Log.w("Ads", chunk);
          } else {
            Log.w("Ads-cont", chunk);
          }
          shouldWarn = false;
        }
        return;
      }

      Log.w("Ads", message);
    }
  }

  /** Logs a message at the error level. */
  public static void logErrorWithThrowable(String message, Throwable th) {
    if (isLoggable(Log.ERROR)) {
      Log.e("Ads", message, th);
    }
  }

  /** Logs a message at the warning level. */
  public static void logWarningWithThrowable(String message, Throwable th) {
    if (isLoggable(Log.WARN)) {
      Log.w("Ads", message, th);
    }
  }

  /** Logs a caught exception. */
  public static void logException(Exception e) {
    if (isLoggable(Log.WARN)) {
      String message = describeCaller();
      // With no exception, the caller text alone is logged as a plain warning.
      if (e != null) {
        logWarningWithThrowable(message, e);
      } else {
        logWarning(message);
      }
    }
  }

  public static boolean isLoggable(int level) {
    // Warnings and errors are always logged.
    return level >= Log.WARN || Log.isLoggable("Ads", level);
  }
}
