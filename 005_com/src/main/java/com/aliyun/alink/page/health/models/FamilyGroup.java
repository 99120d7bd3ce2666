/*
 * Caches the logged-in user's family members in static state and rebuilds them from the server
 * through a chain of three requests. A login-user request gives the user's own auid, a friend-list
 * request gives the friends' ids, and a batch profile request turns the combined ids into Person
 * objects. Every outcome goes to a handler, which passes it to the registered FamilyCallBack on
 * that handler's thread. Add, update and delete set forceRefresh and broadcast MemberChangedEvent
 * so that the next loadData refetches, and a logout broadcast drops the cached list.
 */
package com.aliyun.alink.page.health.models;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.business.login.LoginBusiness;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.events.UserInfoChangedEvent;
import com.aliyun.alink.page.health.events.MemberChangedEvent;
import com.aliyun.alink.page.health.listener.FamilyCallBack;
import com.aliyun.alink.page.health.listener.PersonOperateCallBack;
import com.aliyun.alink.page.health.main.request.HALinkReqestCallBack;
import com.aliyun.alink.page.health.main.request.HMTopReqestCallBack;
import com.aliyun.alink.utils.ALog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import cyvolor.mtop.alink.app.health.usercenter.MtopAlinkUcFriendCreateRequest;
import cyvolor.mtop.alink.app.health.usercenter.MtopAlinkUcFriendDataGetRequest;
import cyvolor.mtop.alink.app.health.usercenter.MtopAlinkUcFriendDataPostRequest;
import cyvolor.mtop.alink.app.health.usercenter.MtopAlinkUcFriendDeleteRequest;
import cyvolor.mtop.alink.app.health.usercenter.MtopAlinkUcFriendGetRequest;

import unnamed.ALinkRequestSender;
import unnamed.AppUtils;
import unnamed.MTopRequestSender;
import unnamed.SharedPreferencesUtils2;

/**
 * 该类管理者当前登录用户属下的所用成员。
 */

public class FamilyGroup {
    private static final String TAG = "FamilyGroup";

    /**
     * Created by the first getInstance call and reused afterwards, so the Context passed on later
     * calls is ignored.
     */
    static FamilyGroup instance;
    private final Context mContext;
    /**
     * Both senders are built once in the constructor and shared by every request this instance
     * makes.
     */
    private ALinkRequestSender aLinkBusiness;
    private MTopRequestSender mTopBusiness;
    /**
     * Filled only by a successful login-user request; it stays null until then and is read by
     * getFriends, getFriendsInfo and deleteFriendForResult.
     */
    private static String selfAuid;

    /**
     * Replaced as a whole list by getFriendsInfo and set to null on logout; getFamily hands out
     * this same list object.
     */
    private static ArrayList<Person> family;
    /**
     * Static and overwritten by each loadData call, so only the most recent caller receives the
     * next SUCCESS or FAIL message.
     */
    static FamilyCallBack callBack;
    public static String currentID; // 该值代表当前选择的成员的值

    public static float currentWeight = -1f;

    /**
     * Message codes that MyHandler switches on; a FAIL message carries its error text in
     * Message.obj.
     */
    private static final int SUCCESS = 0x01;
    private static final int FAIL = 0x02;
    private static final int REFRESH = 0x03;
    private MyHandler myHandler;

    /**
     * Set by a successful add, update or delete. Cleared only when getFriendsInfo parses a
     * non-empty list from the server.
     */
    public static boolean forceRefresh = false; // 为 true 时应重新从服务端获取最新的数据。

    // 请求成员信息时需要获取的属性
    private String[] column = new String[]{
            "User_Birthday",
            "User_Portrait",
            "Body_Height",
            "Body_Weight",
            "User_Gender",
            "User_Nickname"
    };

    /**
     * The instance is registered for UserInfoChangedEvent by method name, so
     * onUserInfoChangedEvent must keep that exact name and parameter type. MyHandler uses
     * Handler's no-argument constructor, which binds to the calling thread's Looper, so the first
     * getInstance call must come from a thread that has one.
     */
    private FamilyGroup(Context context) {
        mContext = context;
        myHandler = new MyHandler(mContext);
        aLinkBusiness = new ALinkRequestSender(context);
        mTopBusiness = new MTopRequestSender(context);
        AlinkApplication.attachBroadcastListener(this, "onUserInfoChangedEvent", UserInfoChangedEvent.class);
    }

