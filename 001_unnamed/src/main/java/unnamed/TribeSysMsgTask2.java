/*
 * Applies one tribe system message to a Tribe and a WXTribeMember, then reports it to every
 * registered tribe change listener. run first gets the tribe from the manager. If the tribe is
 * absent, it asks the manager to fetch its info and works on a bare Tribe that has only the id
 * set. It then parses the message's JSON content for the member's uid and role, a short user id
 * and any new tribe name. Finally it switches on the subtype to adjust the member count, role or
 * info, persists where the case needs it, and calls the matching listener method. Subtypes without
 * a case are ignored.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.mobileim.channel.constant.WXType;
import com.alibaba.mobileim.channel.message.ITribeSysMsg;
import com.alibaba.mobileim.gingko.model.tribe.WXTribeMember;
import com.alibaba.mobileim.gingko.model.tribe.YWTribeRole;
import com.alibaba.mobileim.gingko.model.tribe.YWTribeType;
import com.alibaba.mobileim.gingko.presenter.tribe.IYWTribeChangeListener;
import com.alibaba.wxlib.util.Base64Util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles a tribe system message and notifies the tribe change listeners.
 */
class TribeSysMsgTask2 implements Runnable {

    /** The manager. */
    final TribeManager manager;

    /** The msg. */
    final ITribeSysMsg sysMsg;

    /** The id. */
    final long tribeId;

    /**
     * Instantiates a new tribe sys msg task.
     *
     * @param mgr     the manager
     * @param msg     the msg
     * @param tribeId the tribe id
     */
    TribeSysMsgTask2(TribeManager mgr, ITribeSysMsg msg, long tribeId) {
        this.manager = mgr;
        this.sysMsg = msg;
        this.tribeId = tribeId;
    }

