/*
 * Holds one process-wide flag, false by default, read and written through static accessors.
 */
package unnamed;

public class OriginalImageConfig {
    private static boolean useOriginal = false;

    public static boolean isUseOrignal() {
        return useOriginal;
    }

    public static void setUseOrignal(boolean useOrignal) {
        OriginalImageConfig.useOriginal = useOrignal;
    }
}
