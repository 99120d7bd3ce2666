/*
 * Applies a contact's new message-receive flag locally when success runs. It updates the cached
 * Contact object, the contact manager's flag cache, the peer-setting cache and the contacts
 * tables, so every copy holds the same value.
 */
package unnamed;

import android.content.ContentValues;
import android.net.Uri;

import com.alibaba.mobileim.channel.IMChannel;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.lib.model.contact.Contact;
import com.alibaba.mobileim.lib.model.provider.ContactsConstract;
import com.pnf.dex2jar2;

public class SetMsgRecFlagCallback extends ResultCallback
{

    final String providerAuthority;
    final Uri providerUri;
    final String userPathSegment;
    private IMAccount account;
    private String contactId;
    private int msgRecFlag;

    public SetMsgRecFlagCallback(IMAccount account, String contactId, int msgRecFlag, IWxCallback callback)
    {
        super(callback);
        providerAuthority = "com.alibaba.mobileim.gingko.model.provider";
        providerUri = Uri.parse((new StringBuilder()).append("content://").append("com.alibaba.mobileim.gingko.model.provider").toString());
        userPathSegment = "user";
        this.account = account;
        this.contactId = contactId;
        this.msgRecFlag = msgRecFlag;
    }

    @Override
    public void success()
    {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        Contact contact = (Contact) account.getContactManager().getContact(contactId);
        if (contact != null)
            contact.setMsgRecFlag(msgRecFlag);
        if (contact != null && account.getContactManager().getContactsCache() != null)
        {
            String key = (new StringBuilder()).append(AppKeyPrefixUtils.getPrefix(contact.getAppKey())).append(contact.getUserId()).toString();
            // The cache key is the app-key prefix followed by the user id, and only keys already
            // present are refreshed, so a contact that was never cached is not added here.
            if (account.getContactManager().getContactsCache().getMsgReceiveFlagCache().containsKey(key))
                account.getContactManager().getContactsCache().getMsgReceiveFlagCache().put(key, Integer.valueOf(msgRecFlag));
        }
        if (ImCacheManager.getInstance().getPeerSettingCache() != null)
        {
            // Requires contactId to have at least 8 characters. The part after the first 8
            // characters is passed first and the first 8 characters second; for "abcdefghXYZ" that
            // is "XYZ" and "abcdefgh".
            PeerSettingsModel peerSetting = new PeerSettingsModel(contactId.substring(8), contactId.substring(0, 8), msgRecFlag);
            ImCacheManager.getInstance().getPeerSettingCache().put(contactId, peerSetting);
        }
        ContentValues values = new ContentValues();
        values.put("receiveFlag", Integer.valueOf(msgRecFlag));
        // The extra provider's user table is updated only when IMChannel reports app id 2, while
        // the ContactsConstract table below is updated for every app; both match rows on userId =
        // contactId under the account's lid.
        if (IMChannel.getAppId() == 2)
            ConversationDbUtils.updateValue(IMChannel.getApplication(), Uri.withAppendedPath(providerUri, "user"), account.getLid(), "userId=?", new String[] {
                contactId
            }, values);
        ConversationDbUtils.updateValue(IMChannel.getApplication(), ContactsConstract.m.a, account.getLid(), "userId=?", new String[] {
            contactId
        }, values);
    }
}
