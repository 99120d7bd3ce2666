/*
 * Android Handler that dispatches messages for a CallManager by their what code, casting obj to
 * the type each CallManager method takes.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.zalnolio.smartsdk.rtc.CallManager;
import com.zalnolio.smartsdk.rtc.SignalingProtocol;

import org.webrtc.IceCandidate;
import org.webrtc.SessionDescription;
import org.webrtc.StatsReport;

public class SignalingHandler extends Handler
{
	final CallManager owner;

	public SignalingHandler(CallManager manager)
	{
		this.owner = manager;
	}

	@Override
	public void handleMessage(Message msg)
	{
		// Codes: 0 is error text, 1 a signaling message, 2 and 7 a SessionDescription, 3 and 8 an
		// IceCandidate, 4 connected, 5 disconnected, 6 a StatsReport array and 9 close; any other
		// code is ignored. If obj has the wrong type for its code, the cast throws
		// ClassCastException here.
		switch (msg.what)
		{
			case 0:
				CallManager.processError(this.owner, (String)msg.obj);
				break;
			case 1:
				CallManager.processSignalingMessage(this.owner, (SignalingProtocol.Message)msg.obj);
				break;
			case 2:
				CallManager.processSessionDescription(this.owner, (SessionDescription)msg.obj);
				break;
			case 3:
				CallManager.processIceCandidate(this.owner, (IceCandidate)msg.obj);
				break;
			case 4:
				CallManager.processConnected(this.owner);
				break;
			case 5:
				CallManager.processDisconnected(this.owner);
				break;
			case 6:
				CallManager.processStats(this.owner, (StatsReport[])(StatsReport[])msg.obj);
				break;
			case 7:
				CallManager.applySessionDescription(this.owner, (SessionDescription)msg.obj);
				break;
			case 8:
				CallManager.applyIceCandidate(this.owner, (IceCandidate)msg.obj);
				break;
			case 9:
				CallManager.processClose(this.owner);
		}
	}
}
