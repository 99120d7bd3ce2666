/*
 * Packs the arguments of one session event; methodId picks which of the three session handlers
 * onSessionCallback calls and which fields it reads.
 */
package anetwork.channel.anet;

import org.android.spdy.SpdySession;
import org.android.spdy.SuperviseConnectInfo;

public class ASessionCallbackParam {
	public enum MethodID{
		SPDYPINGRECVCALLBACK,
		SPDYSESSIONCONNECTCB,
		SPDYSESSIONFAILEDERROR
	}
	
	public MethodID methodId;
	//SpdyPingRecvCallback param
	public long pingTimeConsume;
	public Object userData;
	//SpdySessionConnectCB
	public SuperviseConnectInfo connectInfo;
	//SpdySessionFailedError
	public int errorCode;

	public SpdySession session;
}
