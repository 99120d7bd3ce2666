/*
 * Parses a raw HTTP response, read by SocketRequest.sendRequest, into a success flag, a header map
 * and a body string. parseContent fills all three fields as a side effect. Before any content has
 * been parsed, the getters return an empty map, a null body and false.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

/**
 * 通过http socket来获取web获取返回内容
 */
public class HttpSocketRequest extends SocketRequest<String> {

    /**
     * A repeated header name keeps its last value. The stored value is only the text between the
     * first and second ': ' separators.
     */
    private Map<String, String> headers = new HashMap<String, String>();
    private String body;
    private boolean success;

    public HttpSocketRequest(String host, int port, String cmd) {
        this.host = host;
        this.port = port;
        this.cmd = cmd;
    }

    @Override
    public String parseContent(byte[] buf) {
        StringBuilder sb = new StringBuilder();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(new ByteArrayInputStream(buf)));
            String header = null;
            while (true) {
                header = reader.readLine();
                // A blank line ends the headers. If the stream ends first, readLine gives null and
                // the match below throws. The catch then logs it and the body comes back empty.
                if ("".equals(header)) {
                    break;
                }
                // A status line with code 200 or 302 counts as success, whatever the version or
                // reason phrase; any other status is tried as a header and ignored.
                if (header.matches("HTTP/\\d(\\.\\d)? (200|302)( .*)?")) {
                    success = true;
                } else {
                    String[] values = header.split(": ");
                    if (values.length > 1) {
                        headers.put(values[0], values[1]);
                    }
                }
            }
            String b = null;
            // Body lines are rejoined with CRLF whatever line endings the server used. For
            // example, a body of a\nb comes back as a\r\nb once the trailing pair is cut below.
            while ((b = reader.readLine()) != null) {
                sb.append(b);
                sb.append(new String(CRLF));
            }
        } catch (Exception e) {
            Logger2.e(TAG, e.toString());
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                }
            }
        }
        // strip the trailing CRLF, if any
        body = sb.length() >= 2 ? sb.substring(0, sb.length() - 2) : sb.toString();
        return body;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public String getBody() {
        return body;
    }

    public boolean isSuccess() {
        return success;
    }

}
