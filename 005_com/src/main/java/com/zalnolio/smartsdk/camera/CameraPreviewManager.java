/*
 * Owns one legacy android.hardware.Camera at a time through a lazily created singleton and streams
 * its preview frames to a caller-supplied PreviewFrameCallback. Calls go openCamera, then
 * startPreview, optionally focusOnTouch or takePicture, then stopPreview. stopPreview also
 * releases the camera, so each session must reopen it. Preview renders into an offscreen
 * SurfaceTexture, so frames reach callers only through the callback. A ReentrantLock guards the
 * previewing flag and frame callback shared by the preview callback and by start and stop. Touch
 * focus runs one auto-focus pass, after which AutoFocusListener restores continuous-picture mode.
 */
package com.zalnolio.smartsdk.camera;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.hardware.Camera.Area;
import android.hardware.Camera.AutoFocusCallback;
import android.hardware.Camera.Parameters;
import android.hardware.Camera.PictureCallback;
import android.hardware.Camera.ShutterCallback;
import android.hardware.Camera.Size;

import com.zalnolio.smartsdk.utils.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.locks.ReentrantLock;

import unnamed.CameraPreviewHelper;
import unnamed.SmartLog;

public class CameraPreviewManager {
    final class AutoFocusListener implements AutoFocusCallback {
        private AutoFocusListener() {
        }

