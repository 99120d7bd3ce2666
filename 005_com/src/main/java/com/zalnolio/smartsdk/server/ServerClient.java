/*
 * Decodes framed messages from a server connection into listener callbacks, and builds framed
 * packets to send back. handleCommand reads a 2-byte type from the stream, then whatever
 * length-prefixed body that type carries, and posts a Message whose what code the Handler switches
 * on to call the matching ServerListener method. Outgoing frames are a 2-byte type, a 4-byte
 * big-endian length and a body; some are sent as they are, others are wrapped again by sendPacket.
 * connectServer stores the role and token that sendLoginMessage later puts into the login frame,
 * so it has to run first.
 */
package com.zalnolio.smartsdk.server;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;

import com.zalnolio.smartsdk.bean.IntValueBean;
import com.zalnolio.smartsdk.bean.MediaConfigBean;
import com.zalnolio.smartsdk.bean.ServerAddressBean;
import com.zalnolio.smartsdk.utils.CChelperToolUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppInfo2;
import unnamed.DeviceInfo5;
import unnamed.LogUtil;
import unnamed.MessageBuilder;
import unnamed.SocketConnection;

public class ServerClient extends SocketConnection {

	/**
	 * Created on the first handleCommand call and reused for every readShort and readInt.
	 * readString relies on it already being set, which holds because readString is only called
	 * from inside handleCommand.
	 */
	private AppInfo2 parser = null;
	private ServerListener listener;
	private String token = "";
	/**
	 * Set by connectServer and used to pick the login frame type; Handler codes 1 and 2 clear it.
	 */
	private boolean isController = false;

	/**
	 * A Handler built without a Looper binds to the Looper of the thread that creates this object,
	 * so every listener callback runs there and never on the thread that parses the stream. Each
	 * what value comes from onConnectStatus or one of the post helpers.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {

			case 0:// 登录成功
				if (listener != null) {
					listener.onConnected();
				}
				break;

			case 1:// 允许和被控连接
				// stopped is inherited; a code 1 is acted on only while it is false, and setting
				// it drops repeated code 1 messages until it is false again.
				if (listener != null && !stopped) {
					stopped = true;
					isController = false;
					listener.onSessionStart();
				}
				break;

			case 2:// 和被控断开，可再连接
				if (listener != null) {
					isController = false;
					listener.onStopped();
				}
				break;

			case 3:
				if (listener != null) {
					listener.onLoginResponse((String) msg.obj);
				}
				break;

			case 14:// 和被控断开，要重新登录并连接
				if (listener != null) {
					// Codes 14 and 15 take the same path: release() runs first, then
					// onSessionClosed. Code 19 differs only in the callback it calls.
					release();
					listener.onSessionClosed();
				}
				break;
			case 15:// 会话结束
				if (listener != null) {
					release();
					listener.onSessionClosed();
				}
				break;
			case 19:// 和被控断开，要重新登录并连接(非正常挂断处理)
				if (listener != null) {
					release();
					listener.onProviderExceptionLeave();
				}
				break;
			case 8:
				if (listener != null) {
					listener.onVoiceReturned();
				}
				break;
			case 9:
				if (listener != null) {
					listener.onDetectNoWait();
				}
				break;
			case 11:
				if (listener != null) {
					listener.onInputMethodString((String) msg.obj);
				}
				break;
			case 7:
				// No listener check here, because handleVideoRequestMsg parses the JSON first and
				// checks the listener itself.
				handleVideoRequestMsg((String) msg.obj);
				break;
			case 18:// 处理画面质量
				if (listener != null) {
					listener.onRequestVideo((Integer) msg.obj);
				}
				break;
			case 16:
				if (listener != null) {
					listener.onSwitchProvider((String) msg.obj);
				}
				break;
			case 17:
				if (listener != null) {
					// The company id was already narrowed to short in handleCommand, widened into
					// arg1 and is narrowed again here, so an id of 40000 arrives as -25536.
					listener.onCompanyServerAddress((short) msg.arg1,
							(String) msg.obj);
				}
				break;
			case 21: // 被控端回复udp端口复测
				if (listener != null) {
					listener.onUdpPortInfo((String) msg.obj);
				}
				break;
			case 24:
				String rsaKey = (String) msg.obj;
				if (listener != null) {
					listener.onRsaPublicKey(rsaKey);
				}
				break;
			case 22:
				if (listener != null) {
					listener.onAudioDetectStart();
				}
				break;
			case 23:
				if (listener != null) {
					listener.onAudioDetectTimeout();
				}
				break;
			case 29:
				if (listener != null) {
					listener.onCalleeSignal((String) msg.obj);
				}
				break;
			case 30:
				if (listener != null) {
					listener.onVideoReinitialize();
				}
				break;
			case 31:
				if (listener != null) {
					listener.onCameraReinitialize();
				}
				break;

			}
		}
	};

	/**
	 * Runs on the Handler's thread. A null string or a failed MediaConfigBean parse is dropped
	 * without a callback.
	 */
	private void handleVideoRequestMsg(String jsonData) {
		if (jsonData == null) {
			return;
		}
		MediaConfigBean config = MediaConfigBean.parse(jsonData);
		if (config == null) {
			return;
		}
		int rim = config.getRemoteIm();
		int scaled = config.getGraphicScale();
		int maxSize = config.getMaxSize();
		LogUtil.error("handleVideoRequestMsg rim " + rim + ", scaled=" + scaled
				+ ", maxSize=" + maxSize);
		if (listener != null) {
			listener.onVideoRequest(rim, scaled, maxSize);
		}
	}

