/*
 * Syncs the blacklist in the local cache and database with a CntRspGetblack reply. On retcode 0,
 * every contact in the cache's blacks map is reset to type 0 and re-added to the cache. Each id in
 * the reply is then set to type 5 and stored, replacing all type-5 rows. An empty reply list
 * instead writes the previous entries back as type 0. Retcodes 0 and 1 both save the reply's
 * timestamp when it differs from the local one and report the total count on the main thread. Any
 * other retcode fails with -1.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.mobileim.channel.IMChannel;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.channel.itf.mimsc.CntRspGetblack;
import com.alibaba.mobileim.lib.model.contact.Contact;
import com.alibaba.mobileim.lib.model.provider.ContactsConstract;
import com.alibaba.mobileim.lib.presenter.account.IAccount;
import com.alibaba.mobileim.lib.presenter.contact.IContactManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class GetBlackListCallback implements IWxCallback {
    private static final String TAG = GetBlackListCallback.class.getSimpleName();

    private ContactCache contactRepo;
    private IAccount account;
    /**
     * Timestamp passed in by the caller; it is compared with the reply's to decide whether a new
     * one is saved.
     */
    private int localTimestamp;
    private IContactManager contactManager;
    private IWxCallback callback;

    public GetBlackListCallback(ContactCache contactRepo, IAccount account, IContactManager contactManager,
                                IWxCallback cb, int lastTimestamp) {
        this.contactRepo = contactRepo;
        this.account = account;
        this.localTimestamp = lastTimestamp;
        this.contactManager = contactManager;
        this.callback = cb;
    }

    @Override
    public void onSuccess(Object... values) {
        if (null == values || 1 != values.length || !(values[0] instanceof CntRspGetblack)) {
            if (callback != null) {
                callback.onError(-1, "");
            }
            return;
        }

        CntRspGetblack rsp = (CntRspGetblack) values[0];
        ArrayList<String> blackList = rsp.getBlackList();
        int timestamp = rsp.getTimestamp();
        final int totalCount = rsp.getTotalCount();
        if (rsp.getRetcode() == 0) {
            Map<String, Contact> blacksMaps = contactRepo.getBlacksMaps();
            List<Contact> navBlackList = new ArrayList<Contact>();
            Collection<Contact> blackValues = blacksMaps.values();
            Iterator<Contact> backItr = blackValues.iterator();
            Contact contactTemp;
            while (backItr.hasNext()) {
                contactTemp = backItr.next();
                // Every previous entry is reset to type 0 first, so entries the server has dropped
                // end up with type 0; entries still listed are set back to type 5 below.
                contactTemp.setType(0);
                contactRepo.addItem(contactTemp);
                navBlackList.add(contactTemp);
            }
            // After this clear, navBlackList holds the only list of the previous entries.
            blacksMaps.clear();

            Context context = IMChannel.getApplication();

            List<Contact> blackContactList = new ArrayList<Contact>();
            ImAccountSession wxContext = account.getWXContext();
            if (blackList != null && blackList.size() > 0) {
                for (int i = 0, size = blackList.size(); i < size; i++) {
                    String cntId = blackList.get(i);
                    Contact contact = contactRepo.getUserinfoOrNewOne(cntId, null);
                    contactRepo.changeUserType(contact, 5);
                    blackContactList.add(contact);
                    // Ids that are still blacklisted are removed from navBlackList, so it ends up
                    // holding only the entries the server no longer lists.
                    if (navBlackList.contains(contact)) {
                        navBlackList.remove(contact);
                    }
                }
                // The dropped entries are added as well, so their type-0 rows are written in the
                // replace below.
                for (Contact contact : navBlackList) {
                    if (!blackContactList.contains(contact)) {
                        blackContactList.add(contact);
                    }
                }
                // All type-5 rows are deleted before the replace, so no id outside the new list
                // keeps a type-5 row.
                DataBaseUtils.deleteValue(context, ContactsConstract.m.a,
                        wxContext.getID(),
                        "type=5", null);
                int size = blackContactList.size();

                if (size > 0) {
                    ContentValues[] values2 = new ContentValues[size];
                    for (int i = 0; i < size; i++) {
                        Contact user = blackContactList.get(i);
                        values2[i] = user.getContentValues();
                    }
                    DataBaseUtils.replaceValue(context, ContactsConstract.m.a,
                            wxContext.getID(), values2);
                }
            } else if ((blackList != null && blackList.size() == 0)) {
                int size = navBlackList.size();
                if (size > 0) {
                    ContentValues[] values2 = new ContentValues[size];
                    for (int i = 0; i < size; i++) {
                        Contact user = navBlackList.get(i);
                        values2[i] = user.getContentValues();
                        contactRepo.changeUserType(user, 0);
                    }
                    DataBaseUtils.replaceValue(context, ContactsConstract.m.a,
                            wxContext.getID(), values2);
                }
            }

            // If the list is empty, the timestamp equals the local one, the total is positive and
            // the cache holds no blacklist, the timestamp is lowered by one so that it is saved.
            // For example, local 100, reply 100 and total 3 store 99 under
            // black_list_timestamp_new.
            if ((blackList == null || blackList.size() == 0) &&
                    localTimestamp == timestamp && totalCount > 0 &&
                    contactRepo.getBlacksMaps().size() == 0) {
                timestamp--;
            }
            if (localTimestamp != timestamp) {
                account.getInternalConfig().setIntPrefs(IMChannel.getApplication(),
                        "black_list_timestamp_new", timestamp);
            }
            // Listeners get onChange(1) before the wrapped callback receives the total count; both
            // run on the main thread.
            Handler mHandler = new Handler(Looper.getMainLooper());
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    contactManager.onChange(1);
                    if (callback != null) {
                        callback.onSuccess(totalCount);
                    }
                }
            });
        } else if (rsp.getRetcode() == 1) {
            if ((blackList == null || blackList.size() == 0) &&
                    localTimestamp == timestamp && totalCount > 0 &&
                    contactRepo.getBlacksMaps().size() == 0) {
                timestamp--;
            }
            if (localTimestamp != timestamp) {
                account.getInternalConfig().setIntPrefs(IMChannel.getApplication(),
                        "black_list_timestamp_new", timestamp);
            }
            Handler mHandler = new Handler(Looper.getMainLooper());
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onSuccess(totalCount);
                    }
                }
            });
        } else {
            if (callback != null) {
                callback.onError(-1, "");
            }
        }
    }

    @Override
    public void onError(int i, String s) {
        if (callback != null) {
            callback.onError(i, s);
        }
    }

    @Override
    public void onProgress(int i) {
    }
}
