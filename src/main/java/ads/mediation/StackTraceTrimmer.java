/*
 * Caps a stack trace at maxStackTraceDepth elements by keeping its head and tail and dropping the
 * middle.
 */
package ads.mediation;

import com.google.firebase.crashlytics.internal.stacktrace.StackTraceTrimmingStrategy;

/**
 * Trims long stack traces to their first and last elements.
 */
public final class StackTraceTrimmer implements StackTraceTrimmingStrategy {

    public int maxStackTraceDepth;

    public StackTraceTrimmer(final int depth) {
        maxStackTraceDepth = depth;
    }

    @Override
    public final StackTraceElement[] getTrimmedStackTrace(StackTraceElement[] arr) {
        int length = arr.length;
        int value = maxStackTraceDepth;
        // A trace no longer than the limit comes back as the same array, not a copy.
        if (length <= value) {
            return arr;
        }
        // When the limit is odd, the head gets the extra element: a limit of 5 on 8 elements keeps
        // indices 0-2 and 6-7.
        int tailLength = value / 2;
        int headLength = value - tailLength;
        StackTraceElement[] array = new StackTraceElement[value];
        System.arraycopy(arr, 0, array, 0, headLength);
        System.arraycopy(arr, arr.length - tailLength, array, headLength, tailLength);
        return array;
    }

}
