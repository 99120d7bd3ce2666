/*
 * Renders a throwable, its stack frames, its suppressed exceptions and its cause chain as one
 * string in a layout like printStackTrace. Returns an empty string for null.
 */
package unnamed;

import android.os.Build;

public class ThrowableFormatter {

    public static String formatThrowable(Throwable t) {
        String result = "";
        if (t == null) {
            return result;
        }
        StringBuilder sb = new StringBuilder();
        appendThrowable(t, "", sb);
        return sb.toString();
    }

    /**
     * Recursive: each suppressed entry is indented one more tab under its parent, while a cause
     * keeps the parent's indent after "Caused by: ". The header line ends with \r\n and each frame
     * with \n.
     */
    private static void appendThrowable(Throwable t, String indent, StringBuilder sb) {
        // Print the exception itself
        sb.append(t.toString()).append("\r\n");
        // Print the exception's stack trace
        StackTraceElement[] trace = t.getStackTrace();
        if (trace != null) {
            for (int s = 0; s < trace.length; s++) {
                sb.append(indent);
                sb.append("\tat ");
                sb.append(trace[s].toString());
                sb.append("\n");
            }
        }

        // Java and Android 4.4+ support suppressed exceptions
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Print the exception's suppressed exceptions (if any)
            Throwable[] suppressed = t.getSuppressed();
            if (suppressed != null) {
                for (Throwable th : suppressed) {
                    sb.append(indent);
                    sb.append("\tSuppressed: ");
                    appendThrowable(th, indent + "\t", sb);
                }
            }
        }

        // Print the exception's cause (if any)
        Throwable cause = t.getCause();
        // A cause that has its own cause is printed in turn, so a chain of three throwables yields
        // two "Caused by" sections.
        if (cause != null) {
            sb.append(indent);
            sb.append("Caused by: ");
            appendThrowable(cause, indent, sb);
        }
    }
}
