package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/** One HTTP request: URL, method, headers and an optional body; made with its Builder. */
public final class HttpRequest {

    final String url;
    final String method;
    final Map<String, String> headers;
    final HttpBody body;

    private HttpRequest(Builder b) {
        this.url = b.url;
        this.method = b.method;
        this.headers = new LinkedHashMap<String, String>(b.headers);
        this.body = b.body;
    }

    public static class Builder {
        private String url;
        private String method = "GET";
        private final Map<String, String> headers = new LinkedHashMap<String, String>();
        private HttpBody body;

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        /** A null value leaves the header out. */
        public Builder addHeader(String name, String value) {
            if (name != null && value != null) {
                headers.put(name, value);
            }
            return this;
        }

        public Builder method(String method, HttpBody body) {
            this.method = method == null ? (body == null ? "GET" : "POST") : method.toUpperCase();
            this.body = body;
            return this;
        }

        public HttpRequest build() {
            if (url == null) {
                throw new IllegalStateException("url == null");
            }
            return new HttpRequest(this);
        }
    }
}
