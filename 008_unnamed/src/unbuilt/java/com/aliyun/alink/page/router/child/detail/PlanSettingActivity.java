/*
 * Shows a child-plan settings screen with a strip of children on top and a fixed list below, whose
 * rows, order and view kinds come from the ItemType enum. Each resume requests the plan list,
 * which fills the strip; picking a child stores it in selectedChild and requests its detail, whose
 * surfingTime and protect-eye state feed the list rows. The time, task, whitelist and blacklist
 * rows open other screens carrying the selected child's auid and planId. The protect row's switch
 * sends an update, and a successful reply flips the stored flag. Deleting a child goes through a
 * confirmation dialog, and a successful delete reloads the plan list, which closes the screen once
 * it comes back empty.
 */
package com.aliyun.alink.page.router.child.detail;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.page.router.common.base.RouterBaseActivity;
import com.aliyun.alink.page.router.common.data.ChildData;
import com.aliyun.alink.page.router.common.data.PlanData;
import com.aliyun.alink.page.router.common.view.BabyListView;
import com.aliyun.alink.page.router.common.view.CommonListItem;
import com.aliyun.alink.page.router.common.view.RouterTopbar;
import com.aliyun.alink.sdk.injector.InjectView;

import java.util.List;

import unnamed.DeleteBabyPlanListener;
import unnamed.EditPlanClickListener;
import unnamed.ResourceIds5;
import unnamed.RouterRequests;
import unnamed.RouterUtils;
import unnamed.DisplayUtils;

/**
 * Results of every request arrive in onBusinessSucceed or onBusinessFailed, which branch on the
 * request method name and update the fields below.
 */
public class PlanSettingActivity extends RouterBaseActivity {

    @InjectView("topbar_router_child_plan_setting")
    private RouterTopbar topbar;
    @InjectView("babylist_router_child_plan_setting")
    private BabyListView babyListView;
    @InjectView("listview_router_child_plan_setting")
    private ListView settingsList;

    /**
     * Protect-eye state as last accepted from the server: set from the detail reply and flipped
     * after a successful update, and bindView draws the switch from it on each bind.
     */
    private boolean protectEyeEnabled = false;
    /**
     * Selected child's surfing time. It must parse as a long, since bindView runs Long.valueOf on
     * it before RouterUtils.adjustTime; an empty string means nothing loaded yet and leaves the
     * row text blank.
     */
    private String surfingTime = "";
    /**
     * Child picked in the strip, null until the first selection; while null, the row screens open
     * without auid and planId and the protect switch sends nothing.
     */
    private ChildData selectedChild;
    private PlanSettingAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The injected views are used right after super.onCreate returns, so the layout is set
        // first and they must be filled by then.
        setContentView(ResourceIds5.LayoutIds.activity_router_child_plan_setting);
        super.onCreate(savedInstanceState);

        topbar.setWhiteStyle();
        topbar.setTitle("宝贝计划管理");
        topbar.setRightText("编辑");
        topbar.setRightTextOnClickListener(new EditPlanClickListener(this));

        adapter = new PlanSettingAdapter();
        settingsList.setAdapter(adapter);
        settingsList.setOnItemClickListener(new SettingItemListener());
        babyListView.setListener(new BabyListCallback());