	public interface ServerListener {
		void onConnected();

		void onSessionStart();

		void onStopped();

		void onSessionClosed();

		void onProviderExceptionLeave();

		void onLoginResponse(String result);

		void onVoiceReturned();

		void onDetectNoWait();

		void onSwitchProvider(String jsonData);

		void onVideoRequest(int rim, int scaled, int maxSize);

		void onInputMethodString(String jsonData);

		void onCompanyServerAddress(short ipType, String ip);

		void onRequestVideo(int value);

		void onUdpPortInfo(String jsonData);

		void onRsaPublicKey(String publicKey);

		void onCalleeSignal(String signal);

		void onAudioDetectStart();

		void onAudioDetectTimeout();

		void onVideoReinitialize();

		void onCameraReinitialize();
	}

	/**
	 * Setting the same instance is a no-op. Passing null silences every callback, since each
	 * Handler case checks the listener first.
	 */
	public void setListener(ServerListener listener) {
		if (this.listener == listener) {
			return;
		}
		this.listener = listener;
	}

	@Override
	protected boolean handleCommand(InputStream in) throws IOException {
		synchronized (in) {
			logger.debug("Thread "+Thread.currentThread().getName()+" decodeServerMessage");
			// read 2b cmd
			byte[] buffer1 = new byte[2];
			if (!readFully(in, buffer1, 2)) {
				return false;
			}
			if(parser == null){
				parser = new AppInfo2();
			}
			short type = parser.readShort(buffer1, 0);// 取消息类型
			// Reused by every case that reads a 4-byte body length.
			byte[] buffer2 = new byte[4];// 包体长度
			logger.debug("server return Type is:" + type);
			logger.debug("tracer", "server return Type is:" + type);
			switch (type) {
			case -24060:
				logger.debug("TYPE_SERVER_RETURN_PROVIDER_IP_PORT ");
				// The body is read and dropped only to keep the stream aligned on the next frame.
				readString(in);
				break;
			case 2563: // 返回登录的请求
				logger.debug("TYPE_SERVER_RETURN_CLIENT_LOGIN");
				// readString yields null on a failed read, and that null is passed on as the login
				// result.
				String result = readString(in);
				Message msgLogin = handler
						.obtainMessage(3);
				msgLogin.obj = result;
				msgLogin.sendToTarget();
				break;
			case 2644:// 结束会话
				logger.debug(" TYPE_SERVER_STOP");
				onConnectStatus(15);
				break;
			case 2572: // 被控收到连接信息后的回复
				logger.debug("TYPE_SERVER_RETURN_PROVIDER_RESPOND");
				// This type has no length prefix: exactly two single bytes follow, and both are
				// only logged.
				byte[] bIP = new byte[1];
				if (!readFully(in, bIP, 1)) {
					return false;
				}
				LogUtil.debug("Incoming ServerMessage path is:" + bIP[0]);
				byte[] bMode = new byte[1];
				if (!readFully(in, bMode, 1)) {
					logger.debug("read provider ip error return.");
					return false;
				}
				LogUtil.debug("Incoming ServerMessage mode is:" + bMode[0]);
				break;
			case 2573:
				logger.debug("TYPE_SERVER_RETURN_PROVIDER_PROVIDER");
				// A 4-byte field and then a 2-byte field, both consumed and ignored.
				if (!readFully(in, buffer2, 4)) {
					return false;
				}
				byte[] t = new byte[2];
				if (!readFully(in, t, 2)) {
					return false;
				}
				parser.readShort(t, 0);
				break;
			case 2640:// 被控主动断开连接
				logger.debug(" TYPE_PROVIDER_LEAVE");
				onConnectStatus(14);
				break;
			case 2650:// 被控连接异常断开
				// 处理情况同主动断开
				logger.debug(" TYPE_PROVIDER_EXCEPTION_LEAVE");
				onConnectStatus(19);
				break;
			case 2575:// 0xa0f
				logger.debug("TYPE_PROVIDER_AUDIO_DETECT_TIMEOUT 0xa0f");
				onConnectStatus(23);
				break;
			// Types 161 and 2635 carry no body; only the status code is posted.
			case 161:
				onConnectStatus(8);
				break;
			case 2635:
				onConnectStatus(9);
				break;
			case 2639:
				logger.debug("TYPE_INPUT_METHOD_STRING");
				if (!readFully(in, buffer2, 4)) {
					return false;
				}
				int lengthIn = parser.readInt(buffer2, 0);
				byte[] arrayIn = readBody(in, lengthIn);
				if (arrayIn == null) {
					return false;
				}
				// Decoded with the platform default charset, whereas type 513 decodes its body
				// explicitly as UTF-8.
				String str = new String(arrayIn);
				postInputMethodString(str);
				break;
			case 2637:// 画面质量控制
				String jsonData = readString(in);
				LogUtil.debug("TYPE_REQUEST_VIDEO jsonData= " + jsonData);
				postVideoRequest(jsonData);
				break;
			case 2618:// 计算画面质量
				logger.debug("TYPE_REQUEST_VIDEO");
				String data = readString(in);
				// The body is parsed for its "camera" value; if that fails the method returns
				// false, just as for a truncated frame.
				IntValueBean bean = IntValueBean.parse(data, "camera");
				if (bean == null) {
					return false;
				}
				postMessage(18, bean.getValue());
				break;
			case 2604:// 切换被控端
				String jsonData2 = readString(in);
				LogUtil.debug("TYPE_SWITCH_PROVIDER jsonData = " + jsonData2);
				postMessage(16, jsonData2);
				break;
			case 2638:
				String addressData = readString(in);
				ServerAddressBean ipBean = ServerAddressBean.parse(addressData);
				if (ipBean == null) {
					return false;
				}
				// Narrowing to short keeps only the low 16 bits of the id.
				short companyId = (short) ipBean.getCompanyId();
				if (ipBean.getIpType() == 0) {
				}
				String ip = ipBean.getIp();
				LogUtil.debug("Incoming company server ip" + ip);
				postServerAddress(companyId, ip);
				break;
			case 2659: // 被控端udp端口复测回复
				String jsonData3 = readString(in);
				// This body is Base64 text, so it is decoded before being posted.
				String newJson = CChelperToolUtil.Base64DecodeToString(jsonData3);
				LogUtil.debug("TYPE_PROVIDER_GET_UDP_PORT jsonData = "
						+ newJson);
				postMessage(21, newJson);
				break;
			case 513:
				logger.debug("Received signal from callee");
				if (!readFully(in, buffer2, 4)) {
					return false;
				}
				int length = parser.readInt(buffer2, 0);
				byte[] signal = readBody(in, length);
				if (signal == null) {
					return false;
				}
				String text = new String(signal, "UTF-8");
				postCalleeSignal(text);
				break;
			case 1024:// 公钥接收
				LogUtil.debug("TYPE_SEND_RSA_PUBLIC_KEY_TO_CONTROLLED");
				if (!readFully(in, buffer2, 4)) {
					return false;
				}
				int length1 = parser.readInt(buffer2, 0);
				byte[] data1 = readBody(in, length1);
				if (data1 == null) {
					return false;
				}
				String clientKey = new String(data1);
				LogUtil.debug("TYPE_SEND_RSA_PUBLIC_KEY_TO_CONTROLLED"
						+ clientKey);
				postMessage(24,
						clientKey);
				break;
			case 2672: // 0xa70
				logger.debug("TYPE_SERVER_RETURN_START_AUDIO_DETECT 0xa70");
				onConnectStatus(22);
				break;
			case 128:// TYPE_SERVER_RETURN_CLIENT_VOICE
				logger.debug("TYPE_SERVER_RETURN_CLIENT_VOICE");
				if (!readFully(in, buffer2, 4)) {
					return false;
				}
				int length4 = parser.readInt(buffer2, 0);
				// The voice body is consumed to keep framing intact, but nothing is posted.
				byte[] data4 = readBody(in, length4);
				if (data4 == null) {
					return false;
				}
				break;
			case 2727:
				logger.debug("TYPE_CLIENT_VIDEO_ANEW_INITIAL_RESPONSE");
				if (!readFully(in, buffer2, 4)) {
					return false;
				}
				int length2 = parser.readInt(buffer2, 0);
				byte[] data2 = readBody(in, length2);
				if (data2 == null) {
					return false;
				}
				// Types 2727 and 2744 consume and ignore their bodies, then post 30 and 31.
				onConnectStatus(30);
				break;
			case 2744:
				logger.debug("TYPE_CLIENT_CAMERA_ANEW_INITIAL_RESPONSE");
				if (!readFully(in, buffer2, 4)) {
					return false;
				}
				int length3 = parser.readInt(buffer2, 0);
				byte[] data3 = readBody(in, length3);
				if (data3 == null) {
					return false;
				}
				onConnectStatus(31);
				break;

			default:
				logger.error("Receive Message Type Error:" + type);
				// handleUnknownType is inherited and receives the stream positioned just after the
				// unknown type.
				handleUnknownType(in);
				break;
			}
			return true;
		}
	}

