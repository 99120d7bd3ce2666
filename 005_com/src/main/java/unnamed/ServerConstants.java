/*
 * Mutable static server settings: a debug flag, a base host and an override URL.
 */
package unnamed;

public final class ServerConstants {
    public static boolean DEBUG = false;
    public static String SERVER_HOST = "http://sandbox.example";

    public static String overrideServerUrl = null;
}