    /**
     * Lazy creation with no locking; callers are expected to reach it from one thread.
     */
    public static FamilyGroup getInstance(Context context) {
        if (instance == null) {
            instance = new FamilyGroup(context);
        }
        return instance;
    }

    /**
     * 检查家庭数据是否需要从服务端获取
     */
    public static boolean isInitedSuccess() {
        // Uses the same test as loadData, so a false result here means the next loadData will go
        // to the server.
        if (null == family || family.size() <= 0 || forceRefresh) {
            return false;
        }
        return true;
    }

    // 根据用户ID，在家庭数据中查找对应的人
    public static Person getPerson(String userID) {
        // Linear search by member id that returns the first match. It returns null for a null or
        // empty id, when nothing is loaded, or when no member matches.
        if (userID != null && userID.length() > 0 && family != null && family.size() > 0) {
            for (int i = 0; i < family.size(); i++) {
                if (userID.equals(family.get(i).getMemberID())) {
                    return family.get(i);
                }
            }
        }
        return null;
    }

    /**
     * A member counts as complete only if nick and birthday are non-null, sex is 0 or more, and
     * height and weight are above zero; for example, a member with weight 0 returns false.
     */
    public static boolean isFullInfo(String userID) { // 根据ID判断该成员是否填写了详细信息
        boolean r = false;
        if (userID != null && userID.length() > 0 && family != null && family.size() > 0) {
            Person p = getPerson(userID);
            if (p != null) {
                if (p.getNick() != null && p.getSex() >= 0 && p.getHeight() > 0 && p.getWeight() > 0f && p.getBirthday() != null) {
                    r = true;
                }
            }
        }
        return r;
    }

    public static String getCurrentID() {
        return currentID;
    }

    public static void setCurrentID(String currentID) {
        FamilyGroup.currentID = currentID;
    }

    /**
     * Returns the list index of the member with this id. A null or empty id, an empty list or an
     * unknown id all give 0, so a missing member maps to the first entry.
     */
    public static int getSelect(String id) {
        int r = 0;
        if (id != null && id.length() > 0 && family != null && family.size() > 0) {
            for (int i = 0; i < family.size(); i++) {
                if (id.equals(family.get(i).getMemberID())) {
                    r = i;
                    break;
                }
            }
        }
        return r;
    }

    /**
     * Gives the same answer as getPerson(friendId) != null, by comparing ids in list order.
     */
    public static boolean isExistFriendId(String friendId) {
        boolean r = false;

        if (!(null == friendId || friendId.length() <= 0 || null == family
                || family.size() <= 0)) {
            // 检测是否存在
            for (int i = 0; i < family.size(); i++) {
                String tempId = family.get(i).getMemberID();
                if (friendId.equals(tempId)) {
                    r = true;
                    break;
                }
            }
        }
        return r;
    }

    public static String getSelfAuid() {
        return selfAuid;
    }

    public static ArrayList<Person> getFamily() {
        return family;
    }

    /**
     * Stores the callback, then either starts the three-step server chain or reports the cached
     * list. Both paths deliver through handleResult and the handler, so the callback is never
     * invoked from inside this call.
     */
    public void loadData(FamilyCallBack familyCallBack) {
        callBack = familyCallBack;
        if (family == null || family.size() <= 0 || forceRefresh) {
            getSelfAuidFromServer();
        } else {
            handleResult(true, null);
        }
    }

    /**
     * Results that arrive after this are dropped, because MyHandler checks the static callback for
     * null before each call.
     */
    public void clearCallBack() {
        if (callBack != null) {
            callBack = null;
        }
    }