	private void postVideoRequest(String jsonData) {
		Message msg = handler.obtainMessage(7);
		msg.obj = jsonData;
		msg.sendToTarget();
	}

	/**
	 * Any exception, I/O errors included, gives null, while a zero length gives an empty string.
	 * Callers can therefore only tell failure apart from an empty body, not one failure from
	 * another.
	 */
	private String readString(InputStream in) {
		String result = null;
		try {
			byte[] buffer2 = new byte[4];
			if (!readFully(in, buffer2, 4)) {
				return null;
			}
			int length = parser.readInt(buffer2, 0);
			byte[] infoLength = readBody(in, length);
			if (infoLength == null) {
				return null;
			}
			result = new String(infoLength);
		} catch (Exception e) {
		}
		return result;
	}

	/**
	 * A negative length gives null and zero gives an empty array. Reads go in chunks of at most
	 * 8192 bytes, so a large declared length does not allocate one huge buffer up front; 20000 is
	 * read as 8192, 8192 and 3616.
	 */
	private byte[] readBody(InputStream in, int length) throws IOException {
		if (length < 0) {
			return null;
		}
		int chunkSize = Math.min(length, 8192);
		ByteArrayOutputStream out = new ByteArrayOutputStream(chunkSize);
		byte[] chunk = new byte[chunkSize];
		int remaining = length;
		while (remaining > 0) {
			int n = Math.min(remaining, chunk.length);
			if (!readFully(in, chunk, n)) {
				return null;
			}
			out.write(chunk, 0, n);
			remaining -= n;
		}
		return out.toByteArray();
	}

