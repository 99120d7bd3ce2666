package unnamed;

/** A content type such as "application/json; charset=utf-8", as sent in Content-Type. */
public final class HttpMediaType {

    private final String value;

    private HttpMediaType(String value) {
        this.value = value;
    }

    /** The media type for the text, or null for a null or blank text. */
    public static HttpMediaType parse(String value) {
        if (value == null || value.trim().isEmpty()) {
            return null;
        }
        return new HttpMediaType(value.trim());
    }

    @Override
    public String toString() {
        return value;
    }
}
