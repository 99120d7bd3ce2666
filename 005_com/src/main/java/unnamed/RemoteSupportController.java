package unnamed;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;

import com.zalnolio.cloudcc.activity.DialogActivity;
import com.zalnolio.cloudcc.activity.DialogManager;
import com.zalnolio.cloudcc.activity.DialogStatusListener;
import com.zalnolio.smartsdk.PeriodicTimer;
import com.zalnolio.smartsdk.bean.BrokerReceiveServerBean;
import com.zalnolio.smartsdk.bean.LoginResponseBean;
import com.zalnolio.smartsdk.bean.SwitchProviderBean;
import com.zalnolio.smartsdk.server.OnServerManagerListener;
import com.zalnolio.smartsdk.server.ServerConnection;
import com.zalnolio.smartsdk.server.ServerConnection.ServerListener;
import com.zalnolio.smartsdk.utils.CChelperToolUtil;
import com.zalnolio.smartsdk.utils.RsaKey;
import com.zalnolio.smartsdk.utils.SharedPreferencesUtils;
import com.zalnolio.smartsdk.wifi.HostDiscovery;
import com.zalnolio.smartsdk.wifi.HostDiscovery.DiscoveryCallback;
import com.zalnolio.smartsdk.wifi.PortDetector;
import com.zalnolio.smartsdk.wifi.PortDetector.PortListener;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 本地控制类，处理请求连接服务器，处理接收到服务器连接后收到的消息，发送设备信息，
 * 处理共享屏幕、摄像头、满意度等对话框，以及UDP端口检测和WIFI发现等。
 */
public class RemoteSupportController extends BaseController implements ServerListener {

	private static RemoteSupportController instance;
	private OnServerManagerListener listener; // 主要通知用户
	private InputConnection inputConnection; // 输入

	private PortDetector udpDetector;
	// 倒计时推送
	private PeriodicTimer countdownTimer;

	// 监听本地程序的切后台操作
	private boolean paused = false;
	// 摄像头编码
	private int cameraId;

	// 发送或暂停发送视频
	private volatile boolean sendEnabled = true;
	// 投屏模式
	private int mode = 1;
	private int videoWidth, videoHeight;
	private boolean shareScreenPending = false;
	private boolean cameraPending = false;

	private int dialogResult = -1;
	private int transport;
	private int providerPort;
	// 登录参数、服务器地址
	private String clientId = "", clientToken = "", serverAddress;
	private String providerAddress, providerName;
	private Map<String, String> extraParams;
	private int serverPort;
	