	private void postMessage(int type, Object obj) {
		Message msg = handler.obtainMessage(type);
		msg.obj = obj;
		msg.sendToTarget();
	}

	private void postCalleeSignal(String signal) {
		Message msg = handler
				.obtainMessage(29);
		msg.obj = signal;
		msg.sendToTarget();
	}

	/**
	 * Must precede sendLoginMessage, which reads isController and token.
	 */
	public void connectServer(String ip, int port, boolean isController,
			String token) {
		this.isController = isController;
		this.token = token;
		connect(ip, port);
	}

	/**
	 * Frame: byte 10, then 0x30 for a controller or 0x02 otherwise, a big-endian length and the
	 * Base64 login JSON, sent without the sendPacket wrapper. A length of 300 gives bytes 0, 0, 1,
	 * 44.
	 */
	public void sendLoginMessage(Context context, String filterState,
			String orderId) {
		String msg = MessageBuilder.buildLoginJson(context, isController,
				token, filterState, orderId);
		LogUtil.debug("sendLoginMessage");
		// Flag 0 is Base64.DEFAULT, which inserts line breaks into the text; the length counts
		// those bytes too.
		String base64 = Base64.encodeToString(msg.getBytes(), 0);
		int length = base64.getBytes().length;
		byte[] buf = new byte[length + 6];
		if (isController) {
			buf[0] = 10;
			buf[1] = 0x30;
		} else {
			buf[0] = 10;
			buf[1] = 0x2;
		}
		buf[2] = (byte) (length >> 24);
		buf[3] = (byte) (length >> 16);
		buf[4] = (byte) (length >> 8);
		buf[5] = (byte) length;
		System.arraycopy(base64.getBytes(), 0, buf, 6, length);
		sendData(buf);
	}

