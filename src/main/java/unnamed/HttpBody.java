package unnamed;

/** The body of a request: its bytes and their media type (may be null). */
public final class HttpBody {

    final HttpMediaType mediaType;
    final byte[] content;

    private HttpBody(HttpMediaType mediaType, byte[] content) {
        this.mediaType = mediaType;
        this.content = content == null ? new byte[0] : content;
    }

    public static HttpBody create(HttpMediaType mediaType, byte[] content) {
        return new HttpBody(mediaType, content);
    }
}
