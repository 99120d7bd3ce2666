/*
 * Hosts the live-video page for one camera device: it reads the device id and display options from
 * the launching intent, mounts a VideoPlayerFragment, and surrounds it with toolbar buttons, a
 * voice-dialogue control and a purchase hint. Screen orientation is driven by the accelerometer
 * through screenMode and two lock flags. A change of mode hides the root view, resizes the player
 * in updatePlayerLayout, and shows the root again via a delayed handler message. On resume it
 * starts app-update and firmware checks, each guarded by a flag so only one runs at a time. Static
 * accessors expose private state to listener classes built with this activity.
 */
package com.aliyun.alink.page.ipc.player;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.taobao.windvane.webview.ParamsParcelable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.business.ota.model.RomDetail;
import com.aliyun.alink.framework.AActivity;
import com.aliyun.alink.framework.InjectDeviceHomePage;
import com.aliyun.alink.page.common.tools.CommonHandler;
import com.aliyun.alink.page.ipc.appupdate.UpdateHelper;
import com.aliyun.alink.page.ipc.asranim.AsrAnimView;
import com.aliyun.alink.page.ipc.bean.IPCDeviceInfo;
import com.aliyun.alink.page.ipc.bean.IPCDeviceStatus;
import com.aliyun.alink.page.ipc.mplayer.audio.VoiceConnect;
import com.aliyun.alink.page.ipc.mplayer.util.PlayerUtil;
import com.aliyun.alink.page.ipc.view.AlarmPanelActivity;
import com.aliyun.alink.page.ipc.view.GPPanelActivity;
import com.aliyun.alink.page.ipc.view.PicturePanelActivity;
import com.aliyun.alink.page.ipc.view.SettingPanelActivity;
import com.aliyun.alink.page.ipc.view.VideoListActivity;
import com.aliyun.alink.page.pageroutor.ARouterUtil;
import com.aliyun.alink.sdk.injector.InjectView;
import com.aliyun.alink.utils.ALog;
import com.aliyun.alink.utils.ota.OTAHelper;
import com.ta.utdid2.android.utils.StringUtils;
import com.taobao.phenix.decode.EncodedDataInspector;

import java.util.HashMap;

import unnamed.AppUpdateDialogListener;
import unnamed.AppUpdateMessageListener;
import unnamed.EncodedDataDecryptor;
import unnamed.OtaVersionListener;
import unnamed.ScreenSizeClickHandler;
import unnamed.ToolbarClickListener;
import unnamed.VideoEventForwarder;
import unnamed.ResourceIds;
import unnamed.DeviceInfoHolder;
import unnamed.UpdateInfo;
import unnamed.VoiceDialogueController;
import unnamed.AesCipher;
import unnamed.EncryptInfoCache;
import unnamed.SoftDecodeConfig;
import unnamed.IpcDeviceCommands;
import unnamed.EncodedImageData;
import unnamed.ImageLoaderInstance;

@InjectDeviceHomePage(isDeviceBasePage = true)
public class ALiveVideoActivity extends AActivity implements SensorEventListener, CommonHandler.MessageHandler {
  private static final String TAG = "LiveVideoActivity";

  /**
   * Created on the main looper in onCreate; carries MSG_SHOW_PLAYER and MSG_NOTIFY_CHECKED back to
   * handleMessage.
   */
  private CommonHandler handler;
  private String fromSource;
  private String deviceUuid;
  private String wifiName;
  private String deviceIp;
  private String ratio;
  private String title;
  private String resolution;

  private VideoPlayerFragment playerFragment;

  /**
   * Base addresses for the two web pages; the device uuid is appended as a query parameter when
   * they are opened.
   */
  private String cloudStorageUrl = "https://cdn.example/tms/video.html";
  private String deviceHomeUrl = "https://router.example/approuter/mydevice";
  private UpdateHelper updateHelper;
  /**
   * Set once checkNotifyMessage starts a check; nothing in this class clears it, so later calls
   * return at once.
   */
  private boolean notifyChecking;
  /**
   * Read and written only through the static accessors below.
   */
  private RomDetail pendingRomDetail = null;
  /**
   * Guards checkOta. onResume calls checkOta on every resume, and while this stays true no second
   * check starts.
   */
  public boolean checkingOta = false;
  private boolean checkingAppUpdate = false;

