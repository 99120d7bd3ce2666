/*
 * Runs a camera preview for code scanning. Once the fragment is resumed and a SurfaceView surface
 * exists, it opens the camera on a worker thread, starts the preview and requests preview frames
 * for the ScanController. The controller calls back through the KakaLibPreviewController methods
 * to ask for more frames, stop frames, play the lock animation and the success sound, or read the
 * preview size. Every onResume builds a new CameraManager, and onPause hands the old one to a
 * background thread that stops and closes it, so the field can change while worker threads run;
 * blocks that touch a manager synchronize on that instance. A seek bar, plus a pinch or
 * vertical-drag listener on the preview, maps a few progress steps onto the camera's zoom range.
 * Picking an album image pauses frame requests, shows a thumbnail overlay and passes the file path
 * to the controller for decoding.
 */
package com.cyrarex.kakalib;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.cyrarex.kaka.decode.DecodeResult;
import com.cyrarex.kakalib.business.KakaLibPreviewController;
import com.cyrarex.kakalib.views.CameraLocateView;
import com.cyrarex.kakalib.views.KakaLibBarCodeScanView;

import java.io.File;
import java.io.IOException;

import unnamed.ScanController;
import unnamed.CameraManager;
import unnamed.ThumbnailUtil;
import unnamed.SdkConfig;
import unnamed.DeviceInfo7;
import unnamed.HuoYanLog;
import unnamed.ResourceIdHelper;
import unnamed.NavResourceIds;
import unnamed.ToastUtils;
import unnamed.UserTrackFactory;
import unnamed.CameraDialogHelper;

/**
 * basic fragment, handle view and operate camera.
 */
