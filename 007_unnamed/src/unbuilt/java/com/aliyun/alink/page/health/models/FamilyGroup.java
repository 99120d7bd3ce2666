/*
 * Keeps the logged-in user's family members in static, process-wide state and talks to the server
 * to load and change them. loadData runs a chain of three requests: loginUser sets selfAuid,
 * getUserFriend collects member ids, and getUserDataArray fetches each profile and rebuilds
 * family. Every outcome goes through handleResult, which posts a message so MyHandler calls the
 * single stored FamilyCallBack. currentID, the selected member, is shared with other screens and
 * persisted under the selectID preference. The add, update and delete methods report to their own
 * PersonOperateCallBack, and only delete also edits the cached list. A logout event drops the
 * cache.
 */
package com.aliyun.alink.page.health.models;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.business.alink.ALinkResponseListener;
import com.aliyun.alink.business.login.LoginBusiness;
import com.aliyun.alink.events.UserInfoChangedEvent;
import com.aliyun.alink.page.health.listener.FamilyCallBack;
import com.aliyun.alink.page.health.listener.PersonOperateCallBack;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import unnamed.ALinkBusiness2;
import unnamed.ChartUtils;
import unnamed.PreferenceUtil;

public class FamilyGroup {

    private static final String TAG = "FamilyGroup";
    /**
     * Message codes MyHandler switches on; a FAIL message carries its text in obj.
     */
    private final static int SUCCESS = 1;
    private final static int FAIL = 2;
    private final static int REFRESH = 3;
    private final Context mContext;
    public static String currentID;
    /**
     * While true, isInitedSuccess reports false and loadData refetches even with a cached list;
     * nothing in this class resets it.
     */
    public static boolean forceRefresh;
    public static float currentWeight = -1;
    /**
     * Created once by getInstance; it keeps the context it was first given.
     */
    static FamilyGroup instance;
    /**
     * Cached members; null before the first load, after a load that yields no usable member, and
     * after logout.
     */
    static ArrayList<Person> family;
    /**
     * Assigned in the constructor, so it exists only once getInstance has run.
     */
    private static ALinkBusiness2 aLinkBusiness;
    /**
     * Single listener for the next load result; each loadData call replaces the previous one.
     */
    static FamilyCallBack callBack;
    /**
     * Set by the loginUser step; null until a load reaches it.
     */
    static String selfAuid;
    private MyHandler myHandler;

    /**
     * Also subscribes to login changes so a logout clears the cache; the subscription lasts as
     * long as the singleton.
     */
    private FamilyGroup(Context context){
        this.mContext = context;
        myHandler = new MyHandler(mContext);
        aLinkBusiness = new ALinkBusiness2(mContext);
        AlinkApplication.attachBroadcastListener(this, "onUserInfoChangedEvent", UserInfoChangedEvent.class);
    }

    /**
     * The context from the first call is kept and later arguments are ignored. MyHandler is built
     * with the no-argument Handler constructor, so it binds to the looper of the thread that first
     * calls this.
     */
    public static FamilyGroup getInstance(Context context) {
        if (instance == null) {
            instance = new FamilyGroup(context);
        }
        return instance;
    }

    /**
     * True only for a non-empty cache with no forced refresh pending; an empty list counts as not
     * loaded.
     */
    public static boolean isInitedSuccess() {
        return family != null && family.size() > 0 && !forceRefresh;
    }

    /**
     * Linear search by member id; returns null for a null or empty id, an empty cache, or no
     * match.
     */
    public static Person getPerson(String auid) {
        if (auid != null && auid.length() > 0) {
            if (family != null && family.size() > 0) {
                for (int i = 0; i < family.size(); i++) {
                    if (auid.equals(family.get(i).getMemberID())) {
                        return family.get(i);
                    }
                }
            }
        }
        return null;
    }

    /**
     * A profile counts as complete when the member exists and has a nick, a sex of 0 or more (the
     * -1 default fails), a positive height and weight, and a birthday. Example: a member whose
     * Body_Height entry was missing keeps height 0 and is incomplete.
     */
    public static boolean isFullInfo(String auid) {
        if (auid != null && auid.length() > 0) {
            if (family != null && family.size() > 0) {
                Person person = getPerson(auid);
                if (person != null && person.getNick() != null && person.getSex() >= 0 && person.getHeight() > 0 && person.getWeight() > 0 && person.getBirthday() != null) {
                    return true;
                }
            }
        }
        return false;
    }

