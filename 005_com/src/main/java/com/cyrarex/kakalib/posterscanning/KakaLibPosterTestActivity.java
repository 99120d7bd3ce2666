/*
 * Test screen that shows a camera preview and, on a button press, takes a picture and hands its
 * bytes and picture size to KakaLibPosterDecodeManager. The camera is opened when a preview
 * surface exists, either at once in onStart or later in surfaceCreated, and it is closed in
 * onStop. hasSurface records whether the surface is alive between those callbacks. The preview
 * restarts after a failed decode, or when a started activity returns result code 19.
 */
package com.cyrarex.kakalib.posterscanning;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import java.io.IOException;

import unnamed.CameraManager;
import unnamed.ResourceIdHelper;

/**
 * For test use in poster scanning：
 * 
 */
public class KakaLibPosterTestActivity extends FragmentActivity {

  private final static String TAG = "MainActivity";

  /**
   * True from surfaceCreated until surfaceDestroyed; onStart uses it to choose between opening the
   * camera now and waiting for the callback.
   */
  private boolean hasSurface;
  private SurfaceView previewView;
  private CameraManager cameraManager;
  
  Camera theCamera;
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(ResourceIdHelper.getLayoutIdByName(this, "kakalib_poster_demo_activity", R.layout.kakalib_poster_demo_activity));

    previewView = (SurfaceView) findViewById(ResourceIdHelper.getIdByName(this, "preview_view", R.id.preview_view));
    
    View button = findViewById(ResourceIdHelper.getIdByName(this, "buttonPosterScan", R.id.buttonPosterScan));
    button.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // cameraManager is assigned in onStart, so clicks rely on onStart having already run.
        cameraManager.takePicture(null, null, new Camera.PictureCallback() {
          @Override
          public void onPictureTaken(byte[] data, Camera camera) {
              // A failed scan restarts the preview so the user can try again; the result-page
              // notification needs no action here.
              KakaLibPosterDecodeManager.KakaLibPosterCallback callback = new KakaLibPosterDecodeManager.KakaLibPosterCallback() {
                  @Override
                  public void posterScanFailed() {
                      try {
                          cameraManager.startPreviewRetry();
                      } catch (Exception e) {
                          e.printStackTrace();
                      }
                  }

                  @Override
                  public void posterScanResultPageHasStart() {
                  }
              };
              try {
                  KakaLibPosterDecodeManager decodeManager = new KakaLibPosterDecodeManager(KakaLibPosterTestActivity.this, callback);
                  // The picture size comes from the camera parameters so the decoder can interpret
                  // the raw bytes.
                  int w = camera.getParameters().getPictureSize().width;
                  int h = camera.getParameters().getPictureSize().height;
                  decodeManager.decodePoster(data, w, h);
            } catch (Exception e) {
                e.printStackTrace();
            }
          }
        });
      }
    });
  }
  
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // 19 is the result set by the poster scanning result page when it closes
      if (resultCode == 19) {
          try {
              cameraManager.startPreviewRetry();
          } catch (Exception e) {
              e.printStackTrace();
          }
      }
  }

  @Override
  public void onStart() {
    super.onStart();
    
    // A fresh manager on every start replaces the one closed in onStop.
    cameraManager = new CameraManager(getApplicationContext());
    SurfaceHolder surfaceHolder = previewView.getHolder();
    if (hasSurface) {
      // The surface still exists, so surfaceCreated() won't be called; init the camera here.
      initCameraAndStartPreview(surfaceHolder);
    } else {
      // Install the callback and wait for surfaceCreated() to init the camera.
      surfaceHolder.addCallback(surfaceHolderCallback);
      // The push-buffers type is required for camera preview surfaces on older platform versions.
      surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

  }

  @Override
  protected void onStop() {
    super.onStop();
    // Releasing the camera on stop frees it for other apps; onStart opens it again.
    closeCameraDriver();
  }

  private void closeCameraDriver() {
      if (cameraManager != null && cameraManager.isOpen()) {
        cameraManager.stopPreview();  
        cameraManager.closeDriver();
      }
  }

  SurfaceHolder.Callback surfaceHolderCallback = new SurfaceHolder.Callback() {
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
      if (!hasSurface) {
        hasSurface = true;
      }
      initCameraAndStartPreview(holder);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
      // Only the flag is cleared; the camera itself is closed in onStop.
      hasSurface = false;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {}
  };

  /**
   * Opens the camera only when it is not already open. Open errors are logged rather than thrown,
   * so the preview starts only if isOpen is true afterwards.
   */
  private void initCameraAndStartPreview(SurfaceHolder surfaceHolder) {
    if (surfaceHolder == null) {
      throw new IllegalStateException("No SurfaceHolder provided");
    }
    if (cameraManager == null) {
      // Falls back to the activity context when onStart has not created a manager.
      cameraManager = new CameraManager(this);
    }
    if (!cameraManager.isOpen()) {
      try {
        cameraManager.openDriver(false);
      } catch (IOException ioe) {
          Log.w(TAG, ioe);
      } catch (RuntimeException e) {
          Log.w(TAG, "Unexpected error initializing camera", e);
      }
      if(cameraManager.isOpen())
      {
          try {
              cameraManager.startPreviewRetry();
          } catch (Exception e) {
              // preview start failures are ignored
          }
      }
    }
  }


}
