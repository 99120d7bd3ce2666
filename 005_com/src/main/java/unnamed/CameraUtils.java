/*
 * Looks up the largest supported picture size, by pixel area, of the first front-facing or first
 * back-facing camera. Each lookup walks the camera list by index and opens the first camera facing
 * the wanted way. It reads that camera's supported picture sizes and releases it in a finally
 * block. The result is a two-element array of width and height. It stays {0, 0} when no such
 * camera exists, it cannot be opened, or reading its parameters throws.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.hardware.Camera;
import android.hardware.Camera.CameraInfo;
import android.hardware.Camera.Size;
import android.os.Build;

import java.util.List;

public class CameraUtils {


    /**
     * @return camera number
     */
    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public static int getNumberOfCameras() {
        // Camera.getNumberOfCameras needs API level 9, which the TargetApi annotation marks.
        return Camera.getNumberOfCameras();
    }


    /*
     * max front picture size
     */
    @SuppressLint("NewApi")
    public static int[] getFrontMaxPictureSize() {
        int picmaxwidth = 0;
        int picmaxheight = 0;

        int numberOfCameras = getNumberOfCameras();

        for (int i = 0; i < numberOfCameras; i++) {
            CameraInfo cameraInfo = new CameraInfo();

            Camera.getCameraInfo(i, cameraInfo);

            if (cameraInfo.facing == CameraInfo.CAMERA_FACING_FRONT) {
                Camera frontCamera = null;
                try {
                    // Any exception on open is only logged, and the result stays 0, 0.
                    frontCamera = Camera.open(i);
                } catch (Exception e) {
                    SmartLog.logDebug("open front camera error:" + e.getMessage());
                }
                if (frontCamera != null) {
                    try {
                        List<Size> pictureSizes =
                            frontCamera.getParameters().getSupportedPictureSizes();
                        long temp = 0;
                        for (Size size : pictureSizes) {
                            // A strict greater-than keeps the first of equal-area sizes. For
                            // example, 4000x3000 (12,000,000) beats 3264x2448 (7,990,272).
                            if (size.width * size.height > temp) {
                                temp = size.width * size.height;
                                picmaxwidth = size.width;
                                picmaxheight = size.height;
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // Released in finally, so the camera is freed even if reading its
                        // parameters throws.
                        frontCamera.release();
                    }
                }
                // Only the first front camera is examined, even when opening it failed.
                break;
            }
        }
        return new int[] {picmaxwidth, picmaxheight};
    }

    /*
     * maximum rear picture size
     */
    @SuppressLint("NewApi")
    public static int[] getBackMaxPictureSize() {
        int picmaxwidth = 0;
        int picmaxheight = 0;

        int numberOfCameras = getNumberOfCameras(); // get cameras number

        for (int i = 0; i < numberOfCameras; i++) { // check every camera's properties
            CameraInfo cameraInfo = new CameraInfo();

            Camera.getCameraInfo(i, cameraInfo); // Returns the information about a camera

            // Same search as the front variant, for back-facing cameras.
            if (cameraInfo.facing == CameraInfo.CAMERA_FACING_BACK) {
                Camera backCamera = null;
                try {
                    backCamera = Camera.open(i);
                } catch (Exception e) {
                    SmartLog.logDebug("open back camera error:" + e.getMessage());
                }
                if (backCamera != null) {
                    try {
                        List<Size> pictureSizes =
                            backCamera.getParameters().getSupportedPictureSizes();
                        long temp = 0;

                        for (Size size : pictureSizes) {
                            if (size.width * size.height > temp) {
                                temp = size.width * size.height;
                                picmaxwidth = size.width;
                                picmaxheight = size.height;
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        backCamera.release();
                    }
                }
                // Stops at the first back camera whatever the outcome of opening it.
                break;
            }
        }
        return new int[] {picmaxwidth, picmaxheight};// default 0,0
    }



}
