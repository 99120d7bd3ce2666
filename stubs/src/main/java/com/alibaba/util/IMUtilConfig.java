// Stand-in for the instant-messaging SDK utilities: only the members this project calls.
package com.alibaba.util;

/** Switches of the messaging client. */
public class IMUtilConfig {
    /** Whether the client fetches the signed-in user's own profile after login. */
    public static boolean sEnableGetMyselfProfile = true;

    /** Whether pictures are sent at original size (tagged as such on upload and in the message). */
    public static boolean sSendOriginalImage = false;
}
