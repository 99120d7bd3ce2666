// Stand-in for the IM SDK: only the members this project calls.
package com.alibaba.mobileim.gingko.presenter.tribe;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.channel.itf.mimsc.ImRspTribe;
import com.alibaba.mobileim.gingko.model.tribe.WXTribeMember;
import com.alibaba.mobileim.gingko.model.tribe.YWTribeCheckMode;
import com.alibaba.mobileim.gingko.model.tribe.YWTribeRole;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;
import org.json.JSONException;
import org.json.JSONObject;
import unnamed.TribeInfo;

/**
 * Tribe operations. The tribe server is stood in for by state kept here: tribes and their members
 * live in memory, so what one call sets the next one reads. A speaker's family group is a tribe that
 * the speaker's cloud made (its configuration in LocalCloud names the tribe id and name): it is known
 * here from its first use, and an account that asks for its info is one of its members. Other unknown
 * tribes answer onError(1, ...). Results: lists of TribeInfo or WXTribeMember, or the tribe id;
 * createTribe and getTribeInfo answer an ImRspTribe as the channel sends it (JSON: tid, tribeName,
 * bulletin; the info: name, tribeType, checkMode and the asking member's role and nick).
 */
public class TribeOperationMgr {
    private static final Map<Long, TribeInfo> TRIBES = new LinkedHashMap<Long, TribeInfo>();
    private static final Map<Long, Map<String, WXTribeMember>> MEMBERS = new LinkedHashMap<Long, Map<String, WXTribeMember>>();
    private static final AtomicLong NEXT_ID = new AtomicLong(1000);

    private static String me(Object account) {
        if (account == null) return "";
        try {
            Object id = account.getClass().getMethod("getID").invoke(account);
            return String.valueOf(id);
        } catch (Exception e) {
            return String.valueOf(account);
        }
    }

    private static TribeInfo tribe(long tid, IWxCallback cb) {
        boolean known;
        synchronized (TRIBES) {
            known = TRIBES.containsKey(tid);
        }
        JSONObject speaker = known ? null : mtopsdk.mtop.intf.LocalCloud.get().speakerOfTribe(tid);
        synchronized (TRIBES) {
            if (speaker != null && !TRIBES.containsKey(tid)) {
                TribeInfo family = new TribeInfo();
                family.setTid(tid);
                family.setName(speaker.optString("tribeName"));
                TRIBES.put(tid, family);
            }
            TribeInfo t = TRIBES.get(tid);
            if (t == null && cb != null) cb.onError(1, "no such tribe: " + tid);
            return t;
        }
    }

    private static Map<String, WXTribeMember> members(long tid) {
        synchronized (TRIBES) {
            Map<String, WXTribeMember> m = MEMBERS.get(tid);
            if (m == null) {
                m = new LinkedHashMap<String, WXTribeMember>();
                MEMBERS.put(tid, m);
            }
            return m;
        }
    }

    private static WXTribeMember addMember(long tid, String uid, String role) {
        WXTribeMember m = new WXTribeMember(uid);
        m.setTribeId(tid);
        m.setRole(role);
        synchronized (TRIBES) {
            members(tid).put(uid, m);
            TribeInfo t = TRIBES.get(tid);
            if (t != null) t.setMemberCount(members(tid).size());
        }
        return m;
    }

    private static boolean isMember(Object account, long tid) {
        synchronized (TRIBES) {
            return members(tid).containsKey(me(account));
        }
    }

    public static void getTribeList(Object account, IWxCallback callback) {
        getTribeList(account, callback, 0);
    }

    /** The tribes the account is a member of; the last-modified stamp is not needed here. */
    public static void getTribeList(Object account, IWxCallback callback, int lastModified) {
        List<TribeInfo> list = new ArrayList<TribeInfo>();
        synchronized (TRIBES) {
            for (TribeInfo t : TRIBES.values()) {
                if (isMember(account, t.getTid())) list.add(t);
            }
        }
        callback.onSuccess(list);
    }

    public static void getTribeInfo(Object account, IWxCallback callback, long tribeId, int lastModified) {
        TribeInfo t = tribe(tribeId, callback);
        if (t == null) return;
        WXTribeMember m;
        synchronized (TRIBES) {
            m = members(tribeId).get(me(account));
        }
        if (m == null && mtopsdk.mtop.intf.LocalCloud.get().speakerOfTribe(tribeId) != null) {
            m = addMember(tribeId, me(account), YWTribeRole.TRIBE_MEMBER.description);
        }
        JSONObject data = new JSONObject();
        try {
            data.put("name", t.getName());
            data.put("tribeType", t.getTribeType());
            data.put("checkMode", t.getCheckMode());
            if (m != null) {
                data.put("role", m.getRole());
                if (m.getTribeNick() != null) data.put("nick", m.getTribeNick());
            }
        } catch (JSONException e) {
            callback.onError(1, e.getMessage());
            return;
        }
        callback.onSuccess(new ImRspTribe(0, data.toString()));
    }

    public static void getTribeMemberList(Object account, IWxCallback callback, long tribeId, int lastModified) {
        if (tribe(tribeId, callback) == null) return;
        List<WXTribeMember> list;
        synchronized (TRIBES) {
            list = new ArrayList<WXTribeMember>(members(tribeId).values());
        }
        callback.onSuccess(list);
    }

