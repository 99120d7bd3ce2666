package unnamed;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.contact.IYWContactCacheUpdateListener;
import com.alibaba.mobileim.contact.IYWContactHeadClickCallback;
import com.alibaba.mobileim.contact.IYWContactOperateNotifyListener;
import com.alibaba.mobileim.contact.IYWContactProfileCallback;
import com.alibaba.mobileim.contact.IYWCrossContactProfileCallback;
import com.alibaba.mobileim.contact.IYWDBContact;
import com.alibaba.mobileim.contact.YWRichContentContact;
import com.alibaba.mobileim.gingko.presenter.contact.IContactProfileUpdateListener;
import com.alibaba.mobileim.lib.model.message.YWSystemMessage;
import com.alibaba.mobileim.lib.presenter.contact.IContactListListener;

import java.util.List;

/**
 * Base contact API. It also holds the global blacklist switch.
 */
public abstract class ContactService {
	
	private static boolean blackListEnabled;
	static{
		// Read once from the global SDK config when the class loads.
		blackListEnabled = ImSdkFacade.getYWSDKGlobalConfig().enableBlackList();
	}

	/**
	 * Only turns the switch on. Nothing here turns it off again.
	 */
	public static void enableBlackList() {
		blackListEnabled = true;
	}

	/**
	 * 返回黑名单功能是否开启
	 * @return
	 */
	public static boolean isBlackListEnable(){
		return blackListEnabled;
	}

	/**
	 * 获取联系人对应的离线消息接收方式
	 *
	 * @param contact
	 * @see 【注意】 MsgRecFlagNone:表示一定会收到离线消息<br/>
	 *             MsgRecFlagP2PGTM_AcceptMessage 表示在线收到消息，离线不接收<br/>
	 *             MsgRecFlagGTM_AcceptMessage 表示不接收服务器发来的离线消息
	 */
	public abstract int getMsgRecFlagForContact(IYWContact contact);
	/**
	 * 获取联系人对应的离线消息接收方式
	 * @param appKey
	 * @param userId
	 * @return
	 * @see 【注意】 MsgRecFlagNone:表示一定会收到离线消息<br/>
	 *             MsgRecFlagP2PGTM_AcceptMessage 表示在线收到消息，离线不接收<br/>
	 *             MsgRecFlagGTM_AcceptMessage 表示不接收服务器发来的离线消息
	 */
	public abstract int getMsgRecFlagForContact(String appKey,String userId);
	/**
	 * 从服务器获取联系人对应的离线消息接收方式
	 * @param appKey
	 * @param userId
	 * @param timeout
	 * @param callback
	 */
	public abstract void getMsgRecFlagForContactFromServer(String appKey,String userId, int timeout, IWxCallback callback);


	/**
	 * 接收某用户的OpenIM消息
	 * @param contact
	 * @param recType
	 * @param timeout
	 * @param callback 回调方法
	 */
	public abstract void setContactMsgRecType(IYWContact contact, int recType,
			int timeout, IWxCallback callback);

	/**
	 * 获取所有跨帐号联系人信息提供者
	 */
	public abstract IYWCrossContactProfileCallback getCrossContactProfileCallback();
	/**
	 * 设置跨帐号联系人信息提供者
	 * @param contactProfileCallback
	 */
	public abstract void setCrossContactProfileCallback(IYWCrossContactProfileCallback contactProfileCallback);

	/**
	 * 获取开发者自行定义的跨帐号联系人信息提供者
	 * @return
	 */
	public abstract IYWCrossContactProfileCallback getDeveloperDefineCrossContactProfileCallback();

	/**
	 * 增加新的个人信息更新监听器
	 * @param l
	 */
	public abstract void addProfileUpdateListener(IContactProfileUpdateListener l);
	/**
	 * 删除个人信息更新监听器
	 * @param l
	 */
	public abstract void removeProfileUpdateListener(IContactProfileUpdateListener l);
	/**
	 * 更新个人信息
	 * @param userId
	 * @param userInfo
	 */
	public abstract void updateProfileInfo(String userId, ContactInfo2 userInfo);
	/**
	 * 更新个人信息到服务器
	 * @param info
	 * @param callback
	 */
	public abstract void updateProfileInfoToServer(ContactInfo2 info, IWxCallback callback);
	/**
	 * 同步联系人信息，value在回调中返回
	 * @param uids
	 * @param value
	 * @param callback
	 */
	public abstract void fetchUserProfile(List<String> uids, String value, IWxCallback callback);
	
	/**
	 * 同步联系人信息，值在回调中返回
	 * @param uids
	 * @param callback
	 */
	public abstract void fetchUserProfiles(List<String> uids,IWxCallback callback);

	/**
	 * 同步通讯录
	 * @param callback
	 */
	public abstract void syncContacts(IWxCallback callback);
	/**
	 * 同步联系人在线状态
	 * @param contactList
	 * @param callback
	 */
	public abstract void syncContactsOnlineStatus(List<IYWContact> contactList, IWxCallback callback);

	/**
	 * 同步跨帐号联系人在线状态
	 * @param contactList
	 * @param callback
	 */
	public abstract void syncCrossContactsOnlineStatus(List<IYWContact> contactList, IWxCallback callback);

	/**
	 *获取CrossContact 扩展dbmodel的基类类型
	 *@param userId
	 *@param appKey
	 */
	public abstract IYWContact getContactProfileInfo(String userId, String appKey);

	/**
	 * 回调获取CrossContact 扩展的Contact
	 *@param userId
	 */
	public abstract List<IYWContact> getContactProfileInfos(List<String> userId, String appKey);

	/**
	 * 清空所有联系人基本信息缓存
	 */
	public abstract void clearAllContactInfoCache();

