/*
 * Manages each child's browsing plan on a router, showing a selectable child list above a fixed
 * six-row settings list. On every resume it requests the plan list, and a successful reply fills
 * the child list or closes the screen when the list is empty. Selecting a child requests that
 * child's details, which fill surfingTime and protectEyeOn and redraw the rows. Rows open the
 * black list, white list, task and time screens with the selected child's auid and planId, while
 * the protect-mode switch and the delete action send update requests. Replies arrive through two
 * parallel callback pairs, one keyed on request method names and one on mtop API names, and both
 * handle each kind of request the same way.
 */
package com.aliyun.alink.page.router.child.detail;

import android.content.DialogInterface;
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
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.page.router.common.base.RouterBaseActivity;
import com.aliyun.alink.page.router.common.data.ChildData;
import com.aliyun.alink.page.router.common.data.PlanData;
import com.aliyun.alink.page.router.common.view.BabyListView;
import com.aliyun.alink.page.router.common.view.CommonListItem;
import com.aliyun.alink.page.router.common.view.RouterTopbar;
import com.aliyun.alink.sdk.injector.InjectView;

import java.util.List;

import unnamed.ResourceIds;
import com.aliyun.alink.business.alink.ALinkBusiness;

import unnamed.EditPlanClickListener;
import unnamed.RouterMtopApi;
import unnamed.RouterUtils;
import unnamed.DisplayUtils;

public class PlanSettingActivity extends RouterBaseActivity {

    /**
     * Row kinds of the settings list, where each constant's ordinal is its row position.
     * Reordering the constants reorders the rows and moves the Space and ProtectMode positions the
     * adapter checks; with this order Space is row 2 and ProtectMode is row 5.
     */
    public enum ItemType {
        TimeSetting,
        TaskSetting,
        Space,
        WhiteList,
        BlackList,
        ProtectMode
    }

    @InjectView("babylist_router_child_plan_setting")
    private BabyListView babyList;
    @InjectView("listview_router_child_plan_setting")
    private ListView listView;
    @InjectView("topbar_router_child_plan_setting")
    private RouterTopbar topbar;

    /**
     * Child whose plan is shown. It stays null until the child list reports a selection, and while
     * it is null the row screens open without auid or planId extras.
     */
    private ChildData selectedChild;
    /**
     * Surfing time from the last detail reply, held as a numeric string that is parsed to a long
     * for display and passed unchanged to the time screen. Empty means no detail has loaded yet.
     */
    private String surfingTime = "";
    /**
     * Eye-protection state last confirmed by the server. The switch row is drawn from it; it is
     * set from protectEyeState on a detail reply and flipped on a successful update.
     */
    private boolean protectEyeOn = false;
    private PlanSettingAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, and the injected view fields are used right
        // after it returns.
        setContentView(ResourceIds.layout.activity_router_child_plan_setting);
        super.onCreate(savedInstanceState);

        topbar.setWhiteStyle();
        topbar.setTitle("宝贝计划管理");
        topbar.setRightText("编辑");
        topbar.setRightTextOnClickListener(new EditPlanClickListener(this));

