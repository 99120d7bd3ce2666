/*
 * Drives a GPS-tracked run on a 2D map. A three-second countdown starts the run, and each location
 * fix extends the current track, updates distance, pace and calories, and may trigger a spoken
 * kilometre report. Sliding the pause control closes the current segment into finishedRuns inside
 * runSession, and PolylineDrawer redraws closed segments as solid lines joined by dotted
 * connectors to the live track. Pausing turns off the map's my-location layer, which through the
 * LocationSource contract deactivates the location client; continuing turns it back on with a
 * fresh segment. Finishing shows a summary and captures a cropped map screenshot for the presenter
 * to upload; its callbacks then upload run data and store a local record, while satellite counts
 * set gpsLevel, which decides how a run may start.
 */
package com.aliyun.alink.page.health.run;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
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

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.auikit.atopbar.ATopBar;
import com.aliyun.alink.awidget.switchButton.SwitchButton;
import com.aliyun.alink.business.login.LoginBusiness;
import com.aliyun.alink.page.health.device.StepService;
import com.aliyun.alink.page.health.events.LastRunRecordChangeEvent;
import com.aliyun.alink.page.health.events.RunRecordChangedEvent;
import com.aliyun.alink.page.health.main.AAHActivity;
import com.aliyun.alink.page.health.run.bean.RunRecordBean;
import com.aliyun.alink.page.health.run.iviews.IRunView;
import com.aliyun.alink.page.health.view.SlidingListenerButton;
import com.aliyun.alink.sdk.health.listener.StepTriggerListener;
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
import java.util.Iterator;

import unnamed.AppResources;
import unnamed.ButtonDialog;
import unnamed.Coordinate;
import unnamed.RunLine;
import unnamed.RunObject;
import unnamed.RunPointItem;
import unnamed.RunRecordStore;
import unnamed.RunPresenter;
import unnamed.TtsHelper;
import unnamed.FileUtils2;
import unnamed.AppUtils;
import unnamed.StepCounterFacade;
import unnamed.Pedometer;
import unnamed.StepTriggerConfig;
import unnamed.SharedPreferencesUtils2;
import unnamed.ThreadUtils;
import unnamed.DateUtils4;