  /**
   * Order matters here: extras are parsed before the uuid check, and the layout is set before
   * super.onCreate, so the base class already sees the content view. The injected view fields are
   * used only after that, in initViews.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    Intent intent = getIntent();
    // Without an intent there is nothing to show, but super.onCreate must still run before finish.
    if (intent == null) {
      super.onCreate(savedInstanceState);
      finish();
      return;
    }

    fromSource = intent.getStringExtra(IntentExtraKeys.EXTRA_FROM);
    ALog.i(TAG, "activity call from = " + fromSource);
    deviceUuid = intent.getStringExtra(IntentExtraKeys.EXTRA_UUID);
    title = intent.getStringExtra(IntentExtraKeys.EXTRA_TITLE);
    if (TextUtils.isEmpty(title)) {
      title = intent.getStringExtra(IntentExtraKeys.EXTRA_NICKNAME);
    }

    if (TextUtils.isEmpty(title)) {
      title = getString(ResourceIds.StringIds.ipc_title_my_video);
    }

    // Only the exact string "true" enables PTZ; a missing extra or any other value gives false.
    boolean ptz = "true".equals(intent.getStringExtra(IntentExtraKeys.EXTRA_PTZ));
    resolution = intent.getStringExtra(IntentExtraKeys.EXTRA_RESOLUTION);
    ratio = intent.getStringExtra(IntentExtraKeys.EXTRA_RATIO);

    // When extData is present and parses, its values replace ptz, resolution and ratio, even with
    // null if a key is absent. Malformed JSON is swallowed, and the plain extras are kept.
    if (intent.hasExtra(IntentExtraKeys.EXTRA_EXT_DATA)) {
      String extData = intent.getStringExtra(IntentExtraKeys.EXTRA_EXT_DATA);
      ALog.i(TAG, "extData " + extData);
      JSONObject extJson = null;

      try {
        extJson = JSON.parseObject(extData);
      } catch (Exception e) {

      }

      if (extData != null && extJson != null) {
        ptz = "true".equals(extJson.getString(IntentExtraKeys.EXTRA_PTZ));
        resolution = extJson.getString(IntentExtraKeys.EXTRA_RESOLUTION);
        ratio = extJson.getString(IntentExtraKeys.EXTRA_RATIO);
        String wifiInfo = extJson.getString(IntentExtraKeys.EXTRA_WIFI_INFO);
        // wifiInfo holds a nested JSON object; only a parse of it supplies deviceIp and wifiName,
        // and both stay null otherwise.
        if (!StringUtils.isEmpty(wifiInfo)) {
          try {
            JSONObject jobj = JSON.parseObject(wifiInfo);
            deviceIp = jobj.getString(IntentExtraKeys.EXTRA_IP);
            wifiName = jobj.getString(IntentExtraKeys.EXTRA_WIFI_NAME);
          } catch (Exception e) {

          }
        }
      }
    }
    ALog.i(TAG, "Get Extra Data ptz = " + ptz + " resolution = " + resolution + " ratio = " + ratio);

    // A page without a device uuid cannot query or play anything, so it closes before any view is
    // built.
    if (intent == null || TextUtils.isEmpty(deviceUuid)) {
      super.onCreate(savedInstanceState);
      finish();
      return;
    }

    setContentView(ResourceIds.Layout.ipc_activity_main);
    super.onCreate(savedInstanceState);

    // Posting to the main looper lets the delayed show message touch views safely.
    handler = new CommonHandler(Looper.getMainLooper(), this);

    // Keeps the display awake while the video plays.
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

    // The key is per device, so each camera is queried for activation only until one successful
    // response arrives.
    initialEnter = getPreferences(MODE_PRIVATE).getBoolean(deviceUuid + PrefKeys.PREF_KEY_INITIAL_ENTER, true);
    if (initialEnter) {
      IpcDeviceCommands.getDeviceActived(deviceUuid, activatedListener);
    }

    // The last constructor argument is true when any caller source was passed.
    playerFragment = VideoPlayerFragment.newInstance(new IPCDeviceInfo(deviceUuid, title, ptz, wifiName, deviceIp, null, null, fromSource != null));
    playerFragment.setVideoEventListener(new VideoEventForwarder(this));
    playerFragment.setCallback(new ScreenSizeClickHandler(this));
    // commitAllowingStateLoss avoids an exception if the state has already been saved.
    getFragmentManager().beginTransaction().add(ResourceIds.ViewIds.playerFragmentContainer, playerFragment).commitAllowingStateLoss();

    // Only fetched here; the accelerometer listener is registered in onResume and removed in
    // onPause.
    sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);

    initViews();

    // Installed on the shared image loader for this page's lifetime and removed again in
    // onDestroy.
    installDecryptor();

    ALog.i(TAG, "==DeviceInformation: " +
        "Build Mode = " + Build.MODEL +
        " MANUFACTURER = " + Build.MANUFACTURER +
        " SDK_INT = " + Build.VERSION.SDK_INT);
  }

  /**
   * Skips the request while a check is in flight. The result arrives through OtaVersionListener,
   * which holds this activity.
   */
  private void checkOta() {
    if (checkingOta) {
      return;
    }
    checkingOta = true;
    final OTAHelper helper = new OTAHelper();
    helper.checkOTA(deviceUuid, new OtaVersionListener(this));
  }

