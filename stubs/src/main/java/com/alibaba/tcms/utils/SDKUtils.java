// Stand-in for the push SDK's utilities: only the member this project's scope calls.
package com.alibaba.tcms.utils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.URLConnection;

public class SDKUtils {
    /** The MIME type of a file by its first bytes (image, audio, XML ...), null when they tell none. */
    public static String getMimeType(byte[] content) {
        if (content == null) {
            return null;
        }
        try {
            return URLConnection.guessContentTypeFromStream(new ByteArrayInputStream(content));
        } catch (IOException e) {
            return null;
        }
    }
}
