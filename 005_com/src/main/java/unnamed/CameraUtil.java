/*
 * Queries the device cameras through the android.hardware.Camera API for the largest still-picture
 * size of the first front-facing or first back-facing camera. Each lookup walks camera ids in
 * order, reads each camera's facing, opens only the first match, scans its supported picture sizes
 * for the biggest area and releases the camera afterwards. The result is a two-element array of
 * width then height, left as {0, 0} when no camera matches, the open fails or the parameters
 * cannot be read.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.hardware.Camera;
import android.os.Build;

import java.util.List;

public class CameraUtil {
    /**
     * Camera.getNumberOfCameras needs API level 9; the annotation only tells lint that this method
     * targets that level.
     */
    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public static int getNumberOfCameras() {
        return Camera.getNumberOfCameras();
    }

    @SuppressLint("NewApi")
    public static int[] getFrontCameraLargestSize() {
        // Largest area seen so far; starting at 0 means any size with a positive area replaces it
        // on the first comparison.
        long size = 0;
        int resolution[] = {0, 0};
        int cameraNumber = getNumberOfCameras();

        for (int cameraId = 0; cameraId < cameraNumber; cameraId++) {
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            Camera.getCameraInfo(cameraId, cameraInfo);

            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                Camera camera = null;
                try {
                    // Opening can throw, for example when another client holds the camera; that
                    // leaves camera null and the result at {0, 0}.
                    camera = Camera.open(cameraId);
                } catch (Exception e) {
                    camera = null;
                    LogUtil.d("open front camera error:" + e.getMessage());
                }

                if (camera != null) {
                    try {
                        Camera.Parameters parameters = camera
                                .getParameters();
                        List<Camera.Size> list = parameters.getSupportedPictureSizes();
                        for (Camera.Size s : list) {
                            // Example: sizes 4000x3000 and 4608x2592 give areas 12,000,000 and
                            // 11,943,936, so 4000x3000 is kept.
                            if (s.width * s.height > size) {
                                size = s.width * s.height;
                                resolution[0] = s.width;
                                resolution[1] = s.height;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // Releasing in finally frees the camera for other users even when reading
                        // its parameters throws.
                        camera.release();
                    }
                }
                // Stops at the first front-facing camera whether or not it could be opened, so
                // later front cameras are never examined.
                break;
            }
        }

        return resolution;
    }

    @SuppressLint("NewApi")
    public static int[] getBackCameraLargestSize() {
        long size = 0;
        int resolution[] = {0, 0};
        int cameraNumber = getNumberOfCameras();

        for (int cameraId = 0; cameraId < cameraNumber; cameraId++) {
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            Camera.getCameraInfo(cameraId, cameraInfo);

            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                Camera camera = null;
                try {
                    camera = Camera.open(cameraId);
                } catch (Exception e) {
                    camera = null;
                    LogUtil.d("open back camera error:" + e.getMessage());
                }
                if (camera != null) {
                    try {
                        Camera.Parameters parameters = camera.getParameters();
                        List<Camera.Size> list = parameters.getSupportedPictureSizes();
                        for (Camera.Size s : list) {
                            if (s.width * s.height > size) {
                                size = s.width * s.height;
                                resolution[0] = s.width;
                                resolution[1] = s.height;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        camera.release();
                    }
                }
                // Ends the search at the first back-facing camera, as the front lookup does.
                break;
            }
        }

        return resolution;
    }


}