	/**
	 * Builds an inner frame 03 00, length, UTF-8 body, which sendPacket then wraps again. A
	 * 10-byte body becomes a 16-byte inner frame and 22 bytes on the wire.
	 */
	public void sendIceServers(String iceServers) {
		if (TextUtils.isEmpty(iceServers)) {
			logger.error("iceServers is empty.");
			return;
		}
		byte[] body = null;
		try {
			body = iceServers.getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			body = iceServers.getBytes();
		}
		byte[] packet = new byte[body.length + 6];
		packet[0] = 0x03;
		packet[1] = 0x00;
		int length = body.length;
		packet[2] = (byte) (length >> 24);
		packet[3] = (byte) (length >> 16);
		packet[4] = (byte) (length >> 8);
		packet[5] = (byte) (length);
		System.arraycopy(body, 0, packet, 6, length);
		sendPacket(packet, packet.length);
	}

	/**
	 * Same layout as sendIceServers, but the inner type is 03 01.
	 */
	public void sendSignal(String signal) {
		logger.debug("send signal : " + signal);
		if (TextUtils.isEmpty(signal)) {
			logger.error("signal is empty.");
			return;
		}
		byte[] body = null;
		try {
			body = signal.getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			body = signal.getBytes();
		}
		byte[] packet = new byte[body.length + 6];
		packet[0] = 0x03;
		packet[1] = 0x01;
		int length = body.length;
		packet[2] = (byte) (length >> 24);
		packet[3] = (byte) (length >> 16);
		packet[4] = (byte) (length >> 8);
		packet[5] = (byte) (length);
		System.arraycopy(body, 0, packet, 6, length);
		sendPacket(packet, packet.length);
	}

