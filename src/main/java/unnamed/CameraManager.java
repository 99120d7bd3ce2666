package unnamed;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.List;

/**
 * Drives the scanner's camera: opens the back (or front) camera with the preview size closest to
 * the screen, starts and stops the preview, hands single preview frames to a callback, and
 * controls zoom and torch. Callers synchronize on the instance around open, close and frame calls.
 */
public class CameraManager {
    private final Context context;
    private Camera camera;
    private boolean useFrontCamera;
    private boolean previewing;
    private Point previewSize;
    private SurfaceHolder holder;

    public CameraManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public synchronized boolean isOpen() {
        return camera != null;
    }

    public synchronized Camera getCamera() {
        return camera;
    }

    public boolean isUseFrontCamera() {
        return useFrontCamera;
    }

    /** Opens the camera facing the wanted side (the other one when that side has none). */
    public synchronized void openDriver(boolean frontCamera) throws IOException {
        if (camera != null) {
            return;
        }
        int wanted = frontCamera ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        int id = -1;
        int count = Camera.getNumberOfCameras();
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < count; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == wanted) {
                id = i;
                break;
            }
        }
        if (id < 0 && count > 0) {
            id = 0;
            Camera.getCameraInfo(0, info);
        }
        Camera opened = id >= 0 ? Camera.open(id) : null;
        if (opened == null) {
            throw new IOException("no camera");
        }
        camera = opened;
        useFrontCamera = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
        configure();
    }

    private void configure() {
        try {
            Camera.Parameters p = camera.getParameters();
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            int longSide = Math.max(dm.widthPixels, dm.heightPixels);
            int shortSide = Math.min(dm.widthPixels, dm.heightPixels);
            Camera.Size best = null;
            List<Camera.Size> sizes = p.getSupportedPreviewSizes();
            if (sizes != null) {
                long bestDiff = Long.MAX_VALUE;
                for (Camera.Size s : sizes) {
                    long diff = Math.abs((long) s.width - longSide) + Math.abs((long) s.height - shortSide);
                    if (diff < bestDiff) {
                        bestDiff = diff;
                        best = s;
                    }
                }
            }
            if (best != null) {
                p.setPreviewSize(best.width, best.height);
            }
            List<String> focusModes = p.getSupportedFocusModes();
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                p.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            } else if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                p.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            }
            camera.setParameters(p);
            camera.setDisplayOrientation(90);
            Camera.Size s = camera.getParameters().getPreviewSize();
            previewSize = s != null ? new Point(s.width, s.height) : null;
        } catch (RuntimeException e) {
            previewSize = null;
        }
    }

    public synchronized void closeDriver() {
        if (camera != null) {
            camera.release();
            camera = null;
            previewing = false;
            previewSize = null;
        }
    }

    public synchronized void updatePreviewDisplayHolder(SurfaceHolder surfaceHolder) throws IOException {
        holder = surfaceHolder;
        if (camera != null && surfaceHolder != null) {
            camera.setPreviewDisplay(surfaceHolder);
        }
    }

    /** Starts the preview; when the first try fails it reopens the display and tries once more. */
    public synchronized void startPreviewRetry() throws IOException {
        if (camera == null) {
            throw new IOException("camera not open");
        }
        if (previewing) {
            return;
        }
        try {
            camera.startPreview();
        } catch (RuntimeException e) {
            if (holder != null) {
                camera.setPreviewDisplay(holder);
            }
            camera.startPreview();
        }
        previewing = true;
    }

    public synchronized void stopPreview() {
        if (camera != null && previewing) {
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            previewing = false;
        }
    }

    /** Takes a still picture; the camera stops its preview for it, as a phone's does. */
    public synchronized void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
        if (camera != null && previewing) {
            previewing = false;
            camera.takePicture(shutter, raw, jpeg);
        }
    }

    /** The next preview frame goes to the callback, once. */
    public synchronized void requestPreviewFrame(Camera.PreviewCallback callback) {
        if (camera != null && previewing) {
            camera.setOneShotPreviewCallback(callback);
        }
    }

    /** Preview size in camera coordinates (width is the long side), or null before open. */
    public synchronized Point getCameraPreviewSize() {
        return previewSize;
    }

    public synchronized void changeZoom(int zoom) {
        if (camera == null) {
            return;
        }
        Camera.Parameters p = camera.getParameters();
        if (p.isZoomSupported()) {
            p.setZoom(Math.max(0, Math.min(zoom, p.getMaxZoom())));
            camera.setParameters(p);
        }
    }

    public synchronized void setTorch(boolean on) {
        if (camera == null) {
            return;
        }
        Camera.Parameters p = camera.getParameters();
        List<String> modes = p.getSupportedFlashModes();
        String mode = on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
        if (modes != null && modes.contains(mode)) {
            p.setFlashMode(mode);
            camera.setParameters(p);
        }
    }
}
