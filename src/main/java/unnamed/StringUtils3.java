package unnamed;

/**
 * Text checks of the speaker SDK.
 */
public class StringUtils3 {
    /** Null, empty, or only blanks. */
    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }
}
