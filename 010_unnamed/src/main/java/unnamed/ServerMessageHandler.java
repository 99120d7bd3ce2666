/*
 * Turns numeric message codes posted to this Handler into calls on the UICCServer's listener, on
 * the thread of the Looper the handler is bound to. Most codes do nothing when no listener is set.
 * Code 7 calls sendErrorMessage with or without a listener. Codes 14, 15 and 19 release the server
 * before notifying the listener. Payloads come from msg.obj as a String or Integer, or from
 * msg.arg1 for code 17, and a payload of the wrong type throws ClassCastException.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.zalnolio.smartsdk.server.UICCServer;

/**
 * 处理server发送的消息
 * 
 */
public class ServerMessageHandler extends Handler {

	final UICCServer server;
	
	public ServerMessageHandler(UICCServer server) {
		this.server = server;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
		{
			if(UICCServer.getListener(server) != null) {
				UICCServer.getListener(server).onConnecting();
			}
			break;
		}
		case 1: 
		{
			// Connected is reported only when no reconnect is in progress. During a reconnect,
			// code 1 is ignored and code 2 ends the reconnect instead.
			if(UICCServer.getListener(server) != null && !UICCServer.isReconnecting(server)){
				UICCServer.setConnected(server, true);
				UICCServer.setReconnecting(server, false);
				UICCServer.getListener(server).onConnected();
			}
			break;
		}
		case 2:
		{
			if(UICCServer.getListener(server) != null) {
				// Ends the reconnecting state and leaves the connected flag as it was.
				UICCServer.setReconnecting(server, false);
				UICCServer.getListener(server).onReconnected();
			}
			break;
		}
		case 3: 
			{
				if (UICCServer.getListener(server) != null) {
					String callNumber =(String)msg.obj;
					UICCServer.getListener(server).onCalling(callNumber);
				}
				break;
			}
		case 7: 
			{
				// This runs whether or not a listener is set.
				String text = (String) msg.obj;
				UICCServer.sendErrorMessage(server , text);
				break;
			}
		case 8: 
			{
				if (UICCServer.getListener(server) != null) {
					UICCServer.getListener(server).onSendSuccess();
				}
				break;
			}
		case 9:
			{
				if (UICCServer.getListener(server) != null) {
					UICCServer.getListener(server).onSendFailed();
				}
				break;
			}	
		case 11: 
		 {
				if (UICCServer.getListener(server) != null) {
					String receiveCaller =(String)msg.obj;
					UICCServer.getListener(server).onReceiveCall(receiveCaller);
				}
				break;
		 }
		// Codes 14 and 15 are handled the same way: release first, then onDisconnected.
		case 14: {
			if(UICCServer.getListener(server) != null) {
				server.release();
				UICCServer.getListener(server).onDisconnected();
				
			}
			break;
		}
		case 15: {
			if(UICCServer.getListener(server) != null) {
				server.release();
				UICCServer.getListener(server).onDisconnected();
			}
			break;
		}
		case 16: {
			if (UICCServer.getListener(server) != null) {
				String text = (String) msg.obj;
				UICCServer.getListener(server).onSwitchProvider(text);
			}
			break;
		}
		case 17: {
			if (UICCServer.getListener(server) != null) {
				// arg1 is narrowed to a short, so values above 32767 wrap. For example, 40000
				// becomes -25536.
				short code = (short) msg.arg1;
				String reason = (String) msg.obj;
				UICCServer.getListener(server).onFailReason(code, reason);
			}
			break;
		}
		case 18: {
			if (UICCServer.getListener(server) != null) {
				// Unboxing needs obj to be an Integer. A null obj throws NullPointerException.
				int sec = (Integer) msg.obj;
				UICCServer.getListener(server).onCallBackTime(sec);
			}
			break;
		}
		case 19: {
			if (UICCServer.getListener(server) != null) {
				server.release();
				UICCServer.getListener(server).onCallBackEnd();
			}
			break;
		}
		case 21: {
			if (UICCServer.getListener(server) != null) {
				String phoneNumber = (String) msg.obj;
				UICCServer.getListener(server).onPhoneNumber(phoneNumber);
			}
			break;
		}
		case 22:{
			if (UICCServer.getListener(server) != null) {
				UICCServer.getListener(server).onCallBackConnected();
			}
			break;
		}
		case 23:{
			if (UICCServer.getListener(server) != null) {
				UICCServer.getListener(server).onRejectBackCall();
			}
			break;
		}
		case 24:{
			// The cast runs before the listener check, so obj must be a String or null even when
			// no listener is set.
			String text = (String) msg.obj;
			if (UICCServer.getListener(server) != null) {
				UICCServer.getListener(server).onServerShutdown(text);
			}
			break;
		}
		case 29: {
			if (UICCServer.getListener(server) != null) {
			  String receiveCaller =(String)msg.obj;
			  UICCServer.getListener(server).onCalleeSignal(receiveCaller);
			}
			break;
		}
		case 30:{
			if (UICCServer.getListener(server) != null) {
				UICCServer.getListener(server).onCallBackRing();
			}
			break;
		}
		case 31:{
			if (UICCServer.getListener(server)!=null) {
				UICCServer.getListener(server).onCallBackError();
			}
		}
		default:
			break;
		}
	}
	
}