    public static void createTribe(Object account, IWxCallback callback, String name, String bulletin, List<String> users,
            int type, int checkMode) {
        long tid = NEXT_ID.incrementAndGet();
        TribeInfo t = new TribeInfo();
        t.setTid(tid);
        t.setName(name);
        t.setBulletin(bulletin);
        t.setTribeType(type);
        t.setCheckMode(checkMode);
        t.setMasterId(me(account));
        t.setRole(YWTribeRole.TRIBE_HOST.description);
        synchronized (TRIBES) {
            TRIBES.put(tid, t);
        }
        addMember(tid, me(account), YWTribeRole.TRIBE_HOST.description);
        if (users != null) {
            for (String u : users) addMember(tid, u, YWTribeRole.TRIBE_MEMBER.description);
        }
        // The creator's callback reads the reply as the channel sends it: an ImRspTribe whose
        // JSON carries the new tribe's id, name and bulletin.
        JSONObject data = new JSONObject();
        try {
            data.put("tid", tid);
            data.put("tribeName", name);
            data.put("bulletin", bulletin);
        } catch (JSONException e) {
            callback.onError(1, e.getMessage());
            return;
        }
        callback.onSuccess(new ImRspTribe(0, data.toString()));
    }

    public static void closeTribe(Object account, IWxCallback callback, long tribeId) {
        if (tribe(tribeId, callback) == null) return;
        synchronized (TRIBES) {
            TRIBES.remove(tribeId);
            MEMBERS.remove(tribeId);
        }
        callback.onSuccess(tribeId);
    }

    public static void quitTribe(Object account, IWxCallback callback, long tribeId) {
        expelTribeMember(account, callback, tribeId, me(account));
    }

    public static void expelTribeMember(Object account, IWxCallback callback, long tribeId, String userId) {
        TribeInfo t = tribe(tribeId, callback);
        if (t == null) return;
        synchronized (TRIBES) {
            members(tribeId).remove(userId);
            t.setMemberCount(members(tribeId).size());
        }
        callback.onSuccess(tribeId);
    }

    public static void joinTribe(Object account, IWxCallback callback, long tribeId, YWTribeCheckMode checkMode, String reason) {
        TribeInfo t = tribe(tribeId, callback);
        if (t == null) return;
        if (t.getCheckMode() == YWTribeCheckMode.FORBID_JOIN.type) {
            callback.onError(2, "tribe does not admit members");
            return;
        }
        addMember(tribeId, me(account), YWTribeRole.TRIBE_MEMBER.description);
        callback.onSuccess(tribeId);
    }

    public static void agreeTribeInviter(Object account, long tribeId, String inviterId, String userId, String validateCode,
            IWxCallback callback) {
        if (tribe(tribeId, callback) == null) return;
        addMember(tribeId, userId, YWTribeRole.TRIBE_MEMBER.description);
        callback.onSuccess(tribeId);
    }

    public static void inviteTribeUsers(Object account, IWxCallback callback, long tribeId, List<String> users) {
        if (tribe(tribeId, callback) == null) return;
        for (String u : users) addMember(tribeId, u, YWTribeRole.TRIBE_MEMBER.description);
        callback.onSuccess(tribeId);
    }

    public static void setMemberLevel(Object account, long tribeId, String userId, int level, IWxCallback callback) {
        if (tribe(tribeId, callback) == null) return;
        WXTribeMember m;
        synchronized (TRIBES) {
            m = members(tribeId).get(userId);
        }
        if (m == null) {
            callback.onError(3, "not a member: " + userId);
            return;
        }
        m.setRole(level == 2 ? YWTribeRole.TRIBE_MANAGER.description : YWTribeRole.TRIBE_MEMBER.description);
        callback.onSuccess(m);
    }

    public static void modifyTribeInfo(Object account, IWxCallback callback, long tribeId, String name, String bulletin,
            int checkMode, String validateCode) {
        TribeInfo t = tribe(tribeId, callback);
        if (t == null) return;
        if (name != null) t.setName(name);
        if (bulletin != null) {
            t.setBulletin(bulletin);
            t.setBulletinLastModified(t.getBulletinLastModified() + 1);
        }
        t.setCheckMode(checkMode);
        t.setInfolastModified(t.getInfolastModified() + 1);
        callback.onSuccess(t);
    }

    public static void modifyTribeUserNick(Object account, long tribeId, String userId, String nick, IWxCallback callback) {
        if (tribe(tribeId, callback) == null) return;
        WXTribeMember m;
        synchronized (TRIBES) {
            m = members(tribeId).get(userId);
        }
        if (m == null) {
            callback.onError(3, "not a member: " + userId);
            return;
        }
        m.setTribeNick(nick);
        callback.onSuccess(m);
    }

    public static void getMySelfInfoInTribe(Object account, long tribeId, IWxCallback callback) {
        if (tribe(tribeId, callback) == null) return;
        WXTribeMember m;
        synchronized (TRIBES) {
            m = members(tribeId).get(me(account));
        }
        if (m == null) {
            callback.onError(3, "not a member");
            return;
        }
        callback.onSuccess(m);
    }

    public static void getTribeMemberNickFromServer(Object account, long tribeId, List<String> userIds, IWxCallback callback) {
        if (tribe(tribeId, callback) == null) return;
        List<WXTribeMember> list = new ArrayList<WXTribeMember>();
        synchronized (TRIBES) {
            for (String u : userIds) {
                WXTribeMember m = members(tribeId).get(u);
                if (m != null) list.add(m);
            }
        }
        callback.onSuccess(list);
    }
}
