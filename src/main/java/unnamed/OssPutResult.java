package unnamed;

/** Result of an upload: the ETag of the stored object (hex MD5 of its bytes). */
public class OssPutResult {
    private final String eTag;

    public OssPutResult(String eTag) {
        this.eTag = eTag;
    }

    public String getETag() {
        return eTag;
    }
}
