/*
 * Drives the camera preview through the SDK's preview manager and turns each preview frame into a
 * scaled JPEG, handed to a CameraListener with a sequence number. The preview callback copies each
 * accepted frame and starts a FrameEncodeThread, which rotates it with CameraPreviewHelper,
 * encodes, scales, re-encodes and reports it. Two limits gate frames under frameLock. One is the
 * gap between frames sent and confirmations counted by onFrameReceived. The other is the number of
 * encoder threads still running, tracked by pendingFrames. startPreview and stopPreview reset the
 * counters and report camera status; pausePreview and resumePreview only toggle whether frames are
 * accepted.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;

import com.zalnolio.smartsdk.camera.CameraListener;
import com.zalnolio.smartsdk.utils.CChelperToolUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.locks.ReentrantLock;

public class CameraPreviewManager {

    private static CameraPreviewManager instance = null;
    
    /**
     * Passed to each encoder as its scale divisor: 1 keeps the rotated frame size, 2 halves both
     * sides.
     */
    private int rotation = 1;
    private boolean previewing = false;
    private ReentrantLock frameLock = new ReentrantLock();

    /**
     * receiveCount counts confirmed frames and sendCount counts sent frames. Both change under
     * frameLock, except in resetCounters.
     */
    private int receiveCount = 0;
    private boolean paused = false;
    private int cameraId = 0;
    private CameraListener frameListener;
    private int sendCount = 0;
    /**
     * Reaches the encoder as its compressQuality for the final JPEG; the encoder's own jpegQuality
     * field governs the first encode.
     */
    private int jpegQuality = 50;
    private static int maxBlockSize = 2;
    /**
     * Holds one entry per encoder thread still running, with capacity equal to maxBlockSize. The
     * callback checks the size before add, because add on a full queue throws
     * IllegalStateException.
     */
    private ArrayBlockingQueue<Thread> pendingFrames = new ArrayBlockingQueue<Thread>(maxBlockSize);
    /**
     * A frame is dropped once sent frames lead confirmed ones by this many or more.
     */
    private static int maxBlockDiff = 2;

    private com.zalnolio.smartsdk.camera.CameraPreviewManager.PreviewFrameCallback previewCallback = new com.zalnolio.smartsdk.camera.CameraPreviewManager.PreviewFrameCallback() {

        @Override
        public void onFrame(byte[] data, Camera camera) {
            // Every path below unlocks through the finally block.
            frameLock.lock();
            try {
                SmartLog.logDebug("provideCameraPreviewFrame  Receivecount = " + receiveCount
                                   + ", msendBlockcount = " + sendCount);
                // drop the frame while too many sent frames are not yet confirmed
                if (Math.abs(sendCount - receiveCount) >= maxBlockDiff) {
                    SmartLog.logDebug("provideCameraPreviewFrame  Network is poor ");
                    return;
                }
                if (previewing && !paused && data != null) {
                    // Two encoders are still running, so this frame is skipped rather than queued.
                    if (pendingFrames.size() == maxBlockSize) {
                        SmartLog.logDebug("====== MAX_BLOCK_SIZE  =========== " + maxBlockSize);
                        return;
                    }
                    // The copy gives the encoder thread its own array, independent of the buffer
                    // passed to onFrame.
                    byte[] frameData = new byte[data.length];
                    System.arraycopy(data, 0, frameData, 0, data.length);
                    // Preview size and format are read from the camera now and fixed in the thread
                    // for this frame.
                    Camera.Size size = camera.getParameters().getPreviewSize();
                    int format = camera.getParameters().getPreviewFormat();
                    encodeThread = new FrameEncodeThread(frameData, size, format, rotation, jpegQuality);
                    // Added before start, so the thread's own entry exists before it can poll.
                    pendingFrames.add(encodeThread);
                    encodeThread.start();
                }
            } finally {
                frameLock.unlock();
            }
        }
    };

    /**
     * Holds only the most recently started encoder.
     */
    private Thread encodeThread;

    private Camera.ShutterCallback shutterCallback = new Camera.ShutterCallback() {

        public void onShutter() {
        }
    };
    private Camera.PictureCallback pictureCallback = new Camera.PictureCallback() {

        // Decodes the captured JPEG, rotates it 90 degrees, saves it and reports the save result.
        // If decoding yields no bitmap, the listener is not called.
        public void onPictureTaken(byte[] data, Camera camera) {
            SmartLog.logDebug("myJpegCallback:onPictureTaken...");
            Bitmap bmp = null;
            if (data != null) {
                bmp = BitmapFactory.decodeByteArray(data, 0, data.length);
            }

            if (bmp != null) {
                bmp = BitmapRotator.rotate(bmp, 90f);
                boolean isSucc = ImageSaver.save(bmp);
                if (frameListener != null) {
                    frameListener.onPictureSaved(isSucc);
                }
            }
        }
    };

    private CameraPreviewManager() {
    }

    public static CameraPreviewManager getInstance() {
        synchronized (CameraPreviewManager.class) {
            if (instance == null) {
                instance = new CameraPreviewManager();
            }
            return instance;
        }
    }

    /**
     * @param id the id of the camera
     * @return if is open camera success
     */
    public boolean openCamera(int id) {
        // The id is stored before opening, so later status reports and toast text use it even if
        // opening fails.
        cameraId = id;
        boolean res = com.zalnolio.smartsdk.camera.CameraPreviewManager.getInstance().openCamera(cameraId);
        SmartLog.logDebug("open camera result :" + res);
        return res;
    }

    /**
     * @param context Context
     * @param listener to notify the frame callback
     * @return if is start preview success
     */
    public boolean startPreview(Context context, CameraListener listener) {
        SmartLog.logDebug("start camera preview :" + context);
        if (context == null) {
            return false;
        }
        this.frameListener = listener;
        // The screen size is what is requested from the SDK as the preview size.
        Point point = DeviceInfo5.getScreenSize(context);
        int width = point.x;
        int height = point.y;
        paused = false;
        // Counters and previewing change together under the lock, so a frame callback sees either
        // the old state or the fresh one, never a mix.
        frameLock.lock();
        receiveCount = 0;
        sendCount = 0;
        previewing = true;
        frameLock.unlock();
        // Status is reported before the SDK call, whose result is what this method returns.
        if (frameListener != null) {
            frameListener.onCameraStatus(cameraId, true);
        }
        // toast open camera success
        if (!CCHelperController.getInstance().isCustomMode()) {
            String cameraName = "";
            // Id 0 selects the back camera text; any other id selects the front one.
            if (cameraId == 0) {
                cameraName = context.getString(CChelperToolUtil.getResourceIdByType(context, "cc_back_camera",
                                                                                    "string"));
            } else {
                cameraName = context.getString(CChelperToolUtil.getResourceIdByType(context, "cc_front_camera",
                                                                                    "string"));
            }

            ToastUtil.show(context, String.format(context.getString(CChelperToolUtil.getResourceIdByType(context,
                                                                                                               "cc_open_camera_tips",
                                                                                                               "string")),
                                                        cameraName), 0);
        }
        return com.zalnolio.smartsdk.camera.CameraPreviewManager.getInstance().startPreview(previewCallback, width, height);
    }

    public boolean stopPreview(Context context) {
        SmartLog.logDebug("Stop camera preview...");
        // Clearing pendingFrames lets new frames through at once. Encoders still running then poll
        // an empty queue, which just returns null.
        frameLock.lock();
        receiveCount = 0;
        sendCount = 0;
        pendingFrames.clear();
        // camera close toast
        if (previewing) {
            if (frameListener != null) {
                frameListener.onCameraStatus(cameraId, false);
            }

            if (!CCHelperController.getInstance().isCustomMode()) {
                ToastUtil.showToast(context,
                                    CChelperToolUtil.getResourceIdByType(context, 
                                                                        "cc_close_camera_tips",
                                                                        "string"));
            }
        }

        previewing = false;
        frameLock.unlock();

        // The controller refresh and the SDK stop run after the lock is released.
        CameraController.getInstance().refresh();

        return com.zalnolio.smartsdk.camera.CameraPreviewManager.getInstance().stopPreview();
    }

    public void setPreviewSize(int width, int height) {
        com.zalnolio.smartsdk.camera.CameraPreviewManager.getInstance().setPreviewSize(width, height);
    }

    public void pausePreview() {
        // Only blocks new frames at the callback; encoders already started still deliver their
        // frames.
        paused = true;
    }

    public void resumePreview() {
        paused = false;
    }

    public void takePicture2() {
        com.zalnolio.smartsdk.camera.CameraPreviewManager.getInstance().takePicture(shutterCallback, null, pictureCallback);
    }

    public Camera.Size getCameraSize(int width, int height) {
        return com.zalnolio.smartsdk.camera.CameraPreviewManager.getInstance().getPreviewSize(width, height);
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    class FrameEncodeThread extends Thread {

        private int jpegQuality = 65;
        private byte[] frameData;
        private int previewWidth;
        private int previewHeight;
        private int previewFormat;
        private int scale;
        private int compressQuality;

        /**
         * quality becomes compressQuality, and scale divides the rotated dimensions.
         */
        public FrameEncodeThread(byte[] frameData, Camera.Size size, int format, int scale, int quality) {
            super();
            this.previewWidth = size.width;
            this.previewHeight = size.height;
            this.previewFormat = format;
            this.compressQuality = quality;
            this.frameData = frameData;
            this.scale = scale;
        }

        @Override
        public void run() {
            long startTime = System.currentTimeMillis();

            byte[] byteArray = CameraPreviewHelper.getInstance().rotateYuv(frameData, previewWidth,
                                                                        previewHeight);
            // Width and height are swapped because rotateYuv returns a buffer height wide and
            // width tall.
            YuvImage image = new YuvImage(byteArray, previewFormat, previewHeight, previewWidth, null);
            Rect rect = new Rect(0, 0, previewHeight, previewWidth);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Uses the thread's own jpegQuality of 65, not the quality passed to the constructor.
            image.compressToJpeg(rect, jpegQuality, out);
            byte[] jpegData = out.toByteArray();
            Bitmap stream = BitmapFactory.decodeByteArray(jpegData, 0, jpegData.length);

            // Decoding failed, so the stream is closed and one pendingFrames entry is removed to
            // free a slot.
            if (stream == null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                pendingFrames.poll();
                return;
            }

            // Example: a 640x480 preview with scale 2 gives a 240x320 output; with scale 1 it
            // stays 480x640.
            int dstWidth = previewHeight;
            int dstHeight = previewWidth;
            if (scale != 1) {
                dstWidth = previewHeight / scale;
                dstHeight = previewWidth / scale;
            }
            Bitmap mBitmap = null;
            try {
                mBitmap = Bitmap.createScaledBitmap(stream, dstWidth, dstHeight, true);

                // reset lets the same stream take the second encode without the first JPEG's bytes
                // in front.
                out.reset();
                if (mBitmap != null) {
                    mBitmap.compress(Bitmap.CompressFormat.JPEG, compressQuality, out);
                    byte[] data = out.toByteArray();
                    if (frameListener != null) {
                        // Wraps to 0 instead of overflowing to a negative count; it runs under
                        // frameLock.
                        int seq;
                        frameLock.lock();
                        try {
                            if (sendCount == Integer.MAX_VALUE) {
                                sendCount = 0;
                            } else {
                                sendCount++;
                            }
                            // seq is taken inside the lock, so the log and the listener get the
                            // same number even if another encoder increments right after.
                            seq = sendCount;
                        } finally {
                            frameLock.unlock();
                        }
                        SmartLog.logDebug("sendCameraPreviewFrame mSendBlockCount =  " + seq);
                        frameListener.onCameraPreviewFrame(data, dstWidth, dstHeight, compressQuality,
                                                     seq);
                    }
                }
            } catch (Exception e) {
                SmartLog.logDebug("" + e.getMessage());
            } finally {
                // Both bitmaps are recycled whether or not sending succeeded.
                if (stream != null && !stream.isRecycled()) {
                    stream.recycle();
                }
                if (mBitmap != null && !mBitmap.isRecycled()) {
                    mBitmap.recycle();
                }
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                // poll removes the oldest entry, not this thread's own, so the queue serves only
                // as a count of running encoders.
                pendingFrames.poll();
                SmartLog.logDebug("DataHandlerThread  end  time " + (System.currentTimeMillis() - startTime));
            }

        }
    }

    /**
     * count is only logged; each call adds one to receiveCount whatever its value.
     */
    public void onFrameReceived(int count) {
        frameLock.lock();
        receiveCount = receiveCount + 1;
        SmartLog.logDebug(" cameraPreviewManager  receiver Count = " + count + ", Receivecount=" + receiveCount);
        frameLock.unlock();
    }

    public boolean isOpened() {
        return com.zalnolio.smartsdk.camera.CameraPreviewManager.getInstance().isPreviewing();
    }

    /**
     * Sets both counters to 0 so the gap check admits frames again.
     */
    public void resetCounters() {
        receiveCount = 0;
        sendCount = 0;
    }
}
