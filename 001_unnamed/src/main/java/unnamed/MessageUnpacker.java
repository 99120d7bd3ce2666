/*
 * Converts channel-level IMsg objects into local Message models and pairs image messages with
 * messages that refer to an image only by MD5. unpackMessage picks a Message subclass by sub-type,
 * copies shared fields through copyCommonFields and then the type-specific ones. An MD5-only
 * reference (sub-type 6) resolves to a built-in GIF URL, takes its fields from a cached image, or
 * waits in a pending list. unpackImageMessage is the other half: it fills the waiting messages, or
 * stored rows whose content equals the MD5, or else caches the image for later references. Both
 * MD5 maps are static, so every instance shares them and either arrival order is handled.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.alibaba.mobileim.channel.IMChannel;
import com.alibaba.mobileim.channel.constant.WXType;
import com.alibaba.mobileim.channel.helper.WXMsgSendHandler;
import com.alibaba.mobileim.channel.message.IAudioMsg;
import com.alibaba.mobileim.channel.message.IGeoMsg;
import com.alibaba.mobileim.channel.message.IImageContentMsg;
import com.alibaba.mobileim.channel.message.IImageMsg;
import com.alibaba.mobileim.channel.message.IMsg;
import com.alibaba.mobileim.channel.message.ITribeSysMsg;
import com.alibaba.mobileim.channel.message.card.ICardMsg;
import com.alibaba.mobileim.channel.message.profilecard.IProfileCardMsg;
import com.alibaba.mobileim.channel.message.share.IShareMsg;
import com.alibaba.mobileim.channel.message.template.ITemplateMsg;
import com.alibaba.mobileim.conversation.YWMessageType;
import com.alibaba.mobileim.lib.model.message.CardMessage;
import com.alibaba.mobileim.lib.model.message.IGifMessage;
import com.alibaba.mobileim.lib.model.message.Message;
import com.alibaba.mobileim.lib.model.message.ProfileCardMessage;
import com.alibaba.mobileim.lib.model.message.ShareMessage;
import com.alibaba.mobileim.lib.model.message.SystemMessage;
import com.alibaba.mobileim.lib.model.message.TemplateMessage;
import com.alibaba.mobileim.lib.model.provider.Constract;
import com.alibaba.mobileim.utility.IMLRUMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class MessageUnpacker {
	private static final String TAG = MessageUnpacker.class.getSimpleName();
	/**
	 * Built lazily by findGifUrlByMd5: entry i is the MD5 of the i-th built-in GIF URL plus
	 * ".gif", index-aligned with gifPaths and gifShortCuts.
	 */
	private String[] gifMd5Names;
	private String[] gifShortCuts = IGifMessage.GIF_SHORT_CUTS;
	private String[] gifPaths = IGifMessage.NEW_GIF_PATHS;
	/**
	 * Prefix of every built-in GIF URL; changing it also changes every hashed name in gifMd5Names.
	 */
	private String gifBaseUrl = "http://download.taobaocdn.com/tbsc/client/taotoy/";

	//拆分图片时按md5缓存
	private static Map<String, List<Message>> pendingMd5Messages = new IMLRUMap<String, List<Message>>();
	/**
	 * Image fields keyed by MD5, stored when an image arrives with nothing waiting and no matching
	 * rows, and read by fillFromMd5Cache.
	 */
	private static Map<String, Message> md5ImageCache = new IMLRUMap<String, Message>();
	private Context context;
	private String userId;

	/**
	 * userId may be null, in which case copyCommonFields keeps the incoming at-flag instead of
	 * checking for mentions.
	 */
	public MessageUnpacker(Context context, String userId){
		this.context = context;
		this.userId = userId;
		// The swap happens before gifMd5Names is built, so the daily shortcuts feed both the built
		// URLs and the hashed names.
		if (IMChannel.getEnvType() == WXType.WXEnvType.daily) {
			gifShortCuts = IGifMessage.GIF_SHORT_CUTS_DAILY;
		}
	}
	
	/**
	 * 从MD5Message缓存中获取Message
	 * @param md5
	 * @param compose
	 */
	private List<Message> resolveMd5Messages(String md5, Message compose){
		// remove rather than get: waiting messages are handed back once, and a second image with
		// the same MD5 falls through to the database query instead.
		List<Message> results = pendingMd5Messages.remove(md5);
		
		if (results != null) {
			LogUploader2.d(TAG, "getMd5CacheMsg" + md5 + compose.getMsgId());
			for (Message msg : results) {
				msg.setSubType(compose.getSubType());
				msg.setContent(compose.getContent());
				msg.setPreviewUrl(compose.getImagePreUrl());
				msg.setPlayTime(compose.getPlayTime());
				msg.setFileSize(compose.getFileSize());
				msg.setHeight(compose.getHeight());
				msg.setWidth(compose.getWidth());
				// Each waiting message is passed as both source and target, after its image fields
				// have been filled.
				OriginalImageHelper.reworkImageMessageBySendImageResolutionType(msg, msg);
			}
		} else {
			LogUploader2.d(TAG, "getMd5CacheMsg" + md5);
			
			results = new ArrayList<Message>();
			Cursor c = null;
			try{
				// Looks for stored rows whose content equals the MD5, which is the value
				// fillFromMd5Cache writes into a waiting message's content; each row is rebuilt as
				// a Message and given the image fields.
				c = DataBaseUtils.doContentResolverQueryWrapper(context,
						Constract.g.a,
						userId,
						null,
						"content=?",
						new String[] { md5 }, null);
				if(c!=null && c.getCount()>0){
					while(c.moveToNext()){
						Message msg = new Message(c);
						msg.setContent(compose.getContent());
						msg.setPreviewUrl(compose.getImagePreUrl());
						msg.setPlayTime(compose.getPlayTime());
						msg.setFileSize(compose.getFileSize());
						msg.setSubType(compose.getSubType());
						msg.setHeight(compose.getHeight());
						msg.setWidth(compose.getWidth());
						results.add(msg); 
					}
				}else{
					// Nothing waiting and no rows: the image is kept so a later MD5 reference can
					// fill itself from it.
					md5ImageCache.put(md5, compose);
				}
			}finally{
				// Closed in finally so the cursor is released even when building a Message from a
				// row throws.
				if(c!=null){
					c.close();
				}
			}
		}
		// The list is empty exactly when the image was cached instead of matched.
		return results;
	}
	
	
	/**
	 * 处理图像消息
	 */
	public List<Message> unpackImageMessage(IImageContentMsg imageMessage) {
		// Sub-type 4 when the content is detected as GIF, otherwise 1; this value is copied to
		// every matched message.
		Message compose = new Message();
		if(ProcessUtils.isGif(imageMessage.getContent())){
			compose.setSubType(4);
		}else{
			compose.setSubType(1);
		}
		compose.setPreviewUrl(imageMessage.getImagePreUrl());
		compose.setWidth(imageMessage.getWidth());
		compose.setHeight(imageMessage.getHeight());
		compose.setContent(imageMessage.getContent());
		compose.setFileSize(imageMessage.getFileSize());
		return resolveMd5Messages(imageMessage.getMd5(), compose);
	}
	
	// 有图片缓存时直接填充，否则按md5挂起等待图片消息
	private void fillFromMd5Cache(String md5, Message compose){
		// On a hit, compose ends up holding the image's real content in place of the MD5.
		Message msg = md5ImageCache.get(md5);
		if (msg !=null) {
			LogUploader2.d(TAG, "Type_MD5 imageCahce" + md5);
			compose.setContent(msg.getContent());
			compose.setPreviewUrl(msg.getImagePreUrl());
			compose.setPlayTime(msg.getPlayTime());
			compose.setFileSize(msg.getFileSize());
			compose.setSubType(msg.getSubType());
			compose.setWidth(msg.getWidth());
			compose.setHeight(msg.getHeight());
		}else {
			LogUploader2.d(TAG, "Type_MD5 md5Cahce"+ md5);
			// The content becomes the MD5 so the message can be matched later by the pending-list
			// key and by the content=? query in resolveMd5Messages.
			compose.setContent(md5);
			// Several references to one MD5 share a list; for example, two messages naming the
			// same picture both wait here and are both filled when it arrives.
			List<Message> results = pendingMd5Messages.get(md5);
			if (results != null) {
				results.add(compose);
			} else {
				results = new ArrayList<Message>();
				results.add(compose);
				pendingMd5Messages.put(md5, results);
			}
		}
	}
	
	
	/**
	 * Each case casts iMsg to the interface it reads from, so a sub-type paired with another
	 * interface throws ClassCastException. Only case 65 checks its cast, and it returns null when
	 * iMsg is not an ITemplateMsg; every other path returns a message.
	 */
	public Message unpackMessage(IMsg iMsg, String nickName) {
		Message msg = null;
		switch (iMsg.getSubType()) {
		case -3:
		case -1:
		{
			// Sub-types -3 and -1 become a SystemMessage carrying the tribe fields from
			// ITribeSysMsg.
			msg = new SystemMessage();
			copyCommonFields(msg, iMsg, nickName);
			msg.setBlob(iMsg.getBlob());
			ITribeSysMsg iSysMsg = (ITribeSysMsg) iMsg;
			((SystemMessage) msg).setChangerId(iSysMsg.getChangerId());
			((SystemMessage) msg).setTribeSysMsgType(iSysMsg
					.getTribeSysMsgType());
			((SystemMessage) msg).setTribeInfo(iSysMsg.getTribeInfo());
		}
			break;
		case 0:
		case 7:
		{
			msg = new Message();
			copyCommonFields(msg, iMsg, nickName);
			// The blob is copied here and in the system, profile-card and default cases, but not
			// for media, 17/66, card, share or template messages.
			msg.setBlob(iMsg.getBlob());
		}
			break;
		case 1: 
		{
			msg = new Message();
			copyCommonFields(msg, iMsg, nickName);
			IImageMsg imageMessage = ((IImageMsg) iMsg);
			msg.setPreviewUrl(imageMessage.getImagePreUrl());
			msg.setFileSize(imageMessage.getFileSize());
			msg.setWidth(imageMessage.getWidth());
			msg.setHeight(imageMessage.getHeight());
			// Sub-type 1 is raised to 4 for GIF content, matching what unpackImageMessage assigns.
			if (ProcessUtils.isGif(imageMessage.getContent())) {
				msg.setSubType(4);
			}
		}
			break;
		case 4:
		{
			msg = new Message();
			copyCommonFields(msg, iMsg, nickName);
			IImageMsg compose = ((IImageMsg) iMsg);
			msg.setPreviewUrl(compose.getImagePreUrl());
			msg.setFileSize(compose.getFileSize());
			msg.setWidth(compose.getWidth());
			msg.setHeight(compose.getHeight());
		}
			break;
		case 6:
		{
			msg = new Message();
			copyCommonFields(msg, iMsg, nickName);
			// Content that equals one of the built-in GIF names becomes sub-type 4 with the full
			// URL from buildGifUrl; any other content, with or without the suffix, goes through
			// the image cache or the pending list.
			if (msg.getContent() != null && msg.getContent().endsWith(".gif")) {
				String gifUrl = findGifUrlByMd5(msg.getContent());
				if (!TextUtils.isEmpty(gifUrl)) {
					msg.setSubType(4);
					msg.setContent(gifUrl);
				} else {
					fillFromMd5Cache(msg.getContent(), msg);
				}
			} else {
				fillFromMd5Cache(msg.getContent(), msg);
			}
			// Runs after filling, so it sees the fields taken from the cache or from the GIF
			// lookup.
			if (iMsg instanceof WXMsgSendHandler.ISendImageMsg) {
				OriginalImageHelper.reworkImageMessageBySendImageResolutionType((WXMsgSendHandler.ISendImageMsg)iMsg, msg);
			}

		}
			break;
		case 2: 
		{
			msg = new Message();
			copyCommonFields(msg, iMsg, nickName);
			IAudioMsg compose = (IAudioMsg) iMsg;
			msg.setPlayTime(compose.getPlayTime());
			msg.setFileSize(compose.getFileSize());
		}
			break;
		case 8: 
		{
			msg = new Message();
			copyCommonFields(msg, iMsg, nickName);
			IGeoMsg compose = (IGeoMsg) iMsg;
			msg.setLatitude(compose.getLatitude());
			msg.setLongitude(compose.getLongitude());
		}
			break;
		// Sub-types 17 and 66 keep only the shared fields, without the blob.
		case 17:
		case 66:
		{
			msg = new Message();
			copyCommonFields(msg, iMsg, nickName);
		}
			break;
		case 20: {
			msg = new CardMessage();
			copyCommonFields(msg, iMsg, nickName);
			ICardMsg compose = (ICardMsg) iMsg;
			((CardMessage) msg).setCardAudioTime(compose.getCardAudioTime());
			((CardMessage) msg).setCardAudioUrl(compose.getCardAudioUrl());
			((CardMessage) msg).setCardHeadUrl(compose.getCardHeadUrl());
			((CardMessage) msg).setCardId(compose.getCardID());
			((CardMessage) msg).setCardImageUrl(compose.getCardImageUrl());
			((CardMessage) msg).setCardMessage(compose.getCardMessage());
		}
			break;
		case 55: {
			msg = new ShareMessage();
			copyCommonFields(msg, iMsg, nickName);
			IShareMsg compose = (IShareMsg) iMsg;
			// 分享消息专用复制
			((ShareMessage) msg).setText(compose.getText());
			((ShareMessage) msg).setLink(compose.getLink());
			((ShareMessage) msg).setShareMsgItems(compose.getShareMsgItems());
			((ShareMessage) msg).setShareMsgSubtype(compose
					.getShareMsgSubtype());
			((ShareMessage) msg).setTitle(compose.getTitle());
			((ShareMessage) msg).setImage(compose.getImage());
			((ShareMessage) msg).setSnsId(compose.getSnsId());
			((ShareMessage) msg).setFeedId(compose.getFeedId());
			((ShareMessage) msg).setFrom(compose.getFrom());
			((ShareMessage) msg).setImgHeight(compose.getImgHeight());
			((ShareMessage) msg).setImgWidth(compose.getImgWidth());
			((ShareMessage) msg).setOriginalType(compose.getOriginalType());
		}
			break;
		case 52: {
			msg = new ProfileCardMessage();
			copyCommonFields(msg, iMsg, nickName);
			IProfileCardMsg compose = (IProfileCardMsg) iMsg;

			// 名片消息专用复制
			((ProfileCardMessage) msg).setBlob(compose.getBlob());
			((ProfileCardMessage) msg)
					.setProfileCardAvatarUrl(compose.getProfileCardAvatarUrl());
			((ProfileCardMessage) msg)
					.setProfileCardShowName(compose.getProfileCardShowName());
			((ProfileCardMessage) msg)
					.setProfileCardSignature(compose.getProfileCardSignature());
			((ProfileCardMessage) msg)
					.setProfileCardUserId(compose.getProfileCardUserId());
		}
			break;
		case 65:
		{
			if (!(iMsg instanceof ITemplateMsg)) {
				return null;
			}
			msg = new TemplateMessage();
			copyCommonFields(msg, iMsg, nickName);
			ITemplateMsg compose = (ITemplateMsg) iMsg;
			((TemplateMessage) msg).setTmpid(compose.getTmpid());
			((TemplateMessage) msg).setTmp(compose.getTmp());
			((TemplateMessage) msg).setTitle(compose.getTitle());
			((TemplateMessage) msg).setSummary(compose.getSummary());
			((TemplateMessage) msg).setIcon(compose.getIcon());
			((TemplateMessage) msg).setGroupid(compose.getGroupid());
			((TemplateMessage) msg).setGroupType(compose.getGroupType());
			((TemplateMessage) msg).setDegreeText(compose.getDegreeText());
			((TemplateMessage) msg).setDegreeType(compose.getDegreeType());
			((TemplateMessage) msg).setExpiretime(compose.getExpiretime());
			((TemplateMessage) msg).setAction(compose.getAction());
			((TemplateMessage) msg).setUsertrackArgs(compose.getUsertrackArgs());
			((TemplateMessage) msg).setData(compose.getData());
			((TemplateMessage) msg).setLayout(compose.getLayout());
		}
			break;
		default: {
			msg = new Message();
			copyCommonFields(msg, iMsg, nickName);
			msg.setBlob(iMsg.getBlob());
		}
			break;
		}

		return msg;
	}
	
	/**
	 * IMsg中通用属性拷贝
	 * @param msg
	 * @param imsg
	 * @param nickName
	 */
	private void copyCommonFields(Message msg, IMsg imsg, String nickName) {

		// The sub-type is copied first, and callers may overwrite it afterwards, as cases 1 and 6
		// do for GIFs.
		msg.setSubType(imsg.getSubType());
		msg.setAuthorId(imsg.getAuthorId());
		msg.setAuthorName(nickName);
		msg.setContent(imsg.getContent());
		msg.setMsgId(imsg.getMsgId());
		msg.setTime(imsg.getTime());

		msg.setMsgReadStatus(imsg.getMsgReadStatus());
		msg.setFrom(imsg.getFrom());
		msg.setSecurity(imsg.getSecurity());
		msg.setSecurityTips(imsg.getSecurityTips());
		Map<String, String> extra = imsg.getMsgExInfo();
		if(extra!=null){
			try
			{
				// The extra map is stored before parsing, so a malformed feedback_info or a
				// non-numeric parent_id only skips setParentId; the exception is printed and
				// copying goes on.
				msg.setMsgExInfo(extra);
				String feedback_info = extra.get("feedback_info");
				if(!TextUtils.isEmpty(feedback_info))
				{
					JSONObject feedbackJo = new JSONObject(feedback_info);
					String parent_id = feedbackJo.optString("parent_id");
					if(!TextUtils.isEmpty(parent_id)){
						msg.setParentId(Long.parseLong(parent_id));
					}
				}
			} catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		if(userId == null){
			msg.setAtFlag(imsg.getAtFlag());
		}else{
		// Assumes a non-null author id when userId is set. For messages from others the flag
		// survives only when it is 2, or when it is 1 and this user is mentioned; for example,
		// flag 1 with an at-list naming only someone else becomes 0.
		if(!msg.getAuthorId().equals(userId)){
			boolean hasAtMe = false;
			
			// A mention is a member map holding either the user id or its converted form from
			// UserIdUtil. Without a list, the content is searched for "@", then the user id minus
			// its first "cntaobao".length() characters, then a space.
			if(imsg.getAtMemberList() != null){
                for(HashMap<String, String> at : imsg.getAtMemberList()){
                	String tbid = UserIdUtil.hupanIdToTbId(userId);
                	if(at.containsValue(userId) || at.containsValue(tbid)){
                		hasAtMe = true;
                	}
                }     			
			}else{
				if(imsg.getContent().contains("@" + userId.substring("cntaobao".length()) + " ")){
					hasAtMe = true;
				}
			}
			if((((imsg.getAtFlag() == 1) && hasAtMe) ||
					imsg.getAtFlag() == 2)){
				msg.setAtFlag(imsg.getAtFlag());
			}else{
				msg.setAtFlag(0);
			}
		}else if(msg.getAuthorId().equals(userId)){
			msg.setAtFlag(imsg.getAtFlag());
			msg.setHasSend(YWMessageType.SendState.sended);
		}
		}
		// Direction and the at-ack fields are copied whatever the at-flag branch did.
		msg.setDirection(imsg.getDirection());
		msg.setIsAtMsgAck(imsg.isAtMsgAck());
		msg.setAtMsgHasRead(imsg.isAtMsgHasRead());
		msg.setAtMsgAckSendId(imsg.getAtMsgAckUid());
		msg.setAtMsgAckUUid(imsg.getAtMsgAckUUid());
	}

	

	/**
	 * Gives the same URL string that findGifUrlByMd5 hashes for this index, or null for a negative
	 * index or a null array.
	 */
	private String buildGifUrl(int index) {
		if (gifPaths == null || gifShortCuts == null || index < 0
				|| index > gifPaths.length) {
			return null;
		}

		StringBuilder sb = new StringBuilder(64);
		sb.append(gifBaseUrl).append(gifPaths[index])
				.append("?type=1&suffix=gif&width=80&height=80&fileId=")
				.append(gifShortCuts[index]);
		return sb.toString();
	}

	/**
	 * Builds gifMd5Names once, on the first call, then scans it linearly; returns null when
	 * nothing matches or either array is null. Assumes gifShortCuts has at least as many entries
	 * as gifPaths.
	 */
	private String findGifUrlByMd5(String md5) {
		// 初始化 gifMd5Names
		if (gifMd5Names == null && gifPaths != null && gifShortCuts != null) {
			gifMd5Names = new String[gifPaths.length];
			int n = gifPaths.length;
			for (int i = 0; i < n; i++) {
				StringBuilder sb = new StringBuilder(64);
				sb.append(gifBaseUrl).append(gifPaths[i])
						.append("?type=1&suffix=gif&width=80&height=80&fileId=")
						.append(gifShortCuts[i]);
				gifMd5Names[i] = ProcessUtils.getMD5Value(sb.toString()) + ".gif";
			}
		}

		if (gifMd5Names != null) {
			int n = gifMd5Names.length;
			for (int i = 0; i < n; i++) {
				if (gifMd5Names[i].equals(md5)) {
					// The URL is rebuilt from the index rather than stored, since the index alone
					// identifies it.
					return buildGifUrl(i);
				}
			}
		}
		return null;
	}
}
