package unnamed;

import java.util.List;
import java.util.Map;

/** The answer to an HttpRequest: status code, headers and body bytes. */
public final class HttpResponse {

    private final int code;
    private final Map<String, List<String>> headers;
    private final Body body;

    HttpResponse(int code, Map<String, List<String>> headers, byte[] content) {
        this.code = code;
        this.headers = headers;
        this.body = new Body(content);
    }

    public int code() {
        return code;
    }

    public boolean isSuccessful() {
        return code >= 200 && code < 300;
    }

    /** The first value of the header (name matched without regard to case), or null. */
    public String header(String name) {
        if (headers == null || name == null) {
            return null;
        }
        for (Map.Entry<String, List<String>> e : headers.entrySet()) {
            if (name.equalsIgnoreCase(e.getKey()) && e.getValue() != null && !e.getValue().isEmpty()) {
                return e.getValue().get(0);
            }
        }
        return null;
    }

    public Body body() {
        return body;
    }

    public static final class Body {
        private final byte[] content;

        Body(byte[] content) {
            this.content = content == null ? new byte[0] : content;
        }

        public byte[] bytes() {
            return content;
        }
    }
}
