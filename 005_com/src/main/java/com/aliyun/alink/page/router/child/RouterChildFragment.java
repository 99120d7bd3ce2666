/*
 * Runs the child-plan screen: it shows either a three-page introduction pager with a start button
 * or, once the server returns at least one child, a list of the children with the selected child's
 * plan. Each resume shows a loading indicator and requests the plan list. The bus events
 * registered in onViewCreated record the chosen child in selectedBaby and turn user actions into
 * plan requests keyed by its auid and planId. Responses arrive through paired ALink and MTop
 * callbacks that apply the same rules: list results switch views, detail results feed
 * RouterChildListAdapter, and successful edits show a toast and re-request the detail so the list
 * refreshes.
 */
package com.aliyun.alink.page.router.child;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.page.pagemanage.APageConfigure;
import com.aliyun.alink.page.router.child.detail.AddChildActivity;
import com.aliyun.alink.page.router.child.detail.PlanSettingActivity;
import com.aliyun.alink.page.router.child.detail.SelectDeviceActivity;
import com.aliyun.alink.page.router.common.base.InjectTableBar;
import com.aliyun.alink.page.router.common.base.RouterBaseFragment;
import com.aliyun.alink.page.router.common.data.ChildData;
import com.aliyun.alink.page.router.common.data.PlanData;
import com.aliyun.alink.page.router.common.event.AddPlanDeviceEvent;
import com.aliyun.alink.page.router.common.event.AddPlanTimeEvent;
import com.aliyun.alink.page.router.common.event.BabySelectEvent;
import com.aliyun.alink.page.router.common.event.DeletePlanDeviceEvent;
import com.aliyun.alink.page.router.common.event.UpdatePlanDeviceStateEvent;
import com.aliyun.alink.page.router.common.event.UpdatePlanTaskStateEvent;
import com.aliyun.alink.page.router.common.view.RouterTopbar;
import com.aliyun.alink.sdk.injector.InjectView;

import java.util.List;

import unnamed.AddChildPlanClickListener;
import unnamed.PlanManageClickListener;
import unnamed.ResourceIds;
import unnamed.RouterMtopApi;
import unnamed.RouterUtils;

/**
 *
 * 亲子计划页面
 *
 */
@APageConfigure(pageType = APageConfigure.PageType.Root,launchMode = APageConfigure.LaunchMode.SingleTask)
@InjectTableBar(anchor = InjectTableBar.Anchor.Child)
public class RouterChildFragment extends RouterBaseFragment {
    @InjectView("topbar_router_child")
    private RouterTopbar routerTopbar;
    @InjectView("listview_router_child")
    private ListView childListView;
    @InjectView("viewpager_router_child_guide")
    private ViewPager guidePager;
    @InjectView("layout_router_child_guide")
    private LinearLayout guideLayout;
    @InjectView("textview_router_child_start_button")
    private TextView startButton;
    /**
     * The three dots track the guide pager's page, and onPageSelected turns the dot for the
     * current position green.
     */
    @InjectView("view_router_child_guide_dot1")
    private View guideDot1;
    @InjectView("view_router_child_guide_dot2")
    private View guideDot2;
    @InjectView("view_router_child_guide_dot3")
    private View guideDot3;

    /**
     * Created in onViewCreated, it receives the child list and the plan detail from the success
     * callbacks.
     */
    private RouterChildListAdapter listAdapter;
    /**
     * Set only by onBabySelectEvent. Every other event handler and the post-edit refresh do
     * nothing without it, and getBaby exposes it.
     */
    private ChildData selectedBaby;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The result of super is discarded and the fragment's own layout is returned instead.
        super.onCreateView(inflater, container, savedInstanceState);