	// 发送心跳包
	public void sendHeartbeat() {
		logger.debug("send heartbeat to server");
		byte[] b = new byte[] {};
		sendData(b);
	}

	public void sendWaitMessage() {
		logger.debug("send wait message to server");
		byte[] b = new byte[]{};
		sendData(b);
	}

	public void sendAudioTimeoutMessage() {
		logger.debug("sendAudioTimeoutMessage");
		byte[] b = new byte[] {};
		sendPacket(b, b.length);
	}

	public void sendNoWaitMessage() {
		logger.debug("send no wait message to server");
		byte[] b = new byte[] {};
		sendData(b);
	}

	public void sendStopMessage() {
		logger.debug("send stop message to server");
		byte[] b = new byte[] {};
		sendData(b);
	}

	// 主机收到动态桌面请求后回复
	public void sendSharedScreenReturn(short type) {
		LogUtil.debug("send return message for sharedscreen :" + type);
		byte[] b = new byte[] {};
		sendPacket(b, b.length);
	}

	// IM接听状态
	public void sendImStatus(short type) {
		// Inner frame 0A 6A followed by the short in big-endian order, wrapped by sendPacket;
		// sendPopupStatus and sendRecorderPermissionStatus build the same bytes.
		logger.debug("sendIMStatus type = " + type);
		byte[] b = new byte[4];
		b[0] = 0xA;
		b[1] = 0x6a;
		b[2] = (byte) (type >> 8);
		b[3] = (byte) type;
		sendPacket(b, b.length);
	}

	public void sendViewStatus(boolean isOpen) {
		logger.error("sendViewStatus isOpen = " + isOpen);
		byte[] b = new byte[4];
		b[0] = 0xA;
		b[1] = 0x6a;
		// 0x104 becomes bytes 01 04 and 0x105 becomes 01 05 after the 0A 6A prefix.
		int type = isOpen ? 0x104 : 0x105;
		b[2] = (byte) (type >> 8);
		b[3] = (byte) type;
		sendPacket(b, b.length);
	}

	// 发送弹出框是否存在
	public void sendPopupStatus(short type) {
		logger.debug("sendPopupStatus type = " + type);
		byte[] b = new byte[4];
		b[0] = 0xA;
		b[1] = 0x6a;
		b[2] = (byte) (type >> 8);
		b[3] = (byte) type;
		sendPacket(b, b.length);
	}

	// 发送开关麦克风
	public void sendRecorderPermissionStatus(short type) {
		logger.debug("sendRecorderPermissonStatus type = " + type);
		logger.debug("tracer", "sendRecorderPermissonStatus type = " + type);
		byte[] b = new byte[4];
		b[0] = 0xA;
		b[1] = 0x6a;
		b[2] = (byte) (type >> 8);
		b[3] = (byte) type;
		sendPacket(b, b.length);
	}

	/**
	 * Prepends 00 30 and the big-endian size, then copies the first size bytes of body, so the
	 * result is size + 6 bytes. A size larger than body.length makes arraycopy throw.
	 */
	private void sendPacket(byte[] body, int size) {
		int total = size + 2 + 4;
		byte[] buffer = new byte[total];
		buffer[0] = 0x00;
		buffer[1] = 0x30;
		int index = 2;
		buffer[index++] = (byte) (size >> 24);
		buffer[index++] = (byte) (size >> 16);
		buffer[index++] = (byte) (size >> 8);
		buffer[index++] = (byte) size;
		System.arraycopy(body, 0, buffer, index, size);
		sendData(buffer);
	}

	/**
	 * 打开摄像头
	 */
	public void sendOpenCamera(int param) {
		logger.debug("send open camera message to server : " + param);
		LogUtil.debug("send open camera message to server : " + param);
		// The inner frame 0A 3B carries the Base64 JSON and is then wrapped by sendPacket, so its
		// own 6-byte header counts toward the outer length.
		String json = MessageBuilder.buildOpenCameraJson(param);
		json = CChelperToolUtil.Base64EncodeToString(json);
		int length = json.getBytes().length;
		byte[] buf = new byte[length + 6];
		buf[0] = 10;
		buf[1] = 0x3b;
		buf[2] = (byte) (length >> 24);
		buf[3] = (byte) (length >> 16);
		buf[4] = (byte) (length >> 8);
		buf[5] = (byte) length;
		System.arraycopy(json.getBytes(), 0, buf, 6, length);
		sendPacket(buf, buf.length);
	}