public class CaptureCodeFragment extends Fragment implements
        KakaLibPreviewController {

    /**
     * Used as the page name for UserTrack events, and as the prefix of the help button's event
     * name, which becomes pageName + "_help".
     */
    public static final String pageName = "huoyansdk_main";
    private static final String TAG = "ScanFragment";
    /**
     * Static, so SdkConfig.sdkGlobalInit runs once for all instances in the process, on the first
     * onCreate.
     */
    private static boolean hasSdkGlobalInit = false;
    /**
     * Static start time, set on each onCreate. onDestroy reports the milliseconds elapsed since
     * then, and the camera-open path logs it too.
     */
    private static long time = 0;
    /* request code */
    protected static final int REQUEST_CODE_GET_ALBUM = 1;
    /**
     * Milliseconds the zoom bar stays visible after a touch ends before the delayed
     * WHAT_SEEKBAR_HIDE message hides it.
     */
    private static final int ZOOMBAR_HIDE_DELY = 2000;
    /**
     * Message codes handled by seekBarHandeler. Callers remove the opposite pending message before
     * sending, so a late hide cannot undo a newer show.
     */
    private static final int WHAT_SEEKBAR_SHOW = 0;
    private static final int WHAT_SEEKBAR_HIDE = 1;

    /**
     * Replaced with a new instance in every resumed() and set to null in onDestroy. Worker threads
     * read the field when they run, not when they start.
     */
    private CameraManager cameraManager;
    /**
     * Gates frame requests in requestOneFramePreviewCallback and the visibility of the scan box.
     * It is cleared by stopCameraFrame and set again by restartPreviewMode.
     */
    private boolean inScanning;

    /**
     * Passed to CameraManager.openDriver to choose the camera. onCreate sets it from
     * SdkConfig.testMode, and changeCameraFacing overwrites it before reopening.
     */
    protected boolean frontPrecedence;
    /**
     * True between surfaceCreated and surfaceDestroyed. resumed() uses it to decide whether to
     * open the camera at once or wait for the surface callback.
     */
    private boolean hasSurface;
    /**
     * True from onResume until onPause. initCameraAndStartPreview and initCamera return early
     * while it is false, so a late surface callback after pausing does not open the camera.
     */
    private boolean isResume;
    private CameraDialogHelper viewHelper;
    private SoundPool mSoundPool;

    /**
     * Thumbnail overlay added after an album pick. While it is non-null, onResume skips the
     * open-camera dialog. restartPreviewModeAndRequestOneFrame removes it from rootView and clears
     * it.
     */
    private View albumResultUI;
    private View poweredby;
    private ImageButton buttonQRDecodeGetPhotoFromAlbum;

    /**
     * Draws the rectangle of a located code. initViews binds it to barCodeScanView as its box, and
     * lockTargetArea feeds it rectangles.
     */
    private CameraLocateView imageViewLock;
    private ImageButton imageButtonScanTorch;
    /**
     * Read only by initHeaders during onCreateView, so it must be set before the view is created
     * to have any effect.
     */
    private boolean needTitleBar;
    public boolean isNeedTitleBar() {
        return needTitleBar;
    }

    public void setNeedTitleBar(boolean needTitleBar) {
        this.needTitleBar = needTitleBar;
    }
    public boolean isInScanning() {
        return inScanning;
    }

    public void setInScanning(boolean inScanning) {
        this.inScanning = inScanning;
    }
    /**
     * Caller's switch for zoom UI. When false, show messages are ignored,
     * setInnerZoomControllerVisibility forces the bar invisible, and ZoomTouchListener passes
     * touches through.
     */
    private boolean needZoom = true;
    /**
     * Number of seek bar steps. setInitZoom lowers it to the camera's maximum zoom when that is
     * smaller, and it is never raised again for this instance.
     */
    private int maxZoomCount=7;
    /**
     * maxZoom is the camera's highest zoom index, and unitOfZoom is the number of zoom indexes per
     * seek bar step. For example, maxZoom 60 with 7 steps gives a unit of 8.
     */
    private int maxZoom;
    private int unitOfZoom;
    private View seekbarComponent;
    private SeekBar zoomSeekBar;
    /**
     * Set while initCamera is opening the driver, so a second trigger, such as surfaceCreated
     * racing resumed(), returns instead of opening twice.
     */
    private boolean cameraOpening = false;
    /**
     * Must be set before onCreate, which builds CameraDialogHelper with it. It also receives
     * preview frames and album image paths.
     */
    public void setScanController(ScanController scanController) {
        this.scanController = scanController;
    }

    private ScanController scanController;

    private ViewGroup rootView;
    private TextView textViewTopTip;

    /**
     * Keeps the bar on screen while the user drags it and schedules a delayed hide when the drag
     * ends.
     */
    private SeekBar.OnSeekBarChangeListener onZoomSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            HuoYanLog.Loge(TAG, "onStopTrackingTouch");
            seekBarHandeler.sendEmptyMessageDelayed(WHAT_SEEKBAR_HIDE,
                    ZOOMBAR_HIDE_DELY);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            HuoYanLog.Loge(TAG, "onStartTrackingTouch");
            // Drops a pending hide from an earlier touch so the bar does not vanish mid-drag.
            seekBarHandeler.removeMessages(WHAT_SEEKBAR_HIDE);
            seekBarHandeler.sendEmptyMessage(WHAT_SEEKBAR_SHOW);

        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress,
                boolean fromUser) {
            HuoYanLog.Loge(TAG, "onProgressChanged");
            // Only user drags change the zoom here. Programmatic setProgress calls from
            // setInitZoom and zoomBy arrive with fromUser false, and zoomBy applies the zoom
            // itself, so the change is not sent twice.
            if (seekBar.isEnabled() && fromUser) {
                changeZoom(progress);
            }
        }
    };
    private KakaLibBarCodeScanView barCodeScanView;

    private SurfaceView previewView;
    /**
     * Attached in resumed() to each new SurfaceView. A created surface starts the camera, and a
     * destroyed one makes the next resume build a fresh view.
     */
    private SurfaceHolder.Callback surfaceHolderCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            HuoYanLog.Logi(TAG, "------ WARNING *** surfaceCreated() ");
            if (holder == null) {
                HuoYanLog.Loge(TAG,
                        "----- WARNING *** surfaceCreated() gave us a null surface!");
            }
            // The flag must be set before the camera starts, because resumed() and paused() branch
            // on it.
            if (!hasSurface) {
                hasSurface = true;
            }
            // Proceeds only if the fragment is resumed and a CameraManager exists; otherwise it
            // just marks the start attempt as finished.
            initCameraAndStartPreview(frontPrecedence);

        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            // Cleared so the next resumed() adds a new SurfaceView and waits for its callback
            // instead of opening the camera directly.
            hasSurface = false;
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format,
                int width, int height) {
            HuoYanLog.Logi(TAG, "------ WARNING *** surfaceChanged() ");
        }

    };

    /**
     * Handles the help, torch and album buttons by comparing the clicked view's id with ids looked
     * up through ResourceIdHelper and NavResourceIds.
     */
    private View.OnClickListener buttonClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            int id = v.getId();

            if (id == ResourceIdHelper.getIdByName(getActivity(), "imageButtonInfo", R.id.imageButtonInfo)) {

                // Logs a help click event, named pageName + "_help", before the dialog opens.
                UserTrackFactory
                        .getUserTrackWrapper()
                        .onButtonClick(
                                pageName,
                                pageName + "_help");
                viewHelper.showScanHelpDialog(getActivity());
            } else if (id == ResourceIdHelper.getIdByName(getActivity(), "imageButtonScanTorch", R.id.imageButtonScanTorch)) {
                torchButtonClick((ImageButton) v);
            } else if (id == NavResourceIds.getRightImageButtonId(getActivity())) {
                decodeQRFromAlbum();

            }
        }
    };
    /**
     * Created in a field initializer, so it runs on the Looper of the thread that builds the
     * fragment. It only toggles the zoom bar's visibility.
     */
    @SuppressLint("HandlerLeak")
    private Handler seekBarHandeler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case WHAT_SEEKBAR_HIDE:
                // Null checks matter because onDestroy clears seekbarComponent while a delayed
                // message may still be queued.
                if (seekbarComponent != null) {
                    seekbarComponent.setVisibility(View.INVISIBLE);
                }
                break;
            case WHAT_SEEKBAR_SHOW:
                // A show request is dropped while zoom is disabled, so every path that shows the
                // bar respects setZoomController(false).
                if (seekbarComponent != null && needZoom) {
                    seekbarComponent.setVisibility(View.VISIBLE);
                }
                break;

            default:
                break;
            }
        };
    };
    private ChangeCameraFacingCallback changeCameraFacingCallback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Restarts the timer that onDestroy reports.
        time = System.currentTimeMillis();
        super.onCreate(savedInstanceState);
        HuoYanLog.printTime("CaptureCodeFragment onCreate");
        if (!hasSdkGlobalInit) {
            SdkConfig.sdkGlobalInit(getActivity());
            hasSdkGlobalInit = true;
        }
        // Back presses are swallowed while this is false, until a camera start attempt completes
        // or is skipped.
        cameraStartEnd = false;
        initCameraAndStartPreview(frontPrecedence);
        autoFocusCheck();
        HuoYanLog.printTime("CaptureCodeFragment KaKaLibConfig.sdkGlobalInit()");
        // Captures the current scanController, so setScanController must come before this point.
        viewHelper = new CameraDialogHelper(scanController);
        initSoundPool();

        // Set after the initCameraAndStartPreview call above. It takes effect for the opens
        // triggered later by resumed() or surfaceCreated.
        frontPrecedence = SdkConfig.testMode;
        HuoYanLog.Logd(TAG, "frontPrecedence " + frontPrecedence);
        setInScanning(true);
        // Makes the first successful camera open show the zoom bar briefly. onPause clears it, so
        // later reopens do not flash the bar.
        needShowZoomAtFirst = true;
        HuoYanLog.printTime("CaptureCodeFragment onCreate end");
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
            final ViewGroup container, final Bundle savedInstanceState) {
        HuoYanLog.Logi(TAG, "&&&&&&onCreateView");
        HuoYanLog.printTime("CaptureCodeFragment onCreateView");

        // The layout is found by name through ResourceIdHelper, with the library's own R id passed
        // alongside.
        rootView = (ViewGroup) inflater.inflate(
                ResourceIdHelper.getLayoutIdByName(getActivity(), "kakalib_capture_fragment",
                        R.layout.kakalib_capture_fragment), container, false);

        HuoYanLog.Logi(TAG, "&&&&&&onCreateView inflate end");
        initViews(rootView);
        HuoYanLog.Logi(TAG, "&&&&&&onCreateView initViews end");
        HuoYanLog.printTime("CaptureCodeFragment onCreateView end");

        return rootView;
    }

    /**
     * Stores nothing in outState.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void onResume() {
        super.onResume();
        if (getView() != null) {
            // The root view must be focusable and focused for its OnKeyListener to receive the
            // back key.
            getView().setFocusableInTouchMode(true);
            getView().requestFocus();
            getView().setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        // Returning true consumes the back key while the camera is still starting,
                        // so the fragment cannot be left mid-open.
                        if (!cameraStartEnd) {
                            return true;
                        }
                    }
                    return false;
                }
            });
        }
        // Must be true before resumed(), because initCameraAndStartPreview and initCamera return
        // early while it is false.
        isResume = true;
        HuoYanLog.printTime("CaptureCodeFragment onResume");
        // A non-null overlay means the album result is on screen, so the open-camera dialog is not
        // shown over it.
        if (albumResultUI == null) {
            viewHelper.showOpenCameraDialog(getFragmentManager());
        }
        resumed();
        HuoYanLog.printTime("CaptureCodeFragment resumed end");
        // The scan box stays hidden until startNewCameraFinish reports a successful open.
        setInnerScanViewVisibility(View.INVISIBLE);
        // Resets the torch tag to off and the icon to normal on each resume, matching a freshly
        // opened camera.
        initScanTorch();

        HuoYanLog.printTime("CaptureCodeFragment initScanTorch end");
        setBottomTipTextView();

        HuoYanLog.printTime("CaptureCodeFragment onResume end");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Milliseconds since onCreate, cast to int for the tracking call.
        UserTrackFactory.getUserTrackWrapper().commitEvent2001(pageName,
                (int)(System.currentTimeMillis() - time));
        albumResultUI = null;
        if (mSoundPool != null) {
            mSoundPool.release();
            mSoundPool = null;
        }
        viewHelper =null;
        barCodeScanView = null;
        buttonQRDecodeGetPhotoFromAlbum = null;
        changeCameraFacingCallback = null;
        imageViewLock = null;
        imageButtonScanTorch = null;
        onZoomSeekBarChangeListener = null;
        poweredby = null;
        rootView = null;
        scanController = null;
        seekbarComponent = null;
        surfaceHolderCallback = null;
        previewView = null;
        textViewTopTip =null;
        zoomSeekBar = null;
        // Holding the manager's lock while clearing the field waits for any worker thread that is
        // inside a block synchronized on the same instance.
        synchronized (cameraManager) {
            cameraManager = null;
        }
    }

    private void resumed() {

        HuoYanLog.Logi(TAG, "&&&&&&showOpenCameraDialog end,hasSurface"
                + hasSurface);
        // A fresh CameraManager is created on each resume. paused() closes the previous one on a
        // background thread, which holds its own reference to it.
        cameraManager = new CameraManager(getActivity()
                .getApplicationContext());
        // Chooses between opening the camera now and waiting for surfaceCreated. Either way the
        // new manager assigned just above is used.
        if (hasSurface) {
            // The activity was paused but not stopped, so the surface still
            // exists. Therefore
            // surfaceCreated() won't be called, so init the camera here.
            initCameraAndStartPreview(frontPrecedence);
        } else {
            // Install the callback and wait for surfaceCreated() to init the
            // camera.
            HuoYanLog.Logi(TAG, "------addCallback");
            // Each wait uses a brand-new SurfaceView; addSurfaceView removes the previous one
            // first.
            addSurfaceView();
            SurfaceHolder surfaceHolder = previewView.getHolder();
            surfaceHolder.addCallback(surfaceHolderCallback);
            // This surface type is needed for camera preview on old platform versions and is
            // ignored on newer ones.
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
    }

    private void addSurfaceView() {
        // Index 0 places the preview behind every other child of rootView, so the scan box,
        // buttons and overlays draw on top of it.
        ViewGroup viewGroup = rootView;
        if (previewView != null) {
            viewGroup.removeView(previewView);
        }
        previewView = new SurfaceView(getActivity());
        previewView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        viewGroup.addView(previewView, 0);
    }

    /**
     * An "ExtraTipMsg" string extra on the host activity's intent replaces the default tip and
     * makes the tip view visible. An empty or absent extra sets the default string and leaves
     * visibility as it was.
     */
    private void setBottomTipTextView() {
        if (textViewTopTip != null) {
            String tipMsg = null;
            if (getActivity()!=null&&getActivity().getIntent() != null) {
                tipMsg = getActivity().getIntent().getStringExtra(
                        "ExtraTipMsg");
            }
            if (TextUtils.isEmpty(tipMsg)) {
                textViewTopTip
                        .setText(ResourceIdHelper.getStringIdByName(getActivity(),
                                "kakalib_bar_qr_code"));
            } else {
                textViewTopTip.setVisibility(View.VISIBLE);
                textViewTopTip.setText(tipMsg);
            }
        }
    }

    @Override
    public void onPause() {
        // Cleared first so that a worker thread reaching initCamera during the pause returns
        // without opening the camera.
        isResume = false;
        HuoYanLog.Logi(TAG, "------onPause");
        dismissScanViewAnim();
        paused();
        HuoYanLog.Logi(TAG, "------onPause end");

        super.onPause();
        // Cancels a pending show and hides the bar at once, so it is not visible when the fragment
        // returns.
        seekBarHandeler.removeMessages(WHAT_SEEKBAR_SHOW);
        seekBarHandeler.sendEmptyMessage(WHAT_SEEKBAR_HIDE);
        needShowZoomAtFirst = false;
    }

    /**
     * Shows the open-camera dialog when SdkConfig is initialized, then closes the current camera
     * off the UI thread.
     */
    private void paused() {
        if (SdkConfig.initialized) {
            viewHelper.showOpenCameraDialog(getFragmentManager());
        }
        // Captured in a final local so the background thread closes this manager even after
        // resumed() has replaced the field with a new one.
        final CameraManager oldCameraManager = cameraManager;
        new Thread(new Runnable() {
            @Override
            public void run() {
                closeCameraDriver(oldCameraManager);
            }
        }).start();
        HuoYanLog.Logi(TAG, "------cameraManager.closeDriver end");
        // When the surface is already gone, the old SurfaceView's callback is detached; the next
        // resumed() adds a new view with its own callback.
        if (!hasSurface) {
            previewView.getHolder().removeCallback(surfaceHolderCallback);
            hasSurface = false;
        }
    }

    @Override
    public void onStop() {
        HuoYanLog.Logi(TAG, "------onStop");
        // Dismisses without animation because the fragment is leaving the screen.
        viewHelper.dismissOpenCameraDialogWithOutAnim(getFragmentManager());
        super.onStop();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only the album request code is handled. On success with a readable path, the overlay is
        // shown and decoding starts, and the early return leaves inScanning false as set by
        // stopCameraFrame. When the camera reopens on resume, it then skips the frame restart and
        // the overlay stays. Cancel or an unreadable path falls through to set inScanning true, so
        // that reopen resumes scanning.
        switch (requestCode) {
        case REQUEST_CODE_GET_ALBUM:
            if (resultCode == Activity.RESULT_OK) {
                // 获取到图片地址
                String imagePath = getImagePathFromActivityResultIntent(intent);
                if (!TextUtils.isEmpty(imagePath)) {
                    addUI4AlbumResult(imagePath);
                    scanController
                            .performDecodeDecode(imagePath);
                    return;
                } else {
                    ToastUtils.toastShortMsg(getActivity(),
                            ResourceIdHelper.getStringIdByName(getActivity(),
                                    "kakalib_no_image_obtain", R.string.kakalib_no_image_obtain));
                }

            }
            setInScanning(true);
            break;

        default:
            break;
        }
    }

    /**
     * Inflates the overlay on the calling thread and builds the thumbnail on a worker thread, then
     * attaches it on the UI thread. Nothing is attached if rootView is gone or the thumbnail is
     * null.
     */
    private void addUI4AlbumResult(final String path) {
        if (rootView != null) {
            albumResultUI = getActivity()
                    .getLayoutInflater()
                    .inflate(
                            ResourceIdHelper.getLayoutIdByName(getActivity(),
                                    "kakalib_layout_result_of_album",
                                    R.layout.kakalib_layout_result_of_album), null);
            final ImageView albumImageView  = (ImageView) albumResultUI
                        .findViewById(ResourceIdHelper.getIdByName(getActivity(),
                                "kakalibImageViewPhotoFromAlbum", R.id.kakalibImageViewPhotoFromAlbum));

            new Thread(new Runnable() {
                public void run() {
                    String imagePath = path;
                    HuoYanLog.Logd(TAG, "path" + imagePath);
                    // Builds the thumbnail with a limit of 1.3 times the screen size in each
                    // direction.
                    Point point = DeviceInfo7.getScreenSize(getActivity());
                    final Bitmap bitmap = ThumbnailUtil.createThumbnail(new File(imagePath),
                            (int) ( 1.3 * point.x),
                            (int) (1.3 * point.y), true);
                    
                    
                    // The fragment may be detached by the time the thumbnail is built, so the UI
                    // update is posted only while an activity remains.
                    if (getActivity() != null) {
                        final Point screenSize = point;
                        getActivity().runOnUiThread(new Runnable() {
                            public void run() {
                                if (bitmap != null) {
                                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)albumImageView.getLayoutParams();    				
                    				// Narrow thumbnails get half the screen width, and others get
                    				// the full width. On a 1080-pixel-wide screen, a 300-pixel
                    				// bitmap (900 < 1080) gets 540, while a 400-pixel bitmap
                    				// (1200) gets 1080.
                    				layoutParams.width = (bitmap.getWidth()*3<screenSize.x)?(screenSize.x/2):screenSize.x;
                    				layoutParams.height = layoutParams.height;
                    				albumImageView.setLayoutParams(layoutParams);
                                    albumImageView.setImageBitmap(bitmap);
                                    albumResultUI
                                            .setLayoutParams(rootView.getLayoutParams());
                                  // Removing before adding avoids the exception addView throws
                                  // when the view already has a parent.
                                  rootView.removeView(albumResultUI);
                                  rootView.addView(albumResultUI);
                                }
                            }
                        });
                    }

                }
            }).start();
            
        }
    }
    /**
     * Set in onCreate, cleared in onPause and when setInitZoom finds no usable zoom. While true, a
     * successful camera open shows the bar and then hides it after the delay.
     */
    private boolean needShowZoomAtFirst;

    private void initViews(View ui) {
        initHeaders(ui);
        textViewTopTip = (TextView) ui.findViewById(ResourceIdHelper.getIdByName(getActivity(), "textViewTopTip", R.id.textViewTopTip));
        poweredby = ui.findViewById(ResourceIdHelper.getIdByName(getActivity(), "poweredby", R.id.poweredby));
        barCodeScanView= (KakaLibBarCodeScanView) ui.findViewById(ResourceIdHelper.getIdByName(getActivity(), "barCodeScanView", R.id.barCodeScanView));

        imageViewLock = (CameraLocateView) ui
                .findViewById(ResourceIdHelper.getIdByName(getActivity(), "imageViewLock", R.id.imageViewLock));
        // The lock view draws relative to the scan box, so this binding must precede any
        // lockTargetArea call.
        imageViewLock.setBoxView(barCodeScanView);
        imageButtonScanTorch = (ImageButton) ui
                .findViewById(ResourceIdHelper.getIdByName(getActivity(), "imageButtonScanTorch", R.id.imageButtonScanTorch));
        // Runs here and again on each onResume.
        initScanTorch();
        
        seekbarComponent = ui.findViewById(ResourceIdHelper.getIdByName(getActivity(), "seekbarComponent", R.id.seekbarComponent));
        zoomSeekBar = (SeekBar) ui.findViewById(ResourceIdHelper.getIdByName(getActivity(), "kakalib_seekbar", R.id.kakalib_seekbar));
        // Stays disabled until setInitZoom confirms zoom support. A disabled bar also stops
        // ZoomTouchListener from reacting.
        zoomSeekBar.setEnabled(false);
        // Only manages visibility and returns false, so the SeekBar still receives the touch and
        // handles the drag itself.
        zoomSeekBar.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction() & MotionEvent.ACTION_MASK) {

                case MotionEvent.ACTION_DOWN:

                    HuoYanLog.Loge(TAG, "onTouch ACTION_DOWN");
                    seekBarHandeler.removeMessages(WHAT_SEEKBAR_HIDE);
                    seekBarHandeler.sendEmptyMessage(WHAT_SEEKBAR_SHOW);
                    break;
                case MotionEvent.ACTION_UP:
                    HuoYanLog.Loge(TAG, "onTouch ACTION_UP");
                    seekBarHandeler.sendEmptyMessageDelayed(
                            WHAT_SEEKBAR_HIDE, ZOOMBAR_HIDE_DELY);
                    break;

                }

                return false;
            }
        });

        zoomSeekBar.setOnSeekBarChangeListener(onZoomSeekBarChangeListener);

        ui.findViewById(ResourceIdHelper.getIdByName(getActivity(), "imageButtonInfo", R.id.imageButtonInfo))
                .setOnClickListener(buttonClickListener);
        
        
    }

    private void initHeaders(View ui) {
        // With a title bar, the right button becomes the album picker and the left button goes
        // back; without one, the view named "title" is hidden.
        if (isNeedTitleBar()) {
            buttonQRDecodeGetPhotoFromAlbum = (ImageButton) ui.findViewById(NavResourceIds.getRightImageButtonId(getActivity()));
            buttonQRDecodeGetPhotoFromAlbum.setVisibility(View.VISIBLE);
			buttonQRDecodeGetPhotoFromAlbum
					.setImageResource(ResourceIdHelper.getDrawableIdByName(getActivity(),
							"kakalib_scan_from_album_selector"));
			buttonQRDecodeGetPhotoFromAlbum.setBackgroundDrawable(null);
			buttonQRDecodeGetPhotoFromAlbum
			.setOnClickListener(buttonClickListener);
            Button back = (Button) ui.findViewById(NavResourceIds.getLeftButtonId(getActivity()));
            back.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    
                    // Back delegates to the host activity.
                    getActivity().onBackPressed();
                }
            });
            
            back.setText(ResourceIdHelper.getStringIdByName(getActivity(), "kakalib_activity_name_scan"));
        }else{
            ui.findViewById(ResourceIdHelper.getIdByName(getActivity(), "title")).setVisibility(View.GONE);
        }
    }

    private void changeZoom(int progress) {
        // Maps a seek bar step to a camera zoom index, capped at maxZoom. With maxZoom 60 and a
        // unit of 8, step 7 gives 56. With maxZoom 4 and a unit of 1, step 4 gives 4.
        int zoom = unitOfZoom * progress;
        if (zoom > maxZoom) {
            zoom = maxZoom;
        }

        cameraManager.changeZoom(zoom);
    }

    protected void initScanTorch() {
        
        // Devices without a flash hide the button with GONE. Otherwise the button's tag starts as
        // Boolean false, meaning off, which torchButtonClick reads and flips.
        final PackageManager pm = getActivity().getPackageManager();
        if (!pm.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
            imageButtonScanTorch.setVisibility(View.GONE);
        } else {
            imageButtonScanTorch.setTag(false);
            imageButtonScanTorch
                    .setImageResource(ResourceIdHelper.getDrawableIdByName(getActivity(), "kakalib_scan_flashlight_normal", R.drawable.kakalib_scan_flashlight_normal));
            imageButtonScanTorch.setOnClickListener(buttonClickListener);

        }

    }

    public void decodeQRFromAlbum() {
        // Frame requests stop first, so no decode runs on camera frames while the picker is open.
        // The pick comes back through onActivityResult with REQUEST_CODE_GET_ALBUM.
        stopCameraFrame();
        try {
            Intent photoPickerIntent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(photoPickerIntent, REQUEST_CODE_GET_ALBUM);
        } catch (Exception e) {
            ToastUtils.toastLongMsg(getActivity(),  "获取图片失败");
            
            // If the picker cannot be launched, scanning resumes on the live camera.
            restartPreviewModeAndRequestOneFrame();
        }

    }

    public void torchButtonClick(final ImageButton BtnScanTorch) {
        if (BtnScanTorch != null) {
            // The tag must already hold a Boolean, set by initScanTorch. The new state is its
            // negation.
            final Boolean flash = !(Boolean) BtnScanTorch.getTag();
            // Disabled so repeated taps cannot queue more torch changes while the worker thread
            // sets the torch.
            BtnScanTorch.setEnabled(false);
            final Boolean torchOn = flash;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    HuoYanLog.Logd("TAG", "start set flashLight");
                    // The torch is set off the UI thread, against whatever manager the field holds
                    // at that moment.
                    if (cameraManager != null) {
                        cameraManager.setTorch(torchOn);
                        HuoYanLog.Logd("TAG", "end set flashLight");
                    }else{
                        return;
                    }
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // The tag and icon change only after the torch call returns,
                                    // so they track the requested state.
                                    BtnScanTorch.setTag(torchOn);
                                    if (torchOn) {
                                        BtnScanTorch
                                                .setImageResource(ResourceIdHelper.getDrawableIdByName(getActivity(),
                                                        "kakalib_scan_flashlight_effect", R.drawable.kakalib_scan_flashlight_effect));
                                    } else {
                                        BtnScanTorch
                                                .setImageResource(ResourceIdHelper.getDrawableIdByName(getActivity(),
                                                        "kakalib_scan_flashlight_normal", R.drawable.kakalib_scan_flashlight_normal));
                                    }
                                    BtnScanTorch.setEnabled(true);
                                } catch (Exception e) {

                                }
                            }
                        });
                    }
                }
            }).start();

        }
    }

    /**
     * Reset in onCreate and set true whenever a start attempt ends or is skipped. The back key
     * handler reads it.
     */
    private boolean cameraStartEnd = false;

    private void initCameraAndStartPreview(final boolean frontCamera) {

        HuoYanLog.printTime("initCameraAndStartPreview start frontPrecedence=" + frontCamera);
        // Without a surface holder or manager, or while an open is in progress, there is nothing
        // to start; the attempt counts as finished so the back key is not blocked.
        if (previewView == null || previewView.getHolder() == null
                || cameraManager == null || cameraOpening) {
            cameraStartEnd = true;
            return;
        }
        if(!isResume){
            cameraStartEnd = true;
            return;
        }
        // The slow camera open runs on a worker thread. Its result reaches the UI only through the
        // dialog helper and startNewCameraFinish.
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    boolean openOK = initCamera(frontCamera);
                    // Synchronizing on the manager orders the preview-display binding against
                    // closeCameraDriver running on paused()'s thread for the same instance.
                    synchronized (cameraManager) {
                        final Camera camera = cameraManager.getCamera();
                        if (camera != null) {
                            try {
                                camera.setPreviewDisplay(
                                        previewView.getHolder());
                                
                            } catch (Exception e) {
                                e.printStackTrace();
                                // A camera that opened but cannot bind to the surface is treated
                                // as a failed open.
                                openOK = false;
                            }
                        }
                        HuoYanLog.printTime("initCamera end");
                    }
                    if (openOK) {
                        viewHelper.dismissOpenCameraDialog(getActivity());

                        HuoYanLog.printTime("开始到结束动画用时"+(System.currentTimeMillis()-time));
                        openOK = invokeCameraPreviewMethod();
                        if (openOK) {
                            // After an album pick, inScanning is false, so the preview runs
                            // without frame requests and the overlay stays.
                            if (inScanning) {
                                HuoYanLog.printTime("restartPreviewModeAndRequestOneFrame start");
                                restartPreviewModeAndRequestOneFrame();
                                HuoYanLog.printTime("restartPreviewModeAndRequestOneFrame end");
                            }
                        } else {
                            viewHelper
                                    .showOpenCameraErrorDialog(getActivity());
                        }
                        HuoYanLog.printTime("invokeCameraPreviewMethod end");
                    } else {
                        viewHelper.showOpenCameraErrorDialog(getActivity());
                    }
                    final boolean fOpenOK = openOK;
                    
                    HuoYanLog.printTime("startNewCameraFinish start");
                    startNewCameraFinish(fOpenOK);
                    HuoYanLog.Logd(TAG, "inScanning="+inScanning);
                    HuoYanLog.printTime("initCameraAndStartPreview end");
               
                } catch (Exception e) {

                }
            }
        }).start();

    }

    /**
     * Posts the UI outcome of a start attempt. Success shows the scan box and sets up zoom when
     * SdkConfig asks for it; failure disables the zoom bar. The result is also forwarded to any
     * camera-facing callback on the UI thread.
     */
    private void startNewCameraFinish(final boolean success) {
        HuoYanLog.Logd(TAG, "startNewCameraFinish="+success);
        HuoYanLog.Logd(TAG,
                "startNewCameraFinish changeCameraFacingCallback="
                        + getChangeCameraFacingCallback());
        HuoYanLog.Logd(TAG, "startNewCameraFinish getActivity() != null ="
                + (getActivity() != null));
        if (getActivity() != null) {
            getActivity()
                    .runOnUiThread(
                            new Runnable() {
                                @Override
                                public void run() {
                                    if (success) {
                                        setInnerScanViewVisibility(View.VISIBLE);
                                        if (SdkConfig.isNeedZoom()) {
                                            setInitZoom();
                                            setInnerZoomControllerVisibility(View.VISIBLE);
                                            if (needShowZoomAtFirst) {
                                                // Clears both pending messages, then shows the bar
                                                // and schedules its hide, so it stays up for
                                                // ZOOMBAR_HIDE_DELY milliseconds.
                                                seekBarHandeler
                                                        .removeMessages(WHAT_SEEKBAR_HIDE);
                                                seekBarHandeler
                                                        .removeMessages(WHAT_SEEKBAR_SHOW);
                                                seekBarHandeler
                                                        .sendEmptyMessage(WHAT_SEEKBAR_SHOW);
                                                seekBarHandeler
                                                        .sendEmptyMessageDelayed(
                                                                WHAT_SEEKBAR_HIDE,
                                                                ZOOMBAR_HIDE_DELY);
                                            }
                                        } else {
                                            setInnerZoomControllerVisibility(View.INVISIBLE);
                                        }

                                    } else {
                                        if(zoomSeekBar!=null){
                                            zoomSeekBar.setEnabled(false);
                                        }
                                    }

                                }
                            });
           if( getChangeCameraFacingCallback() != null&&getActivity() != null ){
            getActivity().runOnUiThread(
                    new Runnable() {
                        @Override
                        public void run() {
                            getChangeCameraFacingCallback().startNewCameraFinish(
                                    success);
                        }
                       });
            }
            // Set only while an activity is attached.
            cameraStartEnd = true;
        }
    }

    public void setInitZoom() {
        // Sets up the bar and the touch zoom when the camera reports zoom support with more than
        // one level. Every other case, including an exception, ends at the disable path below.
        try {
            Camera camera = null;
            if(cameraManager!=null){
                camera = cameraManager
                    .getCamera();
            }
            if (camera != null) {
                boolean zoomSupported = camera.getParameters()
                        .isZoomSupported();

                if (zoomSupported) {
                    if (zoomSeekBar != null) {
                        int maxZ = camera.getParameters().getMaxZoom();
                        if (maxZ > 1) {
                            zoomSeekBar.setProgress(camera.getParameters()
                                    .getZoom());
                            zoomSeekBar.setEnabled(true);

                            maxZoom = maxZ;
                            // Fewer camera levels than steps means one step per level. maxZ 4
                            // gives 4 steps of 1 each; maxZ 60 keeps 7 steps, with a unit of 60 /
                            // 7 = 8.
                            if (maxZoom < maxZoomCount) {
                                maxZoomCount = maxZoom;
                            }
                            unitOfZoom = maxZoom / maxZoomCount;

                            if (unitOfZoom <= 0) {
                                unitOfZoom = 1;
                            }
                            int zoom = camera.getParameters().getZoom();
                            zoomSeekBar.setMax(maxZoomCount);
                            // The camera's current zoom index is converted to a step. Zoom 20 with
                            // a unit of 8 gives progress 2.
                            zoomSeekBar.setProgress(zoom / unitOfZoom);
                            // The preview view gets a fresh listener, replacing the one from any
                            // earlier setup.
                            previewView
                                    .setOnTouchListener(new ZoomTouchListener());

                            return;
                        }

                    }
                }
            }
        } catch (Exception e) {

        }
        if (zoomSeekBar != null) {
            zoomSeekBar.setEnabled(false);
        }
        needShowZoomAtFirst = false;

    }

    private void closeOldCameraFinish(final boolean success) {
        // Posts the close result to the UI thread, only when a callback is set and an activity is
        // attached.
        if (changeCameraFacingCallback != null && getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    changeCameraFacingCallback.closeOldCameraFinish(success);
                }
            });
        }
    }

    /**
     * Returns true when the driver ends up open, whether opened now or already open. A manager is
     * created with the activity context if the field is null. Any exception or OutOfMemoryError
     * during opening yields false.
     */
    private boolean initCamera(boolean frontCamera) {
        boolean allReady = false;
        if(cameraOpening){
            return false;
        }
        cameraOpening = true;
        Log.w(TAG, "------initCamera() called");
        if (cameraManager==null) {
            cameraManager = new CameraManager(getActivity());
        }
        // A second trigger for the same manager, such as resumed() followed by surfaceCreated,
        // finds the camera open and reports success without reopening.
        if (cameraManager.isOpen()) {
            Log.w(TAG,
                    "------initCamera() while already open -- late SurfaceView callback?");
            allReady = true;
            cameraOpening = false;
            return allReady;
        }
        // The fragment may have paused between the worker starting and this point, so no driver is
        // opened after onPause.
        if(!isResume){
            cameraOpening = false;
            return allReady;
        }
        try {
            // The same lock is held by closeCameraDriver and the preview binding, so open and
            // close of one manager never interleave.
            synchronized (cameraManager) {
                cameraManager.openDriver(frontCamera);
                allReady = true;
                cameraOpening = false;
            }

        } catch (OutOfMemoryError e) {
            e.printStackTrace();

        } catch (IOException e) {
            e.printStackTrace();

        } catch (Exception e) {
            e.printStackTrace();

        }
        cameraOpening = false;
        return allReady;

    }

    /**
     * Runs on the thread started by paused(). It stops the preview before closing the driver,
     * under the manager's lock; exceptions are dropped, so a failed close does not reach the UI.
     */
    private void closeCameraDriver(CameraManager manager) {
        try {
            if (manager != null) {

                synchronized (manager) {
                    HuoYanLog.Logi(TAG,
                            "--->?call stopCurrentMode");

                    manager.stopPreview();
                    HuoYanLog.Logi(TAG,
                            "--->?call stopPreview");

                    manager.closeDriver();
                    HuoYanLog.Logi(TAG,
                            "--->?call closeDriver");
                }
            }
        } catch (Exception e) {

        }

    }

    private boolean requestOneFramePreviewCallback() {
        HuoYanLog.Logd(
                TAG,
                "requestOneFramePreviewCallback...inScanning="
                + inScanning + ",cameraManager==null"
                + (cameraManager == null));
        // Does nothing unless a manager exists and scanning is on, so after stopCameraFrame
        // further requests return false.
        if (cameraManager != null && inScanning) {
            synchronized (cameraManager) {
                try {
                    // The current SurfaceView's holder is re-bound before each request because
                    // resumed() may have swapped the view.
                    cameraManager
                            .updatePreviewDisplayHolder(previewView.getHolder());
                    // The frame is delivered to scanController.
                    cameraManager.requestPreviewFrame(scanController);
                    if(barCodeScanView!=null){
                        // Shows the scan box only if it is not already visible.
                        if(barCodeScanView.getVisibility()!=View.VISIBLE){
                            startScanViewAnim();
                        }
                    }
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return false;

    }

    private void stopReceptFramePreviewCallback() {
        // Clearing inScanning makes later frame requests return false and keeps the scan box
        // hidden.
        setInScanning(false);
        dismissScanViewAnim();
    }

    private void dismissScanViewAnim() {
        // Posted to the UI thread because callers include worker threads.
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    setInnerScanViewVisibility(View.INVISIBLE);
                }
            });
        }
    }

    private void initSoundPool() {
        try {
            // Holds up to 10 streams on the system stream. The scan sound is loaded once here, and
            // playSound refers to it by sound ID 1, the only sound loaded into this pool.
            mSoundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
            mSoundPool.load(getActivity(), ResourceIdHelper.getRawIdByName(getActivity(), "kakalib_scan", R.raw.kakalib_scan), 1);
        } catch (Exception e) {
            mSoundPool = null;
        }
    }

    private void playSound() {
        if (mSoundPool != null) {
            // Both channels at full volume, priority 0, no loop, normal rate.
            mSoundPool.play(1, 1, 1, 0, 0, 1);
        }
    }

    /**
     * qr found lock
     */
    public void lockTargetArea(DecodeResult result) {
        HuoYanLog
                .Logd(TAG, "lockTargetArea start");
        // Nothing is drawn while the caller has hidden the scan view.
        if(!needShowScanView){
            return;
        }
        Rect rect = null;
        // A zero width or height means no area to lock. Otherwise the rectangle spans x to x +
        // width and y to y + height; x 100, y 50 and a 200 by 200 code give (100, 50, 300, 250).
        if (result.width != 0 && result.height != 0) {
            rect = new Rect();
            rect.left = result.x;
            rect.right = result.x + result.width;
            rect.top = (result.y);
            rect.bottom = result.y + result.height;
            HuoYanLog.Logd(TAG,
                    "lockTargetArea to rect " + rect);
            // The lock view gets the preview size along with the rectangle. The rectangle is in
            // the camera frame's coordinates, not the screen's.
            imageViewLock.setCameraResolution(cameraManager
                    .getCameraPreviewSize());
            imageViewLock.setRects(rect);
            HuoYanLog.Logd(TAG,
                    "lockTargetArea end");
        }

    }

    private String getImagePathFromActivityResultIntent(Intent data) {
        String path = null;
        try {
            // A file URI gives its path directly. Any other URI is looked up in the MediaStore
            // DATA column through a cursor managed by the activity. A path that does not name an
            // existing file becomes null, and any exception, including a missing cursor or row,
            // returns whatever path was set before it.
            if (data != null && data.getData() != null) {
                Uri uri = data.getData();
                if ("file".equals(uri.getScheme())) {
                    path = uri.getPath();
                } else {
                    String[] proj = { MediaStore.Images.Media.DATA };
                    Cursor cursor = getActivity().managedQuery(uri, proj, null,
                            null, null);
                    int colum_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    cursor.moveToFirst();
                    path = cursor.getString(colum_index);
                }
                File file = new File(path);
                if (file != null && file.exists()) {
                    HuoYanLog.Logi(TAG, "pick image file exists:"
                            + file.exists());
                    path = file.getAbsolutePath();
                } else {
                    path = null;
                }
                HuoYanLog.Logi(TAG, "pick image:" + path);
            }

        } catch (Exception e) {
            HuoYanLog.Loge("TAG", "get image error:"
                    + e.getLocalizedMessage());
        }
        return path;
    }

    /**
     * Implemented by callers of changeCameraFacing. closeOldCameraFinish is called right after
     * paused() starts the background close, not after it completes; startNewCameraFinish follows
     * each start attempt.
     */
    public interface ChangeCameraFacingCallback {
        void closeOldCameraFinish(boolean success);

        void startNewCameraFinish(boolean success);
    }

    @Override
    public boolean invokeCameraPreviewMethod() {
        // The preview starts only on an open camera; an exception from startPreviewRetry is logged
        // and reported as false.
        if (cameraManager != null && cameraManager.isOpen()) {
            try {

                cameraManager.startPreviewRetry();
                return true;
            } catch (Exception e) {
                HuoYanLog.Loge(TAG, e.getLocalizedMessage());
                return false;
            }
        }

        return false;
    }

    @Override
    public boolean restartPreviewMode() {
        // Only turns scanning back on, and always reports true.
        setInScanning(true);
        return true;
    }

    @Override
    public boolean restartPreviewModeAndRequestOneFrame() {
        // The overlay is removed on the UI thread. The runnable reads albumResultUI when it runs,
        // and then clears it.
        if (albumResultUI != null && rootView != null
                && getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (rootView != null) {
                        rootView.removeView(albumResultUI);
                    }
                    albumResultUI = null;
                }
            });
        }

        // Scanning is switched back on even when no camera is open; frames are requested only when
        // the manager is open.
        if (restartPreviewMode() && getActivity() != null) {
            HuoYanLog
                    .Logd(TAG,
                            "restartPreviewModeAndRequestOneFrame...");

            if (cameraManager != null && cameraManager.isOpen()) {
                startScanViewAnim();
                return requestOneFramePreviewCallback();
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    private void startScanViewAnim() {

        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    setInnerScanViewVisibility(View.VISIBLE);
                    if(barCodeScanView!=null){
                        barCodeScanView.requestLayout();
                    }
                }
            });
        }
    }

    @Override
    public boolean requestCameraFrame() {
        // This controller method and the three below always return false, whatever the underlying
        // call did.
        requestOneFramePreviewCallback();
        return false;
    }

    @Override
    public boolean stopCameraFrame() {
        stopReceptFramePreviewCallback();
        return false;
    }

    @Override
    public boolean playLockAnim(DecodeResult result) {
        lockTargetArea(result);
        return false;
    }

    @Override
    public boolean playScanSuccessSound() {
        playSound();
        return false;
    }

    @Override
    public Point getPreviewSize() {
        // Null while no manager exists, for example after onDestroy.
        if(cameraManager==null){
            HuoYanLog.Logd(
                    TAG, "cameraManager == null");
            return null;
        }
        return cameraManager.getCameraPreviewSize();
    }

    public void setTorchButtonShow(boolean needTorch) {
        if (imageButtonScanTorch != null) {

            // INVISIBLE keeps the button's layout space, while initScanTorch uses GONE on devices
            // without a flash.
            if (needTorch
                    && getActivity()
                            .getPackageManager()
                            .hasSystemFeature(
                                    PackageManager.FEATURE_CAMERA_FLASH)) {
                imageButtonScanTorch.setVisibility(View.VISIBLE);
            } else {
                imageButtonScanTorch.setVisibility(View.INVISIBLE);
            }
        }
    }

    public void setGetImageFromAlbumButtonVisibility(boolean visibility) {
        // These visibility setters change nothing when their view has not been bound yet or has
        // already been cleared by onDestroy.
        if (buttonQRDecodeGetPhotoFromAlbum != null) {
            if (visibility) {
                buttonQRDecodeGetPhotoFromAlbum.setVisibility(View.VISIBLE);
            } else {
                buttonQRDecodeGetPhotoFromAlbum.setVisibility(View.INVISIBLE);

            }
        }
    }

    public void setTopTipViewVisibility(boolean visibility) {
        if (textViewTopTip != null) {
            if (visibility) {
                textViewTopTip.setVisibility(View.VISIBLE);
            } else {
                textViewTopTip.setVisibility(View.INVISIBLE);
            }
        }

    }
    public void setPoweredbyViewVisibility(boolean visibility) {
        if (poweredby != null) {
            if (visibility) {
                poweredby.setVisibility(View.VISIBLE);
            } else {
                poweredby.setVisibility(View.INVISIBLE);
            }
        }

    }
    public void setZoomController(boolean need) {
        this.needZoom = need;
        if (seekbarComponent != null) {
            // Re-applies the current visibility through the helper, so turning zoom off hides the
            // bar at once.
            setInnerZoomControllerVisibility(seekbarComponent.getVisibility());
        }

    }

    private boolean setInnerZoomControllerVisibility(int visibility) {
        if (seekbarComponent != null) {
            // needZoom overrides the requested visibility, so zoom disabled always means an
            // invisible bar.
            if (needZoom) {
                seekbarComponent.setVisibility(visibility);
            } else {
                seekbarComponent.setVisibility(View.INVISIBLE);
            }

            return true;

        }
        return false;
    }
    private boolean setInnerScanViewVisibility(int visibility) {
        if (barCodeScanView != null) {
            // The scan box can be visible only while the caller allows it and scanning is on;
            // otherwise any request hides it.
            if (needShowScanView&&inScanning) {
                barCodeScanView.setVisibility(visibility);
            } else {
                barCodeScanView.setVisibility(View.INVISIBLE);
            }
            return true;

        }
        return false;
    }
    /**
     * Turns a two-finger pinch or a one-finger vertical drag on the preview into whole seek bar
     * steps. It consumes every touch while zoom is usable.
     */
    public class ZoomTouchListener implements View.OnTouchListener {
        float zoomOffset = 0;
        /**
         * Pinch distance per step, reset to one seventh of the screen width on each ACTION_DOWN;
         * on a 1080-pixel screen, that is 154 pixels.
         */
        int zoomStep =50;
        float lastSpacing;
        float lastTouchY;

        @Override
        public boolean onTouch(View v, MotionEvent event) {

            // With zoom off, no manager or a disabled bar, it returns false so the touch passes
            // on.
            if (!needZoom||cameraManager == null || zoomSeekBar == null
                    || !zoomSeekBar.isEnabled()) {
                return false;
            }
            // Vertical drag distance per step, three fifths of one step's share of the bar height.
            // A 350-pixel bar with 7 steps gives 350 / 7 = 50, and 50 * 3 / 5 = 30 pixels.
            int ys = zoomSeekBar.getMeasuredHeight() / (maxZoomCount) * 3 / 5;
            float spacing = 0;
            int pairCount = event.getPointerCount();

            int action = event.getAction();
            switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = event.getY();
                HuoYanLog.Loge(TAG, "onTouch ACTION_DOWN");
                seekBarHandeler.removeMessages(WHAT_SEEKBAR_HIDE);
                seekBarHandeler.sendEmptyMessage(WHAT_SEEKBAR_SHOW);
                Point p = DeviceInfo7.getScreenSize(getActivity());
                zoomStep = p.x/7;
                
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // The first two pointers set the baseline spacing for pinch steps.
                spacing = distanceBetween(event, 0, 1);
                lastSpacing = spacing;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // When one of three fingers lifts, the spacing of the remaining two becomes the
                // baseline, so the next move does not jump.
                if (pairCount == 3) {
                    // 原来是三指缩放，现只剩二指，reset数据
                    switch (event.getActionIndex()) {
                    case 0:// 第一个手指离开
                        lastSpacing = distanceBetween(event, 1, 2);
                        break;
                    case 1:// 第二个手指离开
                        lastSpacing = distanceBetween(event, 0, 2);
                        break;
                    case 2:// 第三个手指离开
                        lastSpacing = distanceBetween(event, 0, 1);
                        break;
                    }
                } else if (pairCount == 2) {
                    // When one of two fingers lifts, the drag baseline moves to the finger that
                    // stays down.
                    if (event.getActionIndex() == 0) {// 第一个手指离开
                        lastTouchY = event.getY(1);
                    } else {// 第二个手指离开
                        lastTouchY = event.getY();
                    }
                }

                break;
            case MotionEvent.ACTION_MOVE:

                if (pairCount == 2) {// 双指
                    spacing = distanceBetween(event, 0, 1);
                    // Zoom changes only after the spacing moves by more than one step. Spreading
                    // 200 pixels with a 154-pixel step passes about 1.3 to zoomBy, and the
                    // baseline resets to the new spacing.
                    if (spacing > lastSpacing + zoomStep) {
                        float zoom = spacing - lastSpacing;
                        zoomBy(zoom / zoomStep);
                        lastSpacing = spacing;
                    }
                    if (spacing < lastSpacing - zoomStep) {
                        float zoom = spacing - lastSpacing;
                        zoomBy(zoom / zoomStep);
                        lastSpacing = spacing;
                    }

                } else if (pairCount == 1) {

                    float y = event.getY();
                    // Dragging down increases y and zooms out, and dragging up zooms in. Each
                    // change needs more than ys pixels of travel since the last baseline.
                    if (y - lastTouchY > ys) {
                        float zoom = -(y - lastTouchY);
                        zoomBy((zoom / ys));
                        lastTouchY = y;
                    }

                    if (y - lastTouchY < -ys) {
                        float zoom = -(y - lastTouchY);
                        zoomBy(zoom / ys);
                        lastTouchY = y;
                    }

                }
                break;
            case MotionEvent.ACTION_UP:
                HuoYanLog.Loge(TAG, "onTouch ACTION_UP");
                // Any lift of the last finger schedules the bar to hide.
                seekBarHandeler.sendEmptyMessageDelayed(WHAT_SEEKBAR_HIDE,
                        ZOOMBAR_HIDE_DELY);
            }

            return true;
        }

        private void zoomBy(float maybeZoom) {
            HuoYanLog.Logd(TAG, "zoom:" + maybeZoom);
            // The fractional change is added to the current progress and truncated toward zero,
            // then clamped to between 0 and the bar's maximum. From progress 3, +1.3 gives 4,
            // while -1.3 gives 1.
            int z = (int) (((float) zoomSeekBar.getProgress()) + maybeZoom);

            if (z < 0) {
                z = 0;
            }

            if (z > zoomSeekBar.getMax()) {
                z = zoomSeekBar.getMax();
            }
            HuoYanLog.Logd(TAG, "zoom newProgress" + z);
            // setProgress here is not from the user, so the seek bar listener skips it; changeZoom
            // then applies the step once.
            zoomSeekBar.setProgress(z);
            changeZoom(z);
        }

        @SuppressLint("NewApi")
        private float distanceBetween(MotionEvent event, int point1, int point2) {
            // Straight-line distance in pixels between two pointers of the event.
            float x = event.getX(point1) - event.getX(point2);
            float y = event.getY(point1) - event.getY(point2);
            return (float) Math.sqrt(x * x + y * y);
        }

    }

    public boolean isUseFrontCamera(){
        HuoYanLog.Logd(TAG,
                "isUseFrontCamera....");
        // Reports false while no manager exists.
        if(cameraManager!=null){
            return cameraManager.isUseFrontCamera();
        }else{
            HuoYanLog.Logd(TAG,
                    "isUseFrontCamera"+" cameraManager ==null");
            return false;
        }
        
    }
    /**
     * Caller's switch for the scan box and the lock rectangle; setInnerScanViewVisibility and
     * lockTargetArea both check it.
     */
    private boolean needShowScanView=true;
    /**
     * Re-applies the box's current visibility under the new switch and returns false if the box is
     * not bound.
     */
    public boolean setScanViewVisibility(boolean needShow) {
        needShowScanView = needShow;
        if (barCodeScanView!= null) {
            return setInnerScanViewVisibility(barCodeScanView.getVisibility());

        } else {
            return false;
        }
    }
    public void changeCameraFacing(boolean frontCamera) {
        // Closes the current camera in the background, notifies the callback, then records the new
        // facing so that resumed() builds a new manager and opens that camera.
        paused();
        closeOldCameraFinish(true);
        this.frontPrecedence = frontCamera;
        resumed();
    }

    public void setChangeCameraFacingCallback(ChangeCameraFacingCallback callback) {
        changeCameraFacingCallback = callback;

    }

    public ChangeCameraFacingCallback getChangeCameraFacingCallback() {
        return changeCameraFacingCallback;
    }

    public View findViewByIdForExternal(int rectViewId) {
        // Null before onCreateView and after onDestroy.
        if (rootView != null) {
            return rootView.findViewById(rectViewId);
        }
        return null;
    }

    public CameraManager getCameraManager() {
        // May be null, and is a different instance after each resume.
        return cameraManager;
    }

    private void autoFocusCheck() {
        boolean autofocus = false;
        // A failed feature check counts as no autofocus.
        try {
            autofocus = getActivity().getPackageManager().hasSystemFeature(
                    "android.hardware.camera.autofocus");
        } catch (Exception e) {
        }
        if (!autofocus) {
            int sringId = ResourceIdHelper.getStringIdByName(getActivity(),
                            "kakalib_has_no_auto_focus");
            // When the string resource lookup yields 0, the built-in message is shown instead.
            if (sringId==0) {
                ToastUtils.toastLongMsg(
                        getActivity(),
                        "您的相机缺少自动对焦功能，会影响扫描速度，建议保持距离在10厘米左右。");

            }else{
                ToastUtils.toastLongMsg(
                        getActivity(),
                        sringId);
            }
        }
    
    }

}
