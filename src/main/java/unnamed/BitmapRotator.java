package unnamed;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * Turns a bitmap by the given degrees.
 */
public class BitmapRotator {

    public static Bitmap rotate(Bitmap bmp, float degrees) {
        Matrix m = new Matrix();
        m.postRotate(degrees);
        return Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), m, true);
    }
}