        // An optional selectAuid extra preselects that child in the strip; a missing or empty
        // value skips the call.
        Intent intent = getIntent();
        if (null != intent) {
            String auid = intent.getStringExtra("selectAuid");
            if (!TextUtils.isEmpty(auid)) {
                babyListView.setSelectedAuid(auid);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The plan list is reloaded on every resume, so a child added through AddChildActivity is
        // picked up when the user comes back.
        showLoading(ResourceIds5.Id.loading_message);
        RouterRequests.requestBabyPlan(getBusiness());
    }

    class BabyListCallback implements BabyListView.Callback {
        private BabyListCallback() {}

        @Override
        public void onBabySelect(ChildData child) {
            RouterUtils.track("selectPlanItemAtManage");
            if (null != child) {
                PlanSettingActivity.this.showLoading(ResourceIds5.Id.loading_message);
                selectedChild = child;
                RouterRequests.requestPlanDetail(PlanSettingActivity.this.getBusiness(), child.auid, child.planId, "surfingTime", "protectEyeState");
            }
        }

        @Override
        public void onBabyDelete(ChildData child) {
            RouterUtils.track("clickDeletePlanBtn");
            if (null != child) {
                PlanSettingActivity.this.showDeleteDialog(child.auid, child.planId);
            }
        }

        @Override
        public void onAddBaby() {
            RouterUtils.track("clickAddPlanBtn");
            startActivity(new Intent(PlanSettingActivity.this, AddChildActivity.class));
        }
    }

    class SettingItemListener implements AdapterView.OnItemClickListener {
        private SettingItemListener() {}

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            // Position maps straight onto ItemType order, so position 2 (Space) and position 5
            // (ProtectMode) reach the default branch and do nothing; the protect switch is handled
            // by PlanItemBinder instead.
            ItemType itemType = ItemType.values()[position];
            switch (itemType) {
                case TimeSetting:
                    RouterUtils.track("clickPlanTimeSetItem");
                    Intent intent = new Intent(PlanSettingActivity.this, TimeSettingActivity.class);
                    // The time screen opens in edit mode and gets the current time only once one
                    // has loaded.
                    intent.putExtra("mode", TimeSettingActivity.MODE_EDIT);
                    if (!TextUtils.isEmpty(surfingTime)) {
                        intent.putExtra("time", surfingTime);
                    }
                    if (null != selectedChild) {
                        intent.putExtra("auid", selectedChild.auid);
                        intent.putExtra("planId", selectedChild.planId);
                    }
                    startActivity(intent);
                    break;
                case TaskSetting:
                    RouterUtils.track("clickPlanTaskManageItem");
                    Intent intent2 = new Intent(PlanSettingActivity.this, TaskSettingActivity.class);
                    if (null != selectedChild) {
                        intent2.putExtra("auid", selectedChild.auid);
                        intent2.putExtra("planId", selectedChild.planId);
                    }
                    startActivity(intent2);
                    break;
                case WhiteList:
                {
                    RouterUtils.track("clickAppWhitelistItem");
                    Intent intent3 = new Intent(PlanSettingActivity.this, BlackWhiteActivity.class);
                    // The whitelist and blacklist rows open the same screen and differ only in the
                    // isBlack extra.
                    intent3.putExtra("isBlack", false);
                    if (null != selectedChild) {
                        intent3.putExtra("auid", selectedChild.auid);
                        intent3.putExtra("planId", selectedChild.planId);
                    }
                    startActivity(intent3);
                    break;
                }
                case BlackList:
                {
                    RouterUtils.track("clickAppBlacklistItem");
                    Intent intent3 = new Intent(PlanSettingActivity.this, BlackWhiteActivity.class);
                    intent3.putExtra("isBlack", true);
                    if (null != selectedChild) {
                        intent3.putExtra("auid", selectedChild.auid);
                        intent3.putExtra("planId", selectedChild.planId);
                    }
                    startActivity(intent3);
                    break;
                }
                default:
                    break;
            }
        }
    }

    class PlanSettingAdapter extends BaseAdapter {
        private PlanSettingAdapter() {}

        @Override
        public int getCount() {
            // One row per ItemType constant, six in all; getItem returns null because rows are
            // drawn from the enum and the activity fields, not from an item list.
            return ItemType.values().length;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return 3;
        }