    @Override
    public void run() {
        int type = this.sysMsg.getSubType();
        // The cast assumes the manager hands back a Tribe instance.
        Tribe bean = (Tribe) manager.getSingleTribe(tribeId);
        if (bean == null) {
            // The fetch starts with no callback and the placeholder is used at once, so this
            // message is handled without the fetched name or member count.
            manager.getTribeInfo(tribeId, null);
            bean = new Tribe();
            bean.setTribeId(tribeId);

        }
        String content = this.sysMsg.getContent();
        // userId stays empty unless the JSON supplies one; the quit and removal cases check it
        // with TextUtils.isEmpty before using it.
        String userId = "";
        // The member starts with an empty id and gets its uid from fromId or from msgContent,
        // depending on the subtype.
        WXTribeMember bean2 = new WXTribeMember("");
        // job stays null if the content fails to parse, and the sysManagerChanged case checks for
        // that before reading it again.
        JSONObject job = null;
        try {
            bean2.setTribeId(tribeId);
            job = new JSONObject(content);
            if (job.has("fromId")) {
                // fromId gives the affected member a default uid; later branches or cases may
                // replace it.
                String fromId = Base64Util.fetchDecodeLongUserId(job.getString("fromId"));
                bean2.setUid(fromId);
            }
            if (job.has("userId")) {
                String id = Base64Util.fetchDecodeLongUserId(job.getString("userId"));
                // Kept in short form, unlike the long ids set on the member.
                userId = UserIdUtil.getShortUserID(id);
            }
            // 删除圈群成员
            if (WXType.WXTribeMsgType.valueOf(type) == WXType.WXTribeMsgType.sysDelMember) {
                if (job.has("msgContent")) {
                    JSONObject m = job.getJSONObject("msgContent");
                    if (m.has("userId")) {
                        // Reads userId from msgContent, so it replaces the top-level userId read
                        // above.
                        String id = Base64Util.fetchDecodeLongUserId(m.getString("userId"));
                        userId = UserIdUtil.getShortUserID(id);
                    }
                }
                // 管理员变更
            } else if (WXType.WXTribeMsgType.valueOf(type) == WXType.WXTribeMsgType.sysManagerChanged) {
                if (job.has("msgContent")) {
                    JSONObject m = job.getJSONObject("msgContent");
                    // getString throws when msgContent lacks userId. The catch below then skips
                    // the rest of the parsing, including the tribe name.
                    String id = Base64Util.fetchDecodeLongUserId(m.getString("userId"));
                    bean2.setUid(id);
                    // In a chatting group the new manager is recorded as host; in any other tribe
                    // type, as manager.
                    if (bean.getTribeType() == YWTribeType.CHATTING_GROUP) {
                        bean2.setRole("host");
                    } else {
                        bean2.setRole("manager");
                    }
                }
            } else if (type == WXType.WXTribeMsgType.sysDelManager.getValue()) {
                // 删除管理员
                if (job.has("msgContent")) {
                    JSONObject m = job.getJSONObject("msgContent");
                    String id = Base64Util.fetchDecodeLongUserId(m.getString("userId"));
                    bean2.setUid(id);
                    bean2.setRole("normal");
                }
            }
            // A non-empty tribeName in msgContent renames the tribe for every subtype, before any
            // listener is notified.
            if (job.has("msgContent")) {
                JSONObject m = job.getJSONObject("msgContent");
                if (m.has("tribeName")) {
                    String tribeName = m.getString("tribeName");
                    if (!TextUtils.isEmpty(tribeName)) {
                        bean.setTribeName(tribeName);
                    }

                }
            }
        } catch (JSONException e) {
            // Parse errors are only logged. The switch still runs with whatever fields were set
            // before the failure.
            e.printStackTrace();
        }

        switch (WXType.WXTribeMsgType.valueOf(type)) {
            // 圈群解散
            case sysCloseTribe:
                for (IYWTribeChangeListener listener : manager.tribeChangeListeners) {
                    listener.onTribeDestroyed(bean);
                }
                break;
            // 圈群成员退出
            case sysQuitTribe:
                // Decrements whatever count the bean holds, including a placeholder's, without a
                // lower bound.
                int c = bean.getMemberCount() - 1;
                bean.setMemberCount(c);
                // When the message gives a short user id, it replaces the fromId-based uid as the
                // member who left.
                if (!TextUtils.isEmpty(userId)) {
                    bean2.setUid(userId);
                }
                for (IYWTribeChangeListener listener : manager.tribeChangeListeners) {
                    listener.onUserQuit(bean, bean2);
                }
                break;
            // 圈群成员加入
            case sysAdd2Tribe:
                // The cache type changes only when the logged-in account wrote the message, and
                // the listeners receive the bean with that value.
                if (manager.account.getID().equals(sysMsg.getAuthorId())) {
                    bean.setCacheType(1);
                }
                // The count goes up unless the member's uid equals the master's long id. For
                // example, with a null master any join adds one, while a join whose fromId is the
                // master leaves the count unchanged.
                if (bean.getMasterLongId() == null || !bean.getMasterLongId().equals(bean2.getUid())) {
                    c = bean.getMemberCount() + 1;
                    bean.setMemberCount(c);
                }
                for (IYWTribeChangeListener listener : manager.tribeChangeListeners) {
                    listener.onUserJoin(bean, bean2);
                }
                break;
            // 圈群成员被移出
            case sysDelMember:
                c = bean.getMemberCount() - 1;
                bean.setMemberCount(c);
                if (!TextUtils.isEmpty(userId)) {
                    bean2.setUid(userId);
                }

                for (IYWTribeChangeListener listener : manager.tribeChangeListeners) {
                    listener.onUserRemoved(bean, bean2);
                }
                break;
            // 管理员设置
            case sysManagerChanged:
                // Reads the top-level userId again. When present, it replaces the uid taken from
                // msgContent and also becomes the tribe's master id.
                if (job != null && job.has("userId")) {
                    try {
                        String id = Base64Util.fetchDecodeLongUserId(job.getString("userId"));
                        bean2.setUid(id);
                        bean.setMasterLongId(id);
                        // The tribe's own role changes only when the logged-in account is the new
                        // master. It is mapped from the member's numeric role: 1 gives host, 2
                        // gives manager, and anything else gives member.
                        if (manager.account.getID().equals(id)) {
                            String role = YWTribeRole.TRIBE_MEMBER.description;
                            if (bean2.getTribeRole() == 1) {
                                role = YWTribeRole.TRIBE_HOST.description;
                            } else if (bean2.getTribeRole() == 2) {
                                role = YWTribeRole.TRIBE_MANAGER.description;
                            }
                            bean.setRole(role);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // 更新群
                manager.updateTribeRecord(bean);
                // Both the tribe record and the member are written before the listeners are
                // notified.
                manager.saveTribeMember(bean2);
                for (IYWTribeChangeListener listener : manager.tribeChangeListeners) {
                    // Chatting groups report a manager change; every other tribe type reports a
                    // role change.
                    if (bean.getTribeType() == YWTribeType.CHATTING_GROUP) {
                        listener.onTribeManagerChanged(bean, bean2);
                    } else {
                        listener.onTribeRoleChanged(bean, bean2);
                    }
                }
                break;
            // 删除管理员
            case sysDelManager:
            // geo shares the sysDelManager path: the member is saved and the listeners get a role
            // change, with no tribe record update.
            case geo:
                manager.saveTribeMember(bean2);
                for (IYWTribeChangeListener listener : manager.tribeChangeListeners) {
                    listener.onTribeRoleChanged(bean, bean2);
                }
                break;
            // 更新群
            case sysTribeInfoChanged:
                boolean update = false;
                try {
                    // Parses the content again, separately from the earlier job. A parse error
                    // here is swallowed silently and keeps any changes made before it.
                    JSONObject json = new JSONObject(sysMsg.getContent());
                    if (json.has("msgContent")) {
                        JSONObject jsonObject = json.getJSONObject("msgContent");
                        if (jsonObject.has("bulletin")) {
                            String bulletin = jsonObject.getString("bulletin");
                            if (!TextUtils.isEmpty(bulletin)) {
                                bean.setTribeBulletin(bulletin);
                                update = true;
                            }
                        }

                        if (jsonObject.has("tribeName")) {
                            String tribeName = jsonObject.getString("tribeName");
                            if (!TextUtils.isEmpty(tribeName)) {
                                bean.setTribeName(tribeName);
                                update = true;
                            }
                        }

                        if (jsonObject.has("checkMode")) {
                            int checkMode = jsonObject.getInt("checkMode");
                            // A checkMode of -1 is treated as no change.
                            if (checkMode != -1) {
                                bean.setCheckMode(checkMode);
                                update = true;
                            }
                        }
                    }
                } catch (JSONException e) {
                }

                // The record is written only when at least one field changed, but the listeners
                // are notified in every case.
                if (update) {
                    manager.updateTribeRecord(bean);
                }
                for (IYWTribeChangeListener listener : manager.tribeChangeListeners) {
                    listener.onTribeInfoUpdated(bean);
                }
                break;

            default:
                break;
        }
    }
}