  /**
   * Always shows the update mark on the general button, but shows the dialog only for an online
   * device. Returns whether the dialog was shown; an offline device always yields false.
   */
  private boolean handleRomDetail(RomDetail detail) {
    int versionId = detail.versionId;
    boolean alertDialog = false;
    findViewById(ResourceIds.ViewIds.ipc_general_device_update_mark).setVisibility(View.VISIBLE);
    boolean deviceOnline = isDeviceOnline(DeviceInfoHolder.getInstance().getDeviceStatus());
    if (deviceOnline) {
      // A forced update shows a dialog on every call. A non-forced one shows only if this
      // versionId has not yet been alerted, and is then recorded, so it appears once per version.
      if (detail.forceUpdate() || !SoftDecodeConfig.checkVersionAlert(this, versionId)) {
        new OTAHelper().showDialog(this, detail, deviceUuid);
        if (!detail.forceUpdate()) {
          SoftDecodeConfig.thisVersionAlerted(this, versionId);
        }
        alertDialog = true;
      }
    }
    return alertDialog;
  }

  /**
   * Same single-flight guard as checkOta. isCheckingAppUpdate and setCheckingAppUpdate read and
   * write the flag from outside.
   */
  private void checkAppUpdate2() {
    if (checkingAppUpdate) {
      return;
    }

    checkingAppUpdate = true;
    new UpdateHelper().checkAppUpdate(deviceUuid, new AppUpdateDialogListener(this));
  }

  /**
   * A null status, null online state or any other failure is logged and treated as offline. Only
   * the exact value "on" counts as online.
   */
  private boolean isDeviceOnline(IPCDeviceStatus deviceStatus) {
    boolean online = false;
    try {
      online = "on".equals(deviceStatus.getOnlineState().getValue());
      ALog.i(TAG, "online " + online);
    } catch (Exception e) {
      ALog.e(TAG, "online check ", e);
    }
    return online;
  }

  /**
   * The helper is kept in a field because handleMessage later needs the same instance to show the
   * notify dialog; if it were null, MSG_NOTIFY_CHECKED would be ignored.
   */
  private void checkNotifyMessage() {
    if (notifyChecking) {
      return;
    }
    notifyChecking = true;
    if (updateHelper == null) {
      updateHelper = new UpdateHelper();
    }
    updateHelper.checkNotifyMessage(deviceUuid, new AppUpdateMessageListener(this));
  }

  private void installDecryptor() {
    ImageLoaderInstance.instance().setEncodedDataInspector(new EncodedDataDecryptor(this));
  }

  /**
   * Clears the inspector on the shared loader and empties the cache, so this activity is not held
   * after destruction.
   */
  private void releaseDecryptor() {
    ImageLoaderInstance.instance().setEncodedDataInspector(null);
    EncryptInfoCache.getInstance().clear();
  }

