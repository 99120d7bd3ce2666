// Stand-in for the IM SDK: only the members this project calls.
package com.alibaba.mobileim.lib.presenter.contact;

import com.alibaba.mobileim.channel.constant.WXType;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.contact.IYWContactCacheUpdateListener;
import com.alibaba.mobileim.contact.IYWContactOperateNotifyListener;
import com.alibaba.mobileim.contact.YWRichContentContact;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.gingko.presenter.contact.IContact;
import com.alibaba.mobileim.gingko.presenter.contact.IGroup;
import com.alibaba.mobileim.gingko.presenter.contact.IWxContact;
import com.alibaba.mobileim.lib.model.contact.Contact;
import java.util.List;
import java.util.Map;
import unnamed.ContactCache;
import unnamed.GroupModel;

public interface IContactManager {
    void onChange(int changeType);
    long getContactsChangeTimeStamp();
    List<IGroup> getGroupContacts();
    void getGroupListFromServer(IWxCallback callback);
    void addGroup(int parentGroupId, String groupName, IWxCallback callback);
    void delGroup(List<Long> groupIds, IWxCallback callback);
    void changeContactInfo(String userid, String appKey, String content, long mask, WXType.WxContactOperate op_type, IWxCallback callback);
    void syncContacts(int type, IWxCallback callback);
    List<Contact> getContacts(int type);
    List<IWxContact> getContacts(String[] contactsId);
    void syncContactsOnlineStatus(List<String> lids, IWxCallback callback);
    void syncContactsInfo(List<String> lids, IWxCallback callback);
    IContact getContact(String contactId, IWxCallback callback);
    void getCasContact(List<String> contactIds, List<String> fields, IWxCallback callback);
    void setCasContact(String contactId, Map<String, String> profiles, IWxCallback callback);
    IWxContact getContact(String contactId);
    ContactCache getContactsCache();
    void registerContactsListener(IContactListListener listener);
    void unRegisterContactsListener(IContactListListener listener);
    Map<String, Long> getOnlineCache();
    void syncBlackContacts(int result_type, IWxCallback callback, boolean forceSync);
    void blockContact(String userId, IWxCallback callback);
    void unBlockContact(IContact contact, IWxCallback callback);
    void addContactOperateNotifyListener(IYWContactOperateNotifyListener listener);
    void removeContactOperateNotifyListener(IYWContactOperateNotifyListener listener);
    void addContactCacheUpdateListener(IYWContactCacheUpdateListener listener);
    void removeContactCacheUpdateListener(IYWContactCacheUpdateListener listener);
    YWRichContentContact getOrCreateRichContentContactFromContactCache(String contact);
    void addContact(IContact contact, String chattedUserId, String content, IWxCallback callback, WXType.WXAddContactType addFriendType);
    void delContact(String userId, IWxCallback callback);
    void ackAddContact(IContact contact, String content, boolean hasAck, IWxCallback callback);
    void chgContactRemark(String userId, String tb_desc, IWxCallback callback);
    void setContactAddNeedVerify(boolean needVerify, IWxCallback callback);
    void updateContactSystemMessage(YWMessage msg);
    void changeGroup(List<GroupModel> list, int mask, IWxCallback callback);
}
