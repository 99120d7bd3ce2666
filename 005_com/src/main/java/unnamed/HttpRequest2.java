/*
 * Parses a raw HTTP response produced by SocketRequest.sendRequest. Lines up to the first blank
 * line are treated as headers and stored in a map, and a 200 or 302 status line sets success. The
 * remaining lines become the body, joined with CRLF. Results live in fields read through the
 * getters, so parseContent must run before getHeaders, getBody or isSuccess give anything.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

public class HttpRequest2 extends SocketRequest<String> {

    private Map<String, String> headers = new HashMap<String, String>();
    private String body;
    private boolean success;

    /**
     * cmd is written verbatim by sendRequest and followed by two CRLFs, so it should hold the
     * request line and any headers.
     */
    public HttpRequest2(String host, int port, String cmd){
        this.host = host;
        this.port = port;
        this.cmd = cmd;
    }

    @Override
    public String parseContent(byte[] response) {
        StringBuilder content = new StringBuilder();
        BufferedReader reader = null;

        try {
            // The bytes are decoded with the platform default charset.
            reader = new BufferedReader(new InputStreamReader(new ByteArrayInputStream(response)));

            String line = null;
            while (true) {
                line = reader.readLine();
                // If the response has no blank line, readLine eventually returns null. The
                // NullPointerException from matches is caught below. Headers read so far are kept,
                // and the body comes back empty.
                if (!"".equals(line)) {
                    // A status line with code 200 or 302 sets success, whatever the version or
                    // reason phrase; other codes leave it false.
                    if (line.matches("HTTP/\\d(\\.\\d)? (200|302)( .*)?")){
                        success = true;
                        continue;
                    }

                    // Lines without ": " are dropped. Only the first two pieces are kept, so a
                    // value containing ": " is cut short. A repeated header name keeps its last
                    // value.
                    String[] nodes = line.split(": ");
                    if (nodes.length > 1) {
                        headers.put(nodes[0], nodes[1]);
                    }
                } else {
                    break;
                }
            }

            while (true) {
                line = reader.readLine();
                if (line == null) {
                    break;
                }
                content.append(line);
                // Every line gets CRLF, which normalizes the original line endings. For example,
                // "a\nb" becomes "a\r\nb\r\n" before trimming.
                content.append(new String(CRLF));
            }
        } catch (Exception e) {
            LogUploader2.e(TAG,e.toString());
        } finally {
            if(reader!=null){
                try{
                    reader.close();
                } catch (IOException e){}
            }
        }
        // Drops the trailing CRLF added after the last line; an empty body is returned
        // as it is.
        body = content.length() < 2 ? content.toString() : content.substring(0, content.length()-2);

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