	public boolean rsaKeyReady = false;
	public RsaKey rsaKey = null;

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 7: // 共享屏幕请求超时
				shareScreenPending = true;
				hideShareScreenDialog();
				sendVideoResult((short) 3,
						true);
				break;
			case 9: // 等待消息
				handleWaitTimeout();
				break;
			case 11: // 满意度
				hideSatisfactionDialog();
				break;
			case 8: // 打开摄像头
				cameraPending = true;
				cancelCameraDialog();
				break;
			case 5: // 等待超时
				onLoginTimeout();
				break;
			case 6: // 点击同意
				if (listener != null) {
					listener.onStartVideo(videoWidth, videoHeight);
				}
				break;
			case 4:
				if (listener != null) {
					listener.onProviderExit();
				}
				break;
			case 12:
				startDiscovery();
				break;
			default:
				break;
			}
		}
	};

	private void scheduleLoginTimeout() {
		handler.removeMessages(5);
		handler.sendEmptyMessageDelayed(5,
				60000L);
	}

	private void cancelLoginTimeout() {
		if (handler.hasMessages(5)) {
			handler.removeMessages(5);
		}
	}

	private int udpResponseCount = 0;
	private ArrayList<Integer> udpPorts = new ArrayList<Integer>();
	private HashMap<Integer, Boolean> udpPortStatus = new HashMap<Integer, Boolean>();

	private PortListener udpListener = new PortListener() {

		@Override
		public void onPortOpen(int port) {
			SmartLog.logDebug("onUdpEnable port = " + port);
			udpPortStatus.put(port, true);
			onUdpPortChecked();
		}

		@Override
		public void onPortClosed(int port) {
			SmartLog.logDebug("onUdpDisable port = " + port);
			udpPortStatus.put(port, false);
			onUdpPortChecked();
		}

		@Override
		public void onPortError(int port) {
			SmartLog.logDebug("onUdpException port = " + port);
			udpPortStatus.put(port, false);
			onUdpPortChecked();
		}
	};

	// 所有端口检测完成后上报结果
	private void onUdpPortChecked() {
		udpResponseCount++;
		if (udpResponseCount == udpPorts.size()) {
			try {
				JSONObject json = new JSONObject();
				JSONArray okArray = new JSONArray();
				JSONArray errorArray = new JSONArray();
				if (!udpPortStatus.isEmpty()) {
					Set<Entry<Integer, Boolean>> set = udpPortStatus.entrySet();
					for (Entry<Integer, Boolean> entry : set) {
						Integer key = entry.getKey();
						Boolean value = entry.getValue();
						if (value) {
							okArray.put(key);
						} else {
							errorArray.put(key);
						}
					}
				}
				json.put("valid_ports", okArray);
				json.put("invalid_ports", errorArray);
				if (connection != null) {
					((ServerConnection) connection)
							.sendUdpPortDetectResult(json.toString());
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	private void resetUdpDetection() {
		if (udpPorts != null) {
			udpPorts.clear();
		}
		udpResponseCount = 0;
		if (udpDetector != null) {
			udpDetector.cancel();
			udpDetector = null;
		}
		udpPortStatus.clear();
	}

	private void startDiscovery() {
		stopDiscovery();
		if (discovery == null) {
			discovery = new HostDiscovery(discoveryListener);
		}
		discovery.startDiscovery(context);
	}

	private void stopDiscovery() {
		if (discovery != null) {
			discovery.stopDiscovery();
			discovery = null;
		}
	}

	// wifi网络直连发现服务
	private HostDiscovery discovery;
	private DiscoveryCallback discoveryListener = new DiscoveryCallback() {
		@Override
		public void onDiscoveryFinished(int hostCount) {
			SmartLog.logDebug("onStopDiscovery ---------------------hostCount = " + hostCount);
			if (connection != null) {
				((ServerConnection) connection).sendScanHostResult(hostCount);
			}
		}
	};

	/**
	 * 监听对话框的确定点击等事件,处理摄像头，屏幕共享的点击事件
	 */
	private DialogStatusListener dialogListener = new DialogStatusListener() {
		// 同意
		@Override
		public void onSuccess(int type) {
			SmartLog.logDebug(" dialoglistener onSuccess type = " + type);
			if (listener != null) {
				switch (type) {
				case 2:
					postMessage(6);
					break;
				case 5:
					handleCameraResult(true);
					break;
				case 7:
					showWaitForProvider();
					break;
				default:
					break;
				}
			}
		}

		// 异常
		@Override
		public void onFailure(int type) {
			SmartLog.logDebug(" dialoglistener onFailure type = " + type);
			if (listener != null) {
				switch (type) {
				case 1:
					setProgressDialog(false, 0);
					break;
				case 2:
					sendVideoResult(
							(short) 0, true);
					break;
				case 5:
					handleCameraResult(false);
					break;
				case 7:
					hideWaitForProvider();
					break;
				}
			}
		}

		// 点击取消
		@Override
		public void onCancel(int type) {
			SmartLog.logDebug("  dialoglistener onCancel type = " + type);
			if (listener != null) {
				switch (type) {
				case 1:
					setProgressDialog(false, 0);
					break;
				case 2:
					if (shareScreenPending) {
						shareScreenPending = false;
						sendVideoResult(
								(short) 3,
								true);
					} else {
						sendVideoResult(
								(short) 0,
								true);
					}
					break;
				case 4:
					listener.onCancelProgressDialog();
					break;
				case 5:
					if (cameraPending) {
						cameraPending = false;
						setDialogResult(3);
					} else {
						handleCameraResult(false);
					}
					break;
				case 7:
					hideWaitForProvider();
					break;
				}
			}
		}

		@Override
		public void onScores(int scores, int type) {
			SmartLog.logDebug(" dialoglistener onScores type = " + type);
			if (type == 6) {
				sendScores(scores);
			}
		}
	};

	private RemoteSupportController() {
	}

	public static RemoteSupportController getInstance() {
		synchronized (RemoteSupportController.class) {
			if (instance == null) {
				instance = new RemoteSupportController();
			}
		}

		return instance;
	}

	public void init(Context context) {
		this.context = context;
		connection = new ServerConnection();
		((ServerConnection) connection).setListener(this);
	}

	/**
	 * 释放监听和连接，并结束当前会话
	 */
	public void release() {
		if (connection != null) {
			((ServerConnection) connection).setListener((ServerListener) null);
		}

		stop();

		context = null;
		connection = null;
		listener = null;
	}

	/**
	 * 统一结束：取消超时，关闭各对话框，停止UDP检测和发现服务，置空input，关闭连接
	 */
	@Override
	public void stop() {
		udpPortStatus.clear();
		shareScreenPending = false;
		cameraPending = false;

		// 取消跳出
		handler.removeMessages(9);

		cancelLoginTimeout();

		handler.removeMessages(7);
		handler.removeMessages(8);

		hideWaitDialog();
		dismissCameraDialog();
		setProgressDialog(false, 0);
		hideSatisfactionDialog();
		hideConnectSuccessDialog();
		hideShareScreenDialog();

		resetUdpDetection();
		stopDiscovery();
		inputConnection = null;
		stopCountdown();
		resetState();
		closeConnection();
		super.stop();
	}

	private void resetState() {
		paused = false;
		sendEnabled = true;
		
		rsaKeyReady = false;
	}

	/**
	 * 登录成功
	 */
	public void onLoginSuccess() {
		logger.d("loginSuccess");
		handler.removeMessages(9);
		hideWaitDialog();
		setProgressDialog(false, 0);
		showConnectSuccessDialog();
		adjustVolume();
		if (listener != null) {
			listener.onLoginRespond(2);
		}
		postMessage(12);
	}

	public void sendUserId(String userId) {
		if (connection != null) {
			((ServerConnection) connection).sendIceServers(userId);
		}
	}

	public void sendUserKey(String userKey) {
		if (connection != null) {
			((ServerConnection) connection).sendSignal(userKey);
		}
	}

	private void adjustVolume() {
		// 媒体音量设为通话最大音量的3/4
		if (context != null) {
			AudioManager audio = (AudioManager) context
					.getSystemService(Context.AUDIO_SERVICE);
			int max = audio.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL);
			audio.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
			audio.setStreamVolume(AudioManager.STREAM_MUSIC,
					max * 3 / 4,
					0);
		}
	}

	@Override
	protected void onStart() {
		stopWorker();
		if (connection != null) {
			worker = new ServerReceiveThread(connection);
			worker.start();
		}
	}

	/**
	 * 连接服务器
	 */
	public void connectServer(BrokerReceiveServerBean server,
			boolean isSameAddress, String id, Map<String, String> params,
			String clientId, String clientToken) {
		logger.d("startConnectServer / =" + isSameAddress + ", /" + id + ", /"
				+ (params != null ? params.toString() : "") + "/" + clientId
				+ "/" + serverAddress + "/" + serverPort);
		this.extraParams = params;
		this.clientId = clientId;
		this.clientToken = clientToken;
		resetState();
		if (connection != null && server != null) {
			if (!isSameAddress) {
				serverAddress = server.getServerAddress();
				serverPort = server.getServerPort();
			}
			transport = server.getTransport();
			((ServerConnection) connection).connectWithKey(serverAddress,
					serverPort, isSameAddress, id);
		}
	}

	@Override
	public void onLoginResult(String result) {
		logger.d("onLoginRespond");
		LoginResponseBean bean = LoginResponseBean.parse(result);
		if (bean == null || bean.getResult() == 1) {
			if (listener != null) {
				listener.onLoginRespond(1);
			}
		} else {
			// store os type
			SharedPreferencesUtils.setProviderOSType(context, bean.getOsType());
			int code = bean.getResult();
			switch (code) {
			case 2:
				onPairSuccess(bean);
				break;
			case 4:
				onProviderOffline();
				break;
			case 3:
				onProviderBusy(code);
				break;
			default:
				if (listener != null) {
					listener.onLoginRespond(code);
				}
				SmartLog.logDebug("otherLoginRespond result = " + code);
				break;
			}
		}
	}

	/**
	 * 回应共享屏幕请求的结果
	 * 
	 * @param result
	 * @param action 是否通知监听
	 */
	public void sendVideoResult(short result, boolean action) {
		handler.removeMessages(7);
		if (listener != null && action) {
			listener.onVideoConnectResult(result);
		}
		if (connection != null) {
			((ServerConnection) connection).sendSharedScreenReturn(result);
		}
	}

	/**
	 * @param mute
	 */
	public void setMicMuted(boolean mute) {
		if (connection != null) {
			((ServerConnection) connection).sendToggleVideo(mute);
		}
	}

	@Override
	public void onProviderIpPort() {
		if (connection != null && context != null) {
			((ServerConnection) connection).sendLoginMessage(context, clientId,
					clientToken);
			onStart();
			startCountdown();
		}
	}

	@Override
	public void onAudioDetectStart() {
		logger.d("onStartAudioModeDetect");
		notifyAudioModeDetect(providerAddress, serverAddress);
	}

	@Override
	public void onAudioDetectTimeout() {
		logger.d("onProviderAudioModeDetectTimeout");
		if (listener != null) {
			listener.onLoginRespond(11);
		}
	}

	@Override
	public void onRsaPublicKey(String publicKey) {
		logger.d("jsmith", "onReceivedRSAPublicKey");
		rsaKey = RsaKey.fromPublicKey(publicKey);
		if (rsaKey != null) {
			rsaKeyReady = true;
			logger.d("jsmith", "onReceivedRSAPublicKey end");
		}
	}

	@Override
	public void onCalleeSignal(String sdp) {
		if (listener != null) {
			listener.onCalleeSignal(sdp);
		}
	}

	// 配对成功，开启等待超时
	private void onPairSuccess(LoginResponseBean bean) {
		logger.d("  pairSuccess");
		hideWaitDialog();
		setProgressDialog(true, CChelperToolUtil.getResourceIdByType(context,
				"cc_connecting_provider", "string"));
		providerName = bean.getProviderName();
		providerPort = bean.getProviderPort();
		providerAddress = bean.getProviderAddress();

		handler.sendEmptyMessageDelayed(9,
				30000L);
	}

	private void notifyAudioModeDetect(String localIp, String serverIp) {
		if (listener != null) {
			listener.onStartAudioModeDetect(localIp, serverIp);
		}
	}

	private void onProviderBusy(int result) {
		logger.d("providerBusy");
		showWaitDialog();
		if (listener != null) {
			listener.onLoginRespond(result);
			listener.onProviderBusy();
		}
	}

	private void onProviderOffline() {
		logger.d("providerOffline");
		if (listener != null) {
			listener.onLoginRespond(4);
		}
	}

	// 定时发送心跳
	private void startCountdown() {
		if (countdownTimer == null) {
			countdownTimer = new PeriodicTimer(
					60000L,
					60000L);
			countdownTimer.setTickListener(new PeriodicTimer.TickListener() {

				@Override
				public void onTick() {
					if (connection != null) {
						((ServerConnection) connection).sendHeartbeat();
					}
				}
			});
		}

		if (countdownTimer != null) {
			countdownTimer.start();
		}
	}

	private void stopCountdown() {
		if (countdownTimer != null) {
			countdownTimer.cancel();
			countdownTimer = null;
		}
	}

	public String getProviderName() {
		return providerName;
	}

	private void handleWaitTimeout() {
		if (connection != null) {
			((ServerConnection) connection).sendAudioTimeout();
		}
		if (listener != null) {
			listener.onLoginRespond(10);
		}
		Intent Wait_for_Provider = new Intent(DialogManager.RecorderPermBanCancel);
		context.sendBroadcast(Wait_for_Provider);
	}

	public void sendCancelRequest() {
		if (connection != null) {
			((ServerConnection) connection).sendStop();
		}
	}

	@Override
	public void onServerConnected() {
		logger.d("onServerSocketException");
		if (listener != null) {
			listener.onServerError(1);
		}
		stop();
	}

	@Override
	public void onServerDisconnected() {
		logger.d("onServerConnectedFailed");
		if (listener != null) {
			listener.onServerError(0);
		}
		stop();
	}

	public void closeConnection() {
		if (connection != null) {
			connection.close();
		}
	}

	public void handleCameraResult(boolean result) {
		handler.removeMessages(8);
		if (connection != null) {
			if (result) {
				if (listener != null) {
					listener.onOpenCamera(cameraId);
				}
			} else {
				setDialogResult(0);
			}
		}
	}

	public void setDialogResult(int result) {
		this.dialogResult = result;
		if (connection != null) {
			((ServerConnection) connection).sendOpenCamera(result);
		}
	}

	public void respondProviderBusy(boolean isConnect) {
		if (isConnect) {
			showWaitForProvider();
		} else {
			hideWaitForProvider();
		}
	}

	private void showWaitForProvider() {
		cancelLoginTimeout();
		setProgressDialog(true, 0);
		if (connection != null) {
			((ServerConnection) connection).sendWait();
		}
		if (listener != null) {
			listener.onWaitProvider(true);
		}
	}

	private void onLoginTimeout() {
		cancelLoginTimeout();
		if (listener != null) {
			listener.onLoginRespond(9);
		}
	}

	private void hideWaitForProvider() {
		cancelLoginTimeout();
		if (connection != null) {
			((ServerConnection) connection).sendNoWait();
		}
		if (listener != null) {
			listener.onWaitProvider(false);
		}
	}

	// 显示进度对话框
	private void showProgressDialog(int messageId) {
		if (context != null && !CChelperController.getInstance().isCustomMode()) {
			DialogManager.getInstance().addInterface(
					4, dialogListener);
			Intent intent = new Intent();
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setClass(context, DialogActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("type", 4);
			bundle.putInt("resId", messageId);
			intent.putExtras(bundle);
			context.startActivity(intent);
		} else {
			logger.d(" createProgressDialog custom");
		}
	}

	public void setProgressDialog(boolean show, int messageId) {
		if (context != null && !CChelperController.getInstance().isCustomMode()) {
			logger.d(" showProgressDialog show = " + show);
			Intent handProgress = new Intent(
					DialogManager.ServerQueryCancel);
			context.sendBroadcast(handProgress);
			if (show) {
				showProgressDialog(messageId);
			}
		} else {
			logger.d(" showProgressDialog custom");
		}
	}

	private void hideWaitDialog() {
		cancelLoginTimeout();
		if (context != null && !CChelperController.getInstance().isCustomMode()) {
			Intent handIntent = new Intent(
					DialogManager.WaitProviderCancel);
			context.sendBroadcast(handIntent);
		} else {
			logger.d(" hideWaitDialog custom");
		}
	}

	// 提供方忙时显示等待对话框
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void showWaitDialog() {
		if (context != null && !CChelperController.getInstance().isCustomMode()) {
			hideWaitDialog();
			scheduleLoginTimeout();
			DialogManager.getInstance().addInterface(
					7,
					dialogListener);
			Intent intent = new Intent();
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setClass(context, DialogActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("type",
					7);
			intent.putExtras(bundle);
			context.startActivity(intent);
		} else {
			logger.d(" showWaitDialog custom");
		}
	}

	/**
	 * 连接成功,
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void showConnectSuccessDialog() {
		if (context != null && !CChelperController.getInstance().isCustomMode()) {
			hideConnectSuccessDialog();
			DialogManager.getInstance().addInterface(
					1, dialogListener);
			Intent intent = new Intent();
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setClass(context, DialogActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("type", 1);
			bundle.putString("mProvider", providerName);
			intent.putExtras(bundle);
			context.startActivity(intent);
		} else {
			logger.d(" showconnectsuccessDialog custom");
		}
	}

	private void hideConnectSuccessDialog() {
		if (context != null && !CChelperController.getInstance().isCustomMode()) {
			Intent handIntent = new Intent(
					DialogManager.ConnectSuccessCancel);
			context.sendBroadcast(handIntent);
		} else {
			logger.d(" hide connect success dialog custom");
		}
	}

	/**
	 * 显示共享屏幕请求对话框，并开启超时
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void showShareScreenDialog() {
		shareScreenPending = false;
		
		handler.sendEmptyMessageDelayed(7,
		60000L);
		if (context != null && !CChelperController.getInstance().isCustomMode()) {
			DialogManager.getInstance().addInterface(
					2, dialogListener);
			Intent intent = new Intent();
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setClass(context, DialogActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("type", 2);
			intent.putExtras(bundle);
			context.startActivity(intent);
		}else{
			logger.d(" showshared screen Dialog custom");
		}
	}
	/**
	 * 隐藏shared screen说明 提示
	 */
	private void hideShareScreenDialog() {
		handler.removeMessages(7);
		if (context != null && !CChelperController.getInstance().isCustomMode()) {
			Intent handIntent = new Intent(
					DialogManager.ShareScreenCancel);
			context.sendBroadcast(handIntent);
		} else {
			logger.d(" hide shared screen dialog custom");
		}
	}

	private void showCameraDialog() {
		if (context != null && !CChelperController.getInstance().isCustomMode()) {
			dismissCameraDialog();
			if (!paused) {
				cameraPending = false;
				
				handler.sendEmptyMessageDelayed(8,
						60000L);
				DialogManager.getInstance().addInterface(
						5, dialogListener);

				Intent intent = new Intent();
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.setClass(context, DialogActivity.class);
				Bundle bundle = new Bundle();
				bundle.putInt("type", 5);
				intent.putExtras(bundle);
				context.startActivity(intent);
			}
		} else {
			logger.d(" show camera dialog custom");
		}
	}

	public void setPaused(boolean paused) {
		this.paused = paused;
		cancelCameraDialog();
	}

	public boolean isPaused() {
		return paused;
	}

	/**
	 * 取消
	 */
	public void cancelCameraDialog() {
		handler.removeMessages(8);
		if (context != null && !CChelperController.getInstance().isCustomMode()) {
			Intent camera = new Intent(
					DialogManager.OpenCameraCancel);
			context.sendBroadcast(camera);
		} else {
			logger.d(" cancel camera dialog custom");
		}
	}
	/**
	 * 关闭
	 */
	public void dismissCameraDialog() {
		handler.removeMessages(8);
		if (context != null && !CChelperController.getInstance().isCustomMode()) {
			Intent cameraIntent = new Intent(
					DialogManager.OpenCameradismes);
			context.sendBroadcast(cameraIntent);
		} else {
			logger.d(" dismiss camera dialog custom");
		}
	}

	private void showSatisfactionDialog() {
		if (context != null && !CChelperController.getInstance().isCustomMode()) {

			if (consumeSatisfactionTimeout()) {
				scheduleSatisfactionTimeout();
			} else {
				hideSatisfactionDialog();
				scheduleSatisfactionTimeout();
				
				DialogManager.getInstance().addInterface(
						6, dialogListener);
				Intent intent = new Intent();
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.setClass(context, DialogActivity.class);
				Bundle bundle = new Bundle();
				bundle.putInt("type", 6);
				intent.putExtras(bundle);
				context.startActivity(intent);
			}
		} else {
			logger.d(" show satisfaction dialog custom");
		}
	}

	private void hideSatisfactionDialog() {
		consumeSatisfactionTimeout();
		if (context != null && !CChelperController.getInstance().isCustomMode()) {
			Intent satisfaction = new Intent(
					DialogManager.RatingStarCancel);
			context.sendBroadcast(satisfaction);
		} else {
			logger.d(" hide satisfaction dialog custom");
		}
	}

	private void scheduleSatisfactionTimeout() {
		if (CChelperController.getInstance().isCustomMode()) {
			logger.d("send statisfaction custom");
		} else {
			handler.removeMessages(11);
			handler.sendEmptyMessageDelayed(11,
					20000L);
		}
	}

	private boolean consumeSatisfactionTimeout() {
		if (handler.hasMessages(11)) {
			handler.removeMessages(11);
			return true;
		}
		return false;
	}

	public void sendScores(int score) {
		consumeSatisfactionTimeout();
		if (connection != null) {
			((ServerConnection) connection).sendNoopMessage(score);
		}
	}

	public void setListener(OnServerManagerListener listener) {
		if (this.listener != listener) {
			this.listener = listener;
		}
	}

	// 消息回调
	private void postMessage(int what) {
		handler.sendEmptyMessage(what);
	}

	/**
	 * 发送camera 摄像头请求权限浮层
	 */
	@Override
	public void onCameraRequest(int cameraId) {
		if (listener != null) {
			listener.onRequestOpenCamera(cameraId);
		}
		this.cameraId = cameraId;
		showCameraDialog();
	}

	@Override
	public void onProviderException() {
		if (listener != null) {
			listener.onServerError(1);
		}
		stop();
	}

	/**
	 * 录屏请求
	 */
	@Override
	public void onVideoRequest(int castingMode, int width, int height) {
		mode = castingMode;
		videoWidth = width;
		videoHeight = height;
		if (listener != null) {
			listener.onRequestSharedScreen(castingMode, videoWidth, videoHeight);
		}

		showShareScreenDialog();
	}

	/**
	 * 读取并发送设备信息
	 */
	@Override
	public void onVoiceRequest() {
		DeviceInfoCollector.getInstance().readDeviceInfo(context, extraParams);
		if (connection != null) {
			((ServerConnection) connection).sendDeviceInfo();
		}
	}

	/**
	 * 满意度
	 */
	@Override
	public void onSessionEnded() {
		if (listener != null) {
			listener.onRequestSatisfaction();
		}

		showSatisfactionDialog();
	}

	/**
	 * 视频
	 * 
	 * @param isSendVideo
	 */
	public void setVideoEnabled(boolean isSendVideo) {
		if (connection != null) {
			int isSending = isSendVideo ? 256
					: 257;
			((ServerConnection) connection).sendImStatus((short) isSending);
		}
	}

	/**
	 * 扬声器发送状态
	 * 
	 * @param isConfirm
	 */
	public void setSpeakerEnabled(boolean isConfirm) {
		if (connection != null) {
			int isOpen = isConfirm ? 258
					: 259;
			((ServerConnection) connection).sendPopupStatus((short) isOpen);
		}
	}

	/**
	 * 关键帧
	 */
	public void requestKeyFrame() {
		if (connection != null) {
			((ServerConnection) connection).sendRecorderPermissionStatus((short) 262);
		}
	}

	/**
	 * 状态变化时通知服务器是否发送
	 */
	public void setSendEnabled(boolean isSending) {
		if (sendEnabled != isSending) {
			if (connection != null) {
				((ServerConnection) connection).sendViewStatus(isSending);
				sendEnabled = isSending;
			}
		}
	}

	/**
	 * 输入法传输
	 */
	@Override
	public void onInputMethod(String message) {
		if (mode == 1 && message != null
				&& message.length() != 0) {
			commitText(message);
		}
	}

	// 通过反射获取当前输入法连接
	private InputConnection getInputConnection() {
		InputConnection inputConnection = null;
		if (context == null) {
			return null;
		}
		InputMethodManager imm = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm == null) {
			return inputConnection;
		}
		Class<?> inputMethodManager = imm.getClass();
		if (inputMethodManager == null) {
			return inputConnection;
		}
		try {
			Field field = inputMethodManager
					.getDeclaredField("mServedInputConnection");
			if (field != null) {
				field.setAccessible(true);
				inputConnection = (InputConnection) field.get(imm);
			}
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
			logger.e(e.getMessage() + "");
			return null;
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			logger.e(e.getMessage() + "");
			return null;
		} catch (IllegalAccessException e) {
			e.printStackTrace();
			logger.e(e.getMessage() + "");
			return null;
		}
		return inputConnection;
	}

	private void commitText(CharSequence message) {
		inputConnection = getInputConnection();
		if (inputConnection != null) {
			inputConnection.commitText(message, 1);
		}
	}

	@Override
	public void onServerStopped() {
		logger.d("onProviderLeave");
		RemoteSupportController.getInstance().stop();
		RemoteVideoManager.getInstance().stop();
		postMessage(4);
		if (listener != null) {
			listener.onServerError(7);
		}
	}

	@Override
	public void onSwitchProvider(String data) {
		SmartLog.logDebug("switch provider providerid = " + data);
		SwitchProviderBean bean = SwitchProviderBean.parse(data);
		String providerId = "";
		if (bean != null) {
			providerId = bean.getProviderId();
			serverAddress = bean.getServerAddress();
			serverPort = bean.getServerPort();
			SmartLog.logDebug("onSwitchProvider " + providerId + "/ "
					+ serverAddress + ",/" + serverPort);
		}
		if (listener != null) {
			listener.onSwitchProvider(providerId);
		}
	}

	@Override
	public void onUdpPortResult(String data) {
		SmartLog.logDebug("onUdpPortDetect json = " + data);
		if (!TextUtils.isEmpty(data)) {
			resetUdpDetection();
			try {
				JSONObject json = new JSONObject(data);
				JSONArray array = json.optJSONArray("udp_ports");
				if (udpDetector == null) {
					udpDetector = new PortDetector(udpListener);
				}
				for (int i = 0; i < array.length(); i++) {
					int p = Integer.valueOf((String) array.get(i));
					udpPorts.add(p);
					udpDetector.detectPort(p);
				}
			} catch (Exception e) {
				e.printStackTrace();
				SmartLog.logDebug("onUdpPortDetect exception = " + e.toString());
			}
		}
	}
	
	public int getDialogResult(){
		return dialogResult;
	}

	@Override
	public void onVideoReinit() {
		RemoteVideoManager.getInstance().enableSending();
	}

	@Override
	public void onCameraReinit() {
		CameraPreviewManager.getInstance().resetCounters();
		Point point = DeviceInfo5.getScreenSize(context);
		RemoteVideoManager.getInstance().sendScaledScreenSize(point.y, point.x);
	}

	@Override
	public void onCompanyServerIp(short ipPort, String companyServerIp) {

	}

}