	/**
	 * Frame 0A 64 with Base64 JSON, sent directly rather than through sendPacket.
	 */
	public void sendUdpPortDetectResult(String jsonData) {
		LogUtil.debug("sendUdpPortDetectResult json = " + jsonData);
		jsonData = CChelperToolUtil.Base64EncodeToString(jsonData);
		int length = jsonData.getBytes().length;
		byte[] buf = new byte[length + 6];
		buf[0] = 0x0A;
		buf[1] = 0x64;
		buf[2] = (byte) (length >> 24);
		buf[3] = (byte) (length >> 16);
		buf[4] = (byte) (length >> 8);
		buf[5] = (byte) length;
		System.arraycopy(jsonData.getBytes(), 0, buf, 6, length);
		sendData(buf);
	}

	/**
	 * Sends {"connections": n} Base64-encoded in frame 0A 65, directly. Only the put call can
	 * throw JSONException, and then nothing is sent.
	 */
	public void sendScanHostResult(int hostCount) {
		logger.debug("sendScanHostResult hostCount = " + hostCount);
		try {
			JSONObject json = new JSONObject();
			json.put("connections", hostCount);
			LogUtil.debug("sendScanHostResult json = " + json.toString());
			String str = CChelperToolUtil.Base64EncodeToString(json.toString());
			int length = str.getBytes().length;
			byte[] buf = new byte[length + 6];
			buf[0] = 0x0A;
			buf[1] = 0x65;
			buf[2] = (byte) (length >> 24);
			buf[3] = (byte) (length >> 16);
			buf[4] = (byte) (length >> 8);
			buf[5] = (byte) length;
			System.arraycopy(str.getBytes(), 0, buf, 6, length);
			sendData(buf);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void sendDeviceInfo() {
		logger.debug("sendDeviceInfo");
		String data = CChelperToolUtil.Base64EncodeToString(DeviceInfo5
				.getInstance().getDeviceJsonMsg());
		int size = data.getBytes().length;
		byte[] buf = new byte[size + 6];
		buf[0] = 0x00;
		// 0xa0 is 160, above the byte range, so the cast stores -96, which is the same bit
		// pattern.
		buf[1] = (byte) 0xa0;
		buf[2] = (byte) (size >> 24);
		buf[3] = (byte) (size >> 16);
		buf[4] = (byte) (size >> 8);
		buf[5] = (byte) size;
		System.arraycopy(data.getBytes(), 0, buf, 6, size);
		sendPacket(buf, buf.length);
	}

	public void sendEmptyMessage(int type) {
		byte[] b = new byte[] {};
		sendData(b);
	}

	public void sendToggleVideo(boolean isOpen) {
		logger.debug("sendToggleVideoMsg :" + isOpen);
		int type;
		if (isOpen) {
			type = 0x0A90;
		} else {
			type = 0x0A91;
		}
		sendData(new byte[] {});
	}

	@Override
	protected void onConnectStatus(int status) {
		Message msg = handler.obtainMessage(status);
		msg.sendToTarget();
	}

	private void postInputMethodString(String jsonData) {
		Message msg = handler.obtainMessage(11);
		msg.obj = jsonData;
		msg.sendToTarget();
	}

	/**
	 * The id goes in arg1 and the ip in obj, which the Handler's case 17 reads back.
	 */
	private void postServerAddress(short companyId, String ip) {
		Message msg = handler
				.obtainMessage(17);
		msg.obj = ip;
		msg.arg1 = companyId;
		msg.sendToTarget();
	}
}