        // 0: spacer row, 1: row with a switch, 2: row with an arrow
        @Override
        public int getItemViewType(int position) {
            // With the enum order, position 2 gives 0, position 5 gives 1, and positions 0, 1, 3
            // and 4 give 2, all within the three types from getViewTypeCount.
            return ItemType.Space.ordinal() == position
                    ? 0 : (ItemType.ProtectMode.ordinal() == position ? 1 : 2);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View convertView1 = null;
            // The spacer is a plain 12dp-high View with no binder, and a recycled spacer is reused
            // unchanged.
            if (0 == getItemViewType(position)) {
                convertView1 = convertView;
                if (null == convertView1) {
                    convertView1 = new View(PlanSettingActivity.this);
                    convertView1.setBackgroundResource(ResourceIds5.Layouts.plan_item_space_background);
                    convertView1.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (int)DisplayUtils.convertDp2Px(PlanSettingActivity.this, 12)));
                }
            } else {
                CommonListItem item;
                // ListView recycles views per view type, so a CommonListItem passed back here
                // already has the switch or arrow form this position needs; new switch rows are
                // built with false and arrow rows with true.
                if (convertView instanceof CommonListItem) {
                    convertView1 = convertView;
                    item = (CommonListItem)convertView;
                } else {
                    if (1 == getItemViewType(position)) {
                        item = new CommonListItem(PlanSettingActivity.this, false);
                        convertView1 = item;
                    } else {
                        item = new CommonListItem(PlanSettingActivity.this, true);
                        convertView1 = item;
                    }
                }
                // A new binder per call works because it holds no state and reads the activity
                // fields directly.
                item.bind(new PlanItemBinder(), position);
            }
            return convertView1;
        }
    }

    class PlanItemBinder implements CommonListItem.ItemBinder {
        private PlanItemBinder() {}

        @Override
        public void onCheckedChange(int position, boolean checked) {
            ItemType itemType = ItemType.values()[position];
            switch (itemType) {
                case ProtectMode:
                    RouterUtils.track("switchEyecareState");
                    // Without a selected child the switch is redrawn to its last confirmed state.
                    if (selectedChild == null) {
                        adapter.notifyDataSetChanged();
                        break;
                    }
                    PlanSettingActivity.this.showLoading(ResourceIds5.Id.saving_message);
                    // checked is sent as "1" or "0", the same coding the detail reply uses for
                    // protectEyeState.
                    RouterRequests.updatePlanProtectMode(PlanSettingActivity.this.getBusiness()
                            , selectedChild.auid, selectedChild.planId, checked ? "1" : "0");
                    break;
                default:
                    break;
            }
        }

        @Override
        public void bindView(int position, CommonListItem item) {
            ItemType itemType = ItemType.values()[position];
            // Space has no case because getView never binds the spacer row.
            switch (itemType) {
                case TimeSetting: {
                    String time = "";
                    // A non-numeric surfingTime makes Long.valueOf throw here; an empty one leaves
                    // the row text blank.
                    if (!TextUtils.isEmpty(surfingTime)) {
                        time = RouterUtils.adjustTime(Long.valueOf(surfingTime));
                    }
                    item.setItem(ResourceIds5.Id.icon_time_setting, ResourceIds5.Id.plan_time_setting, -1, time, false, true);
                    break;
                }
                case TaskSetting: {
                    item.setItem(ResourceIds5.Id.icon_task_setting, ResourceIds5.Id.plan_task_setting, -1, -1, false, true);
                    break;
                }
                case WhiteList: {
                    item.setItem(ResourceIds5.Id.icon_white_list, ResourceIds5.Id.plan_white_list, -1, -1, false, true);
                    break;
                }
                case BlackList: {
                    item.setItem(ResourceIds5.Id.icon_black_list, ResourceIds5.Id.plan_black_list, -1, -1, false, true);
                    break;
                }
                case ProtectMode: {
                    // The protect row has no icon (-1) but has a hint line, and its switch follows
                    // protectEyeEnabled on every bind, which is how a redraw puts it back after a
                    // skipped or failed change.
                    item.setItem(-1, ResourceIds5.Id.plan_protect_mode, ResourceIds5.Id.plan_protect_mode_hint, -1, true, false);
                    item.setChecked(protectEyeEnabled);
                    break;
                }
            }
        }
    }

    private void showDeleteDialog(String auid, String planId) {
        // The cancel button gets no listener; only the confirm button carries
        // DeleteBabyPlanListener with this child's ids.
        showDialog(ResourceIds5.Id.delete_plan_dialog_title, ResourceIds5.Id.delete_plan_dialog_message, ResourceIds5.Id.dialog_cancel, null, ResourceIds5.Id.delete_plan_confirm, new DeleteBabyPlanListener(this, auid, planId));
    }

    @Override
    public void onBusinessSucceed(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
        String responseData = RouterRequests.getResponseDataJson(aLinkResponse);
        // Each branch keys on the request method name, so a reply for any other method is ignored.
        if ("app.router.child.plan.query".equals(aLinkRequest.getMethod())) {
            if (!TextUtils.isEmpty(responseData)) {
                try {
                    JSONObject json = JSON.parseObject(responseData);
                    if (null != json) {
                        JSONArray planList = json.getJSONArray("planList");
                        if (null != planList) {
                            // The array is written back to JSON text and parsed again to map each
                            // entry onto ChildData.
                            List<ChildData> plans = JSON.parseArray(JSON.toJSONString(planList), ChildData.class);
                            if (null != plans && plans.size() > 0) {
                                babyListView.setBabys(plans);
                            } else {
                                // An empty plan list closes the screen, for example after the last
                                // child's plan is deleted and the list reloads; a missing planList
                                // leaves the screen as it is.
                                finish();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    hideLoading();
                    Toast.makeText(this, ResourceIds5.Id.load_failure, Toast.LENGTH_SHORT).show();
                }
            }
        } else if ("app.router.child.plan.querydetail".equals(aLinkRequest.getMethod())) {
            hideLoading();
            if (!TextUtils.isEmpty(responseData)) {
                try {
                    // A null result keeps the old surfingTime and switch state, and any
                    // protectEyeState other than "1", null included, reads as off.
                    PlanData data = JSON.parseObject(responseData, PlanData.class);
                    if (null != data) {
                        surfingTime = data.surfingTime;
                        if ("1".equals(data.protectEyeState)) {
                            protectEyeEnabled = true;
                        } else {
                            protectEyeEnabled = false;
                        }
                    }
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if ("app.router.child.plan.delete".equals(aLinkRequest.getMethod())) {
            Toast.makeText(this, ResourceIds5.Id.operation_success, Toast.LENGTH_SHORT).show();
            // The reload either refreshes the strip or, when no plans are left, finishes the
            // screen.
            RouterRequests.requestBabyPlan(getBusiness());
        } else if ("app.router.child.eyeprotect.update".equals(aLinkRequest.getMethod())) {
            hideLoading();
            Toast.makeText(this, ResourceIds5.Id.operation_success, Toast.LENGTH_SHORT).show();
            // The flag is flipped, not set from the sent value; no redraw happens here, and the
            // next bind draws the switch from the new flag.
            protectEyeEnabled = !protectEyeEnabled;
        }
    }


    @Override
    public void onBusinessFailed(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
        // Both load requests share the load-failure message; failures leave protectEyeEnabled and
        // surfingTime unchanged.
        if ("app.router.child.plan.query".equals(aLinkRequest.getMethod()) || "app.router.child.plan.querydetail".equals(aLinkRequest.getMethod())) {
            hideLoading();
            Toast.makeText(this, ResourceIds5.Id.load_failure, Toast.LENGTH_SHORT).show();
        } else if ("app.router.child.plan.delete".equals(aLinkRequest.getMethod())) {
            hideLoading();
            Toast.makeText(this, ResourceIds5.Id.operation_failure, Toast.LENGTH_SHORT).show();
        } else if ("app.router.child.eyeprotect.update".equals(aLinkRequest.getMethod())) {
            hideLoading();
            Toast.makeText(this, ResourceIds5.Id.operation_failure, Toast.LENGTH_SHORT).show();
            // redraw so the switch falls back to the stored state
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Constant order sets the row order and the positions every handler reads with
     * values()[position]; reordering or adding a constant changes getCount, the view-type
     * positions and the click mapping together.
     */
    public enum ItemType {
        TimeSetting,
        TaskSetting,
        Space,
        WhiteList,
        BlackList,
        ProtectMode
    }

    /**
     * These static accessors give code that holds an activity reference access to the private
     * views, the loading view and the business object.
     */
    public static BabyListView getBabyListView(PlanSettingActivity activity) {
        return activity.babyListView;
    }

    public static void showActivityLoading(PlanSettingActivity activity, int id) {
        activity.showLoading(id);
    }

    public static RouterTopbar getTopbar(PlanSettingActivity activity) {
        return activity.topbar;
    }
    public static ALinkBusiness fetchBusiness(PlanSettingActivity activity) {
        return activity.getBusiness();
    }
}
