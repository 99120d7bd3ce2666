package unnamed;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;

/** Sends requests over the platform's HTTP connection. */
public class AndroidNetworkClient implements NetworkClient {
    private static final int TIMEOUT_MS = 15000;
    /** The context is the app's; the platform connection needs none. */
    public AndroidNetworkClient(Context context) {
    }

    @Override
    public NetworkResponse2 syncSend(NetworkRequest request, Object ctx) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) request.getURL().openConnection();
            conn.setInstanceFollowRedirects(request.getFollowRedirects());
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            int code = conn.getResponseCode();
            InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            if (in != null) {
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) {
                    body.write(buf, 0, n);
                }
                in.close();
            }
            return new NetworkResponse2(code, conn.getResponseMessage(), conn.getHeaderFields(), body.toByteArray());
        } catch (Exception e) {
            return new NetworkResponse2(-1, String.valueOf(e), null, null);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
