package unnamed;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

/**
 * Blocking HTTPS GET that returns the response body as one string. The method is static and
 * synchronized, so only one request runs at a time across all callers.
 */
public class HttpsClient {

    public static synchronized String doHttps(String strUrl) {
        String response = "";
        try {
            URL url = new URL(strUrl);
            HttpsURLConnection conn = (HttpsURLConnection) url.openConnection();
            // Waits up to 10 s to connect and 50 s to read; a timeout, like any other exception,
            // leaves the empty string as the result.
            conn.setConnectTimeout(10 * 1000);
            conn.setReadTimeout(50 * 1000);
            conn.setRequestMethod("GET");
            conn.setDoInput(true);
            conn.setRequestProperty("Content-Type", "text/xml");
            BufferedReader rd = null;
            // A non-200 response still returns its body, read from the error stream, so the
            // returned string alone does not show whether the request succeeded.
            if (conn.getResponseCode() == 200) {
                rd = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            } else {
                rd = new BufferedReader(new InputStreamReader(conn.getErrorStream()));
            }
            StringBuffer sb = new StringBuffer();
            String line;
            try {
                // readLine strips line breaks, so a multi-line body comes back joined with no
                // separator: "a\nb" becomes "ab".
                while ((line = rd.readLine()) != null) {
                    sb.append(line);
                }
            } finally {
                // The nested finally disconnects even if closing the reader throws.
                try {
                    rd.close();
                } finally {
                    conn.disconnect();
                }
            }

            response = sb.toString();
        } catch (Exception e) {

            e.printStackTrace();

        }
        return response;
    }

}
