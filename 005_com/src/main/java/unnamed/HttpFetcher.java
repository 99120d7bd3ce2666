/*
 * Fetches a URL over HttpURLConnection and returns the body decoded as UTF-8. A non-200 status
 * gives an empty string, and any thrown error gives null.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpFetcher {


    public String getResponse(String url) {
        HttpURLConnection httpConnection = null;
        try {
            httpConnection = (HttpURLConnection)((new URL(url)).openConnection());
            httpConnection.setConnectTimeout(5000);
            httpConnection.connect();
            // Any status other than 200, including other 2xx codes, yields "". Failures below
            // yield null, so callers can tell a bad status from an error.
            if (httpConnection.getResponseCode() != 200) {
                return "";
            }
            ByteArrayOutputStream byteArrayOutput = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int readBytes;
            // The whole body is collected before decoding, so a UTF-8 character split across two
            // 1024-byte reads still decodes correctly.
            while (-1 != (readBytes = httpConnection.getInputStream().read(buffer))) {
                byteArrayOutput.write(buffer, 0, readBytes);
            }
            byte[] data = byteArrayOutput.toByteArray();
            return new String(data, "UTF-8");
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            if (httpConnection != null) {
                // Runs on every path, including the early "" return and the error path.
                httpConnection.disconnect();
            }
        }
        return null;
    }
}
