package unnamed;

import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The speakers' HTTP commands ("http://IP/httpapi.asp?command=..."): their Wi-Fi MAC addresses and
 * the shell commands (hex-encoded) they run for the firmware update.
 */
public class NetworkUtils5 {

    private static String url(String ip, String command) {
        return String.format("http://%s/httpapi.asp?command=%s", ip, command);
    }

    /** The MAC of the speaker's access point interface. */
    public static void get_ra0_mac(String ip, AsyncHttpResponseHandler handler) {
        HttpHelper.get(url(ip, "get_ra0_mac"), handler);
    }

    /** The MAC of the speaker's Wi-Fi client interface. */
    public static void get_apcli0_mac(String ip, AsyncHttpResponseHandler handler) {
        HttpHelper.get(url(ip, "get_apcli0_mac"), handler);
    }

    /** Runs a hex-encoded command on the speaker and hands its answer to the handler. */
    public static void send(String ip, String hexCommand, AsyncHttpResponseHandler handler) {
        HttpHelper.get(url(ip, "getRemoteA:" + hexCommand), handler);
    }

    /** Runs a hex-encoded command on the speaker and waits for its answer ("" when it cannot be reached). */
    public static String getRemoteA(String ip, String hexCommand) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url(ip, "getRemoteA:" + hexCommand)).openConnection();
            c.setConnectTimeout(5000);
            c.setReadTimeout(5000);
            try (InputStream in = c.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[1024];
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
                return HexUtils.convertHex2GBK(out.toString("UTF-8").trim());
            }
        } catch (Exception e) {
            return "";
        }
    }
}