        adapter = new PlanSettingAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new SettingItemListener());
        babyList.setListener(new PlanBabyListCallback());

        // An optional selectAuid extra preselects that child in the list; a missing or empty value
        // is skipped and nothing is preselected here.
        Intent intent = getIntent();
        if (intent != null) {
            String auid = intent.getStringExtra("selectAuid");
            if (!TextUtils.isEmpty(auid)) {
                babyList.setSelectedAuid(auid);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The plan list is requested on every resume, not only at creation, so returning from the
        // add, time, task or list screens shows fresh data.
        showLoading(ResourceIds.string.router_refresh_doing);
        RouterMtopApi.requestBabyPlanMtop(getMtopBusiness());
    }

    /**
     * Asks for confirmation before deleting. Cancel passes no listener, while confirm shows
     * loading and sends the delete for the given auid and planId; the list reload happens in the
     * delete success handler.
     */
    private void deletePlan(final String auid, final String planId) {
        showDialog(ResourceIds.string.router_child_plan_setting_delete_dialog_title,
                ResourceIds.string.router_child_plan_setting_delete_dialog_tip,
                ResourceIds.string.router_cancel,
                null,
                ResourceIds.string.router_comfirm,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showLoading(ResourceIds.string.router_refresh_doing);
                        RouterMtopApi.deleteBabyPlanMtop(getMtopBusiness(), auid, planId);
                    }
                });
    }

    @Override
    public void onBusinessSucceed(ALinkRequest request, ALinkResponse response) {
        // The payload JSON is extracted once, before the method name is known, and each branch
        // decides how to use it.
        String jsonData = RouterMtopApi.getResponseDataJson(response);
        if ("app.router.child.plan.query".equals(request.getMethod())) {
            if (!TextUtils.isEmpty(jsonData)) {
                try {
                    JSONObject object = JSON.parseObject(jsonData);
                    if (object != null) {
                        // planList holds one entry per child; it is serialised again and parsed as
                        // ChildData so each entry carries auid and planId. An empty list closes
                        // the screen because there is no plan left to manage, while a missing
                        // planList leaves the screen unchanged.
                        JSONArray plans = object.getJSONArray("planList");
                        if (plans != null) {
                            List<ChildData> children = JSON.parseArray(JSON.toJSONString(plans), ChildData.class);
                            if (children != null && children.size() > 0) {
                                babyList.setBabys(children);
                            } else {
                                finish();
                            }
                        }
                    }
                } catch (Exception e) {
                    // A malformed payload lands here: loading is hidden and a refresh-failed toast
                    // is shown.
                    e.printStackTrace();
                    hideLoading();
                    Toast.makeText(this, ResourceIds.string.router_refresh_failed, Toast.LENGTH_SHORT).show();
                }
            }

        } else if ("app.router.child.plan.querydetail".equals(request.getMethod())) {
            // Loading is hidden before parsing so it also clears when the payload is empty or
            // malformed.
            hideLoading();
            if (!TextUtils.isEmpty(jsonData)) {
                try {
                    PlanData plan = JSON.parseObject(jsonData, PlanData.class);
                    if (plan != null) {
                        surfingTime = plan.surfingTime;
                        // Only the exact string "1" turns protection on; any other value,
                        // including null, turns it off. For example, protectEyeState "0" gives
                        // protectEyeOn false and an unchecked switch.
                        if ("1".equals(plan.protectEyeState)) {
                            protectEyeOn = true;
                        } else {
                            protectEyeOn = false;
                        }
                    }
                    // Redraws every row so the time row and the switch reflect the new values.
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } else if ("app.router.child.plan.delete".equals(request.getMethod())) {
            // After a delete the plan list is requested again, and the loading indicator shown
            // when the user confirmed stays up for that request.
            Toast.makeText(this, ResourceIds.string.router_setting_succeed, Toast.LENGTH_SHORT).show();
            RouterMtopApi.requestBabyPlanMtop(getMtopBusiness());

        } else if ("app.router.child.eyeprotect.update".equals(request.getMethod())) {
            hideLoading();
            Toast.makeText(this, ResourceIds.string.router_setting_succeed, Toast.LENGTH_SHORT).show();
            // The switch already shows the user's choice, so the confirmed state is flipped to
            // match it rather than read back from the reply.
            protectEyeOn = !protectEyeOn;
        }
    }

    @Override
    public void onBusinessFailed(ALinkRequest request, ALinkResponse response) {
        // Both query kinds share one failure path that clears loading and shows a refresh-failed
        // toast.
        if ("app.router.child.plan.query".equals(request.getMethod())
                || "app.router.child.plan.querydetail".equals(request.getMethod())) {
            hideLoading();
            Toast.makeText(this, ResourceIds.string.router_refresh_failed, Toast.LENGTH_SHORT).show();

        } else if ("app.router.child.plan.delete".equals(request.getMethod())) {
            hideLoading();
            Toast.makeText(this, ResourceIds.string.router_setting_failed, Toast.LENGTH_SHORT).show();

        } else if ("app.router.child.eyeprotect.update".equals(request.getMethod())) {
            hideLoading();
            Toast.makeText(this, ResourceIds.string.router_setting_failed, Toast.LENGTH_SHORT).show();
            // Redrawing binds the switch again from protectEyeOn, which did not change, so the
            // switch snaps back to its state before the toggle.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBusinessSucceedMtop(IMTopRequest request, MTopResponse response) {
        // Counterpart of onBusinessSucceed for replies that arrive through the mtop channel,
        // matched by API name instead of method name. Each branch does the same work as its
        // counterpart, so a change to one should be made to both.
        super.onBusinessSucceedMtop(request, response);
        String jsonData = RouterMtopApi.getResponseDataJsonMtop(response);
        if ("mtop.alink.router.childplan.query".equals(response.getApi())) {
            if (!TextUtils.isEmpty(jsonData)) {
                try {
                    JSONObject object = JSON.parseObject(jsonData);
                    if (object != null) {
                        JSONArray plans = object.getJSONArray("planList");
                        if (plans != null) {
                            List<ChildData> children = JSON.parseArray(JSON.toJSONString(plans), ChildData.class);
                            if (children != null && children.size() > 0) {
                                babyList.setBabys(children);
                            } else {
                                finish();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    hideLoading();
                    Toast.makeText(this, ResourceIds.string.router_refresh_failed, Toast.LENGTH_SHORT).show();
                }
            }

        } else if ("mtop.alink.router.childplan.detail.query".equals(response.getApi())) {
            hideLoading();
            if (!TextUtils.isEmpty(jsonData)) {
                try {
                    PlanData plan = JSON.parseObject(jsonData, PlanData.class);
                    if (plan != null) {
                        surfingTime = plan.surfingTime;
                        if ("1".equals(plan.protectEyeState)) {
                            protectEyeOn = true;
                        } else {
                            protectEyeOn = false;
                        }
                    }
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } else if ("mtop.alink.router.childplan.delete".equals(response.getApi())) {
            Toast.makeText(this, ResourceIds.string.router_setting_succeed, Toast.LENGTH_SHORT).show();
            RouterMtopApi.requestBabyPlanMtop(getMtopBusiness());

        } else if ("mtop.alink.router.childplan.eyeprotect.update".equals(response.getApi())) {
            hideLoading();
            Toast.makeText(this, ResourceIds.string.router_setting_succeed, Toast.LENGTH_SHORT).show();
            protectEyeOn = !protectEyeOn;
        }
    }

    @Override
    public void onBusinessFailedMtop(IMTopRequest request, MTopResponse response) {
        // Failure counterpart for the mtop channel, mirroring onBusinessFailed branch for branch.
        super.onBusinessFailedMtop(request, response);
        if ("mtop.alink.router.childplan.query".equals(response.getApi())
                || "mtop.alink.router.childplan.detail.query".equals(response.getApi())) {
            hideLoading();
            Toast.makeText(this, ResourceIds.string.router_refresh_failed, Toast.LENGTH_SHORT).show();

        } else if ("mtop.alink.router.childplan.delete".equals(response.getApi())) {
            hideLoading();
            Toast.makeText(this, ResourceIds.string.router_setting_failed, Toast.LENGTH_SHORT).show();

        } else if ("mtop.alink.router.childplan.eyeprotect.update".equals(response.getApi())) {
            hideLoading();
            Toast.makeText(this, ResourceIds.string.router_setting_failed, Toast.LENGTH_SHORT).show();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds the fixed settings list with one row per ItemType constant, where position equals
     * ordinal. Rows carry no data object; their content comes from the activity's fields through
     * PlanItemBinder.
     */
    class PlanSettingAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Six rows, one per constant.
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
            // Three view types keep the list from giving a plain spacer View to a CommonListItem
            // row, or a switch row to a regular row.
            return 3;
        }

        // 0: spacer row, 1: protect-mode switch row, 2: regular row
        @Override
        public int getItemViewType(int position) {
            if (ItemType.Space.ordinal() == position) {
                return 0;
            } else if (ItemType.ProtectMode.ordinal() == position) {
                return 1;
            }
            return 2;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Spacer row: a full-width grey strip 12dp high. A recycled view of this type is
            // already set up, so it is returned as is.
            if (getItemViewType(position) == 0) {
                if (convertView == null) {
                    convertView = new View(PlanSettingActivity.this);
                    convertView.setBackgroundResource(ResourceIds.color.color_f4f4f4);
                    convertView.setLayoutParams(new AbsListView.LayoutParams(
                            AbsListView.LayoutParams.MATCH_PARENT, (int) DisplayUtils.convertDp2Px(PlanSettingActivity.this, 12.0f)));
                }

            } else {
                CommonListItem item;
                // A recycled CommonListItem is reused as is. Because view types keep the switch
                // row apart, it was built with the matching flag: false for the switch row and
                // true for the rest.
                if (convertView instanceof CommonListItem) {
                    item = (CommonListItem) convertView;
                } else {
                    if (getItemViewType(position) == 1) {
                        item = new CommonListItem(PlanSettingActivity.this, false);
                    } else {
                        item = new CommonListItem(PlanSettingActivity.this, true);
                    }
                }
                convertView = item;
                // A new binder is created on each bind; it holds no state and reads the activity's
                // fields when it binds.
                item.bind(new PlanItemBinder(), position);
            }

            return convertView;
        }
    }

    /**
     * Fills rows from the activity's current fields and forwards switch changes; both methods find
     * the row kind by treating the position as an ItemType ordinal.
     */
    class PlanItemBinder implements CommonListItem.ItemBinder {
        @Override
        public void onCheckedChange(int position, boolean isChecked) {
            // Only the protect-mode row reacts here, and other positions fall through the switch.
            ItemType type = ItemType.values()[position];
            switch (type) {
                case ProtectMode:
                    RouterUtils.track("switchEyecareState");
                    // Requires a child to have been selected first. selectedChild is set only in
                    // onBabySelect. Without one, the switch is redrawn to its last confirmed
                    // state. Sends "1" for on and "0" for off, matching how protectEyeState is read.
                    if (selectedChild == null) {
                        adapter.notifyDataSetChanged();
                        break;
                    }
                    showLoading(ResourceIds.string.router_setting_doing);
                    RouterMtopApi.updatePlanProtectModeMtop(getMtopBusiness(),
                            selectedChild.auid, selectedChild.planId, isChecked ? "1" : "0");
                    break;
            }
        }

        @Override
        public void bindView(int position, CommonListItem item) {
            // -1 marks an unused slot in setItem. The protect-mode row swaps the two trailing
            // flags compared with the other rows, and Space has no case because the adapter never
            // binds it.
            ItemType type = ItemType.values()[position];
            switch (type) {
                case WhiteList:
                    item.setItem(ResourceIds.string.router_iconfont_admin, ResourceIds.string.router_child_plan_setting_white_list,
                            -1, -1, false, true);
                    break;
                case BlackList:
                    item.setItem(ResourceIds.string.router_iconfont_forbid, ResourceIds.string.router_child_plan_setting_black_list,
                            -1, -1, false, true);
                    break;
                case ProtectMode:
                    item.setItem(-1, ResourceIds.string.router_child_plan_setting_protect_mode,
                            ResourceIds.string.router_child_plan_setting_protect_mode_tip, -1, true, false);
                    // The switch is set from the confirmed state, which is what lets
                    // notifyDataSetChanged undo a toggle the server has not confirmed.
                    item.setChecked(protectEyeOn);
                    break;
                case TaskSetting:
                    item.setItem(ResourceIds.string.router_iconfont_task, ResourceIds.string.router_child_plan_setting_task_setting,
                            -1, -1, false, true);
                    break;
                case TimeSetting:
                    // With no surfing time loaded the row shows an empty value; otherwise the
                    // string is parsed as a long and formatted by RouterUtils.adjustTime.
                    String timeStr = "";
                    if (!TextUtils.isEmpty(surfingTime)) {
                        timeStr = RouterUtils.adjustTime(Long.valueOf(surfingTime).longValue());
                    }
                    item.setItem(ResourceIds.string.router_iconfont_clock, ResourceIds.string.router_child_plan_setting_surfing_time,
                            -1, timeStr, false, true);
                    break;
            }
        }
    }


    /**
     * Opens the screen for the tapped row and passes the selected child's auid and planId when a
     * child is selected. The Space and ProtectMode rows have no case, so tapping them does
     * nothing.
     */
    class SettingItemListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            ItemType type = ItemType.values()[position];
            Intent intent;
            switch (type) {
                case WhiteList:
                    RouterUtils.track("clickAppWhitelistItem");
                    intent = new Intent(PlanSettingActivity.this, BlackWhiteActivity.class);
                    // BlackWhiteActivity serves both lists, and isBlack false opens the white
                    // list.
                    intent.putExtra("isBlack", false);
                    if (selectedChild != null) {
                        intent.putExtra("auid", selectedChild.auid);
                        intent.putExtra("planId", selectedChild.planId);
                    }
                    startActivity(intent);
                    break;
                case BlackList:
                    RouterUtils.track("clickAppBlacklistItem");
                    intent = new Intent(PlanSettingActivity.this, BlackWhiteActivity.class);
                    intent.putExtra("isBlack", true);
                    if (selectedChild != null) {
                        intent.putExtra("auid", selectedChild.auid);
                        intent.putExtra("planId", selectedChild.planId);
                    }
                    startActivity(intent);
                    break;
                case TaskSetting:
                    RouterUtils.track("clickPlanTaskManageItem");
                    intent = new Intent(PlanSettingActivity.this, TaskSettingActivity.class);
                    if (selectedChild != null) {
                        intent.putExtra("auid", selectedChild.auid);
                        intent.putExtra("planId", selectedChild.planId);
                    }
                    startActivity(intent);
                    break;
                case TimeSetting:
                    RouterUtils.track("clickPlanTimeSetItem");
                    intent = new Intent(PlanSettingActivity.this, TimeSettingActivity.class);
                    // The time screen opens in update mode, and the current time is passed only
                    // when one has loaded.
                    intent.putExtra("mode", TimeSettingActivity.MODE_UPDATE);
                    if (!TextUtils.isEmpty(surfingTime)) {
                        intent.putExtra("time", surfingTime);
                    }
                    if (selectedChild != null) {
                        intent.putExtra("auid", selectedChild.auid);
                        intent.putExtra("planId", selectedChild.planId);
                    }
                    startActivity(intent);
                    break;
            }
        }
    }

    /**
     * Receives the child list's events: selecting a child loads its details, deleting asks for
     * confirmation, and adding opens the add screen.
     */
    class PlanBabyListCallback implements BabyListView.Callback {
        @Override
        public void onBabySelect(ChildData data) {
            RouterUtils.track("selectPlanItemAtManage");
            if (data != null) {
                showLoading(ResourceIds.string.router_refresh_doing);
                // selectedChild is stored before the reply arrives, so row taps already target the
                // newly chosen child while its details load.
                selectedChild = data;
                // Only surfingTime and protectEyeState are requested, the two values this screen
                // displays.
                RouterMtopApi.requestPlanDetailMtop(getMtopBusiness(), data.auid, data.planId,
                        "surfingTime", "protectEyeState");
            }
        }

        @Override
        public void onBabyDelete(ChildData data) {
            RouterUtils.track("clickDeletePlanBtn");
            if (data != null) {
                deletePlan(data.auid, data.planId);
            }
        }

        @Override
        public void onAddBaby() {
            RouterUtils.track("clickAddPlanBtn");
            // The new child shows up after returning because onResume reloads the plan list.
            startActivity(new Intent(PlanSettingActivity.this, AddChildActivity.class));
        }
    }

    /* accessors that 008's listeners of this page (unnamed.EditPlanClickListener, DeleteBabyPlanListener) call */
    public static BabyListView getBabyListView(PlanSettingActivity activity) {
        // Returns the private injected child list to a static caller.
        return activity.babyList;
    }

    /**
     * Returns the private injected top bar to a static caller.
     */
    public static RouterTopbar getTopbar(PlanSettingActivity activity) {
        return activity.topbar;
    }

    /**
     * Returns the business object from the inherited getBusiness through a static call.
     */
    public static ALinkBusiness fetchBusiness(PlanSettingActivity activity) {
        return activity.getBusiness();
    }

    /**
     * Shows the loading indicator with the given string resource, in the same way the activity's
     * own handlers do.
     */
    public static void showActivityLoading(PlanSettingActivity activity, int textId) {
        activity.showLoading(textId);
    }
}
