/*
 * Runs a GPS-tracked run: a three-step countdown starts the run, and each AMap location fix goes
 * through onLocationUpdate. That method extends the track, redraws it, works out pace, distance
 * and calories, and speaks a summary at each whole kilometre. The continue button starts a fresh
 * RunLine segment, and runSession's lines hold the earlier segments, which the drawer links with
 * dotted lines. Done freezes the totals, then TrackPicBuilder frames the whole route, locks input
 * and schedules a map snapshot. After the image upload the presenter sends the run, and
 * needNotify(true) saves a local record and the track picture.
 */
package com.aliyun.alink.page.health.run;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.graphics.RectF;
import android.location.GpsStatus;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Chronometer;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aliyun.alink.auikit.atopbar.ATopBar;
import com.aliyun.alink.awidget.switchButton.SwitchButton;
import com.aliyun.alink.business.login.LoginBusiness;
import com.aliyun.alink.page.health.device.StepService;
import com.aliyun.alink.page.health.events.LastRunRecordChangeEvent;
import com.aliyun.alink.page.health.main.AAHActivity;
import com.aliyun.alink.page.health.run.bean.RunRecordBean;
import com.aliyun.alink.page.health.run.iviews.IRunView;
import com.aliyun.alink.page.health.view.SlidingListenerButton;
import com.aliyun.alink.sdk.injector.InjectView;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.maps2d.model.Polyline;
import com.amap.api.maps2d.model.PolylineOptions;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import unnamed.AppResources;
import unnamed.BasePresenter;
import unnamed.ConfirmDialog;
import unnamed.GpsLocationListener;
import unnamed.DateFormatUtils;
import unnamed.HealthUtils;
import unnamed.Pedometer;
import unnamed.PreferenceUtils;
import unnamed.RunClearDialogListener;
import unnamed.RunCountdownHandler;
import unnamed.RunExitDialogListener;
import unnamed.RunGpsEnableDialogListener;
import unnamed.RunGpsStatusListener;
import unnamed.RunLine;
import unnamed.RunLocationHandler;
import unnamed.RunMapScreenShotListener;
import unnamed.RunMapSnapshotTask;
import unnamed.RunPresenter;
import unnamed.RunRecordCache;
import unnamed.RunResetDialogListener;
import unnamed.RunSession;
import unnamed.RunSlidingFinishListener;
import unnamed.RunStartStopDialogListener;
import unnamed.RunStepServiceConnection;
import unnamed.RunStepTriggerListener;
import unnamed.RunTrackPoint;
import unnamed.RunZoomOutTask;
import unnamed.StepCounterApi;
import unnamed.StepIntervalListener;
import unnamed.StorageUtils;
import unnamed.ThreadUtils;
import unnamed.TtsManager;

