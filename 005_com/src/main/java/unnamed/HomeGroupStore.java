/*
 * Holds the current home group and the list of groups in static fields, and persists the chosen
 * group id per logged-in user in shared preferences. updateGroupInfo installs a new list and
 * re-selects the current group in it, falling back to the first entry. The setCurrentHomeBean
 * overloads change the selection, either by marking entries or by reading the marked one. Each
 * entry's select field is "1" for the chosen group and "0" otherwise.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.aliyun.alink.business.home.HomeBean;
import com.aliyun.alink.business.login.LoginBusiness;

import java.util.List;

public class HomeGroupStore {
    public static String groupId;
    public static String locationName;
    public static String ownerId;
    public static String locationImage;
    public static List<HomeBean> groupList;


    /**
     * 设置当前选中的家庭信息
     *
     * @param newHomeBean 当前选中的家庭信息
     */
    public static void setCurrentHomeBean(HomeBean newHomeBean) {
        // 无家庭
        if (groupList == null || groupList.isEmpty()) {
            // Without a stored list nothing changes, even when a home bean is passed in.
            return;
        }

        // 未选中家庭
        if (newHomeBean == null) {
            // A null bean clears the four current fields but leaves every entry's select flag as
            // it was.
            groupId = null;
            locationName = null;
            ownerId = null;
            locationImage = null;
        } else {
            // 更新家庭列表select状态
            for (int i = 0; i < groupList.size(); i++) {
                // Matching is by groupId, so each entry needs a non-null groupId. Only the
                // matching entries get "1".
                if (groupList.get(i).groupId.equals(newHomeBean.groupId)) {
                    groupList.get(i).select = "1";
                } else {
                    groupList.get(i).select = "0";
                }
            }

            // 更新当前家庭信息
            if (newHomeBean != null) {
                groupId = newHomeBean.groupId;
                locationName = newHomeBean.locationName;
                ownerId = newHomeBean.ownerId;
                locationImage = newHomeBean.locationImage;
            } else {
                groupId = null;
                locationName = null;
                ownerId = null;
                locationImage = null;
            }
        }
    }

    /**
     * Reads the selection from an already marked list without storing that list in groupList. The
     * loop does not stop at a match, so when two entries are marked "1" the later one wins. When
     * none is marked, the current fields keep their old values. A null or empty list clears them.
     */
    public static void setCurrentHomeBean(List<HomeBean> newList) {
        // 无家庭
        if (newList == null || newList.isEmpty()) {
            groupId = null;
            locationName = null;
            ownerId = null;
            locationImage = null;
            return;
        }

        // 取列表中选中的家庭作为当前家庭
        for (HomeBean bean : newList) {
            if ("1".equals(bean.select)) {
                groupId = bean.groupId;
                locationName = bean.locationName;
                ownerId = bean.ownerId;
                locationImage = bean.locationImage;
            }
        }
    }

    /**
     * 更新家庭信息列表
     *
     * @param homeGroupList 家庭信息列表
     */
    public static void updateGroupInfo(List<HomeBean> homeGroupList) {
        // 无家庭
        if (homeGroupList == null || homeGroupList.isEmpty()) {
            groupId = null;
            locationName = null;
            ownerId = null;
            locationImage = null;
        } else {
            // Example: with current groupId B, list [A, B] marks B and keeps it. List [A, C] finds
            // no match, so A is marked and becomes current. A null current groupId never matches
            // and always falls back to the first entry.
            boolean homeIdIsExist = false;
            // 按当前GroupID更新家庭列表select状态
            for (int i = 0; i < homeGroupList.size(); i++) {
                if (homeGroupList.get(i).groupId.equals(groupId)) {
                    homeGroupList.get(i).select = "1";
                    // 更新当前家庭信息
                    groupId = homeGroupList.get(i).groupId;
                    locationName = homeGroupList.get(i).locationName;
                    ownerId = homeGroupList.get(i).ownerId;
                    locationImage = homeGroupList.get(i).locationImage;
                    homeIdIsExist = true;
                } else {
                    homeGroupList.get(i).select = "0";
                }
            }
            // 如果现有家庭ID不在新的家庭列表中，则更新第一个家庭Id为默认家庭ID
            if (!homeIdIsExist) {
                homeGroupList.get(0).select = "1";
                // 更新当前家庭信息
                groupId = homeGroupList.get(0).groupId;
                locationName = homeGroupList.get(0).locationName;
                ownerId = homeGroupList.get(0).ownerId;
                locationImage = homeGroupList.get(0).locationImage;
            }
        }
        // 更新家庭列表
        groupList = homeGroupList;
    }


    /**
     * Writes under a key made of key_group_id plus the user id, so each user keeps their own
     * choice. An empty groupId removes the key, no logged-in user means no write, and commit
     * writes synchronously.
     */
    public static void saveCurrentGroupId(Context context, String groupId) {
        String userId = LoginBusiness.getUserId();
        if (TextUtils.isEmpty(userId)) {
            return;
        }

        Context appContext = context.getApplicationContext();
        SharedPreferences pref = appContext.getSharedPreferences("key_group_cache",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = null;
        if (pref != null) {
            editor = pref.edit();
        }

        if (editor != null ) {
            synchronized (HomeGroupStore.class) {
                if (TextUtils.isEmpty(groupId)) {
                    editor.remove("key_group_id" + userId);
                } else {
                    editor.putString("key_group_id" + userId, groupId);
                }
                editor.commit();
            }
        }
    }

    public static String readCurrentGroupId(Context context) {
        Context appContext = context.getApplicationContext();
        SharedPreferences pref = appContext.getSharedPreferences("key_group_cache",
                Context.MODE_PRIVATE);
        String groupId = null;
        if (pref != null) {
            String userId = LoginBusiness.getUserId();
            if (TextUtils.isEmpty(userId)) {
                // Without a logged-in user there is no key to read, so null is returned. Null also
                // means nothing was saved for this user.
                return null;
            }
            synchronized (HomeGroupStore.class) {
                groupId = pref.getString("key_group_id" + userId, null);
            }
        }
        return groupId;
    }

}