	/**
	 * 取消指定联系人缓存
	 *
	 * @param userId
	 * @param appKey
	 */
	public abstract void clearContactInfoCache(String userId, String appKey);

	/**
	 * 设置联系人头像点击回调函数
	 *
	 * @param callback
	 */
	public abstract void setContactHeadClickCallback(IYWContactHeadClickCallback callback);

	/**
	 * 获取联系人头像点击回调函数
	 *
	 * @return
	 */
	public abstract IYWContactHeadClickCallback getContactHeadClickCallback();

	/**
	 * 获取系统联系人信息回调
	 */
	public abstract IYWContactProfileCallback getDeveloperDefineContactProfileCallback();

	public abstract IYWContactProfileCallback getContactProfileCallback();

	/**
	 * 设置联系人信息回调函数
	 *
	 * @param callback
	 */
	public abstract void setContactProfileCallback(IYWContactProfileCallback callback);

	/**
	 * 获取仅基类联系人信息
	 *
	 * @param userId
	 */
	public abstract IYWContact getWXIMContact(String userId);

	/**
	 * 根据appkey信息获取普通或者跨帐号联系人信息
	 *
	 * @param userId
	 * @param appKey
	 */
	public abstract IYWContact getWXIMContact(String userId, String appKey);

	/**
	 * appKey为空时获取同步联系人信息，appKey不为空时按跨帐号获取联系人信息
	 * 
	 * @param userId
	 * @param appKey
	 *            联系人的appKey
	 * @return
	 */
	public abstract YWRichContentContact getRichContentContact(final String userId, final String appKey);

	public abstract void updateContactSystemMessage(YWSystemMessage msg);
	/**
	 * 添加联系人
	 *
	 * @param contactName
	 *            如为跨帐号添加，请带上appKey标识：contactName@appKey
	 * @param serviceNote
	 * @param callback
	 */
	public abstract void addContact(String contactName, String groupName, String displayName, String serviceNote, IWxCallback callback);

	/**
	 * 确认添加的好友
	 * 
	 * @param contactName
	 *            如为跨帐号添加，请带上appKey标识：contactName@appKey
	 * @param accept
	 * @param serviceNote
	 * @param callback
	 */
	public abstract void ackAddContact(String contactName, String groupName, boolean accept, String serviceNote, IWxCallback callback);

	/**
	 * 删除联系人
	 * 
	 * @param contactName
	 *            如为跨帐号添加，请带上appKey标识：contactName@appKey
	 * @param callback
	 */
	public abstract void delContact(String contactName, String groupName, IWxCallback callback);

	/**
	 * 设置联系人备注昵称
	 *
	 * @param contactName
	 *            如为跨帐号添加，请带上appKey标识：contactName@appKey
	 *@param groupName
	 *            联系人的appKey
	 * @param newremark 备注昵称
	 * @param callback 回调方法
	 */
	public abstract void chgContactRemark(String contactName, String groupName, String newremark, IWxCallback callback);

	/**
	 * 添加到黑名单，需要开启才可使用<br/>
	 * 
	 * @see ContactService#enableBlackList()
	 * @param userId
	 * @param appKey
	 *            如为跨帐号，请带上帐号标识
	 * @param callback
	 */
	public abstract void addBlackContact(String userId, String appKey, IWxCallback callback);

	/**
	 * 从黑名单移除，需要开启才可使用<br/>
	 * 
	 * @see ContactService#enableBlackList()
	 * @param userId
	 * @param appKey
	 *            如为跨帐号，请带上帐号标识
	 * @param callback
	 */
	public abstract void removeBlackContact(String userId, String appKey, IWxCallback callback);

	/**
	 * 同步黑名单列表，需要开启才可使用<br/>
	 * 
	 * @see ContactService#enableBlackList()
	 * @param callback
	 */
	public abstract void syncBlackContacts(IWxCallback callback);

	/**
	 * 判断带AppKey的用户是否被拉入黑名单（请注意userId为跨帐号时，请带入appKey参数）
	 * 
	 * @param userId
	 * @param appKey
	 *            请带上帐号标识
	 * @return
	 * @see ContactService#enableBlackList()
	 */
	public abstract boolean isBlackContact(String userId, String appKey);


	/**
	 * 平时请使用
	 * {@link ContactProfileService#updateProfileInfo(String, ContactInfo2)}
	 *
	 * @param wangxinContacts
	 * @param callback
	 */
	public abstract void asynchronousSyncContactsToCacheAndDB(List<IYWDBContact> wangxinContacts, IWxCallback callback);

	/**
	 * 获取联系人信息的最新时间戳
	 *
	 * @return
	 */
	public abstract long getContactsChangeTimeStamp();

	/**
	 * 从本地缓存获取联系人
	 * 
	 * @return
	 */
	public abstract List<IYWDBContact> getContactsFromCache();

	/** 通知联系人个人信息更新，引起个人信息更新监听器回调 */
	public abstract void notifyContactProfileUpdate(String userId, String appKey);

	/** 通知联系人个人信息更新，引起个人信息更新监听器回调 */
	public abstract void notifyContactProfileUpdate();

	@Deprecated
	public abstract void registerContactsListener(IContactListListener l);

	@Deprecated
	public abstract void unRegisterContactsListener(IContactListListener l);

	public abstract void addContactOperateNotifyListener(final IYWContactOperateNotifyListener listener);

	public abstract void removeContactOperateNotifyListener(final IYWContactOperateNotifyListener listener);

	public abstract void addContactCacheUpdateListener(IYWContactCacheUpdateListener listener);

	public abstract void removeContactCacheUpdateListener(IYWContactCacheUpdateListener listener);


}
