package unnamed;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

/** Result of a download: the object's bytes. */
public class OssGetResult {
    private final byte[] content;

    public OssGetResult(byte[] content) {
        this.content = content;
    }

    public long getContentLength() {
        return content.length;
    }

    public InputStream getObjectContent() {
        return new ByteArrayInputStream(content);
    }
}
