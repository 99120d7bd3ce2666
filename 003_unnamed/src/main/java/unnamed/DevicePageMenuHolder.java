/*
 * Keeps the add-menu dialog of a DeviceActivity and the count of recommended scenes the user has
 * not yet seen. onQueryRecommendSceneCount rebuilds recommendIdList from a query result and counts
 * the ids missing from recommendIdSet, the set of seen ids, which loadRecommendIdsFromCache fills
 * from SceneTimeUtils and updateRecommendIdListCache replaces. The count drives both the menu dot
 * on the activity and the number badge in the dialog. updateBadge, showDialog, dismissDialog and
 * onQueryRecommendSceneCount return early once detach has cleared the activity.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.aliyun.alink.auikit.ASlideDialog;
import com.aliyun.alink.page.home3.device.DeviceActivity;
import com.aliyun.alink.page.home3.scene.data.SceneTemplateListData;
import com.aliyun.alink.utils.ALog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * push badge of add
 */
public class DevicePageMenuHolder {

    private TextView badgeView; // 加号右上角的数字
    private DeviceActivity activity = null;
    private ASlideDialog dialog = null;

    /**
     * Number of ids in the last query result that are not in recommendIdSet; updateBadge clamps it
     * to 99 in place.
     */
    int recommendCount = 0; //新的推荐场景的数量
    HashSet<Integer> recommendIdSet = new HashSet<Integer>();   // 本地缓存的推荐场景ID们
    /**
     * All ids from the last query result, the user template ids first and then the recommended
     * ones, with duplicates kept.
     */
    ArrayList<Integer> recommendIdList = new ArrayList<Integer>();

    public DevicePageMenuHolder(DeviceActivity context) {
        activity = context;
    }

    void updateBadge() {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // The dialog and badge view are built once and reused afterwards, and all three item
        // listeners forward to the activity's clickListener.
        if (dialog == null) {

            dialog = ASlideDialog.newInstance(
                activity, ASlideDialog.Gravity.Top, ResourceIds3.AttrIds2.addMenuDialog);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setWindowAnimations(ResourceIds3.ItemIds.addMenuDialogAnimation);

            dialog.findViewById(ResourceIds3.DrawableIds.addDeviceItem).setOnClickListener(
                activity.clickListener);
            dialog.findViewById(ResourceIds3.DrawableIds.addSceneItem).setOnClickListener(
                activity.clickListener);
            dialog.findViewById(ResourceIds3.DrawableIds.menuCloseItem).setOnClickListener(
                activity.clickListener);

            badgeView = (TextView) dialog.findViewById(ResourceIds3.DrawableIds.recommendSceneBadge);
        }
        // For example, 120 new ids show as 99, and the field itself is left at 99.
        if (recommendCount != 0) {
            if (recommendCount > 99) {
                recommendCount = 99;
            }
            badgeView.setText("" + recommendCount);
            badgeView.setVisibility(View.VISIBLE);
        } else {
            badgeView.setVisibility(View.GONE);
        }
    }

    void showDialog() {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (dialog != null) {
            dialog.show();
        }
    }

    void dismissDialog() {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void detach() {
        activity = null;
    }

    public void onQueryRecommendSceneCount(SceneTemplateListData result) {
        if (activity == null || activity.isFinishing()) {
            return;
        }

        ALog.d("DevicePageMenuHolder", "onQueryRecommendSceneCountEvent");

        List<Integer> addedIdList = null;
        if (result != null) {
            addedIdList = result.getUsertTemplateIdList();
        }

        // A null result or a null user template list leaves the previous count and list untouched;
        // otherwise both are reset before counting, so repeated queries don't add up.
        if (addedIdList != null) {
            recommendCount = 0;
            recommendIdList.clear();
            countNewIds(addedIdList);
            // This second list may be null, in which case countNewIds adds nothing.
            countNewIds(result.getUserRecommendTemplateIdList());

            updateMenuPoint();
            ALog.i("DevicePageMenuHolder", "recommendSceneCount:" + recommendCount);
        }
    }

    public void updateRecommendIdListCache() {
        // An empty list returns early, so the seen set and the menu dot stay as they are.
        if (recommendIdList == null || recommendIdList.size() == 0) {
            return;
        }
        recommendIdSet.clear();
        recommendIdSet.addAll(recommendIdList);
        activity.menuImageViewPoint.setVisibility(View.GONE);
    }

    private void updateMenuPoint() {
        if (recommendCount > 0) {
            activity.menuImageViewPoint.setVisibility(View.VISIBLE);
        } else {
            activity.menuImageViewPoint.setVisibility(View.GONE);
        }
    }

    public void loadRecommendIdsFromCache() {
        String[] recommendIdArray = SceneTimeUtils.getRecommendSceneID();
        if (recommendIdArray == null) {
            return;
        }
        // The first id that fails to parse ends the loop: ids before it stay in the set, and later
        // ones are dropped.
        try {
            for (int i = 0; i < recommendIdArray.length; i++) {
                recommendIdSet.add(Integer.parseInt(recommendIdArray[i]));
            }
        } catch (Exception e) {
            // ignored
        }
    }

    // appends the ids to recommendIdList and counts those not yet in the cache
    private void countNewIds(List<Integer> templateIds) {
        int size = 0;
        if (templateIds != null) {
            size = templateIds.size();
            recommendIdList.addAll(templateIds);
        }
        // Example: with the seen set {1,2}, the ids [2,3,3] are all added to the list and count 2,
        // since each occurrence of 3 is checked separately.
        for (int i = 0; i < size; i++) {
            if (!recommendIdSet.contains(templateIds.get(i))) { //如果缓存中没有，就说明是new的
                ++recommendCount;
            }
        }
    }
}
