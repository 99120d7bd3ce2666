/*
 * Blurs a bitmap with a stack blur, where each pixel's red, green and blue become a
 * triangle-weighted average of its neighbours within radius. The blur is applied first along rows
 * into separate channel arrays, then along columns back into the pixel array. Running sums let
 * each step update the window in constant time instead of summing it again. Alpha is taken
 * unchanged from the original pixels. With canReuseInBitmap true the input bitmap itself is
 * changed and returned; otherwise a mutable copy is.
 */
package unnamed;

import android.graphics.Bitmap;

import java.lang.reflect.Array;

public class FastBlur {
    public static Bitmap doBlur(Bitmap sentBitmap, int radius, boolean canReuseInBitmap) {
        Bitmap bitmap;
        if (canReuseInBitmap) {
            bitmap = sentBitmap;
        } else {
            bitmap = sentBitmap.copy(sentBitmap.getConfig(), true);
        }
        // A radius below 1 returns null instead of a bitmap.
        if (radius < 1) {
            bitmap = null;
        } else {
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            int[] pix = new int[w * h];
            bitmap.getPixels(pix, 0, w, 0, 0, w, h);
            int wm = w - 1;
            int hm = h - 1;
            int wh = w * h;
            int div = radius + radius + 1;
            int[] r = new int[wh];
            int[] g = new int[wh];
            int[] b = new int[wh];
            // vmin caches the clamped index of the pixel entering the window. It is filled on the
            // first row (or column) and reused for all later ones.
            int[] vmin = new int[Math.max(w, h)];
            // The weights radius+1-|i| add up to (radius+1)^2, which is divsum, so dv turns a
            // weighted sum into its average by lookup. For radius 10, div is 21 and divsum is 121,
            // and the largest sum, 255*121, stays inside the 121*256 table.
            int divsum = div + 1 >> 1;
            divsum *= divsum;
            int[] dv = new int[divsum * 256];
            for (int i = 0; i < divsum * 256; i++) {
                dv[i] = i / divsum;
            }
            int[] stackDims = {div, 3};
            // An int[div][3] ring buffer holds the r, g and b of each pixel currently in the
            // window, and stackpointer marks the centre.
            int[][] stack = (int[][]) Array.newInstance(int.class, stackDims);
            int r1 = radius + 1;
            int y = 0;
            int yw = 0;
            int yi = 0;
            // horizontal pass
            while (y < h) {
                int rinsum = 0;
                int binsum = 0;
                int routsum = 0;
                int goutsum = 0;
                int boutsum = 0;
                int rsum = 0;
                int gsum = 0;
                int bsum = 0;
                int ginsum = 0;
                // Primes the window for the start of the row, where positions left of the edge
                // repeat the first pixel. The centre and left half go into the "out" sums, and the
                // right half goes into the "in" sums.
                for (int i = -radius; i <= radius; i++) {
                    int p = pix[Math.min(wm, Math.max(i, 0)) + yi];
                    int[] sir = stack[i + radius];
                    sir[0] = (0xff0000 & p) >> 16;
                    sir[1] = (0xff00 & p) >> 8;
                    sir[2] = p & 0xff;
                    int rbs = r1 - Math.abs(i);
                    rsum += sir[0] * rbs;
                    gsum += sir[1] * rbs;
                    bsum += rbs * sir[2];
                    if (i > 0) {
                        rinsum += sir[0];
                        ginsum += sir[1];
                        binsum += sir[2];
                    } else {
                        routsum += sir[0];
                        goutsum += sir[1];
                        boutsum += sir[2];
                    }
                }
                int stackpointer = radius;
                for (int x = 0; x < w; x++) {
                    r[yi] = dv[rsum];
                    g[yi] = dv[gsum];
                    b[yi] = dv[bsum];
                    // Slides the window one step. Subtracting outsum lowers each left-side weight
                    // by one and the oldest entry leaves outsum; the new right-edge pixel, clamped
                    // to the last column, enters insum, and adding insum raises each right-side
                    // weight by one. The new centre then moves from the in sums to the out sums.
                    rsum -= routsum;
                    gsum -= goutsum;
                    bsum -= boutsum;
                    // (stackpointer - radius + div) % div is the slot of the leftmost entry, which
                    // the incoming pixel overwrites.
                    int[] sir = stack[(stackpointer - radius + div) % div];
                    routsum -= sir[0];
                    goutsum -= sir[1];
                    boutsum -= sir[2];
                    if (y == 0) {
                        vmin[x] = Math.min(x + radius + 1, wm);
                    }
                    int p = pix[vmin[x] + yw];
                    sir[0] = (0xff0000 & p) >> 16;
                    sir[1] = (0xff00 & p) >> 8;
                    sir[2] = p & 0xff;
                    rinsum += sir[0];
                    ginsum += sir[1];
                    binsum += sir[2];
                    rsum += rinsum;
                    gsum += ginsum;
                    bsum += binsum;
                    stackpointer++;
                    stackpointer %= div;
                    sir = stack[stackpointer % div];
                    routsum += sir[0];
                    goutsum += sir[1];
                    boutsum += sir[2];
                    rinsum -= sir[0];
                    ginsum -= sir[1];
                    binsum -= sir[2];
                    yi++;
                }
                y++;
                yw += w;
            }
            // vertical pass
            for (int x = 0; x < w; x++) {
                int rinsum = 0;
                // yp starts radius rows above the top, and Math.max(0, yp) clamps those reads to
                // row 0.
                int yp = -radius * w;
                int binsum = 0;
                int routsum = 0;
                int goutsum = 0;
                int boutsum = 0;
                int rsum = 0;
                int gsum = 0;
                int bsum = 0;
                int ginsum = 0;
                for (int i = -radius; i <= radius; i++) {
                    int index = Math.max(0, yp) + x;
                    int[] sir = stack[i + radius];
                    sir[0] = r[index];
                    sir[1] = g[index];
                    sir[2] = b[index];
                    int rbs = r1 - Math.abs(i);
                    rsum += r[index] * rbs;
                    gsum += g[index] * rbs;
                    bsum += b[index] * rbs;
                    if (i > 0) {
                        rinsum += sir[0];
                        ginsum += sir[1];
                        binsum += sir[2];
                    } else {
                        routsum += sir[0];
                        goutsum += sir[1];
                        boutsum += sir[2];
                    }
                    // Stops advancing once past the last row, so short images repeat their bottom
                    // row.
                    if (i < hm) {
                        yp += w;
                    }
                }
                int index = x;
                int stackpointer = radius;
                for (int row = 0; row < h; row++) {
                    // keep the original alpha, replace the colour channels
                    pix[index] = ~0xffffff & pix[index] | dv[rsum] << 16 | dv[gsum] << 8 | dv[bsum];
                    rsum -= routsum;
                    gsum -= goutsum;
                    bsum -= boutsum;
                    int[] sir = stack[(stackpointer - radius + div) % div];
                    routsum -= sir[0];
                    goutsum -= sir[1];
                    boutsum -= sir[2];
                    if (x == 0) {
                        // Stores a row offset (row times w) clamped to the last row, reused for
                        // every column.
                        vmin[row] = Math.min(row + r1, hm) * w;
                    }
                    int p = vmin[row] + x;
                    sir[0] = r[p];
                    sir[1] = g[p];
                    sir[2] = b[p];
                    rinsum += sir[0];
                    ginsum += sir[1];
                    binsum += sir[2];
                    rsum += rinsum;
                    gsum += ginsum;
                    bsum += binsum;
                    stackpointer++;
                    stackpointer %= div;
                    sir = stack[stackpointer];
                    routsum += sir[0];
                    goutsum += sir[1];
                    boutsum += sir[2];
                    rinsum -= sir[0];
                    ginsum -= sir[1];
                    binsum -= sir[2];
                    index += w;
                }
            }
            // The blurred pixels are written back into the working bitmap, which must be mutable.
            bitmap.setPixels(pix, 0, w, 0, 0, w, h);
        }
        return bitmap;
    }
}
