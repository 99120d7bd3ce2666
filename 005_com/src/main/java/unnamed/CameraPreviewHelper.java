/*
 * Chooses a camera size from a supported list for a requested height and width, logs a camera's
 * supported preview and picture sizes, and rotates a raw YUV frame. Both size pickers sort the
 * caller's list in place with SizeComparator. Each then scores every size that covers the request
 * in both dimensions by how far its aspect ratio differs from the requested one. When no size
 * qualifies, both fall back to the last entry, which is the widest. The single shared instance
 * keeps one comparator for every sort.
 */
package unnamed;

import android.hardware.Camera.Parameters;
import android.hardware.Camera.Size;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CameraPreviewHelper {

    /**
     * Created lazily by getInstance under the class lock, so concurrent first calls all get the
     * same object.
     */
    private static CameraPreviewHelper instance = null;
    private SizeComparator sizeComparator = new SizeComparator();

    private CameraPreviewHelper() {
    }

    public static CameraPreviewHelper getInstance() {
        synchronized (CameraPreviewHelper.class) {
            if (instance == null) {
                instance = new CameraPreviewHelper();
            }
            return instance;
        }
    }

    /**
     * Returns null for a null or empty list. Otherwise returns the first size in sorted order that
     * is at least propWidth wide and propHeight high.
     */
    public Size findClosestSize(List<Size> supportedSizes, int propHeight, int propWidth) {
        if (supportedSizes == null || supportedSizes.size() == 0) {
            return null;
        }
        // The comparator orders by width first, then by height, for sizes that are larger in one
        // dimension only.
        Collections.sort(supportedSizes, sizeComparator);
        Size result = null;
        double minSimilarity = Double.MAX_VALUE;
        for (Size size : supportedSizes) {
            if (size == null || (size.width < propWidth) || (size.height < propHeight)) {
                continue;
            }
            // A score of zero means the size has exactly the requested aspect ratio. For a request
            // 1280 wide and 720 high, 1920x1080 scores |1080/720 - 1920/1280| = 0, while 1280x960
            // scores |1.333 - 1| = 0.333.
            double similarity = Math.abs((double) size.height / propHeight - (double) size.width
                                        / propWidth);
            SmartLog.logDebugWithTag("CameraPreview", "getPropPreviewSize previewSizes:width = " + size.width
                               + " height = " + size.height + ", similarity = " + similarity
                               + ", minSimilarity = " + minSimilarity);
            // Any finite score beats the starting MAX_VALUE, so the break takes the first covering
            // size, which after sorting is the narrowest one; scores of later sizes are never
            // compared.
            if (similarity < minSimilarity) {
                minSimilarity = similarity;
                result = size;
                break;
            }
        }
        // No size covers the request, so the last element after sorting is returned: the one with
        // the greatest width, then the greatest height.
        if (result == null) {
            result = supportedSizes.get(supportedSizes.size() - 1);
        }
        return result;
    }

    /**
     * Uses the same filter and score as findClosestSize, but scans every covering size and keeps
     * the lowest score. With a strict less-than, a tie goes to the size earlier in sorted order,
     * the smaller one. Falls back to the widest size the same way.
     */
    public Size findClosestSizeOrLast(List<Size> supportedSizes, int propHeight, int propWidth) {
        if (supportedSizes == null || supportedSizes.size() == 0) {
            return null;
        }
        Collections.sort(supportedSizes, sizeComparator);
        Size result = null;
        double minSimilarity = Double.MAX_VALUE;
        for (Size size : supportedSizes) {
            if (size != null && size.width >= propWidth && size.height >= propHeight) {
                double similarity = Math.abs((double) size.height / propHeight - (double) size.width
                                            / propWidth);
                if (similarity < minSimilarity) {
                    minSimilarity = similarity;
                    result = size;
                }
            }
        }
        if (result == null) {
            result = supportedSizes.get(supportedSizes.size() - 1);
        }
        return result;
    }

    public void logPreviewSizes(Parameters params) {
        List<Size> previewSizes = params.getSupportedPreviewSizes();
        for (int i = 0; i < previewSizes.size(); i++) {
            Size size = previewSizes.get(i);
            SmartLog.logDebugWithTag("CameraPreview", "previewSizes:width = " + size.width + " height = "
                               + size.height);
        }
    }

    public void logPictureSizes(Parameters params) {
        List<Size> pictureSizes = params.getSupportedPictureSizes();
        for (int i = 0; i < pictureSizes.size(); i++) {
            Size size = pictureSizes.get(i);
            SmartLog.logDebugWithTag("CameraPreview", "pictureSizes:width = " + size.width + " height = "
                               + size.height);
        }
    }

    /**
     * Takes a width x height luma plane followed by an interleaved chroma plane of half that size
     * and rotates it 90 degrees clockwise. Returns a new buffer whose rows are height bytes long,
     * with width rows. Synchronized on the shared instance, so encoder threads run it one at a
     * time.
     */
    public synchronized byte[] rotateYuv(byte[] src, int width, int height) {
        byte[] desData = new byte[width * height * 3 / 2];
        int n = 0;
        // copy y
        for (int j = 0; j < width; j++) {
            for (int i = height - 1; i >= 0; i--) {
                desData[n] = src[width * i + j];
                n++;
            }
        }

        // Chroma is filled backwards from the last byte. The rightmost column pair (j-1, j), taken
        // across all height/2 chroma rows, lands in the final output row, read forward from the
        // bottom chroma row up, and each pair keeps its byte order. The loop stops at j > 0, so it
        // expects an even width.
        n = width * height * 3 / 2 - 1;
        for (int j = width - 1; j > 0; j = j - 2) {
            for (int i = 0; i < height / 2; i++) {
                desData[n] = src[width * height + width * i + j];
                n--;
                desData[n] = src[width * height + width * i + j - 1];
                n--;
            }
        }

        return desData;
    }

    /**
     * Orders sizes by width, then by height, so a size no larger in both dimensions comes first.
     */
    public class SizeComparator implements Comparator {

        /**
         * Raw Comparator entry point that casts both arguments. A non-Size element throws
         * ClassCastException, and a null one throws NullPointerException in the typed overload.
         */
        @Override
        public int compare(Object o1, Object o2) {
            return compare((Size)o1, (Size)o2);
        }

        /**
         * Plain lexicographic order. For 1280x720 vs 1280x960 the heights decide and the result is
         * -1; for 1920x1080 vs 1280x960 the widths decide and the result is 1.
         */
        public int compare(Size left, Size right) {
            if (left.width == right.width && left.height == right.height) {
                return 0;
            } else if (left.width < right.width || (left.width == right.width && left.height < right.height)) {
                return -1;
            } else {
                return 1;
            }
        }

    }
}