    /**
     * The callback parameter shadows the static field, so the outcome of this delete goes to the
     * caller's PersonOperateCallBack. The refetch started on success, however, reports to
     * whichever FamilyCallBack loadData last registered.
     */
    public void deleteFriendForResult(final String friendId, final PersonOperateCallBack callBack) {
        MtopAlinkUcFriendDeleteRequest u = new MtopAlinkUcFriendDeleteRequest();
        u.setFriendid(friendId);

        mTopBusiness.sendRequest(u, new HMTopReqestCallBack() {
            @Override
            public void onSuccess(IMTopRequest request, MTopResponse mTopResponse) {
                // The parsed payload is only logged; success is decided by which callback the
                // sender invokes.
                ALog.d(TAG, String.valueOf(parseResponseToObject(mTopResponse)));

                forceRefresh = true; // 需要重新刷新数据
                AlinkApplication.postBroadcastEvent(new MemberChangedEvent()); // 主动触发数据更新的事件。
                // If the deleted member was the selected one, the selection falls back to the
                // logged-in user's own auid before the caller is notified.
                if (friendId != null && friendId.equals(currentID)) { // 当前选中的ID被删除
                    currentID = selfAuid;
                }

                if (callBack != null) {
                    callBack.onSuccess("sucess");
                }
                // Runs last, after the flag, the broadcast and the caller's callback, and rebuilds
                // family from the server at once instead of waiting for the next loadData.
                getSelfAuidFromServer();
            }

            @Override
            public void onFailed(IMTopRequest request, MTopResponse mTopResponse) {
                ALog.d(TAG, "deleteUserFriend onFailed");
                if (callBack != null) {
                    callBack.onFail("onFailed");
                }
            }
        });
    }

    /**
     * Sends the new member as one JSON object: attrSet names the attributes and each of them has a
     * value of its own. The nick is written under three keys, and numbers such as height and
     * weight stay JSON numbers here. On success the cached list is only marked stale, not
     * reloaded.
     */
    public void addFriendForResult(final Person person, final PersonOperateCallBack callBack) {
        String[] attrSet = new String[]{// 添加的成员属性。
                "User_Name",
                "User_Nickname",
                "name",
                "User_Gender",
                "User_Birthday",
                "Body_Weight",
                "User_Portrait",
                "Body_Height"
        };
        JSONObject friendData = new JSONObject();
        friendData.put("attrSet", attrSet);
        friendData.put("name", person.getNick());
        friendData.put("User_Name", person.getNick());
        friendData.put("User_Nickname", person.getNick());
        friendData.put("Body_Weight", person.getWeight());
        friendData.put("User_Portrait", person.getAvatarURL());
        friendData.put("Body_Height", person.getHeight());
        friendData.put("User_Gender", person.getSex());
        friendData.put("User_Birthday", person.getBirthday());

        // 注意：该category值固定为profile
        friendData.put("category", "profile");

        String friendDataStr = friendData.toJSONString();

        MtopAlinkUcFriendCreateRequest u = new MtopAlinkUcFriendCreateRequest();

        // The category is sent twice, as a request field here and inside the friend data above,
        // both as "profile".
        u.setCategory("profile");

        u.setName(person.getNick());

        u.setFriendData(friendDataStr);
        mTopBusiness.sendRequest(u, new HMTopReqestCallBack() {
            @Override
            public void onSuccess(IMTopRequest request, MTopResponse mTopResponse) {
                forceRefresh = true; // 需要重新刷新数据
                AlinkApplication.postBroadcastEvent(new MemberChangedEvent()); // 主动触发数据更新的事件。
                if (callBack != null) {
                    callBack.onSuccess("success");
                }
            }

            @Override
            public void onFailed(IMTopRequest request, MTopResponse mTopResponse) {
                if (callBack != null) {
                    callBack.onFail("fail");
                }
            }
        });
    }

    /**
     * Sends the profile as an array of key/value objects built by generateParam. Numbers are
     * turned into text with String.valueOf, so a weight of 65.5f is sent as "65.5". Like add,
     * success only flags a refresh and broadcasts the change.
     */
    public void updateFriendForResult(final Person person, final PersonOperateCallBack callBack) {
        JSONArray jsonArray = new JSONArray();

        jsonArray.add(generateParam("User_Name", person.getNick()));
        jsonArray.add(generateParam("User_Nickname", person.getNick()));
        jsonArray.add(generateParam("Body_Height", String.valueOf(person.getHeight())));
        jsonArray.add(generateParam("Body_Weight", String.valueOf(person.getWeight())));
        jsonArray.add(generateParam("User_Birthday", person.getBirthday()));
        jsonArray.add(generateParam("User_Gender", String.valueOf(person.getSex())));
        jsonArray.add(generateParam("User_Portrait", person.getAvatarURL()));
        MtopAlinkUcFriendDataPostRequest u = new MtopAlinkUcFriendDataPostRequest();
        // The member id decides which record the server updates; the nick is sent under both
        // User_Name and User_Nickname.
        u.setFriendid(person.getMemberID());
        // 注意：该category值固定为profile
        u.setCategory("profile");
        u.setFriendData(jsonArray.toJSONString());
        mTopBusiness.sendRequest(u, new HMTopReqestCallBack() {
            @Override
            public void onSuccess(IMTopRequest request, MTopResponse mTopResponse) {
                forceRefresh = true; // 需要重新刷新数据
                AlinkApplication.postBroadcastEvent(new MemberChangedEvent()); // 主动触发数据更新的事件。
                if (callBack != null) {
                    callBack.onSuccess("success");
                }
            }

            @Override
            public void onFailed(IMTopRequest request, MTopResponse mTopResponse) {
                if (callBack != null) {
                    callBack.onFail("fail");
                }
            }
        });
    }

