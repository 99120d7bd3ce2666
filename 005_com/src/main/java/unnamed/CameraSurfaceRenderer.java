/*
 * Draws decoded camera frames onto a bound SurfaceView through one shared instance. bind must run
 * first: it stores the view, works out the preview size from the view's layout params or the
 * screen size, and fetches the SurfaceHolder that drawFrame locks. Each drawFrame call decodes an
 * encoded image, scales its top-left orgWidth by orgHeight region to the preview size and posts it
 * to the surface. The enabled flag is only stored and returned here.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

public class CameraSurfaceRenderer {

    private static CameraSurfaceRenderer instance = null;

    private boolean enabled = false;

    private SurfaceView surfaceView;
    private SurfaceHolder holder;

    private int previewWidth;
    private int previewHeight;

    private Point screenSize;

    private CameraSurfaceRenderer() {

    }

    /**
     * Locks on the class so that concurrent first calls create only one instance.
     */
    public static CameraSurfaceRenderer getInstance() {
        synchronized (CameraSurfaceRenderer.class) {
            if (instance == null) {
                instance = new CameraSurfaceRenderer();
            }

            return instance;
        }
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enable) {
        enabled = enable;
    }

    private void initHolder() {
        if (surfaceView == null) {
            LogUtil.e("mSurfaceView is null");
            return;
        }
        holder = surfaceView.getHolder();
        // A transparent format lets whatever sits behind the surface show through pixels that are
        // never drawn.
        holder.setFormat(PixelFormat.TRANSPARENT);
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

    }

    /**
     * Requires bind to have run, since it reads holder and screenSize; it returns without drawing
     * if the holder, the locked canvas or the decoded bitmap is missing.
     */
    public void drawFrame(byte[] data, int orgWidth, int orgHeight) {
        if (holder == null) {
            LogUtil.e("mSurfaceHolder is null");
            return;
        }
        Canvas cas = null;
        cas = holder.lockCanvas(new Rect(0, 0, screenSize.x, screenSize.y));
        if (cas == null) {
            LogUtil.e("surfaceView don't add to a viewgroup,canvas is null");
            return;
        }
        Bitmap bitmap = null;
        Bitmap newBm = null;
        try {
            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            if (bitmap == null) {
                LogUtil.e("frame data can't be decoded,bitmap is null");
                return;
            }
            if (bitmap.getWidth() < orgWidth || bitmap.getHeight() < orgHeight) {
                LogUtil.e("frame is smaller than its given size");
                return;
            }
            Matrix m = new Matrix();
            // The scale factors map the source region onto the preview size; a 640x480 region on a
            // 1080x1920 preview gives 1.6875 and 4.
            m.postScale((float) previewWidth / orgWidth, (float) previewHeight / orgHeight);
            newBm = Bitmap.createBitmap(bitmap, 0, 0, orgWidth, orgHeight, m, true);
            cas.drawBitmap(newBm, 0, 0, null);
        } finally {
            // Runs on every exit after a successful lock, including the early returns above, so
            // the locked canvas is always handed back to the surface.
            holder.unlockCanvasAndPost(cas);
        }
        // Frees the pixel memory of both bitmaps once the frame has been posted.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        if (newBm != null && !newBm.isRecycled()) {
            newBm.recycle();
        }

    }

    public void bind(Context context, SurfaceView view) {
        // previewWidth and previewHeight set below become the target size that drawFrame scales
        // every frame to.
        surfaceView = view;
        ViewGroup.LayoutParams params = surfaceView.getLayoutParams();
        screenSize = DeviceInfo5.getScreenSize(context);

        // A view with no layout params is given full-screen params. Params with MATCH_PARENT or
        // WRAP_CONTENT sizes fall back to the screen size.
        if (params == null) {
            previewWidth = screenSize.x;
            previewHeight = screenSize.y;
            params = new ViewGroup.LayoutParams(previewWidth, previewHeight);
            surfaceView.setLayoutParams(params);
        } else {
            previewWidth = params.width < 0 ? screenSize.x : params.width;
            previewHeight = params.height < 0 ? screenSize.y : params.height;
        }
        initHolder();

    }

    /**
     * Only drops the view reference; holder, screenSize and the preview sizes are kept, so
     * drawFrame still draws through the last holder until bind runs again.
     */
    public void clearSurfaceView() {
        if (surfaceView != null) {
            surfaceView = null;
        }
    }

}
