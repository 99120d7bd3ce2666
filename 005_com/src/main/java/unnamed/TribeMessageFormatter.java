/*
 * Turns tribe messages into display text. Ordinary messages, and anything that is not a Message,
 * return their content unchanged. System messages, those with a nonzero getTribeSysMsgType, are
 * rebuilt as Chinese sentences from two names: the author (sender) and the changer (operator).
 * Both names go through the same lookup chain in getSenderName.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.mobileim.WXAPI;
import com.alibaba.mobileim.channel.IMChannel;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.gingko.presenter.tribe.ITribeManager;
import com.alibaba.mobileim.lib.model.message.Message;

/**
 * 用于转换tribe消息内容
 *
 */
public class TribeMessageFormatter {
	
	private static String TAG = TribeMessageFormatter.class.getSimpleName();

	/**
	 * Returns null for an empty ID and "你" unquoted for the logged-in user. Otherwise it tries the
	 * tribe nickname when the showTribeMemberNick preference is true (the default), then the
	 * contact profile show name, then the short user ID. The result is wrapped in double quotes,
	 * so a short ID abc becomes "abc" with quotes.
	 */
	private static String getSenderName(long tribeId, String contactId, IWxCallback callback) {
		String sb = null;
		if (!TextUtils.isEmpty(contactId)) {
			if (contactId
					.equals(WXAPI.getInstance().getLongLoginUserId())) {
				sb = "你";
			} 
			else {
				//根据设置决定是否先取群昵称，取不到时再取联系人昵称，最后使用短账号
				boolean showTribeMemberNick=PrefsUtil.getBooleanPrefs(IMChannel.getApplication(), "showTribeMemberNick", true);
				 if(showTribeMemberNick){
					 ITribeManager tm = WXAPI.getInstance().getWXTribeManger();
					 String tribeName = ""; 
					 if(null != tm){
						 tribeName = tm.getTribeShowName(tribeId, contactId, callback);
					 }

					 if (!TextUtils.isEmpty(tribeName)) {
						 sb = tribeName;
					 }
				 }
				if(TextUtils.isEmpty(sb)){
					IYWContact iywContact = null;
					iywContact = WXAPI.getInstance().getContactService().getContactProfileInfo(UserIdUtil.getShortUserID(contactId), AccountStore.getAppkeyFromUserId(contactId));
					if (iywContact!= null)
						sb = iywContact.getShowName();
				}
				if(TextUtils.isEmpty(sb))
					sb = UserIdUtil.getShortUserID(contactId);
				sb = "\"" + sb + "\"";
			}

		}
		return sb;
	}
	/**
	 * 群消息转为文本内容
	 */
	public static String getMessageInfo(long tribeId, YWMessage message, IWxCallback callback){
		String res ="";
		if(message instanceof Message){
			Message tribeMessage2 = (Message)message;
			String senderId = tribeMessage2.getAuthorId();
			String senderName= TribeMessageFormatter.getSenderName(tribeId, senderId, callback);
			String operatorId = tribeMessage2.getChangerId();
			String operatorName = TribeMessageFormatter.getSenderName(tribeId, operatorId, callback);
			// A system message whose sender name cannot be resolved also falls back to its raw
			// content.
			if(tribeMessage2.getTribeSysMsgType()==0||TextUtils.isEmpty(senderName)){//普通的个人
				return message.getContent();
			}
			// Types outside 1 to 10 leave res as "", so an empty string is returned.
			switch(tribeMessage2.getTribeSysMsgType()){
			case 1 :
				//退出群聊，表现为 操作者退出了群聊
				res = senderName +"退出了群聊";
				break;
			case 2 :
				//请出用户，表现为 操作者请出了用户
				res = TextUtils.isEmpty(operatorName) ? tribeMessage2.getContent() : (senderName +"请出了用户"+operatorName);
				break;
			case 3 :
				res = senderName+"修改群名称为\""+tribeMessage2.getTribeInfo()+"\"";
				break;
			case 4 :
				//若是修改群公告信息，则表现为，操作者 修改了群公告
				res = senderName+"修改了群公告";
				break;
			case 5 :
				res = senderName+"修改群验证模式为\""+tribeMessage2.getTribeInfo()+"\"";
				break;
			case 6 :
				res = senderName+"修改群昵称为\""+tribeMessage2.getTribeInfo()+"\"";
				break;
			case 7 :
				// For types 7 and 8 the operator is the member whose role changed and the sender
				// is named as the group owner.
				res = TextUtils.isEmpty(operatorName) ? tribeMessage2.getContent() :(operatorName+"被群主"+senderName+"设置为管理员");
				break;
			case 8 :
				res = TextUtils.isEmpty(operatorName) ? tribeMessage2.getContent() :(operatorName+"被群主"+senderName+"取消管理员");
				break;
			case 9 :
				res = "欢迎新成员"+senderName+"加入群";
				break;
			case 10 :
				res = TextUtils.isEmpty(senderName) ? tribeMessage2.getContent() :(senderName+"修改了群公告" + " 修改群名称为\""+tribeMessage2.getTribeInfo()+"\"") ;
				break;
			}
			
		}else{
			return message.getContent();
		}
		return res;
	}
}
