/*
 * Pairs an image source, either a decodable file descriptor or a plain input stream, with its
 * length. Each constructor sets only one of the two, and release closes whichever is present,
 * ignoring close errors.
 */
package unnamed;

import com.taobao.rxm.common.Releasable;

import java.io.IOException;
import java.io.InputStream;

public class ImageSourceHolder implements Releasable {
    public final DecodableFileDescriptor fileSource;
    public final int length;
    public final InputStream stream;

    public ImageSourceHolder(DecodableFileDescriptor source, int length) {
        this.fileSource = source;
        this.length = length;
        this.stream = null;
    }

    public ImageSourceHolder(InputStream stream, int length) {
        this.stream = stream;
        this.length = length;
        this.fileSource = null;
    }

    @Override
    public void release() {
        if (fileSource != null) {
            fileSource.close();
        }

        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
            }
        }
    }
}
