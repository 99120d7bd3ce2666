/*
 * Runs in the background after a contact sync to reconcile the locally cached friends with the id
 * list from the server. It checks each friends-map entry whose contact has type 1. If the id is
 * missing from the list, the contact is changed to type 0. The values of all these contacts are
 * then written to the local database under the account's id in one call. The result is whether the
 * contact manager's size differs before and after that pass, or true when no id list was given.
 * onPostExecute passes a true result to the ContactManagerImpl callback as onChange(1).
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

public class FriendsSyncTask extends AsyncTask<Object, Void, Boolean> {

    private AccountImpl account;
    private List<String> contactIds;
    private ContactManager contactManager;
    private ContactManagerImpl callback;

    public FriendsSyncTask(AccountImpl account, List<String> contactIds, ContactManager contactManager, ContactManagerImpl callback) {
        this.account = account;
        this.contactIds = contactIds;
        this.contactManager = contactManager;
        this.callback = callback;
    }

    @Override
    protected Boolean doInBackground(Object... params) {
        Boolean contactChanged = false;
        // A null id list skips the database pass and still reports a change, so the callback is
        // notified.
        if (contactIds != null) {
            int sizeBeforeSync = contactManager.size();
            account.getConversationManager();
            Context context = IMChannel.getApplication();
            // 将联系人信息写入本地数据库
            List<ContentValues> contactList = new ArrayList<ContentValues>();
            ContentValues[] valus;
            for (Map.Entry<String, Contact> entry : contactManager.getFriendsMaps().entrySet()) {
                if (entry == null) {
                    continue;
                }
                Contact contact = entry.getValue();
                String contactId = entry.getKey();
                if (contact == null
                        || contact.getType() != 1
                        || contactId == null) {
                    continue;
                }
                // contains on a List is a linear search, so each friend costs one scan of the id
                // list.
                if (!this.contactIds.contains(contactId)) {
                    contactManager.changeUserType(contact, 0);
                }
                // Added after any type change, so a contact the server no longer lists is still
                // written, with its values read after being set to type 0.
                contactList.add(contact.getContentValues());
            }

            // toArray fills the presized array; an empty friends map still leads to a replaceValue
            // call with a zero-length array.
            valus = new ContentValues[contactList.size()];
            valus = contactList.toArray(valus);
            DataBaseUtils.replaceValue(context,
                    ContactsConstract.m.a, account.getWXContext().getID(), valus);

            int sizeAfterSync = contactManager.size();
            // Equal sizes before and after report no change, whatever types were flipped inside
            // the loop.
            contactChanged = sizeBeforeSync != sizeAfterSync;
        } else {
            contactChanged = true;
        }

        return contactChanged;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        // onPostExecute runs on the main thread, so the callback's onChange is called there.
        onSyncFinished(result);
        super.onPostExecute(result);
    }

    protected void onSyncFinished(Boolean contactChanged) {
        // Notify UI contact has changed
        if (contactChanged != null && contactChanged) {
            callback.onChange(1);
        }
    }
}
