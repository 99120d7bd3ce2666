// Stand-in for the IM SDK: only the members this project calls.
package com.alibaba.mobileim.gingko.presenter.contact;

import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.contact.IYWContactProfileCallback;
import com.alibaba.mobileim.contact.IYWCrossContactProfileCallback;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Cache of contact profiles fetched from the server, keyed by app key and user id. */
public class IMProfileCacheUtil {
    /** A cached profile, which is also a contact. */
    public static class a extends unnamed.ContactInfo2 implements IYWContact {
        @Override
        public String getUserId() {
            return userId;
        }

        @Override
        public String getAppKey() {
            return note;
        }

        @Override
        public String getShowName() {
            return nickName;
        }

        @Override
        public String getAvatarPath() {
            return avatarUrl;
        }
    }

    private static final IMProfileCacheUtil INSTANCE = new IMProfileCacheUtil();
    private final Map<String, a> cache = new ConcurrentHashMap<String, a>();
    private volatile String defaultAppKey;

    public static IMProfileCacheUtil getsInstance() {
        return INSTANCE;
    }

    public void init(Object owner, String appKey) {
        this.defaultAppKey = appKey;
    }

    private static String key(String userId, String appKey) {
        return appKey + "|" + userId;
    }

    public a updateCacheProfile(unnamed.ContactInfo2 profile, String appKey) {
        a p = new a();
        p.updateValue(profile);
        p.note = appKey;
        cache.put(key(profile.userId, appKey), p);
        return p;
    }

    public void clearCache(String userId, String appKey) {
        cache.remove(key(userId, appKey));
    }

    public void clearAllCache() {
        cache.clear();
    }

    /** The cached profiles of these users, in their order; users not cached are left out. */
    public List<IYWContact> getContactsWithProfile(List<String> userIds, String appKey) {
        List<IYWContact> out = new ArrayList<IYWContact>();
        if (userIds != null) {
            for (String id : userIds) {
                a p = cache.get(key(id, appKey));
                if (p != null) out.add(p);
            }
        }
        return out;
    }

    public IYWContactProfileCallback getDefaultProfileCallback() {
        return new IYWContactProfileCallback() {
            @Override
            public IYWContact onFetchContactInfo(String userId) {
                return cache.get(key(userId, defaultAppKey));
            }
        };
    }

    public IYWCrossContactProfileCallback getDefaultCrossProfileCallback() {
        return new IYWCrossContactProfileCallback() {
            @Override
            public IYWContact onFetchContactInfo(String userId, String appKey) {
                return cache.get(key(userId, appKey));
            }

            @Override
            public void updateContactInfo(IYWContact contact) {
                a p = new a();
                p.userId = contact.getUserId();
                p.note = contact.getAppKey();
                p.nickName = contact.getShowName();
                p.avatarUrl = contact.getAvatarPath();
                cache.put(key(p.userId, p.note), p);
            }
        };
    }
}
