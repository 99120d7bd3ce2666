/*
 * Draws JPEG-encoded frames onto a SurfaceView through one shared instance. attach stores the
 * view, fixes the target size from its layout params or the screen size, and prepares its holder
 * with a transparent format. drawFrame needs that holder. It locks a canvas the size of the screen
 * and decodes the frame. It scales the frame from its given size to the target size, draws it at
 * the origin and posts the canvas in a finally block. detach drops only the view reference.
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

public class SurfacePreview {
    /**
     * Only stored and returned here; drawing does not check it.
     */
    private boolean enabled;
    private SurfaceHolder holder;
    /**
     * Target size on the surface, set by attach. drawFrame's parameters of the same name shadow
     * these fields.
     */
    private int previewWidth;
    private int previewHeight;
    private SurfaceView surfaceView;

    private Point screenSize;
    private static SurfacePreview instance = null;

    private SurfacePreview() {
        enabled = false;
    }

    public static SurfacePreview getInstance() {
        synchronized (SurfacePreview.class) {
            if (instance == null) {
                instance = new SurfacePreview();
            }
            return instance;
        }
    }

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enable) {
        enabled = enable;
    }

    private void initHolder() {
        if (surfaceView == null) {
            SmartLog.logError("mSurfaceView is null");
        } else {
            holder = surfaceView.getHolder();
            holder.setFormat(PixelFormat.TRANSPARENT);
            holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
    }

    public void drawFrame(byte[] frame, int previewWidth, int previewHeight) {
        if (holder == null) {
            SmartLog.logError("mSurfaceHolder is null");
        } else {
            // screenSize is set in attach before initHolder, so it is present whenever holder is.
            Canvas canvas = holder.lockCanvas(new Rect(0, 0, screenSize.x, screenSize.y));
            if (canvas == null) {
                SmartLog.logError("surfaceView don't add to a viewgroup,canvas is null");
                return;
            } else {
                Bitmap bitmap = null;
                Bitmap newBitmap = null;
                try {
                    bitmap = BitmapFactory.decodeByteArray(frame, 0, frame.length);
                    if (bitmap == null) {
                        SmartLog.logError("frame data can't be decoded,bitmap is null");
                        return;
                    }
                    // The frame must cover the size given with it. A larger decoded frame is
                    // cropped to its top-left previewWidth x previewHeight region.
                    if (bitmap.getWidth() < previewWidth || bitmap.getHeight() < previewHeight) {
                        SmartLog.logError("frame is smaller than its given size");
                        return;
                    }
                    Matrix matrix = new Matrix();
                    // Scales from the given size to the target. A 540x960 frame on a 1080x1920
                    // target gets factors 2 and 2.
                    matrix.postScale((float) (this.previewWidth) / previewWidth,
                                     (float) (this.previewHeight) / previewHeight);
                    newBitmap = Bitmap.createBitmap(bitmap, 0, 0, previewWidth, previewHeight, matrix, true);

                    canvas.drawBitmap(newBitmap, 0, 0, null);
                } finally {
                    // Posting in finally also runs on the early returns after the canvas was
                    // locked, so those returns do not leave the surface locked.
                    holder.unlockCanvasAndPost(canvas);
                }
                // Recycled only after posting, once the canvas has drawn them.
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
                if (newBitmap != null && !newBitmap.isRecycled()) {
                    newBitmap.recycle();
                }
            }
        }
    }

    public void attach(Context context, SurfaceView surfaceView) {
        this.surfaceView = surfaceView;
        ViewGroup.LayoutParams lp = this.surfaceView.getLayoutParams();
        screenSize = DeviceInfo5.getScreenSize(context);
        if (lp == null) {
            // With no layout params, the view is sized to the full screen and given params of that
            // size.
            previewWidth = screenSize.x;
            previewHeight = screenSize.y;
            lp = new ViewGroup.LayoutParams(previewWidth, previewHeight);
            this.surfaceView.setLayoutParams(lp);
        } else {
            // MATCH_PARENT or WRAP_CONTENT sizes fall back to the screen size.
            previewWidth = lp.width < 0 ? screenSize.x : lp.width;
            previewHeight = lp.height < 0 ? screenSize.y : lp.height;
        }
        initHolder();
    }

    public void detach() {
        // Only the view reference is dropped; holder keeps its value, so drawFrame still finds it.
        if (surfaceView != null) {
            surfaceView = null;
        }
    }

}
