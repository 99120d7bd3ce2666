package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.branoro.ai.binddevice.sdk.datas.BindErrorCode;
import com.branoro.ai.binddevice.sdk.datas.protocolV2.DataMessageAppliances;
import com.branoro.ai.binddevice.sdk.managers.BindCallBack;

/**
 * Runs on the looper given to it. what=0 is a timeout and what=1 is a parsed reply. Each clears
 * all pending messages, so only the first of the two reaches the callback.
 */
class TcpMessageHandler extends Handler {
	final TcpManagerImpl tcpManager;

	TcpMessageHandler(TcpManagerImpl tcpManager, Looper looper) {
		super(looper);
		this.tcpManager = tcpManager;
	}

	@Override
	public void handleMessage(Message msg) {
		// Clearing the queue first removes the pending timeout once a reply arrives.
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			// timeout
			removeCallbacksAndMessages(null);
			LogUtil3.d("TcpManager", "receive timeout");
			// Cleared before the call, so a send made from the callback keeps its own callback.
			BindCallBack<Bundle> timedOut = tcpManager.sendCallback;
			tcpManager.sendCallback = null;
			Utils.callOnFailure(timedOut, BindErrorCode.TCP_SEND_TIMEOUT);
			break;
		case 1:
			// response message
			removeCallbacksAndMessages(null);
			LogUtil3.d("TcpManager", "receive success");
			// sendCallback is cleared before delivery, so a later reply with no new send is not
			// delivered again, and a send made from the callback keeps its own callback.
			if(tcpManager.sendCallback != null) {
				BindCallBack<Bundle> callback = tcpManager.sendCallback;
				tcpManager.sendCallback = null;
				callback.onSuccess(tcpManager.toBundle((DataMessageAppliances) msg.obj));
			}
			break;
		default:
			break;
		}
	}
}
