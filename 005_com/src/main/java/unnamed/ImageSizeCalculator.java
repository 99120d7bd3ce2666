/*
 * Computes image sizes in pixels for image messages from the system screen density. Default
 * originals snap to a preset size, and GIF defaults snap to a GIF size. Thumbnails are fitted with
 * fitSize against density-scaled bounds. getPreImageSize and getNeedServerToGivePreImageSize
 * differ only in the height bound: 200 versus 100, each times density. Both use the
 * 60-times-density width as the width target.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;

import com.alibaba.mobileim.channel.service.IImageMsgPacker;

public class ImageSizeCalculator implements IImageMsgPacker {

    private static int[] presetSizes = new int[] { 72, 100, 160, 200, 300 };
    private static int[] gifSizes = new int[] { 80, 90, 120 };
    private float density;

    public ImageSizeCalculator(Context context) {
        // Density comes from Resources.getSystem(), not from the passed context. For example,
        // density 2.0 doubles every scaled bound.
        density = Resources.getSystem().getDisplayMetrics().density;
    }

    @Override
    public Rect getOriImageSize() {
        return new Rect(0, 0, getDefaultWidth(), getDefaultHeight());
    }

    @Override
    public Rect getPreImageSize(Rect size) {
        int width = size.width();
        int height = size.height();
        // left and top stay 0. Only right and bottom are replaced, so width() and height() equal
        // the fitted size.
        Rect rect = new Rect(0, 0, width, height);
        // Non-positive sizes fall back to the default. At density 2, nearestPresetSize(200) is
        // 200, giving 200x200.
        if (width <= 0 || height <= 0) {
            width = getDefaultWidth();
            height = getDefaultHeight();
        }
        // getMinWidth is passed as maxWidth, so narrow images are widened to it. At density 2,
        // maxWidth is 120 and maxHeight is 400. A 100x300 image becomes 120 wide and 120/100*300 =
        // 360 tall.
        int maxWidth = getMinWidth();
        int maxHeight = getMaxHeight();

        int widths[] = fitSize(width, height, maxWidth, maxHeight);

        rect.right = widths[0];
        rect.bottom = widths[1];
        return rect;
    }

    public Rect getNeedServerToGivePreImageSize(Rect size) {
        int width = size.width();
        int height = size.height();
        Rect rect = new Rect(0, 0, width, height);
        if (width <= 0 || height <= 0) {
            width = getDefaultWidth();
            height = getDefaultHeight();
        }
        int maxWidth = getMinWidth();
        int maxHeight = getMaxNeedServerToGiveThumnailHeight();

        int widths[] = fitSize(width, height, maxWidth, maxHeight);

        rect.right = widths[0];
        rect.bottom = widths[1];
        return rect;
    }

    @Override
    public String getDefaultImageFormat() {
        return "jpg";
    }

    /**
     * Works on the short side against maxWidth and the long side against maxHeight. A landscape
     * input is swapped, fitted and swapped back. For a tall input, the height is first scaled down
     * to maxHeight. If the scaled width is below maxWidth, the width is set to maxWidth and the
     * height is recomputed, capped at maxHeight. For example, 300x1000 with bounds 120 and 400
     * scales to w = 120, then h = 400.
     */
    private int[] fitSize(int width, int height, int maxWidth, int maxHeight) {
        int[] rs = new int[2];
        if (width <= height) {
            if (height > maxHeight) {
                double rate = ((double)height) / maxHeight;
                int w = (int)(((double)width) / rate);
                if (w > maxWidth) {
                    rs[0] = w;
                    rs[1] = maxHeight;
                } else {
                    // Divides by width. Callers replace non-positive sizes first, so width is
                    // positive here.
                    int h = (int)(((double)maxWidth) / width * height);
                    if (h > maxHeight) {
                        rs[0] = maxWidth;
                        rs[1] = maxHeight;
                    } else {
                        rs[0] = maxWidth;
                        rs[1] = h;
                    }
                }
            } else {
                if (width < maxWidth) {
                    int h = (int)(((double)maxWidth) / width * height);
                    if (h > maxHeight) {
                        rs[0] = maxWidth;
                        rs[1] = maxHeight;
                    } else {
                        rs[0] = maxWidth;
                        rs[1] = h;
                    }
                } else {
                    rs[0] = width;
                    rs[1] = height;
                }
            }
        } else {
            int[] tmp = fitSize(height, width, maxWidth, maxHeight);
            rs[0] = tmp[1];
            rs[1] = tmp[0];
        }

        return rs;
    }

    public int getDefaultWidth() {
        // At density 1.5, the scaled value 150 is 10 from 160 and 50 from both 100 and 200, so the
        // result is 160.
        return nearestPresetSize((int)(100 * density));
    }

    public int getDefaultHeight() {
        return nearestPresetSize((int)(100 * density));
    }

    public int getMaxWidth() {
        return (int)(200 * density);
    }

    public int getMaxHeight() {
        return (int)(200 * density);
    }

    public int getMaxNeedServerToGiveThumnailWidth()
    {
        // getNeedServerToGivePreImageSize uses the height variant of this 100-unit bound.
        return (int)(100 * density);
    }

    public int getMaxNeedServerToGiveThumnailHeight()
    {
        return (int)(100 * density);
    }

    public int getMinWidth() {
        return (int)(60 * density);
    }

    public int getMinHeight() {
        return (int)(60 * density);
    }

    private int nearestPresetSize(int size) {
        int index = 0;
        int min = Math.abs(size-presetSizes[0]);
        for (int i = 1; i < presetSizes.length; i++) {
            // The strict < keeps the earlier, smaller preset on a tie. For example, 86 is 14 from
            // both 72 and 100, so it yields 72.
            if (Math.abs(size - presetSizes[i]) < min) {
                min = Math.abs(size - presetSizes[i]);
                index = i;
            }
        }
        return presetSizes[index];
    }

    private int nearestGifSize(int size) {
        int index = 0;
        int min = Math.abs(size-gifSizes[0]);
        for (int i = 1; i < gifSizes.length; i++) {
            if (Math.abs(size - gifSizes[i]) < min) {
                min = Math.abs(size - gifSizes[i]);
                index = i;
            }
        }
        return gifSizes[index];
    }

    public int getDefaultGifWidth() {
        // The minimum width is raised to at least 80 before snapping. Density 1 gives max(60, 80)
        // = 80. Density 1.5 gives 90. Density 2 gives 120.
        return nearestGifSize(Math.max(getMinWidth(), 80));
    }

    public int getDefaultGifHeight() {
            return nearestGifSize(Math.max(getMinHeight(), 80));
    }
}