    /**
     * Builds {"key": key, "value": value}; a null value is stored as given.
     */
    public JSONObject generateParam(String key, String value) {
        JSONObject o = new JSONObject();
        o.put("key", key);
        o.put("value", value);
        return o;
    }

    /**
     * A success message carries no payload because MyHandler reads the static family list at
     * delivery time. A fail message carries the text that reaches FamilyCallBack.onFail.
     */
    private void handleResult(boolean isOk, String result) {
        Message m = new Message();
        if (isOk) {
            m.what = SUCCESS;
        } else {
            m.what = FAIL;
            m.obj = result;
        }
        myHandler.sendMessage(m);
    }

    /**
     * First step of the refresh chain. It reads result.data.auid from the login-user response into
     * selfAuid and only then asks for the friend list. On failure it reports "loginUser onFailed"
     * and the chain stops.
     */
    private synchronized void getSelfAuidFromServer() { // 先从云端获取当前登录用户的AUID
        ALinkRequest r = new ALinkRequest("loginUser");

        aLinkBusiness.sendRequest(r, new HALinkReqestCallBack() {
            @Override
            public void onSuccess(ALinkRequest request, ALinkResponse response) {
                JSONObject r = ALinkResponse.getJSONObject(response).getJSONObject("result");
                ALog.d(TAG, r.toString());
                selfAuid = r.getJSONObject("data").getString("auid");
                getFriends();
            }

            @Override
            public void onFailed(ALinkRequest request, ALinkResponse response) {
                ALog.d(TAG, "loginUser onFailed");
                handleResult(false, "loginUser onFailed");
            }
        });
    }

    /**
     * Second step. The id list always starts with selfAuid, followed by each non-null entry of the
     * response's "friendid" array as text. A null payload or a missing array leaves only the
     * user's own id, so the third step always gets at least one entry.
     */
    private void getFriends() { // 再获取当前登录用户的朋友们的AUID
        MtopAlinkUcFriendGetRequest u = new MtopAlinkUcFriendGetRequest();
        mTopBusiness.sendRequest(u, new HMTopReqestCallBack() {
            @Override
            public void onSuccess(IMTopRequest request, MTopResponse mTopResponse) {
                JSONObject o = parseResponseToObject(mTopResponse);
                JSONArray friendArray = o != null ? o.getJSONArray("friendid") : null;

                ArrayList<String> allUsers = new ArrayList<>();

                allUsers.add(selfAuid); // 把自己也需要加入到查询的范围中，否则查出来的结果会把自己也排除在外

                if (friendArray != null) {
                    for (int i = 0; i < friendArray.size(); i++) {
                        if (friendArray.get(i) != null) {
                            allUsers.add(friendArray.get(i).toString());
                        }
                    }
                }

                getFriendsInfo(allUsers);
            }

            @Override
            public void onFailed(IMTopRequest request, MTopResponse mTopResponse) {
                ALog.d(TAG, "getUserFriend onFailed");
                handleResult(false, "getUserFriend onFailed");
            }
        });
    }

    /**
     * Returns data.data as it is when it is already a JSONObject. Otherwise it writes the value to
     * JSON text and parses it back, so a map-like payload becomes a JSONObject. It returns null
     * when the response or its data is missing, or when parsing throws.
     */
    public static JSONObject parseResponseToObject(MTopResponse mTopResponse) {
        JSONObject out = null;
        if (mTopResponse != null && mTopResponse.data != null && mTopResponse.data.data != null) {
            if (mTopResponse.data.data instanceof JSONObject) {
                out = (JSONObject) mTopResponse.data.data;
            } else {
                String tempString = JSON.toJSONString(mTopResponse.data.data);
                try {
                    out = JSON.parseObject(tempString);
                } catch (Throwable tr) {
                    // 解析失败时返回 null
                }
            }
        }

        return out;
    }

