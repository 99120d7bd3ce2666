/*
 * Static builders create outgoing message objects, told apart by a numeric subtype: text 0, local
 * system -1, image 1, audio 2, gif emoticon 4, geo 8, goods or order 9, tribe custom 17, card 20,
 * profile card 52, share 55, template 65, custom 66 and auto-reply 67, while the trade builder
 * takes its subtype from the caller. Most builders give the message a fresh id from
 * ProcessUtils.getUUID(). The tribe mention builders start from createTextMessage and then set an
 * at-flag, a zero read count, an unread count equal to the number mentioned, and an id list or
 * member maps, with or without an app-key prefix.
 */
package unnamed;

import android.graphics.Rect;
import android.text.TextUtils;

import com.alibaba.mobileim.channel.YWEnum;
import com.alibaba.mobileim.channel.message.share.IShareMsg;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.conversation.YWMessageBody;
import com.alibaba.mobileim.conversation.YWMessageType;
import com.alibaba.mobileim.gingko.model.tribe.YWTribeMember;
import com.alibaba.mobileim.lib.model.message.CardMessage;
import com.alibaba.mobileim.lib.model.message.Message;
import com.alibaba.mobileim.lib.model.message.ProfileCardMessage;
import com.alibaba.mobileim.lib.model.message.ShareMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageFactory2 {

	/**
	 * 创建文本消息
	 * 
	 * @param txtContent
	 */
	public static YWMessage createTextMessage(String txtContent) {
		Message msg = new Message();
		// Each call draws a fresh id, so two messages with the same text are still distinct
		// objects with different ids.
		msg.setMsgId(ProcessUtils.getUUID());
		msg.setSubType(0); // 文本SubType = 0；
		msg.setContent(txtContent);
		return msg;
	}

	/**
	 * 创建本地系统消息
	 * 
	 * @param txtContent
	 */
	public static YWMessage createLocalSystemMessage(String txtContent) {
		Message msg = new Message();
		msg.setMsgId(ProcessUtils.getUUID());
		msg.setSubType(-1); // 系统消息SubType = -1；
		msg.setContent(txtContent);
		// From is the literal "local", as in createTradeFocusMessage.
		msg.setFrom("local");
		return msg;
	}

	/**
	 * 创建图片消息
	 * 
	 * @param localPath
	 *            图片本地缓存路径
	 * @param previewUrl
	 *            图片的网络地址
	 * @param width
	 *            图片的宽
	 * @param height
	 *            图片的高
	 * @param fileSize
	 *            图片的大小
	 * @param mimeType
	 *            发送图片的类型
	 * @param resolutionType
	 *            发送原图/高清 标示
	 */
	public static YWMessage createImageMessage(String localPath, String previewUrl, int width,
                                               int height, int fileSize, String mimeType, YWEnum.SendImageResolutionType resolutionType) {
		// Shared image fields come from buildImageMessage; only this overload records the
		// resolution type, and the other two leave it unset.
		Message msg = buildImageMessage(localPath, previewUrl, width, height, fileSize, mimeType);
		msg.setSendImageResolutionType(resolutionType);
		return msg;
	}

	public static YWMessage createImageMessage(String localPath, String previewUrl, int width, int height, int fileSize, String mimeType) {
		// Forwards through createImageMessag to buildImageMessage, so both six-argument overloads
		// build identical messages.
		return createImageMessag(localPath, previewUrl, width, height, fileSize, mimeType);
	}

	public static YWMessage createImageMessag(String localPath, String previewUrl, int width, int height, int fileSize, String mimeType) {
		return buildImageMessage(localPath, previewUrl, width, height, fileSize, mimeType);
	}


	private static  Message buildImageMessage(String localPath, String previewUrl, int width, int height, int fileSize, String mimeType){
		Message msg = new Message();
		msg.setMsgId(ProcessUtils.getUUID());

		msg.setWidth(width);
		msg.setHeight(height);
		// The original size is a Rect anchored at the origin, e.g. 640 by 480 gives Rect(0, 0,
		// 640, 480).
		msg.setOriImageSize(new Rect(0, 0, width, height));
		msg.setFileSize(fileSize);
		msg.setMimeType(mimeType);

		msg.setSubType(1); // 图片SubType = 1；
		// Content carries the local path; the network address goes separately into previewUrl.
		msg.setContent(localPath);
		msg.setPreviewUrl(previewUrl);
		return msg;
	}



	/**
	 * @param localPath
	 *            语音本地缓存路径
	 * @param playTime
	 *            声音播放时间
	 * @param fileSize
	 *            语音的大小
	 * @param mimeType
	 *            语音的类
	 */
	public static YWMessage createAudioMessage(String localPath, int playTime,
                                               int fileSize, String mimeType) {
		Message msg = new Message();
		msg.setMsgId(ProcessUtils.getUUID());
		msg.setSubType(2); // 声音SubType = 2；
		msg.setContent(localPath);
		msg.setFileSize(fileSize);
		msg.setMimeType(mimeType);
		// Play time is stored as given; no unit conversion happens here.
		msg.setPlayTime(playTime);
		return msg;
	}

	/**
	 * 创建tb 表情消息
	 * 
	 * @param pictureName
	 *            表情的文件名
	 */
	public static YWMessage createTBGifMessage(String pictureName) {
		Message msg = new Message();
		msg.setMsgId(ProcessUtils.getUUID());
		msg.setSubType(4); // 表情SubType = 4；
		msg.setContent(pictureName);
		// The same file name serves as both content and preview URL.
		msg.setPreviewUrl(pictureName);
		msg.setMimeType("gif");
		// 固定表情的高宽
		msg.setHeight(80);
		msg.setWidth(80);
		return msg;
	}

	public static YWMessage createGeoMessage(double lat, double lng,
                                             String address) {
		Message msg = new Message();
		msg.setMsgId(ProcessUtils.getUUID());
		msg.setSubType(8); // 地址SubType = 8；
		msg.setLatitude(lat);
		msg.setLongitude(lng);
		// The address text becomes the content while the coordinates use their own fields.
		msg.setContent(address);
		return msg;
	}

	/**
	 * 创建自定义消息
	 * 
	 * @param msgBody
	 */
	public static YWMessage createCustomMessage(YWMessageBody msgBody) {
		Message msg = new Message();
		msg.setMsgId(ProcessUtils.getUUID());
		msg.setSubType(66); // 自定义消息SubType = 66；
		// Only the body is attached; no content string is set, unlike the text-based builders.
		msg.setMessageBody(msgBody);
		return msg;
	}

	/**
	 * 创建群自定义消息
	 * @param msgBody
	 */
	public static YWMessage createTribeCustomMessage(YWMessageBody msgBody) {
		Message msg = new Message();
		msg.setMsgId(ProcessUtils.getUUID());
		msg.setSubType(17); //群自定义消息SubType = 17；
		msg.setMessageBody(msgBody);
		return msg;
	}

	/**
	 * 商品关注的特殊消息
	 */
	public static YWMessage createGoodsFocusMessage(String itemsId) {
		Message msg = new Message();
		msg.setMsgId(ProcessUtils.getUUID());
		msg.setSubType(9); // 商品SubType = 9；
		// Goods and order messages share subtype 9 and differ only by content prefix: this gives
		// e.g. "itemsId=123", while createOrderFocusMessage gives "$bizOrder.itemID:123".
		msg.setContent("itemsId=" + itemsId);
		return msg;
	}

	/**
	 * 订单特殊消息
	 */
	public static YWMessage createOrderFocusMessage(String itemId) {
		Message msg = new Message();
		msg.setMsgId(ProcessUtils.getUUID());
		msg.setSubType(9); // 商品SubType = 9；
		msg.setContent("$bizOrder.itemID:" + itemId);
		return msg;
	}

	/**
	 * 自动回复消息
	 */
	public static YWMessage createAutoReplyRsp(String serviceType,
			JSONObject data, String fromid, String toid) {
		// No message id is assigned here, unlike most builders in this class.
		Message msg = new Message();
		JSONObject json = new JSONObject();
		try {
			json.put("serviceType", serviceType);
			json.put("data", data);
			json.put("fromId", fromid);
			json.put("toId", toid);
			// Subtype and content are set inside the try, so if any put throws, the message comes
			// back with neither set and the error is only logged.
			msg.setSubType(67);
			msg.setContent(json.toString());
		} catch (JSONException e) {
			LogUploader2.error("WxException", e.getMessage(), e);
		}
		return msg;
	}

	/**
	 * 创建个人名片消息
	 * @param userId 用户userId uid
	 * @param avatarurl 头像url
	 * @param signature 签名
	 * @param showname 		该 userId 的展示名
	 * @param shopId
	 * @param profileType 0:聊天profile 1:info profile
	 */
	public static YWMessage createProfileCardMessage(String userId, String avatarurl,
			String signature, String showname, String shopId, int profileType) {
		ProfileCardMessage msg = new ProfileCardMessage();
		msg.setMsgId(ProcessUtils.getUUID());
		msg.setSubType(52);
		msg.setProfileCardUserId(userId);
		msg.setProfileCardAvatarUrl(avatarurl);
		msg.setProfileCardSignature(signature);
		msg.setProfileCardShowName(showname);
		msg.setShopId(shopId);
		msg.setProfileType(profileType);
		return msg;
	}
	
	public static YWMessage createCardMessage(String cardId, String text, String audioUrl, String imageUrl, String userId, int playTime){
		CardMessage message = new CardMessage();
		message.setMsgId(ProcessUtils.getUUID());
		message.setSubType(20);
		message.setCardId(cardId);
		message.setCardMessage(text);
		message.setCardAudioUrl(audioUrl);
		message.setCardImageUrl(imageUrl);
		message.setCardHeadUrl(userId);
		message.setCardAudioTime(playTime);
		// The card is marked as already downloaded from the moment it is built.
		message.setHasDownload(YWMessageType.DownloadState.success);
		CardPacker packer = new CardPacker(message);		
		// The packer receives the message only after every card field is filled, and its output
		// becomes the content.
		message.setContent(packer.packData());

		return message;
	}
	
	public static YWMessage createShareMessage(IShareMsg message){
		ShareMessage msg = new ShareMessage();
		msg.setMsgId(ProcessUtils.getUUID());
		msg.setSubType(55);
		// Fields are copied one by one from the source; a null source throws NullPointerException
		// on the first getter.
		msg.setText(message.getText());
		msg.setTitle(message.getTitle());
		msg.setShareMsgSubtype(message.getShareMsgSubtype());
		msg.setImage(message.getImage());
		msg.setLink(message.getLink());
		msg.setShareMsgItems(message.getShareMsgItems());
		msg.setImgHeight(message.getImgHeight());
		msg.setImgWidth(message.getImgWidth());
		msg.setFeedId(message.getFeedId());
		msg.setSnsId(message.getSnsId());
		msg.setOriginalType(message.getOriginalType());
		return msg;
	}
	
	/**
	 * 创建交易消息
	 * 
	 * @param content
	 *            交易内容
	 * @param authorId
	 *            交易主ID
	 * @param conversationId
	 *            会话id
	 * @param subtype
	 *            交易消息表示Id
	 * @param time
	 *            客户端发送时间
	 */
	public static Message createTradeFocusMessage(String content,String authorId, String conversationId, int subtype, long time) {
		Message msg = new Message();
		msg.setMsgId(ProcessUtils.getUUID());
		// The subtype comes from the caller, so this builder serves any trade message kind; it
		// also stores the caller's time, which other builders here leave unset.
		msg.setSubType(subtype);
		msg.setContent(content);
		msg.setAuthorId(authorId);
		msg.setConversationId(conversationId);
		msg.setFrom("local");
		msg.setTime(time);
		return msg;
	}
	
	/**
	 * 创建群AT消息
	 * 
	 * @param content
	 *            消息内容
	 * @param userList
	 *            user id 集合
	 * @param atFlag
	 *            2:消息@"我" 1：有消息@"我" 未读取
	 */
	public static YWMessage createTribeAtMessage(String content,
			List<String> userList, int atFlag) {
		// Prefixed ids are stored as the at-list; the unread count uses the size of userList,
		// which is the same.
		List<String> fullUserIds = null;
		// A null userList leaves fullUserIds null, so the mention branch below is skipped even
		// when atFlag is 1.
		if (userList != null) {
			fullUserIds = new ArrayList<String>(userList.size());
			YWChannelManager.getInstance();
			// One prefix, derived from the channel app key, is put before every id: with prefix P,
			// ids a and b become Pa and Pb.
			String prefix = AccountStore.getPrefix(YWChannelManager
					.getAppKey());
			for (int i = 0; i < userList.size(); i++) {
				fullUserIds.add(prefix + userList.get(i));
			}
		}
		YWMessage textMsg = createTextMessage(content);
		if(textMsg == null)
		{
			return null;
		}
		// Flag 2 only sets the flag, with no list or counts; any value other than 1 or 2 returns a
		// plain text message.
		if (atFlag == 2) {
			if (textMsg instanceof Message) {
				((Message) textMsg).setAtFlag(atFlag);
			}
		} else {
			// Flag 1 attaches mentions only when at least one id exists: read count starts at 0
			// and unread count is the number of ids, e.g. three ids give 3.
			if (fullUserIds != null && fullUserIds.size() > 0
					&& atFlag == 1) {
				if (textMsg instanceof Message) {
					((Message) textMsg).setAtFlag(atFlag);
					((Message) textMsg).setReadCount(0);
					((Message) textMsg).setUnreadCount(userList.size());
					((Message) textMsg).setAtUserList(fullUserIds);
				}
			}
		}

		return textMsg;
	}
	
	public static YWMessage createTribeAtMessageWithNick(String content, List<HashMap<String,String>> memberList, int atFlag) {
		// The caller's maps are changed in place: each "uid" value is replaced by the prefixed
		// one, so passing the same list twice prefixes twice, and a map without "uid" gets the
		// prefix followed by "null".
		if (memberList != null) {
			YWChannelManager.getInstance();
			String prefix = AccountStore.getPrefix(YWChannelManager.getAppKey());
			for (int i = 0; i < memberList.size(); i++) {
				HashMap<String, String> map = memberList.get(i);
				map.put("uid", prefix + map.get("uid"));
			}
		}
		YWMessage textMsg = createTextMessage(content);
		if(textMsg == null)
		{
			return null;
		}
		if (atFlag == 2) {
			if (textMsg instanceof Message) {
				((Message) textMsg).setAtFlag(atFlag);
			}
		} else {
			// Unread count is the number of member maps, e.g. two maps give 2.
			if (memberList != null && memberList.size() > 0
					&& atFlag == 1) {
				if (textMsg instanceof Message) {
					((Message) textMsg).setAtFlag(atFlag);
					((Message) textMsg).setReadCount(0);
					((Message) textMsg).setUnreadCount(memberList.size());
					((Message) textMsg).setAtMemberList(memberList);
				}
			}
		}
		return textMsg;
	}
	
	/**
	 * 创建群AT消息
	 * 
	 * @param userList
	 *            被AT的人员集合
	 * @param content
	 *            消息内容
	 * @param atFlag
	 *            0：普通消息 2: 消息@"我" 1：有消息@"我" 未读取
	 */
	public static YWMessage createTribeAtMessageWithNick(List<YWTribeMember> userList, String content, int atFlag) {
		List<HashMap<String, String>> memberList = null;
		// A null list returns null before any text message is built, whereas the other mention
		// builders still return plain text.
		if (userList == null) {
			return null;
		} else {
			HashMap<String, String> userMap = null;
			memberList = new ArrayList<HashMap<String,String>>();
			for(YWTribeMember member : userList) {
				// Null members are skipped and add no map to memberList.
				if (member == null) {
					continue;
				}
				userMap = new HashMap<String, String>();
				userMap.put("displayName", member.getTribeNick());
				
				String prefix = AccountStore.getPrefix(member.getAppKey());
				// Uses the prefix for the member's own app key and falls back to the channel app
				// key's prefix when that is empty.
				if (TextUtils.isEmpty(prefix)) {
					YWChannelManager.getInstance();
					prefix = AccountStore.getPrefix(YWChannelManager.getAppKey());
				}
				// Each map holds "displayName" with the tribe nick and "uid" with the prefixed id.
				String fullUserId = prefix + member.getUserId();
				userMap.put("uid", fullUserId);
				memberList.add(userMap);
			}
		}

		YWMessage textMsg = createTextMessage(content);
		if(textMsg == null)
		{
			return null;
		}
		if (atFlag == 2) { // 0x02
			if (textMsg instanceof Message) {
				((Message) textMsg).setAtFlag(atFlag);
			}
		} else {
			// The size tested and used as unread count is that of userList, including any null
			// entries skipped above.
			if (userList != null && userList.size() > 0 && atFlag == 1) { // 0x01
				if (textMsg instanceof Message) {
					((Message) textMsg).setAtFlag(atFlag);
					((Message) textMsg).setReadCount(0);
					((Message) textMsg).setUnreadCount(userList.size());
					((Message) textMsg).setAtMemberList(memberList);
				}
			}
		}

		return textMsg;
	}
	/**
	 * 以下接口不为userid添加前缀
	 */

	public static YWMessage createTribeAtMessageForWangXin(String content,
			List<String> userList, int atFlag) {
		// Mention handling matches createTribeAtMessage, but the caller's list reference is passed
		// to setAtUserList unchanged.
		YWMessage textMsg = createTextMessage(content);
		if(textMsg == null){
			return null;
		}
		if (atFlag == 2) {
			if (textMsg instanceof Message) {
				((Message) textMsg).setAtFlag(atFlag);
			}
		} else {
			if (userList != null && userList.size() > 0
					&& atFlag == 1) {
				if (textMsg instanceof Message) {
					((Message) textMsg).setAtFlag(atFlag);
					((Message) textMsg).setReadCount(0);
					((Message) textMsg).setUnreadCount(userList.size());
					((Message) textMsg).setAtUserList(userList);
				}
			}
		}

		return textMsg;
	}

	public static YWMessage createTribeAtMessageWithNickForWangXin(
			String content, List<HashMap<String, String>> memberList,
			int atFlag) {
		// The member maps are passed as given; the flag and count rules match the other mention
		// builders.
		YWMessage textMsg = createTextMessage(content);
		if(textMsg == null)
		{
			return null;
		}
		if (atFlag == 2) {
			if (textMsg instanceof Message) {
				((Message) textMsg).setAtFlag(atFlag);
			}
		} else {
			if (memberList != null && memberList.size() > 0
					&& atFlag == 1) {
				if (textMsg instanceof Message) {
					((Message) textMsg).setAtFlag(atFlag);
					((Message) textMsg).setReadCount(0);
					((Message) textMsg).setUnreadCount(memberList.size());
					((Message) textMsg).setAtMemberList(memberList);
				}
			}
		}

		return textMsg;
	}
	
	public static YWMessage createTemplateMessage(String content,
			String mimeType) {
		// No message id is assigned; content and mime type are stored as given under subtype 65.
		Message msg = new Message();
		msg.setSubType(65);
		msg.setContent(content);
		msg.setMimeType(mimeType);
		return msg;
	}

}
