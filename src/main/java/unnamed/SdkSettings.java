package unnamed;

/**
 * Settings of the IM channel that live for the whole process.
 */
public class SdkSettings {

    /**
     * The app id the channel starts with when the caller names none. initChannel treats it as
     * "take the id from AccountInfoTools", and then keeps the id it settled on (unless that is 2)
     * as the new default.
     */
    public static class AppIdHolder {
        public static int DEFAULT_APP_ID = 8;
    }
}
