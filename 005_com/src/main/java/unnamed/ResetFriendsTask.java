/*
 * AsyncTask that runs on a background thread. It sets every cached friend of type 1 whose key is
 * not in the given id list to type 0, and writes every friend that had type 1 back to the database
 * in one replace. Back on the main thread, it sends onChange(1) when a change was reported.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.os.AsyncTask;

import com.alibaba.mobileim.channel.IMChannel;
import com.alibaba.mobileim.lib.model.contact.Contact;
import com.alibaba.mobileim.lib.model.provider.ContactsConstract;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ResetFriendsTask extends AsyncTask {
    private LoginAccount account;
    private List<String> contactIds;
    private ContactCache contactRepo;
    private WxContactManager contactManager;

    public ResetFriendsTask(LoginAccount account, List<String> ids, ContactCache contactRepo, WxContactManager contactManager) {
        this.account = account;
        this.contactIds = ids;
        this.contactRepo = contactRepo;
        this.contactManager = contactManager;
    }

    protected Boolean updateFriendTypes(Object... params) {
        // Starts as true, so a null id list is still reported as a change.
        Boolean contactDataChanged = true;
        if (this.contactIds != null) {
            int count = contactRepo.size();
            account.getConversationManager();
            Context context = IMChannel.getApplication();
            List<ContentValues> dataCache = new ArrayList<ContentValues>();
            for (Map.Entry<String, Contact> entry : contactRepo.getFriendsMaps().entrySet()) {
                if (entry != null) {
                    Contact contact = entry.getValue();
                    String key = entry.getKey();
                    if (contact != null && contact.getType() == 1 && key != null) {
                        // A friend missing from the list is set to type 0 but is still written, so
                        // its stored row is updated too.
                        if (!contactIds.contains(key)) {
                            contactRepo.changeUserType(contact, 0);
                        }
                        dataCache.add(contact.getContentValues());
                    }
                }
            }
            ContentValues[] dataCacheList = new ContentValues[dataCache.size()];
            DataBaseUtils.replaceValue(context, ContactsConstract.m.a,
                    account.getWXContext().getID(),
                    dataCache.toArray(dataCacheList));
            // The change flag compares the cache size before and after the loop, not how many
            // types changed; equal sizes give false.
            if (count == contactRepo.size()) {
                contactDataChanged = false;
            }
        }
        return (contactDataChanged);
    }

    protected void notifyFriendsChanged(Boolean contactDataChanged) {
        if (contactDataChanged != null && contactDataChanged) {
            contactManager.onChange(1);
        }
        super.onPostExecute(contactDataChanged);
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        return updateFriendTypes(objects);
    }

    @Override
    protected void onPostExecute(Object o) {
        // The Boolean result of doInBackground arrives here as an Object and is cast back.
        notifyFriendsChanged((Boolean) o);
    }
}
