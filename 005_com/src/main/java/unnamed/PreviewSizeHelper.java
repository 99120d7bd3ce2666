/*
 * Chooses a camera preview size for a target height and width, and rotates YUV420 semi-planar
 * frames. Both pickers sort the caller's list in place with SizeComparator, ascending by width
 * then height, skip sizes smaller than the target in either dimension, and score the rest by how
 * far their height and width scale factors differ. If nothing qualifies, they return the last,
 * largest entry. pickFirstSize stops at the first qualifying size, while pickClosestSize keeps the
 * lowest score; the log helpers print supported sizes.
 */
package unnamed;

import android.hardware.Camera;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PreviewSizeHelper {

    private static PreviewSizeHelper instance = null;

    /**
     * One comparator, holding no state, is shared by both pickers.
     */
    private SizeComparator sizeComparator = new SizeComparator();

    /**
     * Orders sizes by width, then by height, so a size no larger in both dimensions comes first.
     */
    public class SizeComparator implements Comparator {

        @Override
        public int compare(Object o1, Object o2) {

            return compareSizes((Camera.Size) o1, (Camera.Size) o2);
        }

        public int compareSizes(Camera.Size size1, Camera.Size size2) {
            // Example: 1280x720 sorts before 1280x960, and both sort before 1920x1080.
            if ((size1.width == size2.width) && (size1.height == size2.height)) {
                return 0;
            } else if ((size1.width < size2.width) || (size1.width == size2.width && size1.height < size2.height)) {
                return -1;
            } else {
                return 1;
            }

        }
    }

    private PreviewSizeHelper() {

    }

    public static PreviewSizeHelper getInstance() {
        synchronized (PreviewSizeHelper.class) {
            if (instance == null) {
                instance = new PreviewSizeHelper();
            }

            return instance;
        }
    }

    /**
     * Takes height before width. Because minSimilarity stays at Double.MAX_VALUE, any qualifying
     * size with a finite score beats it, so for nonzero targets the result is the first size in
     * sort order at least as large as the target in both dimensions.
     */
    public Camera.Size pickFirstSize(List<Camera.Size> previewSizes, int height, int width) {
        if (previewSizes == null || previewSizes.size() == 0) {
            return null;
        }
        Camera.Size best = null;
        double minSimilarity = Double.MAX_VALUE;
        // Sorting reorders the caller's list in place, which also puts the largest entry last for
        // the fallback below.
        Collections.sort(previewSizes, sizeComparator);
        for (Camera.Size size : previewSizes) {
            if (size == null) {
                continue;
            }
            if (size.width < width || size.height < height) {
                continue;
            }

            // Difference between the height and width scale factors, where 0 means the same aspect
            // as the target; for a 720 by 1280 target, 1920x1080 scores |1.5 - 1.5| = 0 and
            // 1280x960 scores |1.333 - 1.0|, about 0.333.
            double similarity = Math.abs(((double) size.height / (double) height)
                    - ((double) size.width / (double) width));
            LogUtil.d("CameraPreview", "getPropPreviewSize previewSizes:width = " + size.width + " height = " + size.height
                    + ", similarity = " + similarity + ", minSimilarity = " + minSimilarity);

            if (similarity < minSimilarity) {
                best = size;
                break;
            }
        }
        if (best == null) {
            // No size covers the target, so the widest, then tallest, supported size is returned.
            best = previewSizes.get(previewSizes.size() - 1);
        }
        return best;
    }

    public Camera.Size pickClosestSize(List<Camera.Size> previewSizes, int height, int width) {
        if (previewSizes == null || previewSizes.size() == 0) {
            return null;
        }
        Camera.Size best = null;
        double minSimilarity = Double.MAX_VALUE;
        Collections.sort(previewSizes, sizeComparator);
        for (Camera.Size size : previewSizes) {
            if (size == null) {
                continue;
            }
            if (size.width < width || size.height < height) {
                continue;
            }

            double similarity = Math.abs(((double) size.height / (double) height)
                    - ((double) size.width / (double) width));

            // The strict less-than keeps the earlier, smaller size when two sizes tie on score.
            if (similarity < minSimilarity) {
                best = size;
                minSimilarity = similarity;
            }
        }
        if (best == null) {
            best = previewSizes.get(previewSizes.size() - 1);
        }
        return best;
    }

    public void logPreviewSizes(Camera.Parameters cParams) {
        List<Camera.Size> previewSizes = cParams.getSupportedPreviewSizes();
        for (int i = 0; i < previewSizes.size(); i++) {
            Camera.Size size = previewSizes.get(i);
            LogUtil.d("CameraPreview", "previewSizes:width = " + size.width + " height = " + size.height);
        }
    }


    public void logPictureSizes(Camera.Parameters cParams) {
        List<Camera.Size> pictureSizes = cParams.getSupportedPictureSizes();
        for (int i = 0; i < pictureSizes.size(); i++) {
            Camera.Size size = pictureSizes.get(i);
            LogUtil.d("CameraPreview", "pictureSizes:width = " + size.width + " height = " + size.height);
        }
    }

    // Rotates a YUV420 semi-planar frame by 90 degrees.
    public byte[] rotateYuv(byte[] src, int width, int height) {
        synchronized (this) {

            // Output holds width*height luma bytes plus half as many interleaved chroma bytes; src
            // is expected to be at least that long, with even width and height.
            byte[] rotatedData = new byte[width * height * 3 / 2];
            int s = 0;
            // Each source column, read bottom to top, becomes one output row, turning the image
            // clockwise so the output is height wide and width tall; for width 4 and height 2, the
            // luma starts src[4], src[0], src[5], src[1].
            for (int x = 0; x < width; x++) {
                for (int y = height - 1; y >= 0; y--) {
                    rotatedData[s++] = src[(y * width) + x];
                }
            }

            int uvHeight = height / 2;

            // Chroma is written backwards from the last byte while walking source column pairs
            // right to left; each pair lands as x-1 then x, so the two chroma values of a sample
            // keep their original order.
            s = width * height * 3 / 2 - 1;
            for (int x = width - 1; x > 0; x = x - 2) {
                for (int y = 0; y < uvHeight; y++) {
                    rotatedData[s] = src[(width * height) + (y * width) + x];
                    s--;
                    rotatedData[s] = src[(width * height) + (y * width) + (x - 1)];
                    s--;
                }
            }
            return rotatedData;
        }
    }

}