        @Override
        public void onAutoFocus(boolean success, Camera camera) {
            // Ignores results that arrive after stopPreview cleared the flag or released the
            // camera.
            if (CameraPreviewManager.this.camera == null || !CameraPreviewManager.this.previewing) {
                return;
            }
            try {
                Parameters parameters = CameraPreviewManager.this.camera.getParameters();
                // Cancels the finished touch-focus pass and puts the camera back into
                // continuous-picture mode; failures are only printed.
                CameraPreviewManager.this.camera.cancelAutoFocus();
                SmartLog.logDebug("onAutoFocus focused = " + success + ", getFocusMode = " + parameters.getFocusMode());
                parameters.setFocusMode("continuous-picture");
                CameraPreviewManager.this.camera.setParameters(parameters);
                SmartLog.logDebug("end onAutoFocus focused = " + success + ", getFocusMode = " + CameraPreviewManager.this.camera.getParameters().getFocusMode());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public interface PreviewFrameCallback {
        void onFrame(byte[] data, Camera camera);
    }

    /**
     * Created on the first getInstance call, so every caller shares the same camera and state.
     */
    private static CameraPreviewManager instance;
    private Camera camera;
    private final AutoFocusListener autoFocusCallback;
    private final int CAMERA_TEXTUREID;
    private PreviewFrameCallback frameCallback;
    /**
     * Guards previewing and frameCallback between the camera's preview callback and startPreview
     * and stopPreview.
     */
    private ReentrantLock lock;
    private Matrix matrix;
    private Logger logger;
    private android.hardware.Camera.PreviewCallback previewCallback;
    private int previewHeight;
    /**
     * True only between a successful startPreview and the next stopPreview; frames, focus requests
     * and pictures are ignored while it is false.
     */
    private boolean previewing;
    private int previewWidth;
    private SurfaceTexture surfaceTexture;

    public static CameraPreviewManager getInstance() {
        CameraPreviewManager cameraPreviewManager;
        synchronized (CameraPreviewManager.class) {
            if (instance == null) {
                instance = new CameraPreviewManager();
            }
            cameraPreviewManager = instance;
        }
        return cameraPreviewManager;
    }

    private CameraPreviewManager() {
        this.logger = Logger.getInstance();
        this.CAMERA_TEXTUREID = 101;
        this.lock = new ReentrantLock();
        this.previewWidth = 720;
        this.previewHeight = 1080;
        this.previewing = false;
        this.autoFocusCallback = new AutoFocusListener();
        this.matrix = new Matrix();
        this.previewCallback = new android.hardware.Camera.PreviewCallback() {
            public void onPreviewFrame(byte[] data, Camera camera) {
                if (data == null) {
                    SmartLog.logDebugWithTag("CameraPreview", "preview frame is null");
                    return;
                }
                // The lock is held while onFrame runs, so stopPreview waits for an in-flight frame
                // to finish and no frame is delivered after it returns.
                CameraPreviewManager.this.lock.lock();
                SmartLog.logDebugWithTag("CameraPreview", String.format(Locale.US, "preview frame length %d", new Object[]{Integer.valueOf(data.length)}));
                if (CameraPreviewManager.this.previewing && CameraPreviewManager.this.frameCallback != null) {
                    CameraPreviewManager.this.frameCallback.onFrame(data, camera);
                }
                CameraPreviewManager.this.lock.unlock();
            }
        };
        // Created with texture name 101, the same value as CAMERA_TEXTUREID; startPreview points
        // the camera's preview output at it.
        this.surfaceTexture = new SurfaceTexture(101);
    }

    /**
     * Stops and releases any camera already open before opening the new one; returns false when
     * Camera.open fails, leaving no camera open.
     */
    public boolean openCamera(int cameraId) {
        SmartLog.logDebugWithTag("CameraPreview", "Open Camera...id ." + cameraId);
        stopPreview();
        this.camera = tryOpenCamera(cameraId);
        if (this.camera != null) {
            return true;
        }
        return false;
    }

    /**
     * Does nothing without an open, previewing camera. x and y are used as pixels in the camera's
     * preview size, with no rotation or view scaling applied.
     */
    public void focusOnTouch(int x, int y) {
        if (this.camera == null) {
            return;
        }
        if (this.previewing) {
            Parameters parameters = this.camera.getParameters();
            SmartLog.logDebug("focusOnTouch x = " + x + ", y = " + y + ", preview w=" + parameters.getPreviewSize().width + ", preview h=" + parameters.getPreviewSize().height);
            int previewWidth = parameters.getPreviewSize().width;
            int previewHeight = parameters.getPreviewSize().height;
            Rect rect = new Rect();
            List<Area> focusAreas = new ArrayList();
            focusAreas.add(new Area(rect, 1));
            rect = new Rect();
            List<Area> meteringAreas = new ArrayList();
            meteringAreas.add(new Area(rect, 1));
            // The focus area is a 100x100 square around the touch, and the metering area is the
            // same square scaled by 1.5, giving 150x150.
            computeFocusArea(100, 100, 1.0f, x, y, previewWidth, previewHeight, focusAreas.get(0).rect);
            computeFocusArea(100, 100, 1.5f, x, y, previewWidth, previewHeight, meteringAreas.get(0).rect);
            // Areas are set only when the device reports support for at least one of that kind.
            if (parameters.getMaxNumFocusAreas() > 0) {
                parameters.setFocusAreas(focusAreas);
            }
            if (parameters.getMaxNumMeteringAreas() > 0) {
                parameters.setMeteringAreas(meteringAreas);
            }
            try {
                // Switches to auto mode for a single autoFocus pass on the new areas;
                // AutoFocusListener restores continuous-picture when it reports.
                parameters.setFocusMode("auto");
                this.camera.setParameters(parameters);
                this.camera.autoFocus(this.autoFocusCallback);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Centres the area on the touch, clamps it inside the preview, then maps preview pixels to the
     * camera's -1000..1000 area space. Example: a 1920x1080 preview, touch (960, 540), 100x100 at
     * scale 1.0 gives left 910 and top 490, so rect (910, 490, 1010, 590). Scaling by 2000/1920
     * and 2000/1080 and shifting by -1000 gives about (-52.08, -92.59, 52.08, 92.59), which rounds
     * to (-52, -93, 52, 93).
     */
    private void computeFocusArea(int roiWidth, int roiHeight, float scale, int rawFocusCenterX, int rawFocusCenterY, int previewWidth, int previewHeight, Rect result) {
        int areaWidth = (int) (roiWidth * scale);
        int areaHeight = (int) (roiHeight * scale);
        int left = clamp(rawFocusCenterX - areaWidth / 2, 0, previewWidth - areaWidth);
        int top = clamp(rawFocusCenterY - areaHeight / 2, 0, previewHeight - areaHeight);
        RectF focusRect = new RectF(left, top, areaWidth + left, areaHeight + top);
        this.matrix.setScale(2000f / previewWidth, 2000f / previewHeight);
        this.matrix.postTranslate(-1000f, -1000f);
        this.matrix.mapRect(focusRect);
        toRect(focusRect, result);
    }

    /**
     * Checks max first, so when max is below min it returns max. For example, a 150-wide area on a
     * 120-wide preview gives max -30, and -30 is returned.
     */
    private int clamp(int value, int min, int max) {
        if (value > max) {
            return max;
        }
        if (value < min) {
            return min;
        }
        return value;
    }

    public void toRect(RectF r, Rect rect) {
        rect.left = Math.round(r.left);
        rect.top = Math.round(r.top);
        rect.right = Math.round(r.right);
        rect.bottom = Math.round(r.bottom);
    }

    /**
     * Returns false without touching the camera for a null callback or when no camera is open. If
     * configuring fails, the camera is released and nulled, so openCamera must be called again.
     */
    public boolean startPreview(PreviewFrameCallback callback, int w, int h) {
        Parameters parameters;
        SmartLog.logDebugWithTag("CameraPreview", "start preview...");
        if (callback == null) {
            SmartLog.logErrorWithTag("CameraPreview", "PreviewCallback is null");
            return false;
        } else if (this.camera == null) {
            return false;
        } else {
            try {
                parameters = this.camera.getParameters();
                this.previewWidth = w;
                this.previewHeight = h;
                parameters.setFocusMode("continuous-picture");
                SmartLog.logDebugWithTag("CameraPreview", "Screen width:" + w + " height:" + h);
                CameraPreviewHelper.getInstance().logPictureSizes(parameters);
                CameraPreviewHelper.getInstance().logPreviewSizes(parameters);
                // Picture and preview sizes use the helper's pick from the supported lists and
                // fall back to the requested w x h when it returns null.
                Size size = CameraPreviewHelper.getInstance().findClosestSizeOrLast(parameters.getSupportedPictureSizes(), w, h);
                if (size != null) {
                    parameters.setPictureSize(size.width, size.height);
                } else {
                    parameters.setPictureSize(w, h);
                }
                size = CameraPreviewHelper.getInstance().findClosestSize(parameters.getSupportedPreviewSizes(), w, h);
                if (size != null) {
                    parameters.setPreviewSize(size.width, size.height);
                } else {
                    parameters.setPreviewSize(w, h);
                }
                parameters.setPictureFormat(256);
                this.camera.setParameters(parameters);
                this.camera.setPreviewTexture(this.surfaceTexture);
            } catch (Exception e) {
                e.printStackTrace();
                SmartLog.logErrorWithTag("CameraPreview", "Set PreviewDisplay exception : " + e.getMessage());
                if (this.camera != null) {
                    this.camera.release();
                    this.camera = null;
                }
                return false;
            }
            // The frame callback is installed before preview starts, but previewing and
            // frameCallback are set under the lock only afterwards, so frames that arrive first
            // are dropped.
            this.camera.setPreviewCallback(this.previewCallback);
            this.camera.startPreview();
            this.lock.lock();
            this.previewing = true;
            this.frameCallback = callback;
            this.lock.unlock();
            return true;
        }
    }

    /**
     * Returns true even when no camera is open, and false only if an exception is thrown. Clearing
     * the flag and callback under the lock first stops frame delivery before the camera is
     * released.
     */
    public boolean stopPreview() {
        boolean result = false;
        SmartLog.logDebugWithTag("CameraPreview", "stop preview...");
        try {
            this.lock.lock();
            boolean wasPreviewing = this.previewing;
            this.previewing = false;
            this.frameCallback = null;
            this.lock.unlock();
            if (this.camera != null) {
                this.camera.setPreviewCallback(null);
                // camera.stopPreview is called only if a preview was running; the open camera is
                // released either way.
                if (wasPreviewing) {
                    this.camera.stopPreview();
                }
                this.camera.release();
                this.camera = null;
            }
            result = true;
        } catch (Exception e) {
            SmartLog.logErrorWithTag("CameraPreview", "Failed to stop camera");
        }
        return result;
    }

    /**
     * Only reports the helper's closest supported preview size for w x h, or null without an open
     * camera; it does not apply that size.
     */
    public Size getPreviewSize(int w, int h) {
        Size result = null;
        if (this.camera != null) {
            Parameters parameters = this.camera.getParameters();
            SmartLog.logDebugWithTag("CameraPreview", "Screen width:" + w + " height:" + h);
            CameraPreviewHelper.getInstance().logPreviewSizes(parameters);
            result = CameraPreviewHelper.getInstance().findClosestSize(parameters.getSupportedPreviewSizes(), w, h);
        }
        return result;
    }

    /** Asks the open camera for this preview size; nothing without an open camera. */
    public void setPreviewSize(int w, int h) {
        if (this.camera != null) {
            Camera.Parameters parameters = this.camera.getParameters();
            // Camera.setParameters throws a RuntimeException for an unsupported size, and nothing
            // here catches it.
            parameters.setPreviewSize(w, h);
            this.camera.setParameters(parameters);
        }
    }

    public boolean isPreviewing() {
        return this.previewing;
    }

    public void takePicture(ShutterCallback shutterCallback, PictureCallback rawCallback, PictureCallback jpegCallback) {
        if (this.previewing && this.camera != null) {
            this.camera.takePicture(shutterCallback, rawCallback, jpegCallback);
        }
    }

    /**
     * Returns null when Camera.open throws, for example when the camera is in use, and openCamera
     * turns that into false.
     */
    private Camera tryOpenCamera(int id) {
        Camera camera = null;
        try {
            return Camera.open(id);
        } catch (Exception e) {
            SmartLog.logErrorWithTag("CameraPreview", "Camera is not available" + e.getMessage());
            if (camera != null) {
                camera.release();
            }
            return camera;
        }
    }
}