public class RunActivity extends AAHActivity<RunPresenter> implements View.OnClickListener, ATopBar.OnTopBarClickedListener, IRunView,
    AMapLocationListener, AMap.OnMapLoadedListener, LocationSource {
  /**
   * Segment being recorded since the last start, continue or restart; the pause slider fills in
   * its end time, end position, track and distance and then appends it to finishedRuns.
   */
  RunLine currentRun;
  /**
   * Fixes of the current segment in arrival order; replaced with a new list at each start,
   * continue or restart, and walked backwards by the pace calculation in onLocationUpdate.
   */
  ArrayList<RunPointItem> currentTrack;
  private LocationManager locationManager;
  /**
   * The levels are ordered so that a plain comparison such as gpsLevel < GPS_WEAK works;
   * gpsStatusListener sets them from satellite counts.
   */
  private static final int NO_GPS = 1;
  private static final int GPS_WEAK = 2;
  private static final int GPS_NORMAL = 3;
  /**
   * Starts at NO_GPS, so a start tap that comes before the first satellite-status event goes
   * through the weak-signal dialog.
   */
  private int gpsLevel = NO_GPS;
  private MapView mapView;
  private AMap aMap;
  /**
   * Callback the map passes to activate; it receives each good fix so the map can draw the
   * position marker, and deactivate clears it.
   */
  private OnLocationChangedListener locationChangedListener;
  private AMapLocationClient locationClient;
  private AMapLocationClientOption locationClientOption;
  @InjectView("relativelayout_pace")
  RelativeLayout pacePanel;
  @InjectView("text_animation")
  TextView countdownText;
  private Animation countdownAnimation;
  @InjectView("run_atopbar")
  private ATopBar topBar;
  @InjectView("linearlayout_run_record")
  LinearLayout recordLayout;
  @InjectView("linearlayout_run_launch")
  LinearLayout launchLayout;
  @InjectView("linearlayout_runing")
  LinearLayout runningLayout;
  @InjectView("linearlayout_pause")
  LinearLayout pauseLayout;
  @InjectView("linearlayout_done")
  LinearLayout doneLayout;
  @InjectView("switch_voice")
  SwitchButton voiceSwitch;
  TtsHelper voiceHelper;
  @InjectView("button_start")
  TextView startButton;
  @InjectView("button_back")
  TextView backButton;
  @InjectView("button_pause")
  SlidingListenerButton pauseSlider;
  @InjectView("button_done")
  TextView doneButton;
  @InjectView("button_continue")
  TextView continueButton;
  @InjectView("text_mile")
  TextView mileText;
  @InjectView("chronometer")
  Chronometer chronometer;
  @InjectView("text_calorie")
  TextView calorieText;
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
  @InjectView("text_human_colorie")
  TextView humanCalorieText;
  @InjectView("button_health_run_finish")
  TextView finishButton;
  @InjectView("text_average_pace")
  TextView averagePaceText;
  @InjectView("text_average_speed")
  TextView averageSpeedText;
  /**
   * totalKilometers spans the whole session and feeds the display, announcements, summary and
   * record; runKilometers covers only the current segment and goes back to 0 when the pause slider
   * closes it.
   */
  float totalKilometers, runKilometers;
  /**
   * Count of fixes in the current segment; while it is 0, the next fix becomes the segment's start
   * position.
   */
  int pointCount;
  LatLng startPosition, endPosition;
  /**
   * chronometerBase is the elapsedRealtime value the chronometer counts from; pausedElapsed is the
   * time shown at pause, used on continue to shift the base so the display resumes where it
   * stopped.
   */
  long chronometerBase, pausedElapsed;
  /**
   * The value -1 means there is no previous fix, so the first fix of a segment adds no distance;
   * the pause slider resets the last values to -1 so the gap across a pause is never counted.
   */
  double lastLongitude = -1d, lastLatitude = -1d, currentLongitude = -1d, currentLatitude = -1d;
  /**
   * Session aggregate holding the start and end times, the closed segments, the uploaded image
   * result in dataSource, and step values: step at done and, in the field named kilometers, the
   * step count taken as the run's baseline.
   */
  RunObject runSession = new RunObject();
  /**
   * Closed segments in order; handed to runSession.setLines each time one is added and cleared on
   * restart or drop.
   */
  ArrayList<RunLine> finishedRuns = new ArrayList<>();
  /**
   * Decremented once per countdown tick; only the drop branch of the cannot-record dialog sets it
   * back to 3.
   */
  private int countdownValue = 3;
  /**
   * Created lazily by DialogHelper and then reused, which lets gpsStatusListener check whether
   * either is showing and swap one for the other.
   */
  ButtonDialog weakSignalDialog, strongSignalDialog;
  private DialogHelper dialogHelper = new DialogHelper();
  private MapCapture mapCapture = new MapCapture();
  /**
   * Taken from the launching intent in onCreate and used by the calorie formulas.
   */
  float userWeight, userHeight;
  int channelId;
  /**
   * Set true by startCountdown and cleared only by the done summary or the drop choice; while it
   * is true confirmQuit shows nothing, so back and the quit buttons stay inert through the
   * countdown and the whole run.
   */
  boolean countingDown;

  @InjectView("linearlayout_run_coach")
  LinearLayout coachLayout;

  /**
   * Each tick decrements countdownValue: starting from 3, the ticks show 2, 1, then Go, each
   * reposting itself one second later and replaying the animation; at -1 the run starts and the
   * text hides. From the tap to startRun that is about four seconds.
   */
  Handler countdownHandler = new Handler() {
    public void handleMessage(android.os.Message msg2) {
      int countdown = decrementCountdown();
      if (countdown > 0) {
        countdownText.setText(countdown + "");
      } else if (countdown == 0) {
        countdownText.setText("Go");
      }
      if (countdown <= 3 && countdown >= 0) {
        countdownHandler.sendEmptyMessageDelayed(0, 1000);

        startAnimation();
      } else {
        startRun();
        countdownText.setVisibility(View.GONE);
      }
    }
  };

  /**
   * Takes a Coordinate from msg.obj and feeds its latitude and longitude into onLocationUpdate,
   * the same path the map SDK fixes take.
   */
  Handler locationHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      Coordinate obj = (Coordinate) msg.obj;
      onLocationUpdate(obj.getLat(), obj.getLng());
    }
  };

  /**
   * Sets up intent values, platform GPS monitoring, the map, voice output, the step counter, the
   * presenter and the step service binding, in that order.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // The injected views such as topBar and voiceSwitch are used right after super.onCreate with
    // no lookup here, so the layout is set before it.
    setContentView(AppResources.layout.activity_health_run_main);
    super.onCreate(savedInstanceState);
    if (getIntent() != null) {
      // Defaults when the extras are absent: weight 60, height 170, channel 0.
      userWeight = getIntent().getFloatExtra("weight", 60f);
      channelId = getIntent().getIntExtra("channelId", 0);
      userHeight = getIntent().getFloatExtra("height", 170f);
    } else
      userWeight = 60f;
    locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
    // Platform GPS monitoring runs alongside the map SDK client; the satellite-status events, not
    // the empty locationListener callbacks, feed gpsLevel. Updates are requested at most every 10
    // seconds or 1 metre.
    locationManager.addGpsStatusListener(gpsStatusListener);
    locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 10 * 1000, 1, locationListener);
    initTopBar(false);
    mapView = findViewById(AppResources.id.map);
    // MapView must receive the activity lifecycle; this call and the ones in onResume, onPause,
    // onSaveInstanceState and onDestroy forward it.
    mapView.onCreate(savedInstanceState);
    voiceHelper = new TtsHelper(this);
    voiceHelper.initTTS();
    // Voice prompts default to on when the preference has never been saved.
    if (SharedPreferencesUtils2.getBoolean(this, "switch_voice", true)) {
      voiceSwitch.setChecked(true);
      voiceHelper.setSpeak(true);
    }
    bindListeners();

    initMap();

    countdownAnimation = AnimationUtils.loadAnimation(this, AppResources.anim.health_run_countdown);

    // stepCounterSupported and stepCounterManager decide later whether calories come from steps or
    // from distance.
    stepCounterSupported = new StepCounterFacade().isStepCounterSupported(RunActivity.this);
    stepCounterManager = Pedometer.getInstance(getApplicationContext());
    // The presenter may already exist from the base class; either way it is attached to this view
    // before any callback can reach it.
    if (null == mPresenter) {
      mPresenter = new RunPresenter();
    }
    mPresenter.attach(this);
    mPresenter.setContext(this);

    // Cropped map image written by saveMapBitmap and later copied into the record store by
    // saveRunRecord.
    trackImagePath = new File(FileUtils2.getCacheDir(this), "local_track.jpg").getPath();
    Intent intent = new Intent("com.aliyun.alink.STEP_SERVICE");
    intent.setPackage(getPackageName());
    // Binding is limited to this app's package; stepService stays null until onServiceConnected
    // runs, and the step-based calorie path checks for that.
    bindService(intent, serviceConnection, BIND_AUTO_CREATE);
  }

  /**
   * Wires the voice switch, which persists its state and toggles speech at once, the pause slider
   * and the click targets handled in onClick.
   */
  private void bindListeners() {
    voiceSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
        SharedPreferencesUtils2.setBoolean(RunActivity.this, "switch_voice", isChecked);
        voiceHelper.setSpeak(isChecked);
      }
    });

    startButton.setOnClickListener(this);
    // Sliding to the end closes the current segment: it stamps the end time and the last fix as
    // end position, stores the track and segment distance, appends the segment to the session and
    // sets the session end time. It then shows the pause panel, turns off location, which stops
    // fixes through deactivate, and freezes the chronometer value in pausedElapsed.
    pauseSlider.setOnSildingFinishListener(new SlidingListenerButton.OnSildingFinishListener() {
      @Override
      public void onSildingFinish() {
        currentRun.setRunEndTime(System.currentTimeMillis());
        currentRun.setEndPosition(new LatLng(currentLatitude, currentLongitude));
        currentRun.setTrack(currentTrack);
        currentRun.setKilometers(runKilometers);
        finishedRuns.add(currentRun);
        runSession.setLines(finishedRuns);
        runSession.endTime = currentRun.getRunEndTime();
        lastLatitude = lastLongitude = -1d;
        runKilometers = 0;
        runningLayout.setVisibility(View.GONE);
        pauseLayout.setVisibility(View.VISIBLE);

        setMapLocationEnabled(false);
        chronometer.stop();
        pausedElapsed = SystemClock.elapsedRealtime() - chronometerBase;
      }
    });
    continueButton.setOnClickListener(this);
    doneButton.setOnClickListener(this);
    backButton.setOnClickListener(this);
    finishButton.setOnClickListener(this);
  }

  /**
   * Sets the title and listener; the back menu is added only when canGoBack is true, which onClick
   * passes once the summary is shown.
   */
  private void initTopBar(boolean canGoBack) {

    topBar.setOnTopBarClickedListener(this);
    topBar.setTitle(AppResources.string.health_run_title);
    if (canGoBack) {
      topBar.addMenu(ATopBar.Location.Left, ATopBar.Type.Back, 0);
    }
  }

  /**
   * The map object is fetched and styled once; the loaded listener is set on every call.
   */
  private void initMap() {
    if (aMap == null) {
      aMap = mapView.getMap();
      styleMap();
    }
    aMap.setOnMapLoadedListener(this);
  }

  /**
   * Registers this activity as the map's LocationSource, so the map calls activate and deactivate
   * as its my-location layer is turned on and off.
   */
  private void styleMap() {
    MyLocationStyle myLocationStyle = new MyLocationStyle();
    myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(AppResources.drawable.health_run_current_position));

    myLocationStyle.strokeColor(Color.BLACK);
    myLocationStyle.radiusFillColor(Color.argb(100, 0, 0, 180));
    myLocationStyle.strokeWidth(1.0f);
    aMap.setMyLocationStyle(myLocationStyle);
    aMap.setLocationSource(this);
    aMap.getUiSettings().setCompassEnabled(false);
    aMap.getUiSettings().setScaleControlsEnabled(false);
    aMap.moveCamera(CameraUpdateFactory.zoomTo(12));
  }

  @Override
  protected void onResume() {
    super.onResume();
    mapView.onResume();
  }

  /**
   * Back goes through confirmQuit, which does nothing while countingDown is true.
   */
  @Override
  public void onBackPressed() {
    confirmQuit();
  }

  @Override
  protected void onPause() {
    super.onPause();
    mapView.onPause();
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    mapView.onSaveInstanceState(outState);
  }

  /**
   * Stops pending countdown ticks, unbinds the step service, ignoring any exception, detaches the
   * step listener, destroys the map and TTS, stops the SDK client through deactivate, and removes
   * the platform GPS listeners.
   */
  @Override
  protected void onDestroy() {

    super.onDestroy();

    if (countdownHandler != null)
      countdownHandler.removeMessages(0);
    try {
      unbindService(serviceConnection);
    } catch (Exception e) {
    }
    stepService = null;
    if (stepListener != null) {
      stepCounterManager.removeListener(stepListener);
      stepListener = null;
    }
    mapView.onDestroy();
    voiceHelper.shutdownTTS();
    deactivate();
    locationManager.removeGpsStatusListener(gpsStatusListener);
    locationManager.removeUpdates(locationListener);
  }

  /**
   * Creates the SDK location client on first activation, with high accuracy and a 10-second
   * interval, and reports through onLocationChanged; a second activation while a client exists
   * only swaps the map callback.
   */
  @Override
  public void activate(OnLocationChangedListener onLocationChangedListener) {
    locationChangedListener = onLocationChangedListener;
    if (locationClient == null) {
      locationClient = new AMapLocationClient(this);
      locationClientOption = new AMapLocationClientOption();

      locationClient.setLocationListener(this);

      locationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

      locationClientOption.setInterval(10 * 1000);

      locationClient.setLocationOption(locationClientOption);

      locationClient.startLocation();
    }
  }

  /**
   * Turning the layer on makes the map call activate, and turning it off makes it call deactivate,
   * so this is the switch that starts and stops location fixes.
   */
  private void setMapLocationEnabled(boolean enable) {
    aMap.getUiSettings().setMyLocationButtonEnabled(enable);
    aMap.setMyLocationEnabled(enable);
  }

  /**
   * While touchBlocked is true, touches are dropped and key events are reported as consumed, so
   * neither input nor back can act during the 800 ms map-capture delay.
   */
  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    return touchBlocked ? false : super.dispatchTouchEvent(ev);
  }

  @Override
  public boolean dispatchKeyEvent(KeyEvent event) {
    return touchBlocked ? true : super.dispatchKeyEvent(event);
  }

  /**
   * Set by MapCapture before the camera moves and cleared just before the screenshot.
   */
  private boolean touchBlocked;

  /**
   * Stops and destroys the client and nulls it, so the next activate builds a fresh one.
   */
  @Override
  public void deactivate() {
    locationChangedListener = null;
    if (locationClient != null) {
      locationClient.stopLocation();
      locationClient.onDestroy();
    }
    locationClient = null;
  }

  /**
   * Only error code 0 counts as a fix; it goes first to the map's callback for the position
   * marker, then into the run logic. Other codes are logged with the SDK's error text.
   */
  @Override
  public void onLocationChanged(final AMapLocation amapLocation) {
    if (locationChangedListener != null && amapLocation != null) {
      if (amapLocation != null && amapLocation.getErrorCode() == 0) {
        locationChangedListener.onLocationChanged(amapLocation);
        onLocationUpdate(amapLocation.getLatitude(), amapLocation.getLongitude());
      } else {
        String errText = getString(AppResources.string.health_run_location_fail) + "," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo();
        Log.e("AmapErr", errText);
      }
    }
  }

  /**
   * Created on the first fix so it binds to the map that exists by then.
   */
  private PolylineDrawer polylineDrawer;

  /**
   * Handles one fix: it records the point, redraws lines, updates pace from the distance before
   * this fix, adds the new distance, may announce a kilometre, updates calories, sets the segment
   * start on the first fix and centres the camera.
   */
  private void onLocationUpdate(double lat, double lng) {
    int currentPace = 0;
    currentLatitude = lat;
    currentLongitude = lng;

    // Appends each raw fix as a latitude,longitude line to gps_data.txt.
    AppUtils.appendContent("gps_data.txt", currentLatitude + "," + currentLongitude + "\n");
    RunPointItem item = new RunPointItem();
    item.setCurrentTime(System.currentTimeMillis());
    item.setLatLng(new LatLng(currentLatitude, currentLongitude));

    // The point is added before the redraw so the live line reaches the current position.
    currentTrack.add(item);

    if (polylineDrawer == null)
      polylineDrawer = new PolylineDrawer(aMap);
    polylineDrawer.drawTrack(currentTrack);
    // Closed segments and connectors are rebuilt on every fix, so the cost grows with the number
    // of segments.
    polylineDrawer.redrawAllLines(runSession, currentRun);

    // Pace uses totalKilometers from before this fix. Up to 1 km it is session time divided by
    // distance; below 0.05 km the pace text is left as it is.
    if (totalKilometers <= 1) {
      if (totalKilometers > 0.05f) {
        // Example: chronometer text worth 180 seconds at 0.5 km gives 360 seconds per kilometre,
        // and the colons in the formatted text are replaced with apostrophes.
        int second = (int) (AppUtils.textConvertSecond(chronometer.getText().toString()) / totalKilometers);
        currentPace = second;
        String paceValue = AppUtils.secondConvertText(second).replaceAll(":", "'");
        paceText.setText(paceValue);
      }
    } else {
      // Beyond 1 km the pace covers only the last kilometre. If the current segment alone is over
      // 1 km, it is measured within the segment's own track.
      if (runKilometers > 1) {
        float sumKilometers = 0;

        // Walks back from the newest pair of points until the summed distance passes 1 km, then
        // divides the time since that point by that distance; for example, 1.02 km reached at a
        // point 300 s old gives 294 s per kilometre.
        int i = currentTrack.size() - 2;
        for (; i >= 0; i--) {
          sumKilometers += AMapUtils.calculateLineDistance(currentTrack.get(i + 1).getLatLng(), currentTrack.get(i).getLatLng()) / 1000;
          if (sumKilometers > 1) {
            int second = (int) ((System.currentTimeMillis() - currentTrack.get(i).getCurrentTime()) / 1000 / sumKilometers);
            currentPace = second;
            String paceValue = AppUtils.secondConvertText(second).replaceAll(":", "'");
            paceText.setText(paceValue);
            break;
          }
        }
      } else {
        // the last kilometre reaches back into the earlier, paused segments
        float dis = 0f;
        // spliceKilometers is the part of the last kilometre that must come from closed segments,
        // and totalTime is the time spent in the current segment so far, in milliseconds.
        float spliceKilometers = 1 - runKilometers;
        long totalTime = System.currentTimeMillis() - currentRun.getRunStartTime();
        long spliceTime = 0;
        float kilometers = 0f;
        // Walks closed segments newest first. A segment that does not reach the needed distance
        // adds its whole duration to spliceTime and its distance to kilometers; the first one that
        // does is walked point by point from its end.
        int i = runSession.getLines().size() - 1;
        for (; i >= 0; i--) {
          dis += runSession.getLines().get(i).getKilometers();
          if (dis > spliceKilometers) {
            int j = runSession.getLines().get(i).getTrack().size() - 2;
            for (; j >= 0; j--) {
              kilometers += AMapUtils.calculateLineDistance(runSession.getLines().get(i).getTrack().get(j + 1).getLatLng(),
                  runSession.getLines().get(i).getTrack().get(j).getLatLng()) / 1000;
              if (kilometers > spliceKilometers) {
                // The pace counts the current segment time, the whole-segment durations, and the
                // time from the reached point to that segment's end, divided by the kilometres
                // covered. Example: runKilometers 0.4, a 200 s segment of 0.5 km, then a point 45
                // s before the older segment's end reached at 0.61 km, with totalTime 150 s, gives
                // 395 / 1.01, which is 391 s per kilometre.
                String paceValue = AppUtils.secondConvertText((int) ((totalTime + spliceTime +
                    (runSession.getLines().get(i).getRunEndTime() - runSession.getLines().get(i).getTrack().get(j).getCurrentTime())) / 1000 / (runKilometers + kilometers)))
                    .replaceAll(":", "'");
                currentPace = (int) ((totalTime + spliceTime +
                    (runSession.getLines().get(i).getRunEndTime() - runSession.getLines().get(i).getTrack().get(j).getCurrentTime())) / 1000 / (runKilometers + kilometers));
                paceText.setText(paceValue);
                break;
              }
            }
            break;
          } else {
            spliceTime = spliceTime + runSession.getLines().get(i).getRunEndTime() - runSession.getLines().get(i).getRunStartTime();
            kilometers = dis;
          }
        }
      }
    }
    // Distance is added only when a previous fix exists in this segment; the straight-line
    // distance in metres from AMapUtils is turned into kilometres.
    if (lastLatitude != -1d && lastLongitude != -1d) {
      LatLng latlng1 = new LatLng(lastLatitude, lastLongitude);
      LatLng latlng2 = new LatLng(currentLatitude, currentLongitude);
      runKilometers += AMapUtils.calculateLineDistance(latlng1, latlng2) / 1000;
      float beforeTotal = totalKilometers;
      totalKilometers = totalKilometers + AMapUtils.calculateLineDistance(latlng1, latlng2) / 1000;

      if (totalKilometers > 0) {
        mileText.setText(AppUtils.formatFloat(totalKilometers, 3));
      }
      // A kilometre boundary was crossed when the ceiling of the old total equals the floor of the
      // new one; 0.98 then 1.01 gives 1 and 1, so one announcement of 1 km.
      if (Math.ceil(beforeTotal) == Math.floor(totalKilometers) && Math.floor(totalKilometers) > 0) {
        int totalSecond = AppUtils.textConvertSecond(chronometer.getText().toString());

        // Speaks whole kilometres, time in minutes and seconds, and pace in minutes and seconds; a
        // pace of 0 puts the health_cannot_result text in place of the minutes.
        String speechText = getString(AppResources.string.health_run_already_run) + Math.floor(totalKilometers) + getString(AppResources.string.health_run_unit_km)
            + getString(AppResources.string.health_run_consume) + totalSecond / 60 + getString(AppResources.string.health_run_unit_min) +
            totalSecond % 60 + getString(AppResources.string.health_run_unit_second) + getString(AppResources.string.health_run_pace) +
            (currentPace == 0 ? getString(AppResources.string.health_cannot_result) : currentPace / 60) + getString(AppResources.string.health_run_unit_min)
            + currentPace % 60 + getString(AppResources.string.health_run_unit_second);
        voiceHelper.say(speechText);
      }
    }

    // Step-based calories need hardware support and a running step service. A zero baseline is
    // replaced by the current total, so only steps since then count.
    if (stepCounterSupported && stepService != null && stepService.isStart()) {
      float totalSteps = stepCounterManager.getStepCount();
      if (runSession.kilometers == 0) {
        runSession.kilometers = totalSteps;
      }
      float runTotalSteps = totalSteps - runSession.kilometers;
      this.calorieText.setText(AppUtils
          .formatFloat(AppUtils.calculateCalorieForSteps(runTotalSteps, userWeight), 0));
    } else {
      this.calorieText.setText(AppUtils
          .formatFloat(AppUtils.calculateCalorie(userWeight, userHeight, totalKilometers), 0));
    }

    // On a segment's first fix the start position is taken; only the session's first segment,
    // where startPosition is still null, gets a start marker.
    if (pointCount == 0) {
      if (startPosition == null) {
        startPosition = new LatLng(currentLatitude, currentLongitude);
        addMarker(startPosition, AppResources.drawable.health_run_start);
      } else {
        startPosition = new LatLng(currentLatitude, currentLongitude);
      }
      // redrawAllLines uses this start position to draw the dotted connector from the previous
      // segment's end.
      currentRun.setStartPosition(startPosition);
    }

    // The camera follows every fix, and this position becomes the previous point for the next
    // distance step.
    aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(currentLatitude, currentLongitude)));
    lastLongitude = currentLongitude;
    lastLatitude = currentLatitude;
    pointCount++;
  }

  /**
   * Once the map has loaded, the camera is framed on a fixed coordinate with 100 px padding until
   * fixes arrive.
   */
  @Override
  public void onMapLoaded() {
    LatLng latlng = new LatLng(30.280314, 120.028328);
    LatLngBounds bounds = new LatLngBounds.Builder().include(latlng).build();
    aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100));
  }

  /**
   * Centres the icon on the position and makes it not draggable; the start and end markers both
   * use it.
   */
  private void addMarker(LatLng position, int drawableId) {
    MarkerOptions options = new MarkerOptions();
    options.anchor(0.5f, 0.5f);
    options.position(position);
    options.draggable(false);
    options.icon(BitmapDescriptorFactory.fromResource(drawableId));
    aMap.addMarker(options);
  }

  /**
   * Only the back menu acts, through confirmQuit; every click reports as handled.
   */
  @Override
  public boolean onMenuClicked(ATopBar.Type type, String tag) {
    switch (type) {
    case Back:
      confirmQuit();
      break;
    }
    return true;
  }

  /**
   * Owns the map polylines for a run: one line for the live track, and a list holding
   * closed-segment lines and the dotted connectors between them.
   */
  static class PolylineDrawer {
    private Polyline trackLine;
    private ArrayList<Polyline> segmentLines = new ArrayList<Polyline>();
    private AMap map;

    public PolylineDrawer(AMap map) {
      this.map = map;
    }

    /**
     * Replaces the live-track line; with fewer than two points it adds a line with no points, so
     * an old line is still removed.
     */
    private void drawTrack(ArrayList<RunPointItem> track) {
      PolylineOptions options = new PolylineOptions();
      if (track != null && track.size() > 1) {
        for (int i = 0; i < track.size(); i++) {
          options.add(track.get(i).getLatLng());
        }
      }
      options.width(10);
      options.color(Color.BLUE);
      if (trackLine != null) {
        trackLine.remove();
      }
      trackLine = map.addPolyline(options);
    }

    /**
     * Same styling as drawTrack, but it returns the new line for the caller to keep instead of
     * replacing trackLine.
     */
    private Polyline createTrackLine(ArrayList<RunPointItem> track) {
      PolylineOptions options = new PolylineOptions();
      if (track != null && track.size() > 1) {
        for (int i = 0; i < track.size(); i++) {
          options.add(track.get(i).getLatLng());
        }
      }
      options.width(10);
      options.color(Color.BLUE);
      return map.addPolyline(options);
    }

    /**
     * Grey dotted line marking a pause gap between two segment ends.
     */
    private Polyline createDottedLine(LatLng start, LatLng end) {
      PolylineOptions options = new PolylineOptions();
      options.add(start, end);
      options.setDottedLine(true);//设置为虚线
      options.width(10);
      options.color(Color.GRAY);
      return map.addPolyline(options);
    }

    /**
     * Removes every kept line and rebuilds them. For closed segments A and B with a live segment,
     * it draws A, A-to-B dotted, B, then B-to-live dotted; the last connector is skipped while the
     * live segment has no start position yet.
     */
    private void redrawAllLines(RunObject runObject, RunLine currentRunLine) {
      if (segmentLines != null) {
        for (int i = 0; i < segmentLines.size(); i++) {
          if (segmentLines.get(i) != null) {
            segmentLines.get(i).remove();
          }
        }
        segmentLines.clear();
        if (runObject != null && runObject.getLines() != null) {
          Polyline line;
          Polyline dottedLine;
          int len = runObject.getLines().size();
          for (int i = 0; i < len; i++) {
            line = createTrackLine(runObject.getLines().get(i).getTrack());
            segmentLines.add(line);
            if (i < len - 1) {
              dottedLine = createDottedLine(runObject.getLines().get(i).getEndPosition(), runObject.getLines().get(i + 1).getStartPosition());
              segmentLines.add(dottedLine);
            } else if (i == len - 1) {
              LatLng startLatLng = null;
              if (runObject != null && runObject.getLines() != null && runObject.getLines().size() > i) {
                startLatLng = runObject.getLines().get(i).getEndPosition();
              }
              LatLng endLatLng = null;
              if (currentRunLine != null) {
                endLatLng = currentRunLine.getStartPosition();
              }
              if (startLatLng != null && endLatLng != null) {
                dottedLine = createDottedLine(startLatLng, endLatLng);
                segmentLines.add(dottedLine);
              }
            }
          }
        }
      }
    }

    /**
     * Removes both the kept lines and the live line; onClick's dialogs call it together with
     * aMap.clear on restart or drop.
     */
    void clearLines() {
      if (segmentLines != null && segmentLines.size() != 0) {
        for (int i = 0; i < segmentLines.size(); i++) {
          if (segmentLines.get(i) != null) {
            segmentLines.get(i).remove();
          }
        }
        segmentLines.clear();
      }
      if (trackLine != null) {
        trackLine.remove();
      }
    }
  }

  /**
   * Routes the start, continue, done, back and finish buttons; start checks GPS before the
   * countdown.
   */
  @Override
  public void onClick(View v) {
    int id = v.getId();

    if (id == AppResources.id.button_start) {
      // With the GPS provider off, the dialog offers to turn it on and the run does not start.
      if (!AppUtils.isGpsEnable(this)) {
        dialogHelper.showNoGPSDialog(this);
        return;
      }
      // A run needs at least a weak signal to start directly. Otherwise the weak-signal dialog
      // offers to start anyway.
      if (gpsLevel < GPS_WEAK) {
        dialogHelper.showGPSNoSignalDialog(this);
      } else {
        startCountdown();
      }

    } else if (id == AppResources.id.button_continue) {
      // Continue opens a new segment with zero points and a new track, turns location back on and
      // resumes the clock.
      pointCount = 0;
      currentRun = new RunLine();
      currentRun.setRunStartTime(System.currentTimeMillis());
      currentTrack = new ArrayList<>();
      pauseLayout.setVisibility(View.GONE);
      runningLayout.setVisibility(View.VISIBLE);

      setMapLocationEnabled(true);
      // Example: paused at 5 minutes (300000 ms), the base becomes now minus 300000, so the
      // chronometer shows 05:00 and keeps counting.
      chronometerBase = SystemClock.elapsedRealtime() - pausedElapsed;
      chronometer.setBase(chronometerBase);
      chronometer.start();
    } else if (id == AppResources.id.button_done) {
      // Under 10 m in total, the run cannot be recorded and the dialog offers restart or drop.
      if (totalKilometers < 0.01f) {
        dialogHelper.showCannotRecordDialog(this);
      } else {
        countingDown = false;
        initTopBar(true);
        topBar.setTitle("跑步记录");
        coachLayout.setVisibility(View.GONE);

        recordLayout.setVisibility(View.GONE);
        pauseLayout.setVisibility(View.GONE);
        pacePanel.setVisibility(View.GONE);
        // The step count at done, minus the baseline in runSession.kilometers, gives the recorded
        // steps; runSession.endTime, also used by the record, comes from the pause slider.
        runSession.step = stepCounterManager.getStepCount();
        doneLayout.setVisibility(View.VISIBLE);

        chronometer.stop();

        totalMileText.setText(mileText.getText());
        totalTimeText.setText(chronometer.getText());
        calorieResultText.setText(calorieText.getText());
        endPosition = new LatLng(currentLatitude, currentLongitude);
        addMarker(endPosition, AppResources.drawable.health_run_end);

        startTimeText.setText(DateUtils4.format("yyyy/MM/dd - HH:mm", runSession.getStartTime()));
        // Average pace is seconds per kilometre and speed is km/h; 3.0 km in 1200 s gives 400 s
        // per kilometre and 3 / 1200 * 3600, which is 9.00 km/h.
        if (totalKilometers > 0.01f) {
          int second = (int) (AppUtils.textConvertSecond(totalTimeText.getText().toString()) / totalKilometers);
          String paceValue = AppUtils.secondConvertText(second).replaceAll(":", "'") + getString(AppResources.string.health_min_per_km);
          averagePaceText.setText(paceValue);
          String speed = AppUtils.formatFloat(totalKilometers / AppUtils.textConvertSecond(totalTimeText.getText().toString()) * 3600f, 2);
          averageSpeedText.setText(speed + getString(AppResources.string.health_km_per_hour));
        } else {
          averagePaceText.setText(getString(AppResources.string.health_unknwn) + getString(AppResources.string.health_min_per_km));
          averageSpeedText.setText(getString(AppResources.string.health_unknwn) + getString(AppResources.string.health_km_per_hour));
        }
        // The calorie text doubles as input for the food comparison, then the map is framed and
        // captured for upload.
        String humanCalorie = describeCalorie(calorieResultText.getText().toString());
        humanCalorieText.setText(humanCalorie);
        mapCapture.moveAndBuildPic();
      }
    } else if (id == AppResources.id.button_back) {
      confirmQuit();
    } else if (id == AppResources.id.button_health_run_finish) {
      confirmQuit();
    }
  }

  /**
   * Called when the countdown ends: it stamps the session start, takes the step baseline, opens
   * the first segment, shows the running panels, turns on location and starts the clock and the
   * voice prompt.
   */
  private void startRun() {
    startButton.setEnabled(true);
    runSession.setStartTime(System.currentTimeMillis());
    runSession.kilometers = stepCounterManager.getStepCount();
    // A zero step count at start is treated as not yet known; a one-shot listener fills the
    // baseline from the first nonzero trigger and then removes itself.
    if (runSession.kilometers == 0 && stepCounterSupported && stepService != null && stepService.isStart()) {
      if (stepListener != null) {
        stepCounterManager.removeListener(stepListener);
        stepListener = null;
      }
      StepTriggerListener listener = new StepTriggerListener() {
        @Override
        public void onIntervalTrigger(float steps) {
          // The listener also removes itself if the activity is finishing or a baseline has
          // already been set elsewhere, for example by onLocationUpdate.
          if (isFinishing() || startButton == null || stepCounterManager == null || runSession.kilometers != 0) {
            if (stepCounterManager != null && stepListener != null) {

              stepCounterManager.removeListener(stepListener);
              stepListener = null;
            }
            return;
          }
          // Zero-step triggers leave the listener registered so it can wait for a real value.
          if (steps != 0) { // 步数为0时不停止监听
            runSession.kilometers = steps;
            if (stepListener != null) {
              stepCounterManager.removeListener(stepListener);
              stepListener = null;
            }
          }

        }
      };
      stepListener = new StepTriggerConfig(listener, 0);
      stepCounterManager.addListener(stepListener);
    }

    pointCount = 0;
    currentRun = new RunLine();
    currentRun.setRunStartTime(System.currentTimeMillis());
    currentTrack = new ArrayList<>();
    launchLayout.setVisibility(View.GONE);

    recordLayout.setVisibility(View.VISIBLE);
    runningLayout.setVisibility(View.VISIBLE);

    pacePanel.setVisibility(View.VISIBLE);

    // Enabling the my-location layer makes the map call activate, which starts the fixes that
    // drive onLocationUpdate.
    setMapLocationEnabled(true);
    chronometerBase = SystemClock.elapsedRealtime();
    chronometer.setBase(chronometerBase);
    chronometer.start();
    voiceHelper.say("开始跑步");
    ThreadUtils.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        if (aMap != null && mapView != null) {
          float maxZoom = aMap.getMaxZoomLevel();
          float minZoom = aMap.getMinZoomLevel();
          // Zooms two levels below the map maximum, but not below the minimum; with a maximum of
          // 19 that is 17.
          float zoom = maxZoom - 2;
          if (zoom < minZoom) {
            zoom = minZoom;
          }
          aMap.moveCamera(CameraUpdateFactory.zoomTo(zoom));
        }
      }
    });
  }

  /**
   * Turns the kcal text into kJ and picks a food comparison: up to 20 kJ two spinach, under 90 one
   * apple, up to 150 two apples, under 156 two rice, up to 300 three rice. The result reads as the
   * kcal value, unit, dash and comparison.
   */
  private String describeCalorie(String string) {
    String result;
    double kj = AppUtils.kcalToKJ(Float.parseFloat(string));
    if (kj <= 0) {
      result = getString(AppResources.string.health_run_no_record);
    } else if (kj <= 20) {
      result = getString(AppResources.string.health_consume_two_spinach);
    } else if (kj > 20 && kj <= 150) {
      if (kj < 90) {
        result = getString(AppResources.string.health_consume_one_apple);
      } else {
        result = getString(AppResources.string.health_consume_two_apple);
      }
    } else if (kj > 150 && kj <= 300) {
      if (kj < 156) {
        result = getString(AppResources.string.health_consume_two_rice);
      } else {
        result = getString(AppResources.string.health_consume_three_rice);
      }
    } else {
      // Above 300 kJ it counts pork portions of 150 kJ rounded to nearest: 600 kJ gives (600 + 75)
      // / 150 = 4.5, truncated to 4.
      result = getString(AppResources.string.health_consume_equivalent) + (int) ((kj + 75) / 150) + getString(AppResources.string.health_consume_unit_pork);
    }
    return string + getString(AppResources.string.health_unit_colorie) + " - " + result;
  }

  /**
   * The start button stays disabled until startRun, so repeated taps cannot queue a second
   * countdown; the first tick is one second after the 3 is shown.
   */
  private void startCountdown() {
    startButton.setEnabled(false);
    countingDown = true;
    countdownText.setText("3");
    countdownText.setVisibility(View.VISIBLE);
    countdownText.startAnimation(countdownAnimation);
    countdownHandler.sendEmptyMessageDelayed(0, 1000);
  }

  /**
   * Reset lets the same animation replay on each tick.
   */
  public void startAnimation() {
    countdownAnimation.reset();
    countdownText.startAnimation(countdownAnimation);
  }

  /**
   * Pre-decrement, so the first tick after the initial 3 returns 2.
   */
  private int decrementCountdown() {
    countdownValue--;
    return countdownValue;
  }

  /**
   * The quit dialog is suppressed while countingDown is true.
   */
  private void confirmQuit() {
    if (!countingDown) {
      dialogHelper.showQuitDialog(this);
    }
  }

  /**
   * Builds the app's dialogs on demand and uses the activity's fields and methods from the
   * callbacks.
   */
  class DialogHelper {
    private DialogHelper() {
    }

    /**
     * Only the positive button acts, through AppUtils.enableGps; tapping outside does not close
     * it.
     */
    public void showNoGPSDialog(Context context) {
      ButtonDialog dlg;
      dlg = new ButtonDialog(context);
      dlg.setMessage(getString(AppResources.string.health_run_enable_gps));
      DialogInterface.OnClickListener click = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
          switch (which) {
          case DialogInterface.BUTTON_POSITIVE: {
            AppUtils.enableGps(RunActivity.this);
            break;
          }
          }
        }
      };
      dlg.setButton(DialogInterface.BUTTON_POSITIVE, RunActivity.this.getResources().getString(AppResources.string.ok), click);
      dlg.setButton(DialogInterface.BUTTON_NEGATIVE, RunActivity.this.getResources().getString(AppResources.string.cancel), click);
      dlg.setCanceledOnTouchOutside(false);
      dlg.show();
    }

    /**
     * Restart and drop both clear the map, the closed segments and the distance text; restart
     * begins a new session at once, drop returns to the launch panel.
     */
    public void showCannotRecordDialog(Context context) {
      ButtonDialog dlg;
      dlg = new ButtonDialog(context);
      dlg.setTitle(getString(AppResources.string.health_run_cannot_record));
      dlg.setMessage(getString(AppResources.string.health_run_no_record));
      DialogInterface.OnClickListener click = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
          // Restart re-takes the step baseline, opens a fresh segment and restarts the clock from
          // zero; startPosition is null again, so the next fix places a new start marker.
          if (which == DialogInterface.BUTTON_POSITIVE) {
            pauseLayout.setVisibility(View.GONE);
            runningLayout.setVisibility(View.VISIBLE);
            if (polylineDrawer != null) {
              polylineDrawer.clearLines();
            }
            aMap.clear();
            startPosition = null;
            totalKilometers = 0;
            runSession.kilometers = stepCounterManager.getStepCount();
            finishedRuns.clear();
            mileText.setText("0");
            calorieText.setText("0");
            currentRun = new RunLine();
            currentRun.setRunStartTime(System.currentTimeMillis());
            currentTrack = new ArrayList<>();
            pointCount = 0;
            runSession.setStartTime(System.currentTimeMillis());
            chronometerBase = SystemClock.elapsedRealtime();
            chronometer.setBase(chronometerBase);
            chronometer.start();
            setMapLocationEnabled(true);
          } else if (which == DialogInterface.BUTTON_NEGATIVE) {
            launchLayout.setVisibility(View.VISIBLE);
            pauseLayout.setVisibility(View.GONE);
            recordLayout.setVisibility(View.GONE);
            pacePanel.setVisibility(View.GONE);
            countdownValue = 3;
            countingDown = false;
            totalKilometers = 0;
            mileText.setText("0");
            calorieText.setText("0");
            finishedRuns.clear();
            if (polylineDrawer != null) {
              polylineDrawer.clearLines();
            }
            aMap.clear();
            startPosition = null;
          }
        }
      };
      dlg.setButton(DialogInterface.BUTTON_POSITIVE, getString(AppResources.string.health_run_restart), click);
      dlg.setButton(DialogInterface.BUTTON_NEGATIVE, getString(AppResources.string.health_run_drop), click);
      dlg.setCanceledOnTouchOutside(false);
      dlg.show();
    }

    /**
     * Shows the weak-signal prompt and closes the strong one first, so at most one of the two is
     * visible; continuing starts the countdown despite the signal.
     */
    public void showGPSNoSignalDialog(Context context) {
      if(weakSignalDialog != null){
        if(strongSignalDialog != null) {
          if (strongSignalDialog.isShowing()) {
            strongSignalDialog.dismiss();
          }
        }
        weakSignalDialog.show();
      }else {
        ButtonDialog dlg = new ButtonDialog(context);
        dlg.setMessage(getString(AppResources.string.health_run_gps_weak));
        DialogInterface.OnClickListener click = new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            if (which == DialogInterface.BUTTON_POSITIVE) {
              startCountdown();
            }
          }
        };
        dlg.setButton(DialogInterface.BUTTON_POSITIVE, getString(AppResources.string.health_run_goon), click);
        dlg.setButton(DialogInterface.BUTTON_NEGATIVE, RunActivity.this.getResources().getString(AppResources.string.cancel), click);
        dlg.setCanceledOnTouchOutside(false);
        weakSignalDialog = dlg;
        if(null != strongSignalDialog && strongSignalDialog.isShowing()) {
          strongSignalDialog.dismiss();
        }
        weakSignalDialog.show();
      }
    }
    /**
     * Mirror of showGPSNoSignalDialog for a normal signal; gpsStatusListener calls it to swap an
     * open weak-signal prompt.
     */
    public void showGPSSignalDialog(Context context) {
      if( strongSignalDialog != null){
        if(weakSignalDialog != null) {
          if (weakSignalDialog.isShowing()) {
            weakSignalDialog.dismiss();
          }
        }
        strongSignalDialog.show();
      } else {
        ButtonDialog dlg = new ButtonDialog(context);
        dlg.setMessage(getString(AppResources.string.health_run_gps_sign));
        DialogInterface.OnClickListener click = new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            if (which == DialogInterface.BUTTON_POSITIVE) {
              startCountdown();
            }
          }
        };
        dlg.setButton(DialogInterface.BUTTON_POSITIVE, getString(AppResources.string.health_run_go), click);
        dlg.setButton(DialogInterface.BUTTON_NEGATIVE, RunActivity.this.getResources().getString(AppResources.string.cancel), click);
        dlg.setCanceledOnTouchOutside(false);
        strongSignalDialog = dlg;
        if (weakSignalDialog != null) {
          if (weakSignalDialog.isShowing()) {
            weakSignalDialog.dismiss();
          }
        }
        strongSignalDialog.show();
      }
    }

    /**
     * Confirming posts RunRecordChangedEvent only when a record was saved this session, then
     * finishes the activity.
     */
    public void showQuitDialog(Context context) {
      ButtonDialog dlg;
      dlg = new ButtonDialog(context);
      dlg.setMessage(getString(AppResources.string.health_run_quit));
      DialogInterface.OnClickListener click = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
          switch (which) {
          case DialogInterface.BUTTON_POSITIVE:
            if (recordSaved) {
              AlinkApplication.postBroadcastEvent(new RunRecordChangedEvent());
            }
            RunActivity.this.finish();
            break;
          case DialogInterface.BUTTON_NEGATIVE:
            break;
          }
        }
      };
      dlg.setButton(DialogInterface.BUTTON_POSITIVE, RunActivity.this.getResources().getString(AppResources.string.ok), click);
      dlg.setButton(DialogInterface.BUTTON_NEGATIVE, RunActivity.this.getResources().getString(AppResources.string.cancel), click);
      dlg.setCanceledOnTouchOutside(false);
      dlg.show();
    }
  }

  /**
   * Stores whether the run was accepted and, if so, writes the local record using the image result
   * kept in dataSource.
   */
  @Override
  public void needNotify(boolean needRefresh) {
    recordSaved = needRefresh;
    if (recordSaved) {
      saveRunRecord(runSession.dataSource);
    }
  }

  /**
   * Keeps the returned image result in the session, then asks the presenter to upload the run data
   * with the channel ID; step totals are refreshed when a step counter exists.
   */
  @Override
  public void uploadImageSuccess(String result) {
    runSession.dataSource = result;
    mPresenter.uploadRunData(runSession, getChannelID());
    if (stepCounterSupported) {
      new StepCounterFacade().refreshStep();
    }
  }

  /**
   * Frames all closed segments on the map, waits for it to render, then screenshots and saves the
   * track image.
   */
  class MapCapture {
    private MapCapture() {
    }

    /**
     * Only closed segments are framed, so the path covers what the pause slider has stored.
     */
    public void moveAndBuildPic() {
      final View mapView = findViewById(AppResources.id.myContent);

      RectF rectF = new RectF();
      // RectF holds geographic extents rather than pixels: left and right keep the minimum and
      // maximum latitude, top and bottom the minimum and maximum longitude.
      for (int i = 0; i < runSession.getLines().size(); i++) {
        RunLine runLine = runSession.getLines().get(i);
        for (int j = 0; j < runLine.getTrack().size(); j++) {
          RunPointItem item = runLine.getTrack().get(j);
          LatLng latLng = item.getLatLng();
          if (i == 0 && j == 0) {
            rectF.left = (float) latLng.latitude;
            rectF.right = (float) latLng.latitude;
            rectF.top = (float) latLng.longitude;
            rectF.bottom = (float) latLng.longitude;
          } else {
            if (rectF.left > latLng.latitude) {
              rectF.left = (float) latLng.latitude;
            }

            if (rectF.right < latLng.latitude) {
              rectF.right = (float) latLng.latitude;
            }

            if (rectF.top > latLng.longitude) {
              rectF.top = (float) latLng.longitude;
            }

            if (rectF.bottom < latLng.longitude) {
              rectF.bottom = (float) latLng.longitude;
            }
          }
        }
      }

      // The first corner is the south-west (minimum latitude and longitude), the second the
      // north-east, as LatLngBounds expects.
      LatLngBounds bounds = new LatLngBounds(new LatLng(rectF.left, rectF.top),
          new LatLng(rectF.right, rectF.bottom));

      CameraUpdate mCameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, 10);
      aMap.moveCamera(mCameraUpdate);
      // After fitting the bounds with 10 px padding, zooming out by 1.4 levels leaves room around
      // the track.
      CameraUpdate cameraUpdate = CameraUpdateFactory.zoomBy(-1.4f);
      aMap.moveCamera(cameraUpdate);

      // Input stays blocked for 800 ms while the camera settles; the view found above is only used
      // to post the delayed capture.
      touchBlocked = true;
      mapView.postDelayed(new Runnable() {
        @Override
        public void run() {
          touchBlocked = false;
          saveMapBitmap();
        }
      }, 800);
    }

    /**
     * Takes the map screenshot, crops it, writes both images off the UI thread, then starts the
     * upload back on the UI thread.
     */
    public void saveMapBitmap() {
      aMap.getMapScreenShot(new AMap.OnMapScreenShotListener() {
        @Override
        public void onMapScreenShot(final Bitmap bitmap) {
          // The crop is screen-wide and a third of the screenshot's height; drawing the screenshot
          // shifted up by a third keeps its middle band, so a 1500 px screenshot gives rows 500 to
          // 999.
          final Bitmap bitmap1 = Bitmap.createBitmap(RunActivity.this.getResources().getDisplayMetrics().widthPixels, bitmap.getHeight() / 3, Bitmap.Config.RGB_565);
          Canvas canvas = new Canvas(bitmap1);
          canvas.drawBitmap(bitmap, 0, -bitmap.getHeight() / 3, null);
          ThreadUtils.submitTask(new Runnable() {
            @Override
            public void run() {
              AppUtils.saveBitmapToSDCard(trackImagePath, bitmap1);

              final String upLoadImagePath = new File(FileUtils2.getCacheDir(RunActivity.this), "run_map.jpg").getPath();

              // The crop is saved for local history, while the full screenshot is compressed into
              // run_map.jpg for upload; both bitmaps are recycled afterwards.
              AppUtils.compressImageAndSave(bitmap, upLoadImagePath);

              AppUtils.recycleBitmap(bitmap);
              AppUtils.recycleBitmap(bitmap1);

              // The presenter call goes back to the UI thread after the file work.
              runOnUiThread(new Runnable() {
                @Override
                public void run() {
                  mPresenter.uploadTrackImage(upLoadImagePath);
                }
              });
            }
          }, false);
        }
      });
    }
  }

  @Override
  protected Class<? extends RunPresenter> generatePresenterClass() {
    return RunPresenter.class;
  }

  private boolean recordSaved;

  /**
   * Builds a record from the summary: calories from the result text scaled by 1000, distance in
   * metres, formatted start and end times, the track URL and steps since the baseline.
   */
  private void saveRunRecord(String imageUrl) {
    String calorieResult = calorieResultText.getText().toString();

    RunRecordBean record = new RunRecordBean();

    float calorieRuned = Float.parseFloat(calorieResult);
    record.calorie = calorieRuned * 1000f;

    record.distance = totalKilometers * 1000f;
    record.startTime = DateUtils4.format("yyyy-MM-dd HH:mm:ss", runSession.getStartTime());
    record.endTime = DateUtils4.format("yyyy-MM-dd HH:mm:ss", runSession.endTime);
    record.trackUrl = imageUrl;
    record.steps = runSession.step - runSession.kilometers;
    // runTime runs from session start to the end of the last closed segment, so pauses between
    // segments are included.
    long runTime = (runSession.endTime - runSession.getStartTime()) / 1000;
    // Average speed is km per hour and average pace minutes per km; 3 km over 1200 s gives 9.0 and
    // 6.67.
    record.avgSpeed = totalKilometers / ((runTime * 1.0f / 60f / 60f));
    record.avgPace = runTime * 1.0f / 60f / totalKilometers;
    getRecordStore().save(record);
    File localImage = new File(trackImagePath);
    // The cropped local image is copied to the store's track picture path, then
    // LastRunRecordChangeEvent is posted.
    File imageToSave = new File(getRecordStore().getTrackPicPath());
    copyFile(localImage, imageToSave);
    postBroadcastEvent(new LastRunRecordChangeEvent());
  }

  private RunRecordStore getRecordStore() {
    return RunRecordStore.getInstance(this, LoginBusiness.getUserId());
  }

  /**
   * Copies src into dst in 1 KB chunks, creating dst if needed; returns true only when every byte
   * was written and flushed, and an IOException gives false. Both streams are closed in finally.
   */
  public static boolean copyFile(File src, File dst) {
    boolean isOK = false;
    FileInputStream in = null;
    FileOutputStream out = null;
    try {
      dst.createNewFile();
      in = new FileInputStream(src);
      if (in != null) {
        out = new FileOutputStream(dst);
        byte[] buffer = new byte[1024];
        int len;
        while ((len = in.read(buffer)) != -1) {
          out.write(buffer, 0, len);
        }
        out.flush();
        isOK = true;
      }
    } catch (IOException e) {
      isOK = false;
    } finally {
      if (in != null) {
        try {
          in.close();
        } catch (IOException e) {
        }
      }
      if (out != null) {
        try {
          out.close();
        } catch (IOException e) {
        }
      }
    }
    return isOK;
  }

  private boolean stepCounterSupported;
  private Pedometer stepCounterManager;
  private StepService stepService;
  private String trackImagePath;
  /**
   * Keeps the bound step service while connected; a null stepService makes calories fall back to
   * the distance formula.
   */
  private ServiceConnection serviceConnection = new ServiceConnection() {

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
      StepService.MyBinder myBinder = (StepService.MyBinder) service;
      stepService = myBinder.getService();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
      stepService = null;
    }
  };
  /**
   * The one-shot step baseline listener from startRun, removed when it fires, when it is no longer
   * needed, or in onDestroy.
   */
  StepTriggerConfig stepListener = null;

  /**
   * Logs GPS start, stop and first-fix events to gps.txt; satellite-status events set gpsLevel,
   * may swap the signal dialogs and log the count.
   */
  GpsStatus.Listener gpsStatusListener = new GpsStatus.Listener() {
    @Override
    public void onGpsStatusChanged(int event) {
      String status = "";
      String log = "";
      switch (event) {
      case GpsStatus.GPS_EVENT_STARTED:
        status = "GPS_EVENT_STARTED\n";
        AppUtils.appendContent("gps.txt", status);
        break;
      case GpsStatus.GPS_EVENT_STOPPED:
        status = "GPS_EVENT_STOPPED\n";
        AppUtils.appendContent("gps.txt", status);
        break;
      case GpsStatus.GPS_EVENT_FIRST_FIX:
        status = "GPS_EVENT_FIRST_FIX\n";
        AppUtils.appendContent("gps.txt", status);
        break;
      case GpsStatus.GPS_EVENT_SATELLITE_STATUS:
        GpsStatus gpsStatus = locationManager.getGpsStatus(null);
        int maxSatellites = gpsStatus.getMaxSatellites();
        Iterator<GpsSatellite> iters = gpsStatus.getSatellites().iterator();
        int count = 0;
        // Counts the listed satellites, stopping once the count passes maxSatellites.
        while (iters.hasNext() && count <= maxSatellites) {
          GpsSatellite satellite = iters.next();
          count++;
        }
        // Fewer than 4 satellites means no signal, 4 to 8 weak and 9 or more normal; 6 satellites
        // gives GPS_WEAK.
        if(count < 4) {
          gpsLevel = NO_GPS;
        }else if(count >= 4 && count <= 8){
          gpsLevel = GPS_WEAK;
        }else if(count > 8){
          gpsLevel = GPS_NORMAL;
        }
        // If a weak-signal dialog is open and the signal becomes normal, it is swapped for the
        // strong-signal dialog. If the strong dialog is open and the signal is no longer normal, it
        // is switched back to the weak one.
        if(weakSignalDialog != null && weakSignalDialog.isShowing() && gpsLevel == GPS_NORMAL){
          dialogHelper.showGPSSignalDialog(RunActivity.this);
        }else if(strongSignalDialog != null && strongSignalDialog.isShowing() && gpsLevel != GPS_NORMAL){
          dialogHelper.showGPSNoSignalDialog(RunActivity.this);
        }
        log = DateUtils4.format("HH:mm:ss ",System.currentTimeMillis())+"current gps count "+count+"\n";
        AppUtils.appendContent("gps.txt", log);
        break;
      default:
        break;
      }
    }
  };

  /**
   * Receives the platform GPS updates requested in onCreate; all four callbacks are empty.
   */
  LocationListener locationListener = new LocationListener() {
    //位置发生改变
    public void onLocationChanged(Location location) {
    }

    //provider 被用户关闭后调用
    public void onProviderDisabled(String provider) {
    }

    //provider 被用户开启后调用
    public void onProviderEnabled(String provider) {
    }

    // provider 状态变化时调用
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }
  };
}