  /**
   * Each resume restarts both update checks, subject to their guards, and records
   * resumeTimeMillis.
   */
  @Override
  protected void onResume() {
    super.onResume();
    checkAppUpdate2();
    checkOta();
    resumeTimeMillis = System.currentTimeMillis();
    if (voiceDiagHelper != null) {
      voiceDiagHelper.initStatus(true);
    }
    // Registered at UI rate; onSensorChanged drives rotation only while the activity is resumed.
    if (sensorManager != null) {
      sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);
    }
  }

  /**
   * Unregistering here pairs with onResume, so sensor updates stop while the page is hidden.
   */
  @Override
  protected void onPause() {
    super.onPause();
    if (voiceDiagHelper != null) {
      voiceDiagHelper.initStatus(false);
    }
    if (sensorManager != null) {
      sensorManager.unregisterListener(this);
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    releaseDecryptor();
  }

  /**
   * One listener object is shared by every toolbar and purchase-hint button.
   */
  private View.OnClickListener clickListener = new ToolbarClickListener(this);

  /**
   * True until an activation response is parsed; mirrors the preference read in onCreate.
   */
  private boolean initialEnter;

  /**
   * Answers the activation query sent on first entry. needUISafety returns true, and the success
   * path changes a view.
   */
  MTopBusiness.IListener activatedListener = new MTopBusiness.IListener() {
    @Override
    public boolean needUISafety() {
      return true;
    }

    @Override
    public void onSuccess(IMTopRequest request, MTopResponse response) {
      try {
        // The response payload is round-tripped through a JSON string so its field can be read as
        // a JSONObject.
        JSONObject jobj = JSON.parseObject(JSON.toJSONString(response.data.data));
        // A missing "actived" key makes unboxing throw; the catch then skips markInitialEnterDone,
        // so the query repeats next launch.
        boolean actived = jobj.getBoolean("actived");
        if (!actived) {
          buyHintView.setVisibility(View.VISIBLE);
        }
        // Reached for both activated and not-activated devices. A failure callback does nothing,
        // so the flag stays set and the query is retried later.
        markInitialEnterDone();
      } catch (Exception e) {

      }
    }

    @Override
    public void onFailed(IMTopRequest request, MTopResponse response) {

    }
  };

  @InjectView("playerFragmentContainer")
  private View playerContainer;

  @InjectView("ipc_main_root")
  private View mainRootView;

  @InjectView("withOutPlayerContainer")
  private View withoutPlayerContainer;

  @InjectView("buyHintContainer")
  private View buyHintView;

  @InjectView("buyCancelButton")
  private View buyCancelButton;

  @InjectView("buyConfirmButton")
  private View buyConfirmButton;

  @InjectView("myPicture")
  private View myPictureButton;

  @InjectView("myVideo")
  private View myVideoButton;

  @InjectView("guardPeriod")
  private View guardPeriodButton;

  @InjectView("alarmManage")
  private View alarmManageButton;

  @InjectView("setting")
  private View settingButton;

  @InjectView("buyOSS")
  private View buyOssButton;

  @InjectView("general")
  private View generalButton;

  @InjectView("voiceDiagBtn")
  private View voiceDiagButton;

  @InjectView("voiceDiag")
  private View voiceDiagView;

  @InjectView("asr_anim_view")
  private View asrAnimView;

  /**
   * Created in initViews and told about resume and pause through initStatus.
   */
  private VoiceDialogueController voiceDiagHelper;

  private VoiceConnect voiceConnect = null;

  /**
   * Sizes the player before wiring clicks, so the portrait layout is correct on first display.
   */
  protected void initViews() {
    updatePlayerLayout();

    buyCancelButton.setOnClickListener(clickListener);
    buyConfirmButton.setOnClickListener(clickListener);
    myPictureButton.setOnClickListener(clickListener);
    myVideoButton.setOnClickListener(clickListener);
    guardPeriodButton.setOnClickListener(clickListener);
    alarmManageButton.setOnClickListener(clickListener);
    settingButton.setOnClickListener(clickListener);
    buyOssButton.setOnClickListener(clickListener);
    generalButton.setOnClickListener(clickListener);

    // The controller receives the button, a text view, the animation view and the uuid, and also
    // acts as the button's touch listener.
    voiceDiagHelper = new VoiceDialogueController(voiceDiagButton, (TextView) findViewById(ResourceIds.ViewIds.voiceDiagShow), (AsrAnimView) asrAnimView, deviceUuid);
    voiceDiagButton.setOnTouchListener(voiceDiagHelper);
  }

  private SensorManager sensorManager;
  /**
   * While true, the sensor will not leave portrait for either landscape; it is cleared once the
   * device is held upright.
   */
  private boolean portraitLocked;
  /**
   * While true, the sensor makes no rotation change; it is cleared once the device reaches the
   * landscape range.
   */
  private boolean landscapeLocked;
  private int screenMode = ConstValues.ORIENTATION_PORTRAIT;

  /**
   * Hides the root view and cancels any pending show, so the old layout is not seen during
   * rotation. updatePlayerLayout later posts the show message again. Then it switches the
   * fragment's full-screen state and requests the matching fixed orientation.
   */
  protected void applyScreenMode() {
    if (mainRootView != null) {
      handler.removeMessages(ConstValues.MSG_SHOW_PLAYER);
      mainRootView.setVisibility(View.GONE);
    }
    if (ConstValues.ORIENTATION_PORTRAIT == screenMode) {
      playerFragment.exitFullScreen(this);
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    } else if (ConstValues.ORIENTATION_LANDSCAPE == screenMode) {
      playerFragment.showFullScreen(this);
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    } else if (ConstValues.ORIENTATION_REVERSE_LANDSCAPE == screenMode) {
      playerFragment.showFullScreen(this);
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
    }
  }

  /**
   * Persisted with apply, which writes asynchronously, under the same per-device key read in
   * onCreate.
   */
  private void markInitialEnterDone() {
    this.initialEnter = false;
    SharedPreferences.Editor editor = getPreferences(MODE_PRIVATE).edit();
    editor.putBoolean(deviceUuid + PrefKeys.PREF_KEY_INITIAL_ENTER, false);
    editor.apply();
  }

  /**
   * Opens the cloud-storage web page for this device with JS bridge, loading indicator and
   * navigation bar enabled.
   */
  private void openCloudStorage() {
    String url = cloudStorageUrl + "?uuid=" + deviceUuid;
    Intent intent = ARouterUtil.generateIntent(ALiveVideoActivity.this, url);
    intent.putExtra("URL", url);
    ParamsParcelable paramsParcelable = new ParamsParcelable();
    paramsParcelable.setJsbridgeEnabled(true);
    paramsParcelable.setShowLoading(true);
    paramsParcelable.setNavBarEnabled(true);
    intent.putExtra("PARAMS", paramsParcelable);
    startActivity(intent);
  }

  /**
   * Same launch setup as openCloudStorage, but for the device home page.
   */
  private void openDeviceHomePage() {
    String url = deviceHomeUrl + "?uuid=" + deviceUuid;
    Intent intent = ARouterUtil.generateIntent(ALiveVideoActivity.this, url);
    intent.putExtra("URL", url);
    ParamsParcelable paramsParcelable = new ParamsParcelable();
    paramsParcelable.setJsbridgeEnabled(true);
    paramsParcelable.setShowLoading(true);
    paramsParcelable.setNavBarEnabled(true);
    intent.putExtra("PARAMS", paramsParcelable);
    startActivity(intent);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
  }

  /**
   * Back first closes a visible purchase hint. In portrait it leaves the page. In either landscape
   * it returns to portrait and sets portraitLocked, so the sensor does not rotate straight back
   * while the phone is still sideways.
   */
  @Override
  public void onBackPressed() {
    if (null != buyHintView && buyHintView.getVisibility() == View.VISIBLE) {
      buyHintView.setVisibility(View.GONE);
    } else if (ConstValues.ORIENTATION_PORTRAIT == screenMode) {
      super.onBackPressed();
    } else {
      portraitLocked = true;
      landscapeLocked = false;
      screenMode = ConstValues.ORIENTATION_PORTRAIT;
      applyScreenMode();
    }
  }

  /**
   * Does nothing until the injected views and layout params exist. In portrait the width is the
   * screen width and the height follows the ratio. In any other mode except reverse portrait, the
   * player fills the screen at the video's aspect ratio.
   */
  private void updatePlayerLayout() {
    if (null == playerContainer || null == withoutPlayerContainer) {
      return;
    }
    ViewGroup.LayoutParams params = playerContainer.getLayoutParams();
    if (null == params) {
      return;
    }
    if (ConstValues.ORIENTATION_PORTRAIT == screenMode) {
      int screenWidth = PlayerUtil.getScreenWidthInPixel(ALiveVideoActivity.this);
      // Defaults to 4:3. For example, a 1080-pixel width gives 810 for 4:3, or 607 for 16:9
      // through integer division of 9720 by 16.
      int desireHeight = screenWidth * 3 / 4;
      if (!TextUtils.isEmpty(ratio)) {
        if (ratio.equals("4:3")) {
          desireHeight = screenWidth * 3 / 4;
        } else if (ratio.equals("16:9")) {
          desireHeight = screenWidth * 9 / 16;
        }
      }
      params.width = screenWidth;
      // The container also reserves the instruction bar below the video; the player view itself
      // gets only the video height.
      params.height = desireHeight + getResources().getDimensionPixelSize(ResourceIds.Dimen.ipc_instruction_bar_height);
      playerContainer.setLayoutParams(params);
      playerFragment.setPlayerViewLayout(screenWidth, desireHeight);

      withoutPlayerContainer.setVisibility(View.VISIBLE);
      voiceDiagView.setVisibility(View.VISIBLE);
      playerFragment.exitFullScreen(this);
    } else {
      // Reverse portrait is only a transient state set by the sensor, so the layout is left as it
      // is until a real mode follows.
      if (ConstValues.ORIENTATION_REVERSE_PORTRAIT == screenMode) {
        return;
      }
      playerFragment.showFullScreen(this);

      int screenWidth = PlayerUtil.getScreenWidthInPixel(ALiveVideoActivity.this);
      int screenHeight = PlayerUtil.getScreenHeightInPixel(ALiveVideoActivity.this);
      // Fits the video inside the screen. If the helpers report 2340 by 1080, the rate is about
      // 0.46, below 0.5625, so the width becomes 1080 / 0.5625 = 1920. For any ratio other than
      // 16:9, the width is height / 0.75, for example 1440.
      float rate = (float) (screenHeight * 1.0 / screenWidth);
      if (!TextUtils.isEmpty(ratio) && ratio.equals("16:9")) {
        if (rate < (9 / 16f)) {
          screenWidth = (int) (screenHeight / (9 / 16f));
        } else {
          screenHeight = (int) (screenWidth * (9 / 16f));
        }
      } else {
        screenWidth = (int) (screenHeight / 0.75f);
      }
      params.width = ViewGroup.LayoutParams.MATCH_PARENT;
      params.height = ViewGroup.LayoutParams.MATCH_PARENT;
      playerContainer.setLayoutParams(params);
      playerFragment.setPlayerViewLayout(screenWidth, screenHeight);

      withoutPlayerContainer.setVisibility(View.GONE);
      voiceDiagView.setVisibility(View.INVISIBLE);
    }
    // Replaces any earlier pending show, so the root view appears 200 ms after the last layout
    // pass.
    handler.removeMessages(ConstValues.MSG_SHOW_PLAYER);
    handler.sendEmptyMessageDelayed(ConstValues.MSG_SHOW_PLAYER, 200);
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    updatePlayerLayout();
  }

  /**
   * The accelerometer gives the gravity direction, which is turned into a rotation angle. Rotation
   * is suppressed while either ASR animation view is visible.
   */
  @Override
  public void onSensorChanged(SensorEvent event) {
    if (Sensor.TYPE_ACCELEROMETER != event.sensor.getType()) {
      return;
    }

    if (asrAnimView != null && asrAnimView.getVisibility() == View.VISIBLE) {
      return;
    }

    if (playerFragment != null && playerFragment.getAsrAnim() != null
        && playerFragment.getAsrAnim().getVisibility() == View.VISIBLE) {
      return;
    }

    float[] values = event.values;
    // Values are negated so that x and y point along gravity, as the angle formula below expects.
    float x = -values[0];
    float y = -values[1];
    float z = -values[2];

    float magnitude = x * x + y * y;
    // Don't trust the angle if the magnitude is small compared to the z value
    if (magnitude * 4 >= z * z) {
      float OneEightyOverPi = 57.29577957855f;
      // The constant is 180 divided by pi, so the angle is in degrees. Upright, with values near
      // (0, 9.8, 0), atan2 gives 90 and orientation is 0. With values near (9.8, 0, 0), it gives
      // 180, and orientation becomes -90, normalized to 270.
      float angle = (float) Math.atan2(-y, x) * OneEightyOverPi;
      int orientation = 90 - Math.round(angle);
      // normalize to 0 - 359 range
      while (orientation >= 360) {
        orientation -= 360;
      }
      while (orientation < 0) {
        orientation += 360;
      }
      // The ranges leave dead zones between them, so small tilts near a boundary change nothing.
      // From 70 to 135 rotates to reverse landscape, but only from portrait and only if neither
      // lock is set.
      if (orientation > 70 && orientation < 135) {
        //reverse landscape
        if (!portraitLocked && !landscapeLocked) {
          if (ConstValues.ORIENTATION_PORTRAIT == screenMode) {
            screenMode = ConstValues.ORIENTATION_REVERSE_LANDSCAPE;
            applyScreenMode();
          }
        }
      } else if (orientation > 160 && orientation < 225) {
        //reverse portrait
        if (!portraitLocked && !landscapeLocked) {
          if (ConstValues.ORIENTATION_REVERSE_LANDSCAPE == screenMode
              || ConstValues.ORIENTATION_LANDSCAPE == screenMode) {
            // Only the requested orientation changes here; applyScreenMode is not called, and
            // updatePlayerLayout returns early in this mode.
            screenMode = ConstValues.ORIENTATION_REVERSE_PORTRAIT;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
          }
        }
      } else if (orientation > 250 && orientation < 315) {
        //landscape
        if (!portraitLocked) {
          // When landscape is locked, reaching the landscape range clears the lock instead of
          // rotating, and the next reading can rotate.
          if (this.landscapeLocked) {
            this.landscapeLocked = false;
          } else {
            if (ConstValues.ORIENTATION_PORTRAIT == screenMode) {
              screenMode = ConstValues.ORIENTATION_LANDSCAPE;
              applyScreenMode();
            }
          }
        }
      } else if ((orientation > 340 && orientation < 360) || (orientation > 0 && orientation < 15)) {
        // Covers the device held upright within 20 degrees on one side and 15 on the other. It
        // clears portraitLocked if set, and otherwise returns any other mode to portrait.
        if (!landscapeLocked) {
          if (this.portraitLocked) {
            this.portraitLocked = false;
          } else {
            if (ConstValues.ORIENTATION_PORTRAIT != screenMode) {
              screenMode = ConstValues.ORIENTATION_PORTRAIT;
              applyScreenMode();
            }
          }
        }
      }
    }
  }

  @Override
  public void onAccuracyChanged(Sensor sensor, int accuracy) {

  }

  /**
   * Set on every resume; package-visible and not read in this class.
   */
  long resumeTimeMillis;

  /**
   * MSG_SHOW_PLAYER reveals the root view hidden by applyScreenMode. MSG_NOTIFY_CHECKED expects an
   * UpdateInfo in obj and needs the helper kept by checkNotifyMessage.
   */
  @Override
  public void handleMessage(Message message) {
    switch (message.what) {
      case ConstValues.MSG_SHOW_PLAYER:
        if (mainRootView != null) {
          mainRootView.setVisibility(View.VISIBLE);
        }
        break;
      case ConstValues.MSG_NOTIFY_CHECKED:
        if (updateHelper != null) {
          updateHelper.showNotifyDialog(this, (UpdateInfo) message.obj);
        }
        break;
    }
  }

  /**
   * The four orientation values and two message codes are all distinct, so screenMode and
   * message.what are never confused within their own sets.
   */
  static class ConstValues {
    // values of screenMode
    public static final int ORIENTATION_LANDSCAPE = 301;
    public static final int ORIENTATION_REVERSE_LANDSCAPE = 302;
    public static final int ORIENTATION_PORTRAIT = 303;
    public static final int ORIENTATION_REVERSE_PORTRAIT = 304;

    public static final int MSG_SHOW_PLAYER = 201;
    public static final int MSG_NOTIFY_CHECKED = 202;
  }

  static class IntentExtraKeys {
    public static final String EXTRA_FROM = "from";
    public static final String EXTRA_UUID = "uuid";
    public static final String EXTRA_RATIO = "ratio";
    public static final String EXTRA_RESOLUTION = "resolution";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_NICKNAME = "nickname";
    public static final String EXTRA_PTZ = "ptz";
    public static final String EXTRA_EXT_DATA = "extData";
    public static final String EXTRA_WIFI_INFO = "wifiInfo";
    public static final String EXTRA_WIFI_NAME = "wifiName";
    public static final String EXTRA_IP = "ip";
  }

  static class PrefKeys {
    public static final String PREF_KEY_INITIAL_ENTER = "IS_INITIAL_ENTER";
  }

  /**
   * Each static method below takes the activity as its argument and reads, writes or invokes one
   * private member, so helper classes can reach this state.
   */
  public static String getUuid(ALiveVideoActivity activity) {
    return activity.deviceUuid;
  }

  public static String getRatio(ALiveVideoActivity activity) {
    return activity.ratio;
  }

  public static String getIpAddress(ALiveVideoActivity activity) {
    return activity.deviceIp;
  }

  public static View getActivationView(ALiveVideoActivity activity) {
    return activity.buyHintView;
  }

  public static String getDialogContext(ALiveVideoActivity activity) {
    return activity.deviceUuid;
  }

  public static boolean isCheckingAppUpdate(ALiveVideoActivity activity) {
    return activity.checkingAppUpdate;
  }

  public static void setCheckingAppUpdate(ALiveVideoActivity activity, boolean value) {
    activity.checkingAppUpdate = value;
  }

  public static RomDetail getPendingRomDetail(ALiveVideoActivity activity) {
    return activity.pendingRomDetail;
  }

  public static void setPendingRomDetail(ALiveVideoActivity activity, RomDetail value) {
    activity.pendingRomDetail = value;
  }

  public static CommonHandler getUiHandler(ALiveVideoActivity activity) {
    return activity.handler;
  }

  public static int getScreenMode(ALiveVideoActivity activity) {
    return activity.screenMode;
  }

  public static void setScreenMode(ALiveVideoActivity activity, int value) {
    activity.screenMode = value;
  }

  /**
   * Writes landscapeLocked, which blocks all rotation until the device reaches the landscape
   * range.
   */
  public static void setPortraitFlag(ALiveVideoActivity activity, boolean value) {
    activity.landscapeLocked = value;
  }

  /**
   * Writes portraitLocked, which keeps the page out of landscape until the device is held upright.
   */
  public static void setLandscapeFlag(ALiveVideoActivity activity, boolean value) {
    activity.portraitLocked = value;
  }

  public static void onPlayClick(ALiveVideoActivity activity) {
    activity.openCloudStorage();
  }

  public static void onCloseClick(ALiveVideoActivity activity) {
    activity.openDeviceHomePage();
  }

  public static void onNoOtaUpdate(ALiveVideoActivity activity) {
    activity.checkNotifyMessage();
  }

  public static void refreshActivation(ALiveVideoActivity activity) {
    activity.markInitialEnterDone();
  }

  public static void refreshDeviceViews(ALiveVideoActivity activity) {
    activity.checkOta();
  }

  public static boolean showOtaDialog(ALiveVideoActivity activity, RomDetail detail) {
    return activity.handleRomDetail(detail);
  }

  public static boolean applyDeviceStatus(ALiveVideoActivity activity, IPCDeviceStatus status) {
    return activity.isDeviceOnline(status);
  }

  /**
   * Public entry that reapplies the current screenMode, for example after a helper has changed it
   * with setScreenMode.
   */
  public void updateScreenLayout() {
    applyScreenMode();
  }
}
