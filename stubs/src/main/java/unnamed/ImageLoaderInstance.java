// Stand-in for the image loader SDK's instance: it holds the
// encoded-data inspector that the Phenix stand-in runs on each image's bytes before decoding them.
package unnamed;

import com.taobao.phenix.decode.EncodedDataInspector;

public class ImageLoaderInstance {
    private static final ImageLoaderInstance INSTANCE = new ImageLoaderInstance();
    private volatile EncodedDataInspector inspector;

    public static ImageLoaderInstance instance() {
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
