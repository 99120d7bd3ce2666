/*
 * Sends protocol messages to a device over one reused TCP channel and delivers replies as
 * callbacks through a handler on the main looper. send stores the caller's callback in
 * sendCallback and runs a ConnectAndSendTask. onReceive parses incoming bytes and posts them as
 * message 1 to a TcpMessageHandler, which hands the reply, wrapped by toBundle under "data", to
 * sendCallback; message 0 reports a timeout instead. Only one callback is held, so a new send
 * replaces any earlier one that is still waiting.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.branoro.ai.binddevice.sdk.datas.BindErrorCode;
import com.branoro.ai.binddevice.sdk.datas.protocolV2.DataMessageAppliances;
import com.branoro.ai.binddevice.sdk.datas.protocolV2.IDataHeaderAppliances;
import com.branoro.ai.binddevice.sdk.managers.BindCallBack;
import com.branoro.ai.binddevice.sdk.managers.ITcpManager;
import com.branoro.ai.binddevice.sdk.net.IReceiver;

public class TcpManagerImpl implements IDataHeaderAppliances, ITcpManager, IReceiver {

	/**
	 * Set only through create. It stays null until create gets a non-null context, and release
	 * clears it, so getInstance can return null.
	 */
	private static TcpManagerImpl instance;

	public static TcpManagerImpl getInstance() {
		return instance;
	}

	private Context context;

	private TcpManagerImpl(Context context) {
		this.context = context;
		initHandler();
	}

	/**
	 * 静态构造函数
	 * 
	 * @param context
	 * @return 是否建立成功
	 */
	public static boolean create(Context context) {
		// A second create keeps the first instance and its context, and still returns true.
		if (context == null) {
			return false;
		} else {
			if (instance == null) {
				instance = new TcpManagerImpl(context);
			}
			return true;
		}
	}

	private Channel2 channel;

	/**
	 * Built on the main looper, so reply and timeout callbacks run on the main thread.
	 */
	Handler handler;
	BindCallBack<Bundle> sendCallback;

	private void initHandler() {
		handler = new TcpMessageHandler(this, context.getMainLooper());
	}

	@Override
	public void send(String deviceIp, int port, int timeOut, DataMessageAppliances request,
			BindCallBack<Bundle> callBack) {
		Utils.notNull(callBack, "send callBack");
		// Invalid arguments fail at once without touching sendCallback, so a send that is already
		// waiting keeps its callback.
		if (deviceIp == null || request == null || port < 0 || port > 65535) {
			LogUtil3.e("TcpManager", "send failed : " + BindErrorCode.TCP_SEND_PARAMS_INVALID);
			Utils.callOnFailure(callBack, BindErrorCode.TCP_SEND_PARAMS_INVALID);
			return;
		}
		sendCallback = callBack;
		ConnectAndSendTask sendTask = new ConnectAndSendTask(this, deviceIp, port, timeOut, request,
				callBack);
		sendTask.execute();
	}

	@Override
	public void reset(BindCallBack<Void> callback) {
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
		}
		closeChannel();
		if (callback != null) {
			callback.onSuccess(null);
		}
		LogUtil3.d("TcpManager", "reset success");
	}

	// tcp: 接收数据的回调
	@Override
	public int onReceive(byte[] dataBuffer) {
		if (dataBuffer != null) {
			LogUtil3.d("TcpManager",
					"receive data :" + Utils.bytesToSpaceHexString(dataBuffer));
		}
		// Returns 1 when the bytes do not parse, and 0 otherwise, including for message types that
		// are skipped.
		DataMessageAppliances dma = Utils.parse(dataBuffer);
		if (dma == null) {
			LogUtil3.e("TcpManager", "onReceive  parse bytes:" + dataBuffer);
			return 1;
		} else {
			// messages of type -32645 are not passed to the handler
			if (dma.mMessageType != -32645) {
				Log.d("ReceiveFromDevice", "Receive : " + Utils.bytesToSpaceHexString(new ApplianceMessageCodec().parcel(dma))
						+ "\nMessageId : " + dma.mMessageId);
				handler.obtainMessage(1, dma).sendToTarget();
			}
			return 0;
		}
	}

	final Bundle toBundle(DataMessageAppliances dataMessage) {
		Bundle resultBundle = new Bundle();
		resultBundle.putSerializable("data", dataMessage);
		return resultBundle;
	}

	// tcp

	final boolean initChannel(String deviceIp, int port) {
		// Reuses the existing channel when it targets the same IP and port, reinitialising it if
		// it is not ok. A different target re-inits the same channel object for the new address. A
		// failed init or reinit drops the channel and returns false, so the next call starts with
		// a new ChannelTcp.
		if (channel == null) {
			channel = new ChannelTcp();
			if (channel.init(deviceIp, port) == 0) {
				LogUtil3.d("TcpManager", "new :" + deviceIp + ":" + port + ",channel" + channel);
				channel.setReceiver(this);

			} else {
				channel.uninit();
				channel = null;
				return false;
			}
		} else {
			if (channel.match(deviceIp, port)) {
				if (channel.isOk()) {
					LogUtil3.d("TcpManager", "match :" + deviceIp + ":" + port + ",channel"
							+ channel);
				} else {
					if (channel.reinit() != 0) {
						LogUtil3.d("TcpManager", "reinit :" + deviceIp + ":" + port
								+ ",channel" + channel);
						channel.uninit();
						channel = null;
						return false;
					}
				}
			} else {
				channel.uninit();
				if (channel.init(deviceIp, port) != 0) {
					LogUtil3.d("TcpManager", "init :" + deviceIp + ":" + port + ",channel"
							+ channel);
					channel.uninit();
					channel = null;
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * Returns the uninit result, or 2 when there was no channel to close.
	 */
	private int closeChannel() {
		if (channel != null) {
			int r = channel.uninit();
			LogUtil3.d("TcpManager", "uninit :" + ",channel" + channel);
			channel.setReceiver(null);
			channel = null;
			return r;
		}
		return 2;
	}

	@Override
	public void release() {
		reset(null);
		instance = null;
		LogUtil3.d("TcpManager", "release");
	}

	final void sendMessage(DataMessageAppliances dataMessageAppliances) {
		// A message that fails to encode, or a call made with no open channel, is dropped without
		// any callback.
		final byte[] mData = Utils.parcel(dataMessageAppliances, true);
		if (mData != null) {
			if (channel != null) {
				int result = channel.send(mData);
				// A non-zero send result triggers one reinit and, if that succeeds, a second send
				// of the same bytes.
				if (result != 0) {
					LogUtil3.d("TcpManager", "sendDataMessage  DEVICE_IO resend result:"
							+ result);
					result = channel.reinit();
					if (result == 0) {
						channel.send(mData);
					}
				}
				LogUtil3.i("ReceiveFromDevice", "Send    : "
									+ Utils.bytesToSpaceHexString(new ApplianceMessageCodec().parcel(dataMessageAppliances))
									+ "\nMessageId : " + dataMessageAppliances.mMessageId);
			}
		}
	}
}