    /**
     * Works like parseResponseToObject but yields a JSONArray, with null for missing data or a
     * failed parse.
     */
    public static JSONArray parseResponseToArray(MTopResponse mTopResponse) {
        JSONArray out = null;
        if (mTopResponse != null && mTopResponse.data != null && mTopResponse.data.data != null) {
            if (mTopResponse.data.data instanceof JSONArray) {
                out = (JSONArray) mTopResponse.data.data;
            } else {
                String tempString = JSON.toJSONString(mTopResponse.data.data);
                try {
                    out = JSON.parseArray(tempString);
                } catch (Throwable tr) {
                    // 解析失败时返回 null
                }
            }
        }

        return out;
    }

    /**
     * 获取用户健康的友情信息
     */
    private void getFriendsInfo(ArrayList<String> friendArray) {
        JSONArray array = new JSONArray();
        if (friendArray != null && friendArray.size() > 0) {
            for (int i = 0; i < friendArray.size(); i++) {
                JSONObject keys = new JSONObject();
                keys.put("attrSet", column);
                keys.put("category", "profile");
                keys.put("auid", friendArray.get(i));
                array.add(keys);
            }
        } else {
            handleResult(false, "getFriendsInfo onFailed");
            return;
        }
        MtopAlinkUcFriendDataGetRequest u = new MtopAlinkUcFriendDataGetRequest();
        u.setFriendInfo(array.toJSONString());
        mTopBusiness.sendRequest(u, new HMTopReqestCallBack() {
            @Override
            public void onSuccess(IMTopRequest request, MTopResponse mTopResponse) {
                ArrayList<Person> persons = null;
                try {
                    // 解析 friends
                    JSONObject friendInfoObject = parseResponseToObject(mTopResponse);

                    // With no parsable payload the loop runs zero times. Any exception inside the
                    // try, such as an entry that is not a JSONObject, is logged and leaves persons
                    // as built so far.
                    JSONArray dateArray;
                    if (friendInfoObject != null) {
                        dateArray = friendInfoObject.getJSONArray("friends");
                    } else {
                        dateArray = new JSONArray();
                    }

                    persons = new ArrayList<>();
                    boolean exist = false;
                    for (int i = 0; i < dateArray.size(); i++) {
                        JSONObject jsonObject = (JSONObject) dateArray.get(i);
                        Person person = Person.parse(jsonObject);
                        persons.add(person);

                        // Notes whether the server returned a record for the user's own auid.
                        if (TextUtils.equals(getSelfAuid(), person.memberID)) {
                            exist = true;
                        }

                    }

                    // 拉取的好友列表中不包含自己
                    if (!exist) {
                        // When the user's own record is missing, a placeholder with the login nick
                        // and avatar is inserted at index 0, so the user still appears in the
                        // list, first.
                        Person person = new Person(getSelfAuid());
                        person.setNick(LoginBusiness.getNick());
                        person.setAvatarURL(LoginBusiness.getUserLogoUrl(LoginBusiness.getUserId(), 0, 0));
                        persons.add(0, person);
                    }
                } catch (Exception e) {
                    ALog.e("getUserDataArray", "parse()", e);
                }
                // A non-empty list replaces the cache and clears forceRefresh, and then success is
                // reported.
                if (null != persons && persons.size() > 0) {
                    family = persons;
                    forceRefresh = false; // 数据更新一次就恢复正常状态
                    handleResult(true, null);
                } else {
                    // 拉取好友列表失败或者为空，自己作为唯一成员
                    if (!TextUtils.isEmpty(getSelfAuid())) {
                        // An empty or failed parse still yields a family of one, the user with the
                        // login nick and avatar, as long as selfAuid is known. This branch leaves
                        // forceRefresh unchanged.
                        Person person = new Person(getSelfAuid());
                        person.setNick(LoginBusiness.getNick());
                        person.setAvatarURL(LoginBusiness.getUserLogoUrl(LoginBusiness.getUserId(), 0, 0));
                        if (persons == null) {
                            persons = new ArrayList<>();
                        }
                        persons.add(person);
                        family = persons;
                        handleResult(true, null);
                    } else {
                        // Reached only when nothing was parsed and selfAuid is null or empty.
                        handleResult(false, "family data is empty");
                    }
                }
            }

            @Override
            public void onFailed(IMTopRequest request, MTopResponse mTopResponse) {
                ALog.e(TAG, "getUserDataArray onFailed()");
                handleResult(false, "getUserDataArray onFailed");
            }
        });
    }

