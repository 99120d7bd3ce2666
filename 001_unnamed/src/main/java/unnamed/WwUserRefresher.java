/*
 * Requests contact info for the ids an adapter is showing, at most once a minute per id. The
 * visible-id set is first trimmed to limit entries. Each id not already pending is then stamped in
 * a static map, queued and marked pending. ContactInfoCallback later unmarks them and refreshes
 * the adapter.
 */
package unnamed;

import android.app.Activity;

import com.alibaba.mobileim.WXAPI;
import com.alibaba.mobileim.kit.common.IWwAsyncBaseAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class WwUserRefresher {

    private static final String TAG = WwUserRefresher.class.getSimpleName();

    private static Map<String, Long> lastRequestTimes = new HashMap<>();

    public static void refreshAdapterWwUser(Set<String> itemWwUserList, Set<String> users, final IWwAsyncBaseAdapter adapter, final Activity activity, int limit) {
        if (itemWwUserList == null || itemWwUserList
                .size() <= 0 || users == null || activity == null)
            return;
        removeLinkedHashSet(itemWwUserList, limit);
        List<String> usersToLoad = new ArrayList<>();
        for (String userId : itemWwUserList) {
            if (!users.contains(userId)) {
                Long lastRequestTime = lastRequestTimes.get(userId);
                // 60 * 1000 ms is one minute, so an id requested 30 seconds ago is skipped even if
                // that request already finished.
                if (lastRequestTime == null || (System.currentTimeMillis() - lastRequestTime >= 60 * 1000)) {
                    lastRequestTimes.put(userId, System.currentTimeMillis());
                    usersToLoad.add(userId);
                    users.add(userId);
                }
            }
        }
        WXAPI.getInstance().loadContactInfo(usersToLoad, new ContactInfoCallback(usersToLoad, users, itemWwUserList, activity, adapter));
    }

    /**
     * Drops the first entries in iteration order until the size equals limit; size 12 with limit
     * 10 removes the first two. Entries are collected first because removing while iterating would
     * throw.
     */
    public static void removeLinkedHashSet(Set userList, int limit) {
        if (userList != null && (userList.size() > limit)) {
            int removeCount = userList.size() - limit;
            Object[] objs = new Object[removeCount];
            int num = 0;
            for (Object obj : userList) {
                if (num < removeCount) {
                    objs[num] = obj;
                    num++;
                } else {
                    break;
                }
            }
            for (Object obj : objs) {
                userList.remove(obj);
            }
        }
    }
}
