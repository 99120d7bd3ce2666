// Stand-in for the old request layer's Base64 helper: only the members this project calls.
package android.taobao.util;

/** Base64 (RFC 2045 alphabet, no line breaks) done by the platform's codec. */
public final class Base64 {
    private Base64() {
    }

    public static byte[] encodeBase64(byte[] data) {
        return android.util.Base64.encode(data, android.util.Base64.NO_WRAP);
    }
}
