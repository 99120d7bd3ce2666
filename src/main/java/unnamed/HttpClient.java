package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/** Sends HttpRequests over HttpURLConnection: newCall(request).execute() gives the HttpResponse. */
public class HttpClient {

    private int connectTimeoutMs = 15000;
    private int readTimeoutMs = 30000;

    public Call newCall(HttpRequest request) {
        return new Call(request);
    }

    public class Call {
        private final HttpRequest request;

        Call(HttpRequest request) {
            this.request = request;
        }

        public HttpResponse execute() throws IOException {
            HttpURLConnection conn = (HttpURLConnection) new URL(request.url).openConnection();
            try {
                conn.setConnectTimeout(connectTimeoutMs);
                conn.setReadTimeout(readTimeoutMs);
                conn.setRequestMethod(request.method);
                for (Map.Entry<String, String> h : request.headers.entrySet()) {
                    conn.setRequestProperty(h.getKey(), h.getValue());
                }
                if (request.body != null) {
                    if (request.body.mediaType != null) {
                        conn.setRequestProperty("Content-Type", request.body.mediaType.toString());
                    }
                    conn.setDoOutput(true);
                    OutputStream out = conn.getOutputStream();
                    try {
                        out.write(request.body.content);
                    } finally {
                        out.close();
                    }
                }
                int code = conn.getResponseCode();
                InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
                return new HttpResponse(code, conn.getHeaderFields(), readAll(in));
            } finally {
                conn.disconnect();
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        if (in == null) {
            return new byte[0];
        }
        try {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            int n;
            while ((n = in.read(chunk)) != -1) {
                buf.write(chunk, 0, n);
            }
            return buf.toByteArray();
        } finally {
            in.close();
        }
    }
}