        return inflater.inflate(ResourceIds.layout.fragment_router_child, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The top bar has no back button and puts the '管理' action on its right-hand text.
        routerTopbar.setSpecialWhiteStyle();
        routerTopbar.setTitle(getString(ResourceIds.string.router_home_tab_children));
        routerTopbar.setRightText("管理");
        routerTopbar.hideBack();
        routerTopbar.setRightTextOnClickListener(new PlanManageClickListener(this));

        // Until setPlan is called, the adapter lays out seven rows with no devices or tasks.
        listAdapter = new RouterChildListAdapter(getActivity(), getChannelID());
        childListView.setAdapter(listAdapter);

        guidePager.setAdapter(new GuidePagerAdapter());
        guidePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // All three dots are reset to gray first, so only the current page's dot ends up
                // green. For example, selecting page 1 leaves dots 1 and 3 gray and turns dot 2
                // green.
                guideDot1.setBackgroundResource(ResourceIds.drawable2.router_round_stroke_gray);
                guideDot2.setBackgroundResource(ResourceIds.drawable2.router_round_stroke_gray);
                guideDot3.setBackgroundResource(ResourceIds.drawable2.router_round_stroke_gray);
                switch (position) {
                    case 0:
                        guideDot1.setBackgroundResource(ResourceIds.drawable2.router_round_green);
                        break;
                    case 1:
                        guideDot2.setBackgroundResource(ResourceIds.drawable2.router_round_green);
                        break;
                    case 2:
                        guideDot3.setBackgroundResource(ResourceIds.drawable2.router_round_green);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        startButton.setOnClickListener(new AddChildPlanClickListener(this));

        // Subscribes six handlers by method name. The strings mirror the public handler names
        // below, so keep them in step when renaming, and each handler takes the matching event
        // type.
        AlinkApplication.attachListener(this, this, "onBabySelectEvent", BabySelectEvent.class);
        AlinkApplication.attachListener(this, this, "onAddPlanTimeEvent", AddPlanTimeEvent.class);
        AlinkApplication.attachListener(this, this, "onAddPlanDeviceEvent", AddPlanDeviceEvent.class);
        AlinkApplication.attachListener(this, this, "onDeletePlanDeviceEvent", DeletePlanDeviceEvent.class);
        AlinkApplication.attachListener(this, this, "onUpdatePlanDeviceStateEvent", UpdatePlanDeviceStateEvent.class);
        AlinkApplication.attachListener(this, this, "onUpdatePlanTaskStateEvent", UpdatePlanTaskStateEvent.class);
    }

    @Override
    public void onResumeView() {
        super.onResumeView();
        // Every resume reloads from scratch. The loading indicator shown here is hidden by the
        // list branch when no child is found, by a detail response, or by a failure callback.
        showLoading(ResourceIds.string.router_refresh_doing);
        RouterMtopApi.requestBabyPlanMtop(getMtopBusiness2());
    }

    @Override
    public void onPauseView() {
        super.onPauseView();
    }

    public void onBabySelectEvent(BabySelectEvent event) {
        // Events that arrive while the fragment is inactive, or that carry no baby, are dropped,
        // and selectedBaby keeps its previous value.
        if (null == event || null == event.baby || !isActive()) {
            return;
        }

        // The child is stored before the request so that later edits and refreshes target its auid
        // and planId. The five names request the detail fields, the same set the post-edit refresh
        // asks for.
        selectedBaby = event.baby;
        showLoading(ResourceIds.string.router_refresh_doing);
        RouterMtopApi.requestPlanDetailMtop(getMtopBusiness2(), event.baby.auid, event.baby.planId,
                "todaySurfingTime", "useSurfingTime", "protectEyeState", "deviceList", "taskList");
    }

    public void onAddPlanTimeEvent(AddPlanTimeEvent event) {
        // Needs a child already chosen through onBabySelectEvent; without one the event is ignored
        // with no feedback.
        if (null == event || null == selectedBaby || !isActive()) {
            return;
        }

        showLoading(ResourceIds.string.router_setting_doing);
        RouterMtopApi.addPlanTimeMtop(getMtopBusiness2(), selectedBaby.auid, selectedBaby.planId, event.surfingTime);
    }

    public void onAddPlanDeviceEvent(AddPlanDeviceEvent event) {
        if (null == event || null == selectedBaby || !isActive()) {
            return;
        }

        // Opens device selection instead of calling the server, and passes the child as the "auid"
        // and "planId" extras.
        Intent intent = new Intent(getActivity(), SelectDeviceActivity.class);
        intent.putExtra("auid", selectedBaby.auid);
        intent.putExtra("planId", selectedBaby.planId);
        startActivity(intent);
    }

    public void onDeletePlanDeviceEvent(DeletePlanDeviceEvent event) {
        if (null == event || null == selectedBaby || !isActive()) {
            return;
        }

        // The event's uuid identifies the device to remove within the selected child's plan.
        showLoading(ResourceIds.string.router_setting_doing);
        RouterMtopApi.deletePlanDeviceMtop(getMtopBusiness2(), selectedBaby.auid, selectedBaby.planId, event.uuid);
    }

    public void onUpdatePlanDeviceStateEvent(UpdatePlanDeviceStateEvent event) {
        if (null == event || null == selectedBaby || !isActive()) {
            return;
        }

        // Sends the device's new timing state for the selected child's plan.
        showLoading(ResourceIds.string.router_setting_doing);
        RouterMtopApi.updatePlanDeviceStateMtop(getMtopBusiness2(), selectedBaby.auid, selectedBaby.planId,
                event.uuid, event.timingState);

    }

    public void onUpdatePlanTaskStateEvent(UpdatePlanTaskStateEvent event) {
        if (null == event || null == selectedBaby || !isActive()) {
            return;
        }

        // Shows the refresh message rather than the setting message, even though the request
        // changes a task's state.
        showLoading(ResourceIds.string.router_refresh_doing);
        RouterMtopApi.updatePlanTaskStateMtop(getMtopBusiness2(), selectedBaby.auid, selectedBaby.planId,
                event.taskId);
    }

    @Override
    public void onBusinessSucceed(ALinkRequest request, ALinkResponse response) {
        // The data JSON is extracted once, and the request's method name then picks the branch
        // that reads it. Unknown methods are ignored.
        String result = RouterMtopApi.getResponseDataJson(response);
        if ("app.router.child.plan.query".equals(request.getMethod())) {
            // Stays false unless a non-empty child list is parsed. Parse errors are caught and
            // also leave it false, so malformed data falls through to the guide view. When it is
            // true the loading indicator stays visible; in this class only the detail branches and
            // the failure callbacks hide it.
            boolean detailPending = false;
            if (!TextUtils.isEmpty(result)) {
                try {
                    JSONObject resultObject = JSON.parseObject(result);
                    if (null != resultObject) {
                        JSONArray babyArray = resultObject.getJSONArray("planList");
                        if (null != babyArray) {
                            // The array is serialized back to a string so that fastjson can bind
                            // each element to ChildData.
                            List<ChildData> children = JSON.parseArray(JSON.toJSONString(babyArray), ChildData.class);
                            // A child list switches to the list view; empty data, a missing
                            // "planList" or an empty list switch to the guide view below.
                            if (null != children && children.size() > 0) {
                                guideLayout.setVisibility(View.GONE);
                                childListView.setVisibility(View.VISIBLE);
                                routerTopbar.setVisibility(View.VISIBLE);

                                listAdapter.setChildren(children);
                                detailPending = true;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (!detailPending) {
                hideLoading();
                guideLayout.setVisibility(View.VISIBLE);
                childListView.setVisibility(View.GONE);
                routerTopbar.setVisibility(View.GONE);
            }
        } else if ("app.router.child.plan.querydetail".equals(request.getMethod())) {
            // Loading is hidden before parsing, so it clears even when the detail is empty or
            // fails to parse. In those cases the adapter keeps its previous plan.
            hideLoading();
            if (!TextUtils.isEmpty(result)) {
                try {
                    PlanData planData = JSON.parseObject(result, PlanData.class);
                    // setPlan recomputes the device and task counts, so notifyDataSetChanged must
                    // follow it for the list to rebuild its rows.
                    listAdapter.setPlan(planData);
                    listAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if ("app.router.child.plan.addsurfingtime".equals(request.getMethod())
                || "app.router.child.task.perform".equals(request.getMethod())
                || "app.router.child.remove.device".equals(request.getMethod())
                || "app.router.child.timing.updatestate".equals(request.getMethod())) {
            // Successful edits do not hide loading here; the response to the follow-up detail
            // request does. That refresh uses the same field set as onBabySelectEvent.
            Toast.makeText(getActivity(), ResourceIds.string.router_setting_succeed, Toast.LENGTH_SHORT).show();
            if (null != selectedBaby) {
                RouterMtopApi.requestPlanDetailMtop(getMtopBusiness2(), selectedBaby.auid, selectedBaby.planId,
                        "todaySurfingTime", "useSurfingTime", "protectEyeState", "deviceList", "taskList");
            }
        }
    }

    @Override
    public void onBusinessFailed(ALinkRequest request, ALinkResponse response) {
        // Failures are grouped by message: query failures report a refresh failure, and device
        // edits report a setting failure.
        if ("app.router.child.plan.query".equals(request.getMethod())
                || "app.router.child.plan.querydetail".equals(request.getMethod())) {
            hideLoading();
            Toast.makeText(getActivity(), ResourceIds.string.router_refresh_failed, Toast.LENGTH_SHORT).show();
        } else if ("app.router.child.remove.device".equals(request.getMethod())
                || "app.router.child.timing.updatestate".equals(request.getMethod())) {
            hideLoading();
            Toast.makeText(getActivity(), ResourceIds.string.router_setting_failed, Toast.LENGTH_SHORT).show();
        } else if ("app.router.child.task.perform".equals(request.getMethod())
                || "app.router.child.plan.addsurfingtime".equals(request.getMethod())) {
            hideLoading();
            // Only a result code of exactly "8051" on these two methods shows the alert. Any other
            // code, or a missing result, shows the generic failure toast.
            if (null != response.getResult() && "8051".equals(response.getResult().code)) {
                //8051 弹窗提示
                showAlert(ResourceIds.string.router_child_add_time_alert_title, ResourceIds.string.router_child_add_time_alert_tip);
            } else {
                Toast.makeText(getActivity(), ResourceIds.string.router_setting_failed, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onBusinessSucceedMtop(IMTopRequest request, MTopResponse response) {
        // Mirrors onBusinessSucceed for MTop responses but matches on the response's API name
        // rather than the request's method. Both paths apply the same view rules, so edit them
        // together.
        super.onBusinessSucceedMtop(request, response);

        String result = RouterMtopApi.getResponseDataJsonMtop(response);
        if ("mtop.alink.router.childplan.query".equals(response.getApi())) {
            // Same rule as the ALink list branch: only a parsed, non-empty planList keeps the list
            // view and leaves loading visible.
            boolean detailPending = false;
            if (!TextUtils.isEmpty(result)) {
                try {
                    JSONObject resultObject = JSON.parseObject(result);
                    if (null != resultObject) {
                        JSONArray babyArray = resultObject.getJSONArray("planList");
                        if (null != babyArray) {
                            List<ChildData> children = JSON.parseArray(JSON.toJSONString(babyArray), ChildData.class);
                            if (null != children && children.size() > 0) {
                                guideLayout.setVisibility(View.GONE);
                                childListView.setVisibility(View.VISIBLE);
                                routerTopbar.setVisibility(View.VISIBLE);

                                listAdapter.setChildren(children);
                                detailPending = true;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (!detailPending) {
                hideLoading();
                guideLayout.setVisibility(View.VISIBLE);
                childListView.setVisibility(View.GONE);
                routerTopbar.setVisibility(View.GONE);
            }
        } else if ("mtop.alink.router.childplan.detail.query".equals(response.getApi())) {
            hideLoading();
            if (!TextUtils.isEmpty(result)) {
                try {
                    PlanData planData = JSON.parseObject(result, PlanData.class);
                    listAdapter.setPlan(planData);
                    listAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if ("mtop.alink.router.childplan.surfingtime.add".equals(response.getApi())
                || "mtop.alink.router.childplan.task.perform".equals(response.getApi())
                || "mtop.alink.router.childplan.device.remove".equals(response.getApi())
                || "mtop.alink.router.childplan.timingstate.update".equals(response.getApi())) {
            // As in the ALink path, the refresh request that follows is what eventually hides
            // loading.
            Toast.makeText(getActivity(), ResourceIds.string.router_setting_succeed, Toast.LENGTH_SHORT).show();
            if (null != selectedBaby) {
                RouterMtopApi.requestPlanDetailMtop(getMtopBusiness2(), selectedBaby.auid, selectedBaby.planId,
                        "todaySurfingTime", "useSurfingTime", "protectEyeState", "deviceList", "taskList");
            }
        }
    }

    @Override
    public void onBusinessFailedMtop(IMTopRequest request, MTopResponse response) {
        // Same grouping as onBusinessFailed, except the result code is read from response.data.
        super.onBusinessFailedMtop(request, response);
        if ("mtop.alink.router.childplan.query".equals(response.getApi())
                || "mtop.alink.router.childplan.detail.query".equals(response.getApi())) {
            hideLoading();
            Toast.makeText(getActivity(), ResourceIds.string.router_refresh_failed, Toast.LENGTH_SHORT).show();
        } else if ("mtop.alink.router.childplan.device.remove".equals(response.getApi())
                || "mtop.alink.router.childplan.timingstate.update".equals(response.getApi())) {
            hideLoading();
            Toast.makeText(getActivity(), ResourceIds.string.router_setting_failed, Toast.LENGTH_SHORT).show();
        } else if ("mtop.alink.router.childplan.task.perform".equals(response.getApi())
                || "mtop.alink.router.childplan.surfingtime.add".equals(response.getApi())) {
            hideLoading();
            // Only the exact code "8051" shows the alert; a null response.data falls through to
            // the failure toast.
            if (null != response.data && "8051".equals(response.data.code)) {
                //8051 弹窗提示
                showAlert(ResourceIds.string.router_child_add_time_alert_title, ResourceIds.string.router_child_add_time_alert_tip);
            } else {
                Toast.makeText(getActivity(), ResourceIds.string.router_setting_failed, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Supplies the three fixed guide pages. Each page view is inflated and added on demand and
     * serves as its own key object.
     */
    class GuidePagerAdapter extends PagerAdapter {

        private GuidePagerAdapter() {
        }

        @Override
        public int getCount() {
            // Must stay at 3 to match the three dots and the three cases in onPageSelected and
            // instantiateItem.
            return 3;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Works because instantiateItem returns the page view itself as the key.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view that instantiateItem added, treating the key object as that view.
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated with attachToRoot false and then added by hand, because PagerAdapter
            // expects instantiateItem to add its own page to the container.
            View view = getActivity().getLayoutInflater().inflate(ResourceIds.layout.layout_router_child_guide_page, container, false);
            container.addView(view);

            ImageView guideImage = (ImageView) view.findViewById(ResourceIds.id.imageview_router_child_guide_page);
            TextView guideTitle = (TextView) view.findViewById(ResourceIds.id.textview_router_child_guide_title);
            TextView guideTip = (TextView) view.findViewById(ResourceIds.id.textview_router_child_guide_tip);
            switch (position) {
                case 0:
                    guideImage.setImageResource(ResourceIds.drawable2.baby_plan_guide_01);
                    guideTitle.setText("保护视力助学习");
                    guideTip.setText("设置儿童上网时长，防止儿童长时间上网\n保护视力");
                    break;
                case 1:
                    guideImage.setImageResource(ResourceIds.drawable2.baby_plan_guide_02);
                    guideTitle.setText("健康网络防沉迷");
                    guideTip.setText("推荐适合儿童的应用，让儿童健康上网\n黑名单上不了，白名单随便上");
                    break;
                case 2:
                    guideImage.setImageResource(ResourceIds.drawable2.baby_plan_guide_03);
                    guideTitle.setText("亲子互动增感情");
                    guideTip.setText("家长设置任务，儿童完成任务即可获取奖励\n让孩子有计划的学习长大");
                    break;
            }
            return view;
        }
    }

    /* accessor that the manage button's listener (unnamed.PlanManageClickListener) calls */
    public static ChildData getBaby(RouterChildFragment fragment) {
        // Returns null until a BabySelectEvent has been handled.
        return fragment.selectedBaby;
    }
}