    public static String getCurrentID() {
        return currentID;
    }

    public static void setCurrentID(String currentID) {
        FamilyGroup.currentID = currentID;
    }

    /**
     * Returns the member's position, or 0 when the id is empty or unknown, which is also the first
     * member's position.
     */
    public static int getSelect(String auid) {
        if (auid != null && auid.length() > 0) {
            if (family != null && family.size() > 0) {
                for (int i = 0; i < family.size(); i++) {
                    if (auid.equals(family.get(i).getMemberID())) {
                        return i;
                    }
                }
            }
        }
        return 0;
    }

    /**
     * Same search as getPerson, reduced to found or not found.
     */
    public static boolean isExistFriendId(String id) {
        if (id != null && id.length() > 0) {
            if (family != null && family.size() > 0) {
                for (int i = 0; i < family.size(); i++) {
                    if (id.equals(family.get(i).getMemberID())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public static String getSelfAuid() {
        return selfAuid;
    }

    public static ArrayList<Person> getFamily() {
        return family;
    }

    /**
     * Cached data is delivered through the handler as well, so the callback never runs inside this
     * call.
     */
    public void loadData(FamilyCallBack callback) {
        callBack = callback;
        if (family != null && family.size() > 0 && !forceRefresh) {
            handleResult(true, null);
        } else {
            getSelfAuidFromServer();
        }
    }

    /**
     * Lets a screen stop receiving the pending load result; MyHandler checks for null before
     * calling.
     */
    public void clearCallBack(){
        if(this.callBack != null){
            this.callBack = null;
        }
    }

    /**
     * 删除子账号
     */
    public void deleteFriendForResult(final String friendId, final PersonOperateCallBack listener) {
        // On server success the first cached member with this id is removed, then the listener
        // gets null; a rejected or failed request passes errorMsg instead.
        ALinkRequest request = new ALinkRequest("deleteUserFriend");
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("friendid", friendId);
        request.setParams(map);
        aLinkBusiness.sendRequest(request, new ALinkResponseListener() {
            @Override
            public void onSuccess(ALinkResponse aLinkResponse) {
                if (aLinkResponse.isSuccess()) {
                    //服务端成功后，从本地列表移除
                    Iterator it = family.iterator();
                    while (it.hasNext()) {
                        Person person = (Person) it.next();
                        if (friendId.equals(person.getMemberID())) {
                            it.remove();
                            break;
                        }
                    }

                    if (listener != null)
                        listener.onSuccess(null);
                } else {
                    if (listener != null)
                        listener.onFailed(aLinkResponse.errorMsg);
                }
            }

            @Override
            public void onFailed(ALinkResponse aLinkResponse) {
                if (listener != null)
                    listener.onFailed(aLinkResponse.errorMsg);
            }

        });
    }

    /**
     * Sends the profile with the nick as all three name attributes. On success the listener
     * receives the new member's auid from the response data, or null when there is none; the
     * cached family is left unchanged.
     */
    public void addFriendForResult(Person person, final PersonOperateCallBack listener) {
        final String[] column = new String[]{"User_Name", "User_Nickname", "name", "User_Gender", "User_Birthday","Body_Weight"
                , "User_Portrait"
                , "Body_Height"};
        ALinkRequest request = new ALinkRequest("createUserFriend");
        JSONObject map = new JSONObject();
        map.put("attrSet", column);
        map.put("name", person.getNick());
        map.put("User_Name", person.getNick());
        map.put("User_Nickname", person.getNick());
        map.put("Body_Weight", person.getWeight());
        map.put("User_Portrait", person.getAvatarURL());
        map.put("Body_Height", person.getHeight());
        map.put("User_Gender", person.getSex());
        map.put("User_Birthday", person.getBirthday());
        map.put("category", "profile");
        request.setParams(map);
        aLinkBusiness.sendRequest(request, new ALinkResponseListener() {
            @Override
            public void onSuccess(ALinkResponse aLinkResponse) {
                if (aLinkResponse.isSuccess()) {
                    JSONObject json = (JSONObject) aLinkResponse.data;
                    if (json != null) {
                        if (listener != null)
                            listener.onSuccess(json.getString("auid"));
                    } else {
                        if (listener != null)
                            listener.onSuccess(null);
                    }
                } else {
                    if (listener != null)
                        listener.onFailed(aLinkResponse.errorMsg);
                }
            }

            @Override
            public void onFailed(ALinkResponse aLinkResponse) {
                if (listener != null)
                    listener.onFailed(aLinkResponse.errorMsg);
            }


        });
    }

    /**
     * 更新参数
     */
    public void updateFriendForResult(Person person, final PersonOperateCallBack listener) {
        final String[] column = new String[]{"User_Name", "User_Nickname", "name", "User_Gender", "User_Birthday","Body_Weight"
                , "User_Portrait"
                , "Body_Height"};

        // Numbers become strings through + "" before conversion, e.g. height 170 becomes "170".
        // Each value passes through ChartUtils.convertJSONArrayForServer, and the single profile
        // is sent as a one-element array. This method does not write to family.
        ALinkRequest request = new ALinkRequest("postUserDataArray");
        JSONArray array = new JSONArray();
        {
            JSONObject map = new JSONObject();
            map.put("attrSet", column);
            map.put("category", "profile");
            map.put("friendid", person.getMemberID());
            map.put("name", ChartUtils.convertJSONArrayForServer(person.getNick()));
            map.put("User_Name", ChartUtils.convertJSONArrayForServer(person.getNick()));
            map.put("User_Nickname", ChartUtils.convertJSONArrayForServer(person.getNick()));
            map.put("Body_Height", ChartUtils.convertJSONArrayForServer(person.getHeight() + ""));
            map.put("Body_Weight", ChartUtils.convertJSONArrayForServer(person.getWeight() + ""));
            map.put("User_Birthday", ChartUtils.convertJSONArrayForServer(person.getBirthday()));
            map.put("User_Gender", ChartUtils.convertJSONArrayForServer(person.getSex() + ""));
            map.put("User_Portrait", ChartUtils.convertJSONArrayForServer(person.getAvatarURL()));
            array.add(map);
        }

        request.setParams(array);
        aLinkBusiness.sendRequest(request, new ALinkResponseListener() {
            @Override
            public void onSuccess(ALinkResponse aLinkResponse) {
                if (aLinkResponse.isSuccess()) {
                    //server ok
                    if (listener != null)
                        listener.onSuccess(null);
                } else {
                    if (listener != null)
                        listener.onFailed(aLinkResponse.errorMsg);
                }
            }

            @Override
            public void onFailed(ALinkResponse aLinkResponse) {
                if (listener != null)
                    listener.onFailed(aLinkResponse.errorMsg);
            }
        });
    }

    /**
     * Posting a Message moves the callback from the response listener onto the handler's looper;
     * the text is kept only for failures.
     */
    final void handleResult(boolean success, String message) {
        Message msg = new Message();
        if (success) {
            msg.what = SUCCESS;
        } else {
            msg.what = FAIL;
            msg.obj = message;
        }
        myHandler.sendMessage(msg);
    }

    /**
     * First step of a load: on success it stores selfAuid and continues with getFriends; any
     * failure ends the chain with a FAIL message naming loginUser.
     */
    final synchronized void getSelfAuidFromServer() {
        ALinkRequest request = new ALinkRequest("loginUser");
        aLinkBusiness.sendRequest(request, new ALinkResponseListener() {
            @Override
            public void onSuccess(ALinkResponse aLinkResponse) {
                String auid = null;
                if (aLinkResponse.isSuccess()) {
                    JSONObject json = (JSONObject) aLinkResponse.data;
                    if (json != null) {
                        auid = json.getString("auid");
                        selfAuid = auid;
                        getFriends();
                    } else {
                        handleResult(false, "loginUser null data");
                    }
                } else {
                    handleResult(false, "loginUser " + aLinkResponse.errorMsg);
                }
            }

            @Override
            public void onFailed(ALinkResponse aLinkResponse) {
                handleResult(false, "loginUser onFailed");
            }


        });
    }

    /**
     * Second step: it collects the friendid of every non-null entry and passes them on. A missing
     * or empty friend list ends the load as a failure, so a user with no members never gets a
     * cached family.
     */
    final void getFriends() {
        ALinkRequest request = new ALinkRequest("getUserFriend");
        aLinkBusiness.sendRequest(request, new ALinkResponseListener() {
            @Override
            public void onSuccess(ALinkResponse aLinkResponse) {
                if (aLinkResponse.isSuccess()) {
                    JSONObject json = (JSONObject) aLinkResponse.data;
                    if (json != null) {
                        com.alibaba.fastjson.JSONArray array = json.getJSONArray("friend");
                        if (array != null && array.size() > 0) {
                            ArrayList auids = new ArrayList();
                            for (int i = 0; i < array.size(); i++) {
                                JSONObject temp = (JSONObject) array.get(i);
                                if (temp != null) {
                                    auids.add(temp.getString("friendid"));
                                }
                            }
                            getFriendsInfo(auids);
                        } else {
                            handleResult(false, "getUserFriend onSuccess but null size");
                        }
                    } else {
                        handleResult(false, "getUserFriend onSuccess but null");
                    }
                } else {
                    handleResult(false, "getUserFriend " + aLinkResponse.errorMsg);
                }
            }

            @Override
            public void onFailed(ALinkResponse aLinkResponse) {
                handleResult(false, "getUserFriend onFailed");
            }


        });
    }

    /**
     * 以数组形式逐个请求成员资料
     */
    final void getFriendsInfo(ArrayList auids) {
        // One query object per id asks for the attributes in column. An empty id list fails at
        // once, without a request.
        ALinkRequest request = new ALinkRequest("getUserDataArray");
        JSONArray array = new JSONArray();
        if (auids != null && auids.size() > 0) {
            for (int i = 0; i < auids.size(); i++) {
                JSONObject map = new JSONObject();
                map.put("attrSet", column);
                map.put("category", "profile");
                map.put("auid", auids.get(i));
                array.add(map);
            }
        } else {
            handleResult(false, "getFriendsInfo onFailed");
            return;
        }
        request.setParams(array);
        aLinkBusiness.sendRequest(request, new ALinkResponseListener() {
            @Override
            public void onSuccess(ALinkResponse aLinkResponse) {
                if (aLinkResponse.isSuccess()) {
                    // The response is read as an array of per-member arrays of key/value objects.
                    JSONArray array = (JSONArray) aLinkResponse.data;
                    if (array != null && array.size() > 0) {
                        {//转换成Person数据
                            // The cache is replaced with a new list before parsing, so the old
                            // members are gone even if every new entry is rejected.
                            family = new ArrayList<>();
                            for (int i = 0; i < array.size(); i++) {
                                JSONArray temp = array.getJSONArray(i);
                                if (temp != null && temp.size() > 0) {
                                    Person person = new Person();
                                    for (int j = 0; j < temp.size(); j++) {
                                        JSONObject json = temp.getJSONObject(j);
                                        if (json != null) {
                                            String key = json.getString("key");
                                            String value = json.getString("value");
                                            // Values that are null or the literal nan are skipped,
                                            // so that field keeps its Person default.
                                            if (value != null && !"nan".equals(value.trim())) {
                                                if ("friendid".equals(key)) {
                                                    person.setMemberID(value);
                                                } else if ("User_Nickname".equals(key) || "User_Name".equals(key)) {
                                                    // Whichever of User_Nickname and User_Name comes
                                                    // first wins.
                                                    if(person.getNick() == null) {
                                                        person.setNick(value);
                                                    }
                                                } else if ("User_Portrait".equals(key)) {
                                                    person.setAvatarURL(value);
                                                } else if ("User_Gender".equals(key)) {
                                                    // Gender "0" maps to 0; any other value, such as "1"
                                                    // or "2", maps to 1.
                                                    if ("0".equals(value.trim())) {
                                                        person.setSex(0);
                                                    } else {
                                                        person.setSex(1);
                                                    }
                                                } else if ("User_Birthday".equals(key)) {
                                                    person.setBirthday(value);
                                                } else if ("Body_Height".equals(key)) {
                                                    // A height like "170.6" is rounded to a whole number.
                                                    person.setHeight(Math.round(Float.parseFloat(value)));
                                                } else if ("Body_Weight".equals(key)) {
                                                    // A non-numeric height or weight, such as "abc",
                                                    // throws NumberFormatException here and aborts the
                                                    // whole parse.
                                                    person.setWeight(Float.parseFloat(value));
                                                }
                                            }
                                        }
                                    }
                                    // Members without an id or a nickname are dropped.
                                    if (person.getMemberID() != null && person.getNick() != null) {
                                        family.add(person);
                                    }
                                }
                            }
                            // If no member survives, family goes back to null so isInitedSuccess
                            // stays false.
                            if (family.size() <= 0) {
                                family = null;
                                handleResult(false, "getUserDataArray onSuccess but null data");
                            } else {
                                handleResult(true, null);
                            }

                        }
                    } else {
                        handleResult(false, "getUserDataArray onSuccess but null data");
                    }
                } else {
                    handleResult(false, "getUserDataArray " + aLinkResponse.errorMsg);
                }
            }

            @Override
            public void onFailed(ALinkResponse aLinkResponse) {
                handleResult(false, "getUserDataArray onFailed");
            }


        });
    }

    /**
     * Attributes requested per member by getFriendsInfo; as an instance field it is set when the
     * singleton is built.
     */
    private String[] column = new String[]{
            "User_Birthday",
            "User_Portrait",
            "Body_Height",
            "Body_Weight",
            "User_Gender",
            "User_Nickname",
    };

    /**
     * Persists the chosen member under selectID; HealthJudge reads it back through
     * getSelectIdFromPreference to restore currentID.
     */
    public static void saveCurrentSelectMember(Context context,String id) {

        PreferenceUtil.setString(context,"selectID",id);
    }

    public static String getSelectIdFromPreference(Context context) {

        String id  = PreferenceUtil.getString(context,"selectID");
        return id;
    }

    public void onUserInfoChangedEvent(UserInfoChangedEvent event) {
        // On logout the cache is dropped and firstHealthTravel is set back to true, so the next
        // entry treats the user as new.
        if (!LoginBusiness.isLogin()) {
            family = null;
            if (mContext != null) {
                PreferenceUtil.setBoolean(mContext, "firstHealthTravel", true);
            }
        }
    }

    /**
     * Preset avatar image addresses; index 0 is the default.
     */
    public static class AvatarSet {
        public final static String[] avatars = new String[]{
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
         * 是否在头像列表，不在的话返回0
         */
        public static int getIndex(String url) {
            // Example: null, or an address not in the list, returns 0, the same as the first
            // avatar.
            if (url != null && url.length() > 0) {
                for (int i = 0; i < avatars.length; i++) {
                    if (url.equals(avatars[i])) {
                        return i;
                    }
                }
            }
            return 0;
        }

        public static String getAvatarUrl(int index) {
            // Returns null for any index outside 0 to avatars.length - 1.
            if (index >= 0 && index < avatars.length)
                return avatars[index];
            return null;
        }

        public static String getDefaultAvatarUrl() {
            return avatars[0];
        }
    }

    /**
     * Delivers load results to FamilyGroup.callBack. Because it holds the context weakly, it
     * silently drops the message once that context has been collected.
     */
    static class MyHandler extends Handler {
        //持有弱引用,GC回收时会被回收掉.
        private final WeakReference<Context> mActivity;

        public MyHandler(Context baseActivity) {
            mActivity = new WeakReference<>(baseActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            Context context = mActivity.get();
            if (context != null) {
                if (msg == null) {
                    return;
                }
                switch (msg.what) {
                    case SUCCESS:
                        // callBack is read at delivery time, so a listener set or cleared after
                        // the request was sent decides who is told.
                        if (FamilyGroup.callBack != null) {
                            FamilyGroup.callBack.onSuccess(family);
                        }
                        break;
                    case FAIL:
                        if (FamilyGroup.callBack != null) {
                            FamilyGroup.callBack.onFail((String) msg.obj);
                        }
                        break;
                    default:
                        break;

                }
            }
        }
    }
}