public class RunActivity extends AAHActivity<RunPresenter> implements View.OnClickListener, ATopBar.OnTopBarClickedListener,
        IRunView, AMapLocationListener, AMap.OnMapLoadedListener, LocationSource {
    /**
     * Number of fixes taken in the current segment; startRun and continue reset it to 0, and the
     * first fix (count 0) sets the segment's start position.
     */
    public int pointCount;
    /**
     * True from the start of the countdown until Done succeeds; while true, showQuitConfirm shows
     * nothing.
     */
    public boolean running;
    public ArrayList<RunLine> segments = new ArrayList<>();
    /**
     * Points of the segment being run. Only startRun and the continue branch assign it, and
     * onLocationUpdate appends to it, so it must be assigned before fixes arrive.
     */
    public ArrayList<RunTrackPoint> trackPoints;
    TtsManager voiceCoach;
    private MapView mapView;
    private AMap aMap;
    private LocationSource.OnLocationChangedListener locationChangedListener;
    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationOption;
    private Animation countdownAnimation;
    /**
     * While true, dispatchTouchEvent drops every touch and dispatchKeyEvent consumes every key;
     * moveAndBuildPic sets it before the snapshot.
     */
    private boolean touchLocked;
    private TrackPolylineDrawer polylineDrawer;
    private boolean stepCounterSupported;
    private Pedometer stepCounter;
    @InjectView("text_human_colorie")
    TextView humanCalorieText;
    private String trackPicPath;
    private boolean needsNotify;
    private StepService stepService;
    @InjectView("linearlayout_run_record")
    public LinearLayout recordLayout;
    @InjectView("linearlayout_run_launch")
    public LinearLayout launchLayout;
    @InjectView("linearlayout_runing")
    public LinearLayout runningLayout;
    @InjectView("linearlayout_pause")
    public LinearLayout pauseLayout;
    @InjectView("linearlayout_done")
    LinearLayout doneLayout;
    @InjectView("relativelayout_pace")
    public RelativeLayout paceLayout;
    @InjectView("text_animation")
    public TextView countdownText;
    public LatLng startPoint;
    LatLng endPoint;
    @InjectView("switch_voice")
    SwitchButton voiceSwitch;
    @InjectView("button_start")
    public TextView startButton;
    @InjectView("button_back")
    TextView backButton;
    @InjectView("button_pause")
    SlidingListenerButton pauseButton;
    @InjectView("button_done")
    TextView doneButton;
    @InjectView("button_continue")
    TextView continueButton;
    @InjectView("text_mile")
    public TextView mileText;
    @InjectView("chronometer")
    public Chronometer chronometer;
    @InjectView("text_calorie")
    public TextView calorieText;
    @InjectView("button_health_run_finish")
    TextView finishButton;
    @InjectView("linearlayout_run_coach")
    LinearLayout coachLayout;
    @InjectView("text_total_mile")
    TextView totalMileText;
    @InjectView("text_total_time")
    TextView totalTimeText;
    @InjectView("text_pace_value")
    TextView paceText;
    @InjectView("text_calorie_result")
    TextView calorieResultText;
    @InjectView("text_start_time")
    TextView startTimeText;
    @InjectView("text_average_pace")
    TextView averagePaceText;
    @InjectView("text_average_speed")
    TextView averageSpeedText;
    @InjectView("run_atopbar")
    private ATopBar topBar;
    /**
     * -1 marks "no previous fix yet", so the first fix adds no distance.
     */
    public double prevLongitude = -1.0;
    public double prevLatitude = -1.0;
    public double longitude = -1.0;
    public double latitude = -1.0;
    /**
     * totalKm is the run's whole distance; sessionKm is compared separately in the pace branches.
     */
    public float totalKm;
    public float sessionKm;
    /**
     * Chronometer base in elapsedRealtime milliseconds; on continue it becomes now minus
     * pausedElapsed.
     */
    public long baseElapsed;
    public long pausedElapsed;
    public RunLine currentRun;
    public Handler countdownHandler = new RunCountdownHandler(this);
    Handler locationHandler = new RunLocationHandler(this);
    public RunSession runSession = new RunSession();
    private ServiceConnection stepServiceConnection = new RunStepServiceConnection(this);
    public StepIntervalListener stepListener = null;
    float weightKg;
    int channelId;
    float heightCm;
    GpsStatus.Listener gpsStatusListener = new RunGpsStatusListener(this);
    LocationListener gpsLocationListener = new GpsLocationListener(this);
    private LocationManager locationManager;
    /**
     * Starts at 1; a value below 2 makes the start button show the no-signal dialog instead of the
     * countdown.
     */
    private int gpsLevel = 1;
    public ConfirmDialog gpsNoSignalDialog;
    public ConfirmDialog gpsSignalDialog;
    private DialogHelper dialogs = new DialogHelper();
    private TrackPicBuilder trackPicBuilder = new TrackPicBuilder();

    /**
     * The static accessors below give the helper handlers and listeners access to private state.
     * Each setter returns the value it stored.
     */
    public static int getCountdown(RunActivity runActivity) {
        // Each call lowers countdown by one, so from 3 successive calls return 2, 1, 0.
        return runActivity.decrementCountdown();
    }

    public static int setGpsLevel(RunActivity runActivity, int i) {
        runActivity.gpsLevel = i;
        return i;
    }

    public static StepService setStepService(RunActivity runActivity, StepService service) {
        runActivity.stepService = service;
        return runActivity.stepService;
    }

    public static void updateLocation(RunActivity runActivity, double d1, double d2) {
        runActivity.onLocationUpdate(d1, d2);
    }

    public static void setMyLocationEnabled(RunActivity runActivity, boolean flag) {
        runActivity.setLocationControlsEnabled(flag);
    }

    public static int setCountdown(RunActivity runActivity, int i) {
        runActivity.countdown = i;
        return runActivity.countdown;
    }

    public static void invokeStartRun(RunActivity runActivity) {
        runActivity.startRun();
    }

    public static boolean setTouchLocked(RunActivity runActivity, boolean flag) {
        runActivity.touchLocked = flag;
        return runActivity.touchLocked;
    }

    public static Pedometer getStepCounter(RunActivity runActivity) {
        return runActivity.stepCounter;
    }

    public static AMap getAMap(RunActivity runActivity) {
        return runActivity.aMap;
    }

    public static MapView getMapView(RunActivity runActivity) {
        return runActivity.mapView;
    }

    public static LocationManager getLocationManager(RunActivity runActivity) {
        return runActivity.locationManager;
    }
    public static int getGpsLevel(RunActivity runActivity) {
        return runActivity.gpsLevel;
    }

    public static DialogHelper getDialogs(RunActivity runActivity) {
        return runActivity.dialogs;
    }

    public static String getTrackPicPath2(RunActivity runActivity) {
        return runActivity.trackPicPath;
    }

    public static BasePresenter getRunPresenter(RunActivity runActivity) {
        return runActivity.mPresenter;
    }

    public static TrackPolylineDrawer getPolylineDrawer(RunActivity runActivity) {
        return runActivity.polylineDrawer;
    }

    public static void invokeStartCountdown(RunActivity runActivity) {
        runActivity.startCountdown();
    }

    public static boolean isNeedsNotify(RunActivity runActivity) {
        return runActivity.needsNotify;
    }

    protected void onCreate(Bundle savedInstanceState) {
        setContentView(AppResources.LayoutIds2.activityRun);
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            weightKg = getIntent().getFloatExtra("weight", 60F);
            channelId = getIntent().getIntExtra("channelId", 0);
            heightCm = getIntent().getFloatExtra("height", 170F);
        } else {
            weightKg = 60F;
        }
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        locationManager.addGpsStatusListener(gpsStatusListener);
        // Platform GPS updates at most every 10 s or 1 m, alongside the AMap client that activate
        // starts.
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 10000L, 1.0F, gpsLocationListener);
        initTopBar(false);
        mapView = (MapView) findViewById(AppResources.Dimens.mapView);
        mapView.onCreate(savedInstanceState);
        voiceCoach = new TtsManager(this);
        voiceCoach.initTTS();
        // The voice switch defaults to on; the stored preference restores both the switch and the
        // TTS speaking flag.
        if (PreferenceUtils.getBoolean(this, "switch_voice", true)) {
            ((SwitchButton) voiceSwitch).setChecked(true);
            voiceCoach.setSpeak(true);
        }
        initListeners();
        initMap();
        countdownAnimation = AnimationUtils.loadAnimation(this, AppResources.Layouts.countdown);
        stepCounterSupported = new StepCounterApi().isStepCounterSupported(this);
        stepCounter = Pedometer.getInstance(getApplicationContext());
        if (mPresenter == null) {
            mPresenter = new RunPresenter();
        }
        ((RunPresenter) mPresenter).attach(this);
        mPresenter.setContext(this);
        // The local snapshot file in the cache dir; saveRecord later copies it into the record
        // store.
        trackPicPath = new File(StorageUtils.getCacheDir(this), "local_track.jpg").getPath();
        // Flag 1 is Context.BIND_AUTO_CREATE; RunStepServiceConnection hands the bound service
        // back through setStepService.
        bindService(new Intent("com.aliyun.alink.STEP_SERVICE"), stepServiceConnection, 1);
    }

    private void initListeners() {
        voiceSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            public void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
                PreferenceUtils.setBoolean(RunActivity.this, "switch_voice", flag);
                voiceCoach.setSpeak(flag);
            }
        });
        startButton.setOnClickListener(this);
        ((SlidingListenerButton) pauseButton).setOnSildingFinishListener(new RunSlidingFinishListener(this));
        continueButton.setOnClickListener(this);
        doneButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        finishButton.setOnClickListener(this);
    }

    /**
     * The Back menu item is added only when useBack is true, which happens in the Done branch of
     * onClick.
     */
    private void initTopBar(boolean useBack) {
        topBar.setOnTopBarClickedListener(this);
        topBar.setTitle(AppResources.ResourceConstants.runTitle);
        if (useBack)
            topBar.addMenu(ATopBar.Location.Left, ATopBar.Type.Back, 0);
    }

    private void initMap() {
        // aMap is fetched and styled only once, but the load listener is set on every call.
        if (aMap == null) {
            aMap = mapView.getMap();
            setupMap();
        }
        aMap.setOnMapLoadedListener(this);
    }

    private void setupMap() {
        MyLocationStyle mylocationstyle = new MyLocationStyle();
        mylocationstyle.myLocationIcon(BitmapDescriptorFactory
                .fromResource(AppResources.DrawableIds.myLocationIcon));
        mylocationstyle.strokeColor(0xff000000);
        mylocationstyle.radiusFillColor(Color.argb(100, 0, 0, 180));
        mylocationstyle.strokeWidth(1.0F);
        aMap.setMyLocationStyle(mylocationstyle);
        aMap.setLocationSource(this);
        aMap.getUiSettings().setCompassEnabled(false);
        aMap.getUiSettings().setScaleControlsEnabled(false);
        // Initial zoom level 12; onMapLoaded later moves the camera again.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(12F));
    }

    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    public void onBackPressed() {
        showQuitConfirm();
    }

    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    protected void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        mapView.onSaveInstanceState(bundle);
    }

    protected void onDestroy() {
        // Removes any pending countdown tick so the handler does not start a run after the
        // activity is gone.
        super.onDestroy();
        if (countdownHandler != null)
            countdownHandler.removeMessages(0);
        // unbindService throws if the service was never bound; the exception is swallowed so
        // teardown continues.
        try {
            unbindService(stepServiceConnection);
        } catch (Exception exception1) {
        }
        stepService = null;
        if (stepListener != null) {
            stepCounter.removeListener(stepListener);
            stepListener = null;
        }
        mapView.onDestroy();
        voiceCoach.shutdownTTS();
        // Stops and destroys the AMap location client, then the platform GPS listeners are
        // removed.
        deactivate();
        locationManager.removeGpsStatusListener(gpsStatusListener);
        locationManager.removeUpdates(gpsLocationListener);
    }

    /**
     * LocationSource callback, called by the map when my-location is turned on. The AMap client is
     * created only once and keeps the latest listener. It polls every 10 s in high-accuracy mode
     * and reports to onLocationChanged.
     */
    public void activate(LocationSource.OnLocationChangedListener locationchangedlistener) {
        locationChangedListener = locationchangedlistener;
        if (locationClient == null) {
            locationClient = new AMapLocationClient(this);
            locationOption = new AMapLocationClientOption();
            locationClient.setLocationListener(this);
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            locationOption.setInterval(10000L);
            locationClient.setLocationOption(locationOption);
            locationClient.startLocation();
        }
    }

    /**
     * Turns both the my-location button and the my-location layer on or off; turning the layer on
     * makes the map call activate.
     */
    private void setLocationControlsEnabled(boolean enabled) {
        aMap.getUiSettings().setMyLocationButtonEnabled(enabled);
        aMap.setMyLocationEnabled(enabled);
    }

    public boolean dispatchTouchEvent(MotionEvent motionevent) {
        if (touchLocked)
            return false;
        else
            return super.dispatchTouchEvent(motionevent);
    }

    /**
     * While locked, returning true marks key events as handled, so Back and other keys do nothing.
     */
    public boolean dispatchKeyEvent(KeyEvent keyevent) {
        if (touchLocked)
            return true;
        else
            return super.dispatchKeyEvent(keyevent);
    }

    /**
     * Clears the listener and destroys the client; a later activate builds a new client.
     */
    public void deactivate() {
        locationChangedListener = null;
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = null;
    }

    /**
     * Error code 0 means the fix succeeded. A good fix moves the map's location dot and is passed
     * on as (latitude, longitude). A failed fix is only logged.
     */
    public void onLocationChanged(AMapLocation amaplocation) {
        if (locationChangedListener != null && amaplocation != null)
            if (amaplocation != null && amaplocation.getErrorCode() == 0) {
                locationChangedListener.onLocationChanged(amaplocation);
                onLocationUpdate(amaplocation.getLatitude(), amaplocation.getLongitude());
            } else {
                String s = getString(AppResources.ResourceConstants.locationFailed) + "," + amaplocation.getErrorCode();
                Log.e("AmapErr", s + ": " + amaplocation.getErrorInfo());
            }
    }


    /**
     * Each fix is appended to the track and the polylines are redrawn. Pace is computed before the
     * new distance is added. Distance and the kilometre announcement come next, then calories, the
     * start point and the camera. Finally prev* and pointCount are advanced.
     */
    private void onLocationUpdate(double latitude, double longitude) {
        int paceSecond = 0;
        this.latitude = latitude;
        this.longitude = longitude;
        // Every fix is also appended as "lat,lng" text to a gps_data.txt file.
        HealthUtils.appendContent("gps_data.txt", latitude + "," + longitude + "\n");
        RunTrackPoint runtrackpoint = new RunTrackPoint();
        runtrackpoint.setCurrentTime(System.currentTimeMillis());
        runtrackpoint.setLatLng(new LatLng(latitude, longitude));
        trackPoints.add(runtrackpoint);
        if (polylineDrawer == null) {
            polylineDrawer = new TrackPolylineDrawer(aMap);
        }
        polylineDrawer.drawTrack(trackPoints);
        polylineDrawer.redrawTracks(runSession, currentRun);
        // Three pace cases. Up to 1 km in total: chronometer seconds divided by totalKm, but only
        // above 0.05 km. Past 1 km with sessionKm over 1: time over the last kilometre of the
        // current points. Otherwise: the last kilometre, reaching back through earlier segments.
        if (totalKm <= 1.0F) {
            if (totalKm > 0.05F) {
                // Example: chronometer at 5 minutes (300 s) and 0.5 km gives 600 s per km;
                // replaceAll turns every ':' into an apostrophe.
                paceSecond = (int) ((float) HealthUtils.textConvertSecond(chronometer.getText().toString()) / totalKm);
                paceText.setText(HealthUtils.secondConvertText(paceSecond).replaceAll(":", "'"));
            }
        } else if (sessionKm > 1.0F) {
            float k = 0.0F;
            // Walks backward over pairs of neighbouring points, summing their distances in km. At
            // the first pair where the sum passes 1, pace is the seconds since that point divided
            // by the sum.
            int i = trackPoints.size() - 2;
            do {
                if (i < 0)
                    break;
                float f = AMapUtils.calculateLineDistance(((RunTrackPoint) trackPoints.get(i + 1)).getLatLng(), ((RunTrackPoint) trackPoints.get(i)).getLatLng());
                k += f / 1000F;
                if (k > 1.0F) {
                    paceSecond = (int) (((System.currentTimeMillis() - trackPoints.get(i).getCurrentTime())) / 1000L / k);
                    paceText.setText(HealthUtils.secondConvertText(paceSecond).replaceAll(":", "'"));
                    break;
                }
                i--;
            } while (true);
        } else {
            // pace over the last kilometre, reaching back into the earlier segments of the session
            float remainingKm = 1.0F - sessionKm;
            float linesKm = 0.0F;
            long currentLineTime = System.currentTimeMillis() - currentRun.getRunStartTime();
            long totalTime = 0L;
            float km = 0.0F;
            int i = runSession.getLines().size() - 1;
            do {
                if (i < 0)
                    break;
                linesKm += ((RunLine) runSession.getLines().get(i)).getKilometers();
                if (linesKm > remainingKm) {
                    int j = ((RunLine) runSession.getLines().get(i)).getTrack().size() - 2;
                    do {
                        if (j < 0)
                            break;
                        float f = AMapUtils.calculateLineDistance(((RunTrackPoint) ((RunLine) runSession.getLines().get(i)).getTrack().get(j + 1)).getLatLng(), ((RunTrackPoint) ((RunLine) runSession.getLines().get(i)).getTrack().get(j)).getLatLng());
                        km += f / 1000F;
                        if (km > remainingKm) {
                            // The time is the current segment so far, plus whole later segments,
                            // plus the part of this segment from point j to its end, all divided
                            // by the distance spanned.
                            paceSecond = (int) (((totalTime + currentLineTime) + (((RunLine) runSession.getLines().get(i)).getRunEndTime() - ((RunTrackPoint) ((RunLine) runSession.getLines().get(i)).getTrack().get(j)).getCurrentTime())) / 1000L / (sessionKm + km));
                            paceText.setText(HealthUtils.secondConvertText(paceSecond).replaceAll(":", "'"));
                            break;
                        }
                        j--;
                    } while (true);
                    break;
                } else {
                    totalTime += ((RunLine) runSession.getLines().get(i)).getRunEndTime() - ((RunLine) runSession.getLines().get(i)).getRunStartTime();
                    // km carries the whole segments' distance into the point walk of the next
                    // older segment.
                    km = linesKm;
                }
                i--;
            } while (true);
        }
        // Distance is added only once a previous fix exists; the same step is added to both
        // sessionKm and totalKm.
        if (prevLatitude != -1.0 && prevLongitude != -1.0) {
            LatLng prevLatLng = new LatLng(prevLatitude, prevLongitude);
            LatLng currentLatLng = new LatLng(latitude, longitude);
            float f = AMapUtils.calculateLineDistance(prevLatLng, currentLatLng);
            sessionKm = sessionKm + f / 1000F;
            float oldTotalKm = totalKm;
            totalKm = totalKm + AMapUtils.calculateLineDistance(prevLatLng, currentLatLng) / 1000F;
            if (totalKm > 0.0F)
                mileText.setText(HealthUtils.formatFloat(totalKm, 3));
            // Announces when the total crosses a whole kilometre. Example: 0.98 to 1.02 gives ceil
            // 1 and floor 1, so it speaks. A jump from 0.9 to 2.1 gives 1 and 2, so it does not.
            if (Math.ceil(oldTotalKm) == Math.floor(totalKm) && Math.floor(totalKm) > 0.0D) {
                int averageSecond = HealthUtils.textConvertSecond(chronometer.getText().toString());
                String tts = (new StringBuilder())
                        .append(getString(AppResources.ResourceConstants.ttsDistancePrefix)).append(Math.floor(totalKm)).append(getString(AppResources.ResourceConstants.ttsKilometers))
                        .append(getString(AppResources.ResourceConstants.ttsTimePrefix)).append(averageSecond / 60).append(getString(AppResources.ResourceConstants.ttsMinutes))
                        .append(averageSecond % 60).append(getString(AppResources.ResourceConstants.ttsSeconds))
                        .append(getString(AppResources.ResourceConstants.ttsPacePrefix)).append(paceSecond == 0 ? (getString(AppResources.ResourceConstants.ttsNoPace))
                        : paceSecond / 60).append(getString(AppResources.ResourceConstants.ttsMinutes))
                        .append(paceSecond % 60).append(getString(AppResources.ResourceConstants.ttsSeconds))
                        .toString();
                voiceCoach.say(tts);
            }
        }
        // With a running step service, calories come from steps since the baseline in
        // runSession.avgSpeed; if that baseline is still 0, the current count becomes the
        // baseline. Otherwise calories come from weight, height and distance.
        if (stepCounterSupported && stepService != null && stepService.isStart()) {
            float stepCount = stepCounter.getStepCount();
            if (runSession.avgSpeed == 0.0F)
                runSession.avgSpeed = stepCount;
            stepCount = stepCount - runSession.avgSpeed;
            calorieText.setText(HealthUtils.formatFloat(HealthUtils.calculateCalorieForSteps(stepCount, weightKg), 0));
        } else {
            calorieText.setText(HealthUtils.formatFloat(HealthUtils.calculateCalorie(weightKg, heightCm, totalKm), 0));
        }

        // startPoint is null only before the first fix of the run, so the start marker is added
        // once. Later segments only update startPoint and set their own start position.
        if (pointCount == 0) {
            if (startPoint == null) {
                startPoint = new LatLng(latitude, longitude);
                addMarker(startPoint, AppResources.DrawableIds.startMarker);
            } else {
                startPoint = new LatLng(latitude, longitude);
            }
            currentRun.setStartPosition(startPoint);
        }
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(latitude, longitude)));
        prevLatitude = latitude;
        prevLongitude = longitude;
        pointCount++;
    }

    /**
     * Once the map loads, the camera is moved to one fixed coordinate with 100 px padding.
     */
    public void onMapLoaded() {
        LatLng hangzhou = new LatLng(30.280314, 120.028328);
        LatLngBounds latlngbounds = (new LatLngBounds.Builder()).include(hangzhou).build();
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(latlngbounds, 100));
    }

    private void addMarker(LatLng latlng, int drawable) {
        MarkerOptions markeroptions = new MarkerOptions();
        markeroptions.anchor(0.5F, 0.5F);
        markeroptions.position(latlng);
        markeroptions.draggable(false);
        markeroptions.icon(BitmapDescriptorFactory.fromResource(drawable));
        aMap.addMarker(markeroptions);
    }

    /**
     * Back in the top bar asks to quit; every menu click is reported as handled.
     */
    public boolean onMenuClicked(ATopBar.Type type, String s) {
        switch (type) {
            case Back:
                showQuitConfirm();
                break;
            default:
                break;
        }
        return true;
    }

    public void onClick(View view) {
        int i = view.getId();
        if (i == AppResources.Dimens.buttonStart) {
            // GPS must be enabled first, otherwise a dialog is shown and nothing starts.
            if (!HealthUtils.isGpsEnable(this)) {
                dialogs.showNoGPSDialog(this);
                return;
            }
            // gpsLevel below 2 counts as no signal. This check runs only when GPS is enabled.
            if (gpsLevel < 2)
                dialogs.showGPSNoSignalDialog(this);
            else
                startCountdown();
        } else if (i == AppResources.Dimens.buttonContinue) {
            // Starts a new segment: pointCount 0 makes the next fix set its start position, and
            // trackPoints is replaced, not cleared.
            pointCount = 0;
            currentRun = new RunLine();
            currentRun.setRunStartTime(System.currentTimeMillis());
            trackPoints = new ArrayList();
            // 8 is View.GONE.
            pauseLayout.setVisibility(8);
            runningLayout.setVisibility(View.VISIBLE);
            setLocationControlsEnabled(true);
            // Resumes the chronometer so it first reads pausedElapsed and then counts on.
            baseElapsed = SystemClock.elapsedRealtime() - pausedElapsed;
            chronometer.setBase(baseElapsed);
            chronometer.start();
        } else if (i == AppResources.Dimens.buttonDone) {
            // Under 10 m nothing is recorded; a dialog is shown instead.
            if (totalKm < 0.01F) {
                dialogs.showCannotRecordDialog(this);
            } else {
                running = false;
                initTopBar(true);
                topBar.setTitle("跑步记录");
                coachLayout.setVisibility(View.GONE);
                recordLayout.setVisibility(View.GONE);
                pauseLayout.setVisibility(View.GONE);
                paceLayout.setVisibility(View.GONE);
                // Stores the current step count in runSession.calorie; saveRecord subtracts the
                // baseline in runSession.avgSpeed to get steps.
                runSession.calorie = stepCounter.getStepCount();
                doneLayout.setVisibility(View.VISIBLE);
                chronometer.stop();
                // The result panel copies the live distance, time and calorie texts, so later
                // computations parse these strings.
                totalMileText.setText(mileText.getText());
                totalTimeText.setText(chronometer.getText());
                calorieResultText.setText(calorieText.getText());
                endPoint = new LatLng(latitude, longitude);
                addMarker(endPoint, AppResources.DrawableIds.endMarker);
                startTimeText.setText(DateFormatUtils.format("yyyy/MM/dd - HH:mm", runSession.getStartTime()));
                if (totalKm > 0.01F) {
                    // Example: 3 km in 20:00 (1200 s) gives 400 s per km, and 3 / 1200 × 3600
                    // gives a speed of 9.00 km per hour.
                    int paceSecond = (int) ((float) HealthUtils.textConvertSecond(totalTimeText.getText().toString()) / totalKm);
                    averagePaceText.setText(HealthUtils.secondConvertText(paceSecond).replaceAll(":", "'") + getString(AppResources.ResourceConstants.paceUnit));
                    String speed = HealthUtils.formatFloat(totalKm / (float) HealthUtils.textConvertSecond(totalTimeText.getText().toString()) * 3600F, 2);
                    averageSpeedText.setText(speed + getString(AppResources.ResourceConstants.speedUnit));
                } else {
                    averagePaceText.setText(getString(AppResources.ResourceConstants.noData) + getString(AppResources.ResourceConstants.paceUnit));
                    averageSpeedText.setText(getString(AppResources.ResourceConstants.noData) + getString(AppResources.ResourceConstants.speedUnit));
                }
                humanCalorieText.setText(getCalorieLevelText(calorieResultText.getText().toString()));
                // Frames the route and schedules the snapshot that leads to the upload.
                trackPicBuilder.moveAndBuildPic();
            }
        } else if (i == AppResources.Dimens.buttonBack) {
            showQuitConfirm();
        } else if (i == AppResources.Dimens.buttonFinish) {
            showQuitConfirm();
        }
    }

    /**
     * Called when the countdown finishes. It re-enables the start button disabled by
     * startCountdown and records the start time. The current step count is taken as the baseline.
     */
    private void startRun() {
        startButton.setEnabled(true);
        runSession.setStartTime(System.currentTimeMillis());
        runSession.avgSpeed = stepCounter.getStepCount();
        // When the baseline is 0 but the step service is running, a step listener is registered.
        // Any earlier one is removed first so only one stays attached.
        if (runSession.avgSpeed == 0.0F && stepCounterSupported && stepService != null && stepService.isStart()) {
            if (stepListener != null) {
                stepCounter.removeListener(stepListener);
                stepListener = null;
            }
            RunStepTriggerListener listener = new RunStepTriggerListener(this);
            stepListener = new StepIntervalListener(listener, 0.0F);
            stepCounter.addListener(stepListener);
        }
        pointCount = 0;
        // First assignment of currentRun and trackPoints, which onLocationUpdate relies on.
        currentRun = new RunLine();
        currentRun.setRunStartTime(System.currentTimeMillis());
        trackPoints = new ArrayList();
        launchLayout.setVisibility(8);
        recordLayout.setVisibility(View.VISIBLE);
        runningLayout.setVisibility(View.VISIBLE);
        paceLayout.setVisibility(View.VISIBLE);
        setLocationControlsEnabled(true);
        baseElapsed = SystemClock.elapsedRealtime();
        chronometer.setBase(baseElapsed);
        chronometer.start();
        voiceCoach.say("开始跑步");
        // Zoom-out runs as a task on the UI thread.
        ThreadUtils.runOnUiThread(new RunZoomOutTask(this));
    }

    /**
     * Parses the calorie text, converts it to kJ and picks a label. The bands are: not above 0, up
     * to 20, above 20 and below 90, 90 to 150, above 150 and below 156, 156 to 300, and over 300.
     * Float.parseFloat throws on text that is not a number.
     */
    private String getCalorieLevelText(String s) {
        float calorie = Float.parseFloat(s);
        double calorieKJ = HealthUtils.kcalToKJ(calorie);
        String level;
        int i;
        if (calorieKJ <= 0.0D)
            level = getString(AppResources.ResourceConstants.runTooShort);
        else if (calorieKJ <= 20D)
            level = getString(AppResources.ResourceConstants.calorieLevelTiny);
        else if (calorieKJ > 20D && calorieKJ <= 150D)
            if (calorieKJ < 90D)
                level = getString(AppResources.ResourceConstants.calorieLevelSmall);
            else
                level = getString(AppResources.ResourceConstants.calorieLevelMedium);
        else if (calorieKJ > 150D && calorieKJ <= 300D)
            if (calorieKJ < 156D)
                level = getString(AppResources.ResourceConstants.calorieLevelLarge);
            else
                level = getString(AppResources.ResourceConstants.calorieLevelLarger);
        else {
            // Over 300 kJ the label shows a multiple rounded to the nearest 150: 400 kJ gives (400
            // + 75) / 150 = 3.16, so 3.
            i = (int) ((calorieKJ + 75D) / 150D);
            level = getString(AppResources.ResourceConstants.calorieMultiplePrefix) + i + getString(AppResources.ResourceConstants.calorieMultipleSuffix);
        }
        return s + getString(AppResources.ResourceConstants.calorieUnit) + " - " + level;
    }

    /**
     * Disables start so the countdown cannot be started twice. It shows "3" and posts message 0
     * after 1 s; RunCountdownHandler drives the next steps.
     */
    private void startCountdown() {
        startButton.setEnabled(false);
        running = true;
        countdownText.setText("3");
        countdownText.setVisibility(View.VISIBLE);
        countdownText.startAnimation(countdownAnimation);
        countdownHandler.sendEmptyMessageDelayed(0, 1000L);
    }

    public void startAnimation() {
        countdownAnimation.reset();
        countdownText.startAnimation(countdownAnimation);
    }
    /**
     * Starts at 3 and is not reset here; setCountdown can store a new value.
     */
    private int countdown = 3;
    private int decrementCountdown() {
        countdown = countdown - 1;
        return countdown;
    }

    private void showQuitConfirm() {
        // While a run or countdown is in progress, back and quit requests are ignored.
        if (!running)
            dialogs.showQuitDialog(this);
    }

    /**
     * Saves a local record only when flag is true, using the uploaded image URL held in groupName.
     */
    public void needNotify(boolean flag) {
        needsNotify = flag;
        if (flag) {
            saveRecord(runSession.groupName);
        }
    }

    /**
     * Keeps the uploaded image URL in groupName, which needNotify later saves as the track URL,
     * then uploads the run data.
     */
    public void uploadImageSuccess(String s) {
        runSession.groupName = s;
        mPresenter.uploadRunData(runSession, getChannelID());
        if (stepCounterSupported) {
            StepCounterApi stepCounterApi = new StepCounterApi();
            stepCounterApi.refreshStep();
        }
    }

    protected Class<? extends RunPresenter> generatePresenterClass() {
        return RunPresenter.class;
    }

    /**
     * Builds the local record. Calories are times 1000 and distance is in metres. Speed is km per
     * hour and pace is minutes per km, both from the time between start and end. Example: 5 km in
     * 1800 s gives speed 10 and pace 6.
     */
    private void saveRecord(String url) {
        String calorie = calorieResultText.getText().toString();
        RunRecordBean bean = new RunRecordBean();
        bean.calorie = Float.parseFloat(calorie) * 1000F;
        bean.distance = totalKm * 1000F;
        bean.startTime = DateFormatUtils.format("yyyy-MM-dd HH:mm:ss", runSession.getStartTime());
        bean.endTime = DateFormatUtils.format("yyyy-MM-dd HH:mm:ss", runSession.endTime);
        bean.trackUrl = url;
        bean.steps = runSession.calorie - runSession.avgSpeed;
        long totalSecond = (runSession.endTime - runSession.getStartTime()) / 1000L;
        bean.avgSpeed = totalKm / (((float) totalSecond * 1.0F / 60F) / 60F);
        bean.avgPace = (float) totalSecond * 1.0F / 60F / totalKm;
        getRecordStore().save(bean);

        // Copies the cached snapshot to the path given by the record store, then posts an event
        // that the last record changed.
        copyFile(new File(trackPicPath), new File(getRecordStore().getTrackPicPath()));

        postBroadcastEvent(new LastRunRecordChangeEvent());
    }

    private RunRecordCache getRecordStore() {
        return RunRecordCache.getInstance(this, LoginBusiness.getUserId());
    }


    /**
     * Creates the target, then copies in 1024-byte chunks. Returns true only after the whole copy
     * is written and flushed; any IOException returns false. Both streams are closed in finally,
     * with close errors ignored.
     */
    public static boolean copyFile(File sourceFile, File targetFile) {
        FileInputStream inputStream = null;
        FileOutputStream outputStream = null;
        boolean flag = false;
        try {
            targetFile.createNewFile();
            inputStream = new FileInputStream(sourceFile);

            if (inputStream != null) {
                outputStream = new FileOutputStream(targetFile);
                byte[] b = new byte[1024];
                int read = 0;
                while ((read = inputStream.read(b)) != -1) {
                    outputStream.write(b, 0, read);
                }
                outputStream.flush();
                flag = true;
            }
        } catch (IOException e) {
            return flag;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                }
            }
        }
        return flag;
    }

    /**
     * Builds the run dialogs. Buttons -1 and -2 are the positive and negative buttons, and each
     * pair shares one listener.
     */
    public class DialogHelper {

        private DialogHelper() {

        }

        public void showNoGPSDialog(Context context) {
            ConfirmDialog confirmdialog = new ConfirmDialog(context);
            confirmdialog.setMessage(getString(AppResources.ResourceConstants.noGpsMessage));
            RunGpsEnableDialogListener listener = new RunGpsEnableDialogListener(this);
            confirmdialog.setButton(-1, getResources().getString(AppResources.ResourceConstants.confirm), listener);
            confirmdialog.setButton(-2, getResources().getString(AppResources.ResourceConstants.cancel), listener);
            confirmdialog.setCanceledOnTouchOutside(false);
            confirmdialog.show();
        }

        public void showCannotRecordDialog(Context context) {
            ConfirmDialog confirmdialog = new ConfirmDialog(context);
            confirmdialog.setTitle(getString(AppResources.ResourceConstants.cannotRecordTitle));
            confirmdialog.setMessage(getString(AppResources.ResourceConstants.runTooShort));
            RunStartStopDialogListener listener = new RunStartStopDialogListener(this);
            confirmdialog.setButton(-1, getString(AppResources.ResourceConstants.cannotRecordPositive), listener);
            confirmdialog.setButton(-2, getString(AppResources.ResourceConstants.cannotRecordNegative), listener);
            confirmdialog.setCanceledOnTouchOutside(false);
            confirmdialog.show();
        }

        /**
         * The no-signal and signal dialogs are each built once and then reused; showing one
         * dismisses the other if it is visible.
         */
        public void showGPSNoSignalDialog(Context context) {
            if (gpsNoSignalDialog != null) {
                if (gpsSignalDialog != null && gpsSignalDialog.isShowing())
                    gpsSignalDialog.dismiss();
                gpsNoSignalDialog.show();
            } else {
                gpsNoSignalDialog = new ConfirmDialog(context);
                gpsNoSignalDialog.setMessage(getString(AppResources.ResourceConstants.gpsNoSignalMessage));
                RunClearDialogListener listener = new RunClearDialogListener(this);
                gpsNoSignalDialog.setButton(-1, getString(AppResources.ResourceConstants.gpsNoSignalPositive), listener);
                gpsNoSignalDialog.setButton(-2, getResources().getString(AppResources.ResourceConstants.cancel), listener);
                gpsNoSignalDialog.setCanceledOnTouchOutside(false);
                if (gpsSignalDialog != null && gpsSignalDialog.isShowing())
                    gpsSignalDialog.dismiss();
                gpsNoSignalDialog.show();
            }
        }

        public void showGPSSignalDialog(Context context) {
            if (gpsSignalDialog != null) {
                if (gpsNoSignalDialog != null && gpsNoSignalDialog.isShowing())
                    gpsNoSignalDialog.dismiss();
                gpsSignalDialog.show();
            } else {
                gpsSignalDialog = new ConfirmDialog(context);
                gpsSignalDialog.setMessage(getString(AppResources.ResourceConstants.gpsSignalMessage));
                RunResetDialogListener listener = new RunResetDialogListener(this);
                gpsSignalDialog.setButton(-1, getString(AppResources.ResourceConstants.gpsSignalPositive), listener);
                gpsSignalDialog.setButton(-2, getResources().getString(AppResources.ResourceConstants.cancel), listener);
                gpsSignalDialog.setCanceledOnTouchOutside(false);
                if (gpsNoSignalDialog != null && gpsNoSignalDialog.isShowing())
                    gpsNoSignalDialog.dismiss();
                gpsSignalDialog.show();
            }
        }

        public void showQuitDialog(Context context) {
            ConfirmDialog confirmdialog = new ConfirmDialog(context);
            confirmdialog.setMessage(getString(AppResources.ResourceConstants.quitMessage));
            RunExitDialogListener listener = new RunExitDialogListener(this);
            confirmdialog.setButton(-1, getResources().getString(AppResources.ResourceConstants.confirm), listener);
            confirmdialog.setButton(-2, getResources().getString(AppResources.ResourceConstants.cancel), listener);
            confirmdialog.setCanceledOnTouchOutside(false);
            confirmdialog.show();
        }

    }

    /**
     * Draws the route. currentPolyline is the segment being run and is replaced on each fix.
     * segmentPolylines holds every finished segment and connector, rebuilt together.
     */
    public static class TrackPolylineDrawer {

        public TrackPolylineDrawer(AMap amap) {
            segmentPolylines = new ArrayList<>();
            map = amap;
        }

        /**
         * With fewer than two points the options have no points, but a polyline is still added;
         * the old current line is removed first.
         */
        private void drawTrack(ArrayList arraylist) {
            PolylineOptions polylineoptions = new PolylineOptions();
            if (arraylist != null && arraylist.size() > 1) {
                for (int i = 0; i < arraylist.size(); i++)
                    polylineoptions.add(((RunTrackPoint) arraylist.get(i)).getLatLng());

            }
            polylineoptions.width(10F);
            polylineoptions.color(Color.BLUE);
            if (currentPolyline != null)
                currentPolyline.remove();
            currentPolyline = map.addPolyline(polylineoptions);
        }
        private Polyline currentPolyline;
        private ArrayList<Polyline> segmentPolylines;
        private AMap map;

        /**
         * Same drawing as drawTrack but returns the line so redrawTracks can track it.
         */
        private Polyline createTrackPolyline(ArrayList arraylist) {
            PolylineOptions segmentPolylines = new PolylineOptions();
            if (arraylist != null && arraylist.size() > 1) {
                for (int i = 0; i < arraylist.size(); i++)
                    segmentPolylines.add(((RunTrackPoint) arraylist.get(i)).getLatLng());

            }
            segmentPolylines.width(10F);
            segmentPolylines.color(Color.BLUE);
            return map.addPolyline(segmentPolylines);
        }

        /**
         * Gray dotted line between two points; it joins the end of one segment to the start of the
         * next.
         */
        private Polyline createDottedLine(LatLng latlng, LatLng latlng1) {
            PolylineOptions polylineoptions = new PolylineOptions();
            polylineoptions.add(new LatLng[]{
                    latlng, latlng1
            });
            polylineoptions.setDottedLine(true);
            polylineoptions.width(10F);
            polylineoptions.color(Color.GRAY);
            return map.addPolyline(polylineoptions);
        }


        /**
         * Removes every stored line, then draws each finished line solid with a dotted link to the
         * following line. The last finished line is linked to runline's start when both points
         * exist. Runs on every fix.
         */
        private void redrawTracks(RunSession runsession, RunLine runline) {
            if (segmentPolylines == null)
                return;
            for (int i = 0; i < segmentPolylines.size(); i++)
                if (segmentPolylines.get(i) != null)
                    segmentPolylines.get(i).remove();

            segmentPolylines.clear();
            if (runsession == null || runsession.getLines() == null)
                return;
            Polyline polyline1;
            LatLng latlng;
            LatLng latlng1;
            int i1 = runsession.getLines().size();
            for (int k = 0; k < i1; k++) {
                Polyline polyline = createTrackPolyline(((RunLine) runsession.getLines().get(k)).getTrack());
                segmentPolylines.add(polyline);
                if (k < i1 - 1) {
                    polyline1 = createDottedLine(((RunLine) runsession.getLines().get(k)).getEndPosition(), ((RunLine) runsession.getLines().get(k + 1)).getStartPosition());
                    segmentPolylines.add(polyline1);
                    continue;
                }
                if (k != i1 - 1)
                    continue;
                // connect the last finished segment to the one currently being run
                if (runsession != null && runsession.getLines() != null && runsession.getLines().size() > k)
                    latlng = ((RunLine) runsession.getLines().get(k)).getEndPosition();
                else
                    latlng = null;
                if (runline != null)
                    latlng1 = runline.getStartPosition();
                else
                    latlng1 = null;
                if (latlng != null && latlng1 != null) {
                    polyline1 = createDottedLine(latlng, latlng1);
                    segmentPolylines.add(polyline1);
                }
            }

        }

        /**
         * Removes all finished-segment lines and the current line.
         */
        public void clearPolylines() {
            if (segmentPolylines != null && segmentPolylines.size() != 0) {
                for (int i = 0; i < segmentPolylines.size(); i++)
                    if (segmentPolylines.get(i) != null)
                        segmentPolylines.get(i).remove();

                segmentPolylines.clear();
            }
            if (currentPolyline != null)
                currentPolyline.remove();
        }
    }


    /**
     * Frames the whole route for the snapshot; moveAndBuildPic must run before saveMapBitmap.
     */
    public class TrackPicBuilder {

        private TrackPicBuilder() {
        }

        /**
         * Finds the smallest box around every point of every finished line. left and right hold
         * the min and max latitude, and top and bottom hold the min and max longitude, stored as
         * float. The first point seeds the box.
         */
        public void moveAndBuildPic() {
            View view = findViewById(AppResources.Dimens.snapshotView);
            RectF rectf = new RectF();
            for (int i = 0; i < runSession.getLines().size(); i++) {
                RunLine runline = (RunLine) runSession.getLines().get(i);
                for (int j = 0; j < runline.getTrack().size(); j++) {
                    LatLng latlng=  ((RunTrackPoint) runline.getTrack().get(j)).getLatLng();
                    if (i == 0 && j == 0) {
                        rectf.left = (float) latlng.latitude;
                        rectf.right = (float) latlng.latitude;
                        rectf.top = (float) latlng.longitude;
                        rectf.bottom = (float) latlng.longitude;
                    } else {
                        if (rectf.left > latlng.latitude)
                            rectf.left =(float) latlng.latitude;
                        if (rectf.right < latlng.latitude)
                            rectf.right = (float) latlng.latitude;
                        if (rectf.top > latlng.longitude)
                            rectf.top = (float) latlng.longitude;
                        if (rectf.bottom < latlng.longitude)
                            rectf.bottom = (float) latlng.longitude;
                    }
                }
            }
            // The box becomes southwest (min latitude, min longitude) and northeast (max latitude,
            // max longitude) with 10 px padding, then the map zooms out by 1.4 levels for a
            // margin.
            CameraUpdate cameraupdate = CameraUpdateFactory.newLatLngBounds(new LatLngBounds(new LatLng(rectf.left, rectf.top), new LatLng(rectf.right, rectf.bottom)), 10);
            aMap.moveCamera(cameraupdate);
            CameraUpdate cameraupdate1 = CameraUpdateFactory.zoomBy(-1.4F);
            aMap.moveCamera(cameraupdate1);
            // Input is locked before the delayed snapshot so the map is not moved during the 800
            // ms wait.
            touchLocked = true;
            view.postDelayed(new RunMapSnapshotTask(this), 800L);
        }

        public void saveMapBitmap() {
            // The screenshot is delivered to RunMapScreenShotListener.
            aMap.getMapScreenShot(new RunMapScreenShotListener(this));
        }

    }


}