    public static void saveCurrentSelectMember(Context context, String userId) {
        // The selection is stored in shared preferences under "selectID";
        // getSelectIdFromPreference reads the same key.
        SharedPreferencesUtils2.setString(context, "selectID", userId);
    }

    public static String getSelectIdFromPreference(Context context) {
        return SharedPreferencesUtils2.getString(context, "selectID");
    }

    /**
     * 用户登录状态变化时，清除缓存中登录状态相关属性
     *
     * @param event : 用户登录状态变化事件
     */
    public void onUserInfoChangedEvent(UserInfoChangedEvent event) {
        // Acts only when the event leaves the user logged out. With family set to null, the next
        // loadData goes back to the server; selfAuid and currentID are not touched.
        boolean isLogin = LoginBusiness.isLogin();
        if (!isLogin) {
            family = null;
            if (null != mContext) {
                AppUtils.clearHealthCache(mContext);
            }
        }
    }

    /**
     * Holds the Context through a WeakReference and drops every message once that Context has been
     * collected. The callback and the family list are the static fields as they stand when the
     * message is handled.
     */
    static class MyHandler extends Handler {
        private final WeakReference<Context> mActivity;

        public MyHandler(Context activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            Context activity = mActivity.get();
            if (activity != null) {
                if (msg != null) {
                    switch (msg.what) {
                        case SUCCESS:
                            if (callBack != null) {
                                callBack.onSuccess(family);
                            }
                            break;
                        case FAIL:
                            if (callBack != null) {
                                callBack.onFail((String) msg.obj);
                            }
                            break;
                    }
                }
            }
        }
    }

    /**
     * Fixed table of ten preset avatar URLs; getIndex and getDefaultAvatarUrl both fall back to
     * entry 5.
     */
    public static class AvatarSet {
        public static final String[] avatars = {
                "https://gtms04.alicdn.com/tps/i4/TB1A76EHpXXXXahXpXXjfCBKFXX-147-146.png",
                "https://gtms01.alicdn.com/tps/i1/TB1RQ6zHpXXXXaUXFXXjfCBKFXX-147-146.png",
                "https://gtms02.alicdn.com/tps/i2/TB1LorAHpXXXXXPXFXXjfCBKFXX-147-146.png",
                "https://gtms03.alicdn.com/tps/i3/TB1DXTvHpXXXXajXVXXjfCBKFXX-147-146.png",
                "https://gtms02.alicdn.com/tps/i2/TB1b5fxHpXXXXXGXVXXjfCBKFXX-147-146.png",
                "https://gtms03.alicdn.com/tps/i3/TB1nyzxHpXXXXXCXVXXjfCBKFXX-147-146.png",
                "https://gtms02.alicdn.com/tps/i2/TB1EIYpHpXXXXbaaXXXjfCBKFXX-147-146.png",
                "https://gtms03.alicdn.com/tps/i3/TB1dA_yHpXXXXcdXFXXjfCBKFXX-147-146.png",
                "https://gtms04.alicdn.com/tps/i4/TB1I5zDHpXXXXX9XpXXjfCBKFXX-147-146.png",
                "https://gtms01.alicdn.com/tps/i1/TB1gEYyHpXXXXbOXFXXjfCBKFXX-147-146.png",
        };

        /**
         * Exact string match against the table; a null, empty or unknown URL returns 5, the same
         * entry getDefaultAvatarUrl returns.
         */
        public static int getIndex(String url) {
            int r = 5;
            if (url != null && url.length() > 0) {
                for (int i = 0; i < avatars.length; i++) {
                    if (url.equals(avatars[i])) {
                        r = i;
                        break;
                    }
                }
            }
            return r;
        }

        /**
         * Returns null for any index outside 0 to 9 instead of throwing.
         */
        public static String getAvatarUrl(int index) {
            String r = null;
            if (index >= 0 && index < avatars.length) {
                r = avatars[index];
            }
            return r;
        }

        public static String getDefaultAvatarUrl() {
            return avatars[5];
        }
    }

}
