/*
 * Static entry points for sending a tribe message that mentions members. Each public method
 * forwards to a private helper. That helper hands the session, callback, topic, message, type,
 * mention list and member type to the BlackListService singleton. The two paths differ only in the
 * mention list: plain strings in one, string maps in the other.
 */
package unnamed;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.channel.message.IMsg;
import com.alibaba.mobileim.channel.upload.ChunkPosition;

import java.util.HashMap;
import java.util.List;

public class TribeAtMessageSender {
	public static final String TAG = TribeAtMessageSender.class.getSimpleName();
	/**
	 * The private constructor stops the class from being instantiated.
	 */
	private TribeAtMessageSender(){}
	public static void sendTribeAtMessage2(EgoAccountSession session, ChunkPosition threadPool, IWxCallback callback, final IMsg m, long topic, final int msgtype, final List<String> atList, int memberType){
		sendTribeAtMessageInternal(session, callback, m, topic, msgtype, atList, memberType);
	}
	/**
	 * Same flow as above, except each mention is a map of strings rather than a plain string.
	 */
	public static void sendTribeAtMessageWithNick2(EgoAccountSession session, ChunkPosition threadPool, IWxCallback callback, final IMsg m, long topic, final int msgtype, final List<HashMap<String, String>> atList, int memberType){
		sendTribeAtMessageWithNickInternal(session, callback, m, topic, msgtype, atList, memberType);
	}
	private static void sendTribeAtMessageInternal(final EgoAccountSession session, IWxCallback callback, final IMsg m, long topic, final int msgtype, final List<String> atList, int memberType){
			BlackListService.getInstance().sendTribeAtMessage(session,  callback, topic, m, msgtype, atList, memberType);
	}
	private static void sendTribeAtMessageWithNickInternal(final EgoAccountSession session, IWxCallback callback, final IMsg m, long topic, final int msgtype, final List<HashMap<String, String>> atList, int memberType){
		BlackListService.getInstance().sendTribeAtMessageWithNick(session,  callback, topic, m, msgtype, atList, memberType);
	}
}
