/*
 * Singleton that runs one remote session and the interface around it. startConnect asks the broker
 * for a server, the reply comes back through the handler into connectServer, and session events
 * return through the listener objects built in the constructor, which change this object's fields
 * and call the app's listener. Outside custom mode it also shows dialog activities, an ongoing
 * notification with disconnect, video and voice buttons, a floating control window and a wake
 * lock. init must run first, since it sets the context and creates the receiver registration, wake
 * lock and notification manager; stop ends a session, and release also drops listeners and
 * context.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.RemoteViews;

import com.zalnolio.cloudcc.activity.DialogActivity;
import com.zalnolio.cloudcc.activity.DialogManager;
import com.zalnolio.cloudcc.activity.DialogStatusListener;
import com.zalnolio.smartsdk.ControlActionReceiver;
import com.zalnolio.smartsdk.FloatingControlView;
import com.zalnolio.smartsdk.OnControllerListener;
import com.zalnolio.smartsdk.bean.BrokerReceiveServerBean;
import com.zalnolio.smartsdk.a.ServerMessageListener;
import com.zalnolio.smartsdk.camera.CameraListener;
import com.zalnolio.smartsdk.server.OnGraphicManagerListener;
import com.zalnolio.smartsdk.server.OnServerManagerListener;
import com.zalnolio.smartsdk.utils.CChelperToolUtil;
import com.zalnolio.smartsdk.utils.Logger;
import com.zalnolio.smartsdk.voip.AudioConnection;

import java.util.Map;

public class CCHelperController {

  /**
   * Created lazily by getInstance under the class lock and never cleared here, so after release
   * the same object is reused by the next init.
   */
  private static CCHelperController instance;

  /**
   * App callback target; the helper listener classes in this package read it directly and skip
   * their calls while it is null.
   */
  OnControllerListener listener;

  /**
   * Current audio session; startAudioConnection replaces it, and stop disconnects and clears it.
   */
  AudioConnection connection;

  /**
   * Set by init and cleared by release; the dialog and preview helpers only log while it is null.
   */
  Context context;

  /**
   * A ControllerHandler built in the constructor with no looper argument, so queued messages run
   * on the looper of the thread that first called getInstance.
   */
  Handler handler;

  Logger logger = Logger.getInstance();

  /**
   * Taken from the class object's identity hash, so it stays fixed for the process; every notify
   * and cancel uses it, so the one control notification is replaced in place.
   */
  private final static int NOTIFICATION_ID = CCHelperController.class.hashCode();

  /**
   * Floating control window, created once in showControlNotification and removed and cleared in
   * stop.
   */
  private FloatingControlView floatView;

  /**
   * Full wake lock created in registerReceivers as non-reference-counted, so one release undoes
   * any number of acquires.
   */
  private PowerManager.WakeLock wakeLock;

  /**
   * Fetched in registerReceivers; stop cancels the notification and releases the wake lock only
   * when it is set.
   */
  private NotificationManager notificationManager;

  /**
   * Last built control notification; its RemoteViews are edited in place and re-posted to change
   * button icons and enabled states.
   */
  private Notification notification;

  /**
   * 获取CCHelperController实例对像
   * 
   * @return CCHelperController实例对像
   */
  public static CCHelperController getInstance() {
    // Locking on the class keeps concurrent first callers from creating two controllers.
    synchronized (CCHelperController.class) {
      if (instance == null) {
        instance = new CCHelperController();
      }
      return instance;
    }
  }

  private CCHelperController () {
    // All listeners are built once here and each holds this controller, so they stay the same
    // objects across init and release cycles.
    handler = new ControllerHandler(this);

    brokerListener = new BrokerListener(this);
    serverListener = new ServerManagerListener(this);
    dialogListener = new DialogStatusHandler(this);
    cameraListener = new CameraCallbackRelay(this);
    connectionListener = new RtcEventListener(this);
    graphicListener = new GraphicEventListener(this);

    stopClickListener = new ExitClickListener(this);
    voiceClickListener = new VoiceToggleClickListener(this);
    videoClickListener = new VideoToggleClickListener(this);
    receiver = new ControlActionReceiver(this);
  }

  /**
   * 初始化 controller
   * 
   * @param context application context
   */
  public void init(Context context) {
    if (context != null) {
      this.context = context;

      // Each init turns custom mode off again, so setCustomMode must be called after init for it
      // to hold.
      this.customMode = false;

      // 注册一些系统广播
      registerReceivers();
    } else {
      logger.ee("init failed: application context is null");
    }
  }

  /**
   * 设置 SDK 运行在自定义模式下，所有话务和 UI 交互扔到上层 app 去做
   * 
   * @param customMode
   */
  public void setCustomMode(boolean customMode) {
    // Read by each UI helper: while true, dialogs, the notification panel and the floating window
    // are skipped and only logged.
    this.customMode = customMode;
    logger.d("custom mode =" + customMode);
  }

  /**
   * 判断是否运行在自定义模式下
   * 
   * @return 自定义返回true, 非自定义返回false
   */
  public boolean isCustomMode() {
    return customMode;
  }

  /**
   * 释放所有资源
   */
  public void release() {
    // The receiver is registered only while init has set a context, so it is unregistered only
    // then.
    if (context != null) {
      context.unregisterReceiver(receiver);
    }

    // Clearing the three manager listeners before stop leaves no callback route into this
    // controller; a later startConnect, connectServer and startVideo attach them again.
    BrokerManager.getInstance().setBrokerListener(null);
    CameraController.getInstance().setGraphicListener(null);
    RemoteSessionManager.getSessionManager().setServerListener(null);
    stop();

    // listener and context are nulled last because stop still needs context to remove the floating
    // window and stop the camera preview.
    listener = null;
    context = null;
  }

  /**
   * 用于特殊情况下关闭所有话务模块的调用，会销毁所有相关的界面元素 如需退出服务，请调用 <code>release</code>
   */
  public void stop() {

    logger.d("kwalker", "stop cchelper controller");

    // The wake lock is released only inside this check; registerReceivers creates both together,
    // so after init they are either both set or neither.
    if (notificationManager != null) {
      notificationManager.cancel(NOTIFICATION_ID);

      if (wakeLock != null) {
        wakeLock.release();
      }

    }

    // Window removal is wrapped so a throw from removeView, such as for a view that is not
    // attached, does not skip the rest of teardown.
    try {
      if (floatView != null) {
        WindowManager winManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        winManager.removeView(floatView);
        floatView = null;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    if (connection != null) {
      connection.disconnect();
      // Clearing the field lets refreshConnection and toggleVoice become no-ops until a new audio
      // session starts.
      connection = null;
    }

    // dialog
    hideSwitchProgressDialog();

    // 清除服务端
    resetConnectState();

    // 关闭提示框
    hideRecorderPermBanDialog();

    // The preview stop needs a context, so it is skipped after release has cleared it.
    if (context != null) {
      CameraPreviewManager.getInstance().stopPreview(context);
    }

    BrokerManager.getInstance().stop();
    CameraController.getInstance().stop();
    RemoteSessionManager.getSessionManager().stop();
  }

  /**
   * 设置 CCHelperService 服务监听器
   * 
   * @param listener 事件监听器，必须 implements OnControllerListener 接口
   */
  public void setListener(OnControllerListener listener) {
    if (this.listener != listener) {
      this.listener = listener;
    }
  }

  /**
   * 弹出提示框 关闭CCHelper带动关闭提示框
   */
  @TargetApi(Build.VERSION_CODES.HONEYCOMB)
  private void showExitDialog() {
    if (context != null && !customMode) {
      // Any exit dialog already shown is dismissed first so only one is open.
      hideExitDialog();

      // Registering for type 8 routes this dialog's result to DialogStatusHandler, whose onSuccess
      // for type 8 calls the app's onExit.
      DialogManager.getInstance().addInterface(8, dialogListener);

      Intent intent = new Intent();
      // The activity is started from a non-activity context, so it needs a new task; the type
      // extra tells DialogActivity which dialog to show.
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      intent.setClass(context, DialogActivity.class);
      Bundle b = new Bundle();
      b.putInt("type", 8);
      intent.putExtras(b);
      context.startActivity(intent);
    } else {
      logger.d("show exit dialog " + customMode);
    }

  }

  /**
   * 关闭提示框
   */
  private void hideExitDialog() {
    if (context != null && !customMode) {
      // Dismissal is requested by broadcasting the cancel action instead of holding a reference to
      // the activity.
      Intent intent = new Intent(DialogManager.ExitCancel);
      this.context.sendBroadcast(intent);
    } else {
      logger.d("hide exit dialog " + customMode);
    }
  }

  /* 切换服务商进度条 */

  /**
   * 弹出切换服务商进度条提示框
   */
  private void showSwitchProgressDialog() {
    if (context != null && !customMode) {
      // Type 3 results come back to DialogStatusHandler.onCancel, which clears connecting and
      // reports server error 3.
      DialogManager.getInstance().addInterface(3, dialogListener);
      Intent intent = new Intent();
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      intent.setClass(context, DialogActivity.class);
      Bundle b = new Bundle();
      b.putInt("type", 3);
      intent.putExtras(b);
      context.startActivity(intent);
    } else {
      logger.d("createSwitchProgressDialog " + customMode);
    }
  }

  /**
   * 隐藏切换服务商进度条提示框
   */
  private void hideSwitchProgressDialog() {
    if (context != null && !customMode) {
      Intent intent = new Intent(DialogManager.SwitchProgressCancel);
      this.context.sendBroadcast(intent);
    } else {
      logger.d("hideSwitchProgressDialog " + customMode);
    }
  }

  void updateSwitchProgressDialog(boolean show) {
    // Always hides first, so true replaces any shown progress dialog and false only hides it; in
    // custom mode only this log line runs.
    logger.d(" showSwitchProgressDialog show =" + show + "/" + customMode);
    if (!customMode) {
      // 关闭 提示窗
      hideSwitchProgressDialog();
      if (show) {
        showSwitchProgressDialog();
      }
    }
  }

  private final int RETRY_LIMIT = 10;
  /**
   * Last bean accepted by connectServer; reconnectServer reuses it, so a switch before any bean
   * was accepted ends at connectServer's null check.
   */
  private BrokerReceiveServerBean serverBean;
  /**
   * Set by onStartAudioModeDetect and used as the stream target in startVideo.
   */
  String serverIp;
  /**
   * Set by onSwitchProvider and passed by reconnectServer as connectServer's third argument.
   */
  String providerIp;
  /**
   * Third-party session id from startConnect; resetConnectState sets it to an empty string, and
   * the handler passes it to connectServer for broker replies.
   */
  String sessionId;
  /**
   * True while a provider-switch reconnect is pending; sent with each connect, and cleared by stop
   * and by cancelling the switch progress dialog.
   */
  boolean connecting = false;

  final void reconnectServer() {
    // Runs from the handler one second after onSwitchProvider, whose stop call has already reset
    // connecting to false, so it is set again here before reconnecting with the saved bean.
    connecting = true;
    updateSwitchProgressDialog(true);
    connectServer(serverBean, connecting, providerIp);
  }

  /**
   * 麦克风功能打开关闭控制
   * 
   * @param enabled true打开 false关闭
   */
  public void setAudioEnabled(boolean enabled) {
    RemoteSessionManager.getSessionManager().sendAudioCommand(enabled);
  }

  /**
   * this function stop audio,video
   * 
   * @param enabled true打开 false关闭
   */
  public void setVideoEnabled(boolean enabled) {
    RemoteSessionManager.getSessionManager().setMuted(enabled);
  }

  /**
   * 共享桌面控制 用户控制是否停止共享
   * 
   * @param enabled true打开 false关闭
   */
  public void setDesktopEnabled(boolean enabled) {
    RemoteSessionManager.getSessionManager().sendVideoCommand(enabled);
  }

  /**
   * 结束特殊状态如拍照等 用户结束拍照状态
   */
  public void resetMedia() {
    RemoteSessionManager.getSessionManager().sendShareStop();
  }

  private OnServerManagerListener serverListener;

  private OnGraphicManagerListener graphicListener;

  /**
   * @param cameraType 摄像头类型
   */
  void openCamera(final int cameraType) {
    // Camera position 1 is sent only when the preview and camera video both start; after a
    // successful open every failure goes through handleCameraFailure, while a failed open sends 2
    // without touching the preview.
    boolean cameraResult = CameraPreviewManager.getInstance().openCamera(cameraType);
    logger.d("open camera result is " + cameraResult);

    if (cameraResult) {
      // Screen streaming is paused only after the preview has started, so a failed preview leaves
      // streaming as it was.
      boolean startPreviewResult = CameraPreviewManager.getInstance().startPreview(context,
          cameraListener);
      if (!startPreviewResult) {
        handleCameraFailure();
        return;
      } else {
        CameraController.getInstance().pause();
      }
    }

    if (cameraResult) {
      // getCameraSize is given the screen's x then y, while startCameraVideo takes y before x.
      Point size = DeviceInfo5.getScreenSize(context);
      if (CameraPreviewManager.getInstance().getCameraSize(size.x, size.y) != null) {
        boolean connectVideoResult = CameraController.getInstance().startCameraVideo(size.y, size.x);
        if (!connectVideoResult) {
          // Streaming paused at the preview step is resumed only if the session is not paused, so
          // a user's pause survives the camera failure.
          if (!RemoteSessionManager.getSessionManager().isPaused())
            CameraController.getInstance().resume();
          handleCameraFailure();
        } else {
          RemoteSessionManager.getSessionManager().setCameraPosition(1);
        }

      } else {
        if (!RemoteSessionManager.getSessionManager().isPaused())
          CameraController.getInstance().resume();
        handleCameraFailure();
      }

    } else {
      RemoteSessionManager.getSessionManager().setCameraPosition(2);
    }

  }

  private void handleCameraFailure() {
    // Shared failure exit: stops the preview and sends position 2, the same value used when the
    // camera cannot be opened.
    CameraPreviewManager.getInstance().stopPreview(context);
    RemoteSessionManager.getSessionManager().setCameraPosition(2);
  }

  /**
   * Saved by onRequestSharedScreen together with videoMaxSize and used by respondDesktopShare when
   * the user accepts.
   */
  int videoScale;
  int videoMaxSize;

  /**
   * 远程共享桌面
   * 
   * @param scale
   * @param maxsize
   */
  final void startVideo(int scale, int maxsize) {
    logger.d("CCHelperService startVideo scale=" + scale + " maxSize=" + maxsize);
    // The graphic listener is attached here, when streaming starts, and only release detaches it.
    CameraController.getInstance().setGraphicListener(graphicListener);
    CameraController.getInstance().startVideo(serverIp, scale, maxsize);
  }

  private void resetConnectState() {
    // Called at the start of startConnect and from stop; the session id becomes an empty string,
    // not null.
    connecting = false;
    sessionId = "";
  }

  private ServerMessageListener brokerListener;

  private Map<String, String> extraParams; // 扩展字段
  /**
   * Saved by startConnect and sent again by every connectServer, reconnects included.
   */
  private String clientInfo = "";
  private String clientExtra = "";
  /**
   * 
   * 开始连接, 先获服务器地址
   * 
   * @param ip broker IP
   * @param port broker PORT
   * @param sessionId 第三方sessionid
   * @param extra 扩展字段
   * @param clientInfo
   * @param clientExtra
   */
  public void startConnect(String ip, int port, String sessionId, Map<String, String> extra,
      String clientInfo, String clientExtra) {
    // 清除服务端
    resetConnectState();
    // These are kept in fields because the broker's reply arrives later through BrokerListener and
    // the handler, and connectServer reads them then.
    this.sessionId = sessionId;
    this.extraParams = extra;
    this.clientInfo = clientInfo;
    this.clientExtra = clientExtra;

    logger.d("startConnect =" + ip + " /=" + port + " /=" + this.sessionId + "/" + clientInfo);
    RemoteSessionManager.getSessionManager().showProgressDialog(true, 0);
    // The broker listener is attached on each connect, and release clears it.
    BrokerManager.getInstance().setBrokerListener(brokerListener);
    BrokerManager.getInstance().startConnect(ip, port, clientInfo, clientExtra);
  }

  /**
   * 向经纪人提交服务申请，获得服务器列表
   * 
   * @param serverBean
   * @param connecting
   * @param sessionId
   */
  void connectServer(BrokerReceiveServerBean serverBean, boolean connecting, String sessionId) {
    // A null bean is ignored silently, while an empty or malformed server IP reports server error
    // 4 and keeps the earlier serverBean.
    if (serverBean == null) {
      return;
    }
    if (TextUtils.isEmpty(serverBean.getServerIp())) {
      logger.e("serverIp is empty!");
      if (listener != null) {
        listener.onServerError(4);
      }
      return;
    } else {
      DeviceInfoProvider util = new DeviceInfoProvider();
      if (!util.isValidIpAddress(serverBean.getServerIp())) {
        logger.e("serverIp is invalid!");
        if (listener != null) {
          listener.onServerError(4);
        }
        return;
      }
    }
    // Stored only after validation, so reconnectServer retries with the last server that passed
    // these checks.
    this.serverBean = serverBean;
    logger.d("startConnectServer /" + serverBean.getServerIp() + ", / " + serverBean.getTcpPort()
        + ", / " + connecting + ", /" + sessionId +
        "/" + clientInfo);
    // The server listener is attached on each connect, and release clears it.
    RemoteSessionManager.getSessionManager().setServerListener(serverListener);
    RemoteSessionManager.getSessionManager().startConnectServer(serverBean, connecting, sessionId, extraParams,
        this.clientInfo, this.clientExtra);
  }

  final void startAudioConnection() {
    // The previous session is disconnected before the field is overwritten, so it is not dropped
    // while still running.
    if (connection != null)
      connection.disconnect();
    connection = new AudioConnection(context, connectionListener);
    connection.start(false, 0, "OPUS", true, false);
  }

  private AudioConnection.Callback connectionListener;

  /**
   * Mode from the last onRequestSharedScreen; starts at 1.
   */
  int sharedMode = 1;

  private boolean customMode;

  final void handleVideoTimeout() {
    // Stops streaming, disables both video toggles, then reports server error 6 to the app.
    CameraController.getInstance().stop();
    setVideoToggleEnabled(false);
    if (listener != null) {
      listener.onServerError(6);
    }
  }

  void onVideoConnectResult(short result) {
    // The app listener always gets the raw result; outside custom mode 1 enables the video toggle
    // with the play icon, and any other value stops streaming.
    if (listener != null) {
      listener.onVideoConnectResult(result);
    }

    if (customMode) {
      logger.d("videoConnectResult custom");
    } else {
      boolean enabled = (result == 1);
      if (!enabled) { // 视频连接未成功停止推流
        CameraController.getInstance().stop();
      } else if (notification != null) {
        // notification exists only after showControlNotification, so the view edits are guarded
        // and the panel is re-posted under the same id.
        if (notification.contentView != null) {
          notification.contentView.setImageViewResource(
              CChelperToolUtil.getResourceIdByType(context, "cc_video_toggle_button", "id"),
              CChelperToolUtil.getResourceIdByType(context, "cc_notice_video_play", "drawable"));
          notification.contentView.setBoolean(
              CChelperToolUtil.getResourceIdByType(context, "cc_video_toggle_button", "id"),
              "setEnabled", true);
        }
        if (notificationManager != null) {
          notificationManager.notify(NOTIFICATION_ID, notification);
        }
      }
    }
  }

  public void releaseMedia() {
    RemoteSessionManager.getSessionManager().cancelShare();
  }

  /**
   * 控制桌面共享 用户控制该功能的暂停和恢复
   * 
   * @param pause true暂停 false恢复
   */
  public void toggleDesktopShared(boolean pause) {
    // 视图
    boolean previewing = CameraPreviewManager.getInstance().isOpened();
    logger.d("toggleDesktopShared paused = " + pause + ", isPreviewing= " + previewing);
    // Both pause flags follow the argument; openCamera reads isPaused to decide whether streaming
    // may resume.
    RemoteSessionManager.getSessionManager().setPaused(pause);
    RemoteSessionManager.getSessionManager().setVideoPaused(pause);
    // When the camera preview is open, pause and resume act on the preview instead of screen
    // streaming, which openCamera already paused.
    if (pause) {
      if (previewing) {
        CameraPreviewManager.getInstance().pausePreview();
      } else {
        CameraController.getInstance().pause();
      }

    } else {
      if (previewing) {
        CameraPreviewManager.getInstance().resumePreview();
      } else {
        CameraController.getInstance().resume();
      }
    }
  }

  /**
   * 控制音频功能 供悬浮窗调用，对于普通接口请调用 {@link #setAudioEnabled(boolean)}
   * 
   * @param enabled true打开 false关闭
   */
  public void toggleVoice(boolean enabled) {
    // Does nothing while there is no audio session.
    if (connection != null) {
      connection.setVoiceEnabled(enabled);
    }
  }

  /**
   * Message code for the delayed reconnect posted by onSwitchProvider and handled by
   * ControllerHandler.
   */
  static final int HANDLER_TIME_RECONNECT = 0;

  private View.OnClickListener voiceClickListener;

  private View.OnClickListener videoClickListener;

  private View.OnClickListener stopClickListener;

  // 服务通知控制面板
  @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
  final void showControlNotification() {
    // Needs init to have run: context, notificationManager and the broadcast receiver are all used
    // here without checks of their own.
    if (customMode) {
      logger.d("showControlNotification" + customMode);
    } else {
      // 服务通知控制面板
      RemoteViews contentView = new RemoteViews(context.getPackageName(),
          CChelperToolUtil.getResourceIdByType(context, "cc_control_notification", "layout"));
      // 断开连接按钮事件
      Intent disconnect = new Intent(NotificationActions.ACTION_DISCONNECT);
      // setPackage keeps each button broadcast inside this app, matching the not-exported receiver
      // registration on newer platforms.
      disconnect.setPackage(context.getPackageName());
      // All three PendingIntents use request code 0, but their actions differ, so they remain
      // separate intents.
      PendingIntent disconnectButton = PendingIntent.getBroadcast(context, 0, disconnect, 0);
      contentView.setOnClickPendingIntent(
          CChelperToolUtil.getResourceIdByType(context, "cc_disconnect_button", "id"),
          disconnectButton);
      // 视频按钮事件
      contentView.setImageViewResource(
          CChelperToolUtil.getResourceIdByType(context, "cc_video_toggle_button", "id"),
          CChelperToolUtil.getResourceIdByType(context, "cc_notice_video_unable", "drawable"));
      // The video button starts disabled with the unable icon; setVideoToggleEnabled or
      // onVideoConnectResult enables it later.
      contentView.setBoolean(
          CChelperToolUtil.getResourceIdByType(context, "cc_video_toggle_button", "id"),
          "setEnabled", false);// 设置按钮enable的状态
      Intent videoToggle = new Intent(NotificationActions.ACTION_VIDEO_TOGGLE);
      videoToggle.setPackage(context.getPackageName());
      PendingIntent videoToggleButton = PendingIntent.getBroadcast(context, 0, videoToggle, 0);
      contentView.setOnClickPendingIntent(
          CChelperToolUtil.getResourceIdByType(context, "cc_video_toggle_button", "id"),
          videoToggleButton);
      // 音频按钮事件
      Intent voiceToggle = new Intent(NotificationActions.ACTION_VOICE_TOGGLE);
      voiceToggle.setPackage(context.getPackageName());
      PendingIntent voiceToggleButton = PendingIntent.getBroadcast(context, 0, voiceToggle, 0);
      contentView.setOnClickPendingIntent(
          CChelperToolUtil.getResourceIdByType(context, "cc_voip_toggle_button", "id"),
          voiceToggleButton);

      NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);
      mBuilder.setContent(contentView)
          .setSmallIcon(CChelperToolUtil.getResourceIdByType(context, "cc_logo", "drawable"))
          .setOngoing(true)
          .setAutoCancel(true)
          .setTicker(context.getText(
              CChelperToolUtil.getResourceIdByType(context, "cc_float_view_text", "string")));
      notification = mBuilder.build();
      // The fixed id replaces any earlier panel instead of adding a second one.
      notificationManager.notify(NOTIFICATION_ID, notification);

      // 保持连接状态下开启浮动窗口
      if (wakeLock != null) {
        // Non-reference-counted, so calling this again leaves a single hold that stop releases.
        wakeLock.acquire();
      }
      // The floating view is built once and reused, with the controller's fixed click listeners.
      if (floatView == null) {
        floatView = new FloatingControlView(context);
        floatView.setStopOnClickListener(stopClickListener);
        floatView.setVoiceToggleOnClickListener(voiceClickListener);
        floatView.setVideoToggleOnClickListener(videoClickListener);
      }
      floatView.setProvider(
          String.format(context.getString(CChelperToolUtil
              .getResourceIdByType(context, "cc_provider_service", "string")),
              RemoteSessionManager.getSessionManager().getProviderName()));
      WindowManager winManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
      try {
        // addView can throw, for example for a view already attached or a refused overlay; the
        // failure is logged and the notification stays shown.
        winManager.addView(floatView, floatView.getWindowManagerLayoutParams());
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  private BroadcastReceiver receiver;

  private void registerReceivers() {
    // 注册广播接收器
    IntentFilter filter = new IntentFilter();
    filter.addAction(NotificationActions.ACTION_DISCONNECT);
    filter.addAction(NotificationActions.ACTION_VIDEO_TOGGLE);
    filter.addAction(NotificationActions.ACTION_VOICE_TOGGLE);
    // From API 33 the receiver is registered as not exported, so only broadcasts from this app
    // reach it.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    } else {
      context.registerReceiver(receiver, filter);
    }

    // Created here but acquired only when the control notification is shown.
    wakeLock = ((PowerManager) context.getSystemService(Context.POWER_SERVICE)).newWakeLock(
        PowerManager.FULL_WAKE_LOCK, getClass().getName());
    wakeLock.setReferenceCounted(false);

    notificationManager =
        (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
  }

  private CameraListener cameraListener;

  final void setVideoToggleEnabled(boolean enabled) {
    if (customMode) {
      logger.d("VideoToggleButtonEnabled custom");
    } else {
      // 视图
      if (floatView != null) {
        // Both the floating view and the notification follow the flag; the pause icon is set only
        // when enabling, so disabling keeps the current icon.
        floatView.setVideoToggleButtonEnabled(enabled);
      }

      // 状态栏
      NotificationManager notificationManager = (NotificationManager) this.context
          .getSystemService(Context.NOTIFICATION_SERVICE);
      if (notificationManager != null && notification != null && notification.contentView != null) {
        notification.contentView.setBoolean(
            CChelperToolUtil.getResourceIdByType(context, "cc_video_toggle_button", "id"),
            "setEnabled", enabled);
        if (enabled) {
          notification.contentView.setImageViewResource(
              CChelperToolUtil.getResourceIdByType(context, "cc_video_toggle_button", "id"),
              CChelperToolUtil.getResourceIdByType(context, "cc_notice_video_pause", "drawable"));
        }
        notificationManager.notify(NOTIFICATION_ID, notification);
      }
    }
  }

  public static void onExitClicked(CCHelperController controller) {
    // Static entry used by ExitClickListener to reach the private showExitDialog.
    controller.showExitDialog();
  }

  private void toggleVoiceState() {
    if (customMode) {
      logger.d("voiceToggle custom");
    } else {
      // 视图
      floatView.setVoiceToggleButtonState(!floatView.isVoiceOff());
      // 状态栏
      if (notificationManager != null && notification != null
          && notification.contentView != null) {
        notification.contentView.setImageViewResource(
            CChelperToolUtil.getResourceIdByType(context, "cc_voip_toggle_button", "id"),
            floatView.isVoiceOff() ? CChelperToolUtil.getResourceIdByType(context, "cc_notice_audio_off",
                "drawable") : CChelperToolUtil.getResourceIdByType(context, "cc_notice_audio_on",
                "drawable"));
        notificationManager.notify(NOTIFICATION_ID, notification);
      }

      // 业务逻辑
      toggleVoice(!floatView.isVoiceOff());

      // Toast
      ToastUtil.showToast(
          this.context,
          !floatView.isVoiceOff() ? CChelperToolUtil.getResourceIdByType(context, "cc_turn_on", "string")
              : CChelperToolUtil.getResourceIdByType(context, "cc_turn_off", "string"));
    }
  }

  private void toggleVideoState() {
    if (customMode) {
      logger.d("videoToggle custom");
    } else {
      // 视图
      floatView.setVideoToggleButtonState(!floatView.isPaused());
      // 状态栏
      if (notificationManager != null && notification != null
          && notification.contentView != null) {
        notification.contentView.setImageViewResource(
            CChelperToolUtil.getResourceIdByType(context, "cc_video_toggle_button", "id"),
            floatView.isPaused() ? CChelperToolUtil.getResourceIdByType(context,
                "cc_notice_video_pause", "drawable") : CChelperToolUtil.getResourceIdByType(context,
                "cc_notice_video_play", "drawable"));
        notificationManager.notify(NOTIFICATION_ID, notification);
      }

      // 业务逻辑
      toggleDesktopShared(floatView.isPaused());

      // Toast
      ToastUtil.showToast(
          context,
          floatView.isPaused() ? CChelperToolUtil.getResourceIdByType(context, "cc_video_pause",
              "string") : CChelperToolUtil.getResourceIdByType(context, "cc_video_resume", "string"));
    }
  }

  public static void onVoiceToggleClicked(CCHelperController controller) {
    // Static entry used by VoiceToggleClickListener to reach the private toggle.
    controller.toggleVoiceState();
  }

  public static void onVideoToggleClicked(CCHelperController controller) {
    // Static entry used by VideoToggleClickListener to reach the private toggle.
    controller.toggleVideoState();
  }

  /**
   * 客户端根据用户操作返回远程桌面共享的结果
   * 
   * @param accept true同意 false拒绝
   */
  public void respondDesktopShare(boolean accept) {
    logger.d("respondRemoteDesktopShared " + accept);
    // On accept, streaming starts with the scale and size saved by onRequestSharedScreen before
    // the result is sent; a refusal only sends 0.
    if (accept) {
      startVideo(videoScale, videoMaxSize);
    }
    RemoteSessionManager.getSessionManager().handleVideoConnectResult((short) (accept ? 1 : 0), false);
  }

  /**
   * 客户端根据用户操作返回满意度
   * 
   * @param value 满意度值
   */
  public void respondSatisfaction(int value) {
    logger.d("respondSatisfaction " + value);
    RemoteSessionManager.getSessionManager().sendScore(value);
  }

  /**
   * 客户端根据用户操作返回打开摄像头已授权
   * 
   * @param opened true同意 false不同意
   */
  public void respondCameraRequest(boolean opened) {
    logger.d("respondCameraRequest " + opened);
    RemoteSessionManager.getSessionManager().setCameraOpened(opened);
  }

  /**
   * 当服务端提示坐席正忙时, 返回用户的选择
   */
  public void respondProviderBusy(boolean serviceNumber) {
    logger.d("respondProviderBusy " + serviceNumber);
    RemoteSessionManager.getSessionManager().respondProviderBusy(serviceNumber);
  }

  void onRecordPermissionDenied(String error) {
    // getInstance returns this same singleton, so this ends this controller's special media state.
    getInstance().resetMedia();
    showRecorderPermBanDialog();
    ErrorReporter.getInstance().report(context, error);
  }

  private DialogStatusListener dialogListener;

  private void showRecorderPermBanDialog() {
    if (context != null && !customMode) {
      hideRecorderPermBanDialog();

      // Type 10 results reach DialogStatusHandler, whose onSuccess reports server error 2.
      DialogManager.getInstance().addInterface(10, dialogListener);
      Intent intent = new Intent();
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      intent.setClass(context, DialogActivity.class);
      Bundle b = new Bundle();
      b.putInt("type", 10);
      intent.putExtras(b);
      context.startActivity(intent);
    } else {
      logger.d("show recorder permission ban dialog " + customMode);
    }
  }

  private void hideRecorderPermBanDialog() {
    if (context != null && !customMode) {
      Intent intent = new Intent(DialogManager.RecorderPermBanCancel);
      this.context.sendBroadcast(intent);
    } else {
      logger.d("hide exit dialog " + customMode);
    }
  }

  /**
   * 显示摄像头预览视图
   */
  public void showCameraPreview() {
    if (context != null && !customMode) {
      // The surface goes into the floating window only when no custom SurfaceView was set through
      // setCustomSurfaceView.
      if (floatView != null && !SurfacePreview.getInstance().getEnabled()) {
        floatView.addSurfaceView();
      }
    } else {
      logger.d("showCameraPreview custom");
    }
  }

  /**
   * 关闭摄像头预览视图
   */
  public void closeCameraPreview() {
    if (context != null && !customMode) {
      if (floatView != null && !SurfacePreview.getInstance().getEnabled()) {
        floatView.removeSurfaceView();
      }
      // detach runs even for a custom surface, unlike the removal above.
      SurfacePreview.getInstance().detach();
    } else {
      logger.d("closeCameraPreview custom");
    }

  }

  /**
   * push frame
   * 
   * @param data  图像数据
   * @param rotation 翻转参数
   * @param width 图像宽度
   */
  void pushFrame(byte[] data, int rotation, int width) {
    SurfacePreview.getInstance().drawFrame(data, rotation, width);
  }

  public void setCustomSurfaceView(SurfaceView cameraView) {
    // Marks the surface as custom so showCameraPreview and closeCameraPreview leave the floating
    // window alone; attach uses the context from init.
    SurfacePreview.getInstance().setEnabled(true);
    SurfacePreview.getInstance().attach(context, cameraView);
  }

  public void refreshConnection() {
    if (connection != null) {
      // Does nothing while there is no audio session.
      connection.refresh();
    }
  }
}
