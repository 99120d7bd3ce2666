/*
 * Single shared dispatcher that moves channel work off the calling thread by posting Runnable
 * tasks to the one WxThreadHandler handler, so sends, logins, logouts and listener registration
 * run there one at a time in post order. A send passes through dispatchSend, then sendWithDelay (a
 * two-second wait, then packing), then sendBytes, which posts an AsyncCallTask. From the main
 * thread, the first hop goes through a DelayedSendTask.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.alibaba.mobileim.channel.IMChannel;
import com.alibaba.mobileim.channel.LoginParam;
import com.alibaba.mobileim.channel.itf.ItfPacker;
import com.alibaba.mobileim.channel.service.DataNetworkManager;
import com.alibaba.mobileim.channel.service.IEgoAccount;
import com.alibaba.mobileim.channel.service.IIChannelCallback;
import com.alibaba.mobileim.channel.service.IWXSysListener;
import com.alibaba.mobileim.channel.service.InetIOInterface;

public class ChannelRequestDispatcher {
	final static String TAG = ChannelRequestDispatcher.class.getSimpleName();
	private static ChannelRequestDispatcher instance = new ChannelRequestDispatcher();
	/**
	 * Read when the instance is built at class load, so touching this class also starts the
	 * WxThreadHandler thread.
	 */
	private Handler handler = WxThreadHandler.getInstance().getHandler();

	private ChannelRequestDispatcher() {

	}

	public static ChannelRequestDispatcher getInstance() {
		return instance;
	}

	protected void dispatchSend(IEgoAccount account, int asyncId,
			ItfPacker packer, int timeout, int op, int responseType,
			int compressFlag, IIChannelCallback callback) {
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			// 为阻止发送消息时候极端情况下出现UI线程阻塞现象
			handler.post(new DelayedSendTask(this, account, asyncId, packer,
					timeout, op, responseType, compressFlag, callback));
		} else {
			// Off the main thread, the two-second wait and the packing run on the calling thread
			// itself, which blocks for that time.
			sendWithDelay(account, asyncId, packer, timeout, op, responseType,
					compressFlag, callback);
		}
	}

	final void sendWithDelay(IEgoAccount account, int asyncId,
			ItfPacker packer, int timeout, int op, int responseType,
			int compressFlag, IIChannelCallback callback) {
		try {
			// The sleep comes before packData, so bytes are packed only after the delay. An
			// interrupt is logged and the send goes ahead at once.
			Thread.sleep(2000);
		} catch (InterruptedException e) {
			LogUploader2.e("WxException", e.getMessage(), e);
		}
		try {
			sendBytes(account, asyncId, packer.packData(), timeout, op,
					responseType, compressFlag, callback);
		} catch (UnsatisfiedLinkError e) {
			throw e;
		}
	}

	protected void sendBytes(IEgoAccount account, int asyncId, byte[] itfData,
			int timeout, int op, int responseType, int compressFlag,
			IIChannelCallback callback) {
		// When the packer yields null, the callback fails right away with the async id and 0, and
		// nothing is posted.
		if (null == itfData) {
			if (null != callback) {
				try {
					callback.ResponseFail(asyncId, 0, itfData);
				} catch (Exception e) {
					LogUploader2.w(TAG, e);
				}
			}
		} else {
			handler.post(new AsyncCallTask(this, timeout, account, asyncId,
					itfData, op, responseType, compressFlag, callback));
		}
	}

	protected void logoutAsync(final EgoAccountWrapper account, final int appId) {
		handler.post(new LogoutTask(this, account, appId));
	}

	public EgoAccountWrapper getEgoAccount(InetIOInterface io, String account) {
		try {
			if (io != null) {
				IEgoAccount loginAccount = io.getEgoAccount(account);
				return new EgoAccountWrapper(loginAccount);
			} else {
				// With a null interface or a RemoteException, the failure is reported and then the
				// shared "return null" event is reported too, so each null result logs two events
				// under the same id.
				TbsReporter.commitTBSEvent(65144,
						"getEgoAccount", "io=null");
			}
		} catch (RemoteException e) {
			TbsReporter.commitTBSEvent(
					65144,
					"getEgoAccount",
					"RemoteException" + e.getMessage());
			LogUploader2.w(TAG, e);
		}
		TbsReporter.commitTBSEvent(65144, "getEgoAccount",
				"getEgoAccount return null");
		return null;
	}

	protected InetIOInterface getIOInterface(String account) {
		return IMChannel.a();
	}

	protected void loginAsync(IEgoAccount account,
			final LoginParam loginParam ){
		handler.post(new LoginTask2(this, account, loginParam));
	}

	protected void addSysListenerAsync(
			final IWXSysListener iWXSysLisenter, final InetIOInterface io,
			final int appId, DataNetworkManager mDataNetworkManager) {
		LogUploader2.d(TAG,
				"listener hash" + iWXSysLisenter.hashCode());
		handler.post(new AddSysListenerTask(this, io, iWXSysLisenter, appId,
				mDataNetworkManager));
	}
}
