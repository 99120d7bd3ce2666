// Stand-in for the image loader SDK's instance, under the name the app's code gives it: it holds the
// encoded-data inspector that the Phenix stand-in runs on each image's bytes before decoding them.
package unnamed;

import com.taobao.phenix.decode.EncodedDataInspector;

public class cgc {
    private static final cgc INSTANCE = new cgc();
    private volatile EncodedDataInspector inspector;

    public static cgc instance() {
        return INSTANCE;
    }

    public void setEncodedDataInspector(EncodedDataInspector inspector) {
        this.inspector = inspector;
    }

    /** The bytes of the image at uri as the inspector leaves them (as they came when none is set). */
    public EncodedImageData inspect(String uri, EncodedImageData data) {
        EncodedDataInspector current = inspector;
        return current == null ? data : current.inspectEncodedData(uri, data);
    }
}
