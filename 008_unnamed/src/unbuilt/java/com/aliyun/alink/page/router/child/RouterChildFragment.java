/*
 * Shows the router's child-protection page. Each resume requests the children's plans and shows
 * either a three-page intro guide, when there are none, or a list driven by
 * RouterChildListAdapter. A BabySelectEvent stores the chosen child in baby and requests that
 * child's plan detail, which is passed to the adapter. The other plan events reuse baby's auid and
 * planId to submit changes, and each successful change requests the detail again so the list
 * reloads. All network results come back through onBusinessSucceed and onBusinessFailed, which
 * branch on the request's method name.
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
import com.aliyun.alink.page.pagemanage.APageConfigure;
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

import unnamed.ResourceIds;
import unnamed.ManageClickListener;
import unnamed.StartButtonClickListener;
import unnamed.RouterRequests;

@APageConfigure(pageType = APageConfigure.PageType.Root, launchMode = APageConfigure.LaunchMode.SingleTask)
@InjectTableBar(anchor = InjectTableBar.Anchor.Child)
public class RouterChildFragment extends RouterBaseFragment {

    @InjectView("topbar_router_child")
    private RouterTopbar topbar;
    @InjectView("listview_router_child")
    private ListView listView;
    @InjectView("viewpager_router_child_guide")
    private ViewPager guidePager;
    @InjectView("layout_router_child_guide")
    private LinearLayout guideLayout;
    @InjectView("textview_router_child_start_button")
    private TextView startButton;

    /**
     * The three guide dots match the three pages of GuidePagerAdapter, in order, and are
     * recoloured in onPageSelected.
     */
    @InjectView("view_router_child_guide_dot1")
    View guideDot1;
    @InjectView("view_router_child_guide_dot2")
    View guideDot2;
    @InjectView("view_router_child_guide_dot3")
    View guideDot3;

    private RouterChildListAdapter adapter;

    /**
     * Null until the first BabySelectEvent that carries a non-null baby, and set nowhere else.
     * Every plan handler other than onBabySelectEvent does nothing while it is null.
     */
    private ChildData baby;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(ResourceIds.layout.fragment_router_child, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        topbar.setSpecialWhiteStyle();
        topbar.setTitle(getString(ResourceIds.string.router_child_title));
        topbar.setRightText("管理");
        topbar.hideBack();
        topbar.setRightTextOnClickListener(new ManageClickListener(this));

        adapter = new RouterChildListAdapter(getActivity(), getChannelID());
        listView.setAdapter(adapter);

        guidePager.setAdapter(new GuidePagerAdapter());
        guidePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // All three dots are reset first so that only the dot for the newly selected page
                // is highlighted. Positions outside 0–2 would leave every dot unselected, but
                // getCount never yields them.
                guideDot1.setBackgroundResource(ResourceIds.drawable.router_child_guide_dot_normal);
                guideDot2.setBackgroundResource(ResourceIds.drawable.router_child_guide_dot_normal);
                guideDot3.setBackgroundResource(ResourceIds.drawable.router_child_guide_dot_normal);
                switch (position) {
                    case 0:
                        guideDot1.setBackgroundResource(ResourceIds.drawable.router_child_guide_dot_selected);
                        break;
                    case 1:
                        guideDot2.setBackgroundResource(ResourceIds.drawable.router_child_guide_dot_selected);
                        break;
                    case 2:
                        guideDot3.setBackgroundResource(ResourceIds.drawable.router_child_guide_dot_selected);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        startButton.setOnClickListener(new StartButtonClickListener(this));

        // Handler methods are registered by name as strings, so these names have to stay in step
        // with the public handler methods below.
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

        // This loading indicator stays up after a successful non-empty plan query. It is hidden
        // only when a detail response arrives, or when the query fails or returns no plans.
        showLoading(ResourceIds.string.router_loading);
        RouterRequests.requestBabyPlan(getBusiness2());
    }

    @Override
    public void onPauseView() {
        super.onPauseView();
    }

    /**
     * Static accessor for the currently selected child. It returns null until a child has been
     * selected.
     */
    public static ChildData getBaby(RouterChildFragment fragment) {
        return fragment.baby;
    }

    public void onBabySelectEvent(BabySelectEvent event) {
        // isActive keeps a late event from starting a request on a page that is not active.
        if (event != null && event.baby != null && isActive()) {
            this.baby = event.baby;
            showLoading(ResourceIds.string.router_loading);
            // These five field names are the same list used for the refresh after a successful
            // change in onBusinessSucceed, so the two must be edited together.
            RouterRequests.requestPlanDetail(getBusiness2(), event.baby.auid, event.baby.planId,
                    "todaySurfingTime",
                    "useSurfingTime",
                    "protectEyeState",
                    "deviceList",
                    "taskList");
        }
    }

    public void onAddPlanTimeEvent(AddPlanTimeEvent event) {
        // Uses the stored baby and not the event for auid and planId; the event supplies only the
        // surfing time.
        if (event != null && baby != null && isActive()) {
            showLoading(ResourceIds.string.router_submitting);
            RouterRequests.addPlanTime(getBusiness2(), baby.auid, baby.planId, event.surfingTime);
        }
    }

    public void onAddPlanDeviceEvent(AddPlanDeviceEvent event) {
        // Opens the device picker instead of calling the network, so no loading indicator is
        // shown. The picker receives the current auid and planId as extras.
        if (event != null && baby != null && isActive()) {
            // 进入设备添加界面
            Intent intent = new Intent(getActivity(), SelectDeviceActivity.class);
            intent.putExtra("auid", baby.auid);
            intent.putExtra("planId", baby.planId);
            startActivity(intent);
        }
    }

    public void onDeletePlanDeviceEvent(DeletePlanDeviceEvent event) {
        if (event != null && baby != null && isActive()) {
            showLoading(ResourceIds.string.router_submitting);
            RouterRequests.deletePlanDevice(getBusiness2(), baby.auid, baby.planId, event.uuid);
        }
    }

    public void onUpdatePlanDeviceStateEvent(UpdatePlanDeviceStateEvent event) {
        if (event != null && baby != null && isActive()) {
            showLoading(ResourceIds.string.router_submitting);
            RouterRequests.updatePlanDeviceState(getBusiness2(), baby.auid, baby.planId, event.uuid, event.timingState);
        }
    }

    public void onUpdatePlanTaskStateEvent(UpdatePlanTaskStateEvent event) {
        if (event != null && baby != null && isActive()) {
            // This shows the loading text rather than the submitting text, but its result is
            // handled in the same branches as the other changes.
            showLoading(ResourceIds.string.router_loading);
            RouterRequests.updatePlanTaskState(getBusiness2(), baby.auid, baby.planId, event.taskId);
        }
    }

    @Override
    public void onBusinessSucceed(ALinkRequest request, ALinkResponse response) {
        // The response payload is extracted once and shared by every branch below.
        String data = RouterRequests.getResponseDataJson(response);
        if ("app.router.child.plan.query".equals(request.getMethod())) {
            // 查询计划
            boolean detailPending = false;
            if (!TextUtils.isEmpty(data)) {
                try {
                    JSONObject json = JSON.parseObject(data);
                    if (json != null) {
                        JSONArray planListJson = json.getJSONArray("planList");
                        // Empty data, a response without a planList key or an empty list show
                        // the guide below.
                        if (planListJson != null) {
                            // The array is serialised back to a string so that fastjson can bind
                            // it to a typed ChildData list.
                            List<ChildData> list = JSON.parseArray(JSON.toJSONString(planListJson), ChildData.class);
                            if (list != null && list.size() > 0) {
                                guideLayout.setVisibility(View.GONE);
                                listView.setVisibility(View.VISIBLE);
                                topbar.setVisibility(View.VISIBLE);
                                adapter.setChildren(list);
                                // Leaving detailPending true skips the guide branch below and
                                // keeps the loading indicator visible until a detail response
                                // arrives.
                                detailPending = true;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Reached on empty data, a missing or empty planList, or a parse exception. For
            // example, {"planList":[]} gives a list of size 0 and lands here.
            if (!detailPending) {
                hideLoading();
                guideLayout.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
                topbar.setVisibility(View.GONE);
            }
        } else if ("app.router.child.plan.querydetail".equals(request.getMethod())) {
            // Loading is hidden even when the data is empty or fails to parse; in those cases the
            // adapter keeps its previous plan.
            hideLoading();
            if (!TextUtils.isEmpty(data)) {
                try {
                    PlanData plan = JSON.parseObject(data, PlanData.class);
                    adapter.setPlan(plan);
                    // setPlan only recomputes the row counts, so this notify is what makes the
                    // list redraw with the new rows.
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if ("app.router.child.plan.addsurfingtime".equals(request.getMethod())
                || "app.router.child.task.perform".equals(request.getMethod())
                || "app.router.child.remove.device".equals(request.getMethod())
                || "app.router.child.timing.updatestate".equals(request.getMethod())) {
            // Loading is not hidden here. The refresh below finishes in the querydetail branch,
            // which hides it.
            Toast.makeText(getActivity(), ResourceIds.string.router_operate_succeed, Toast.LENGTH_SHORT).show();
            if (baby != null) {
                RouterRequests.requestPlanDetail(getBusiness2(), baby.auid, baby.planId,
                        "todaySurfingTime",
                        "useSurfingTime",
                        "protectEyeState",
                        "deviceList",
                        "taskList");
            }
        }
    }

    @Override
    public void onBusinessFailed(ALinkRequest request, ALinkResponse response) {
        // Only the six method names listed here get feedback. A failure for any other method
        // changes nothing on screen.
        if ("app.router.child.plan.query".equals(request.getMethod())
                || "app.router.child.plan.querydetail".equals(request.getMethod())) {
            hideLoading();
            Toast.makeText(getActivity(), ResourceIds.string.router_query_failed, Toast.LENGTH_SHORT).show();
        } else if ("app.router.child.timing.updatestate".equals(request.getMethod())
                || "app.router.child.remove.device".equals(request.getMethod())) {
            hideLoading();
            Toast.makeText(getActivity(), ResourceIds.string.router_operate_failed, Toast.LENGTH_SHORT).show();
        } else if ("app.router.child.task.perform".equals(request.getMethod())
                || "app.router.child.plan.addsurfingtime".equals(request.getMethod())) {
            hideLoading();
            // A result code of 8051 on adding time or performing a task gets its own alert dialog
            // instead of the generic failure toast. The getResult null check keeps a result-less
            // response on the toast path.
            if (response.getResult() != null && "8051".equals(response.getResult().code)) {
                showAlert(ResourceIds.string.router_child_plan_add_fail_title,
                        ResourceIds.string.router_child_plan_add_fail_message);
            } else {
                Toast.makeText(getActivity(), ResourceIds.string.router_operate_failed, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Supplies the three fixed intro pages shown when no plans exist. Each page's view is its own
     * key object.
     */
    class GuidePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // Identity comparison works because instantiateItem returns the page view itself as
            // the key.
            return view == o;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The page is inflated without attaching, then added by hand, because instantiateItem
            // must add the page to the container itself.
            View view = getActivity().getLayoutInflater().inflate(ResourceIds.layout.item_router_child_guide, container, false);
            container.addView(view);

            ImageView pic = (ImageView) view.findViewById(ResourceIds.id.imageview_router_child_guide);
            TextView title = (TextView) view.findViewById(ResourceIds.id.textview_router_child_guide_title);
            TextView detail = (TextView) view.findViewById(ResourceIds.id.textview_router_child_guide_detail);
            // Positions 0, 1 and 2 each fill one page; getCount keeps the position in this range.
            switch (position) {
                case 0:
                    pic.setImageResource(ResourceIds.drawable.router_child_guide1);
                    title.setText("保护视力助学习");
                    detail.setText("设置儿童上网时长，防止儿童长时间上网\n保护视力");
                    break;
                case 1:
                    pic.setImageResource(ResourceIds.drawable.router_child_guide2);
                    title.setText("健康网络防沉迷");
                    detail.setText("推荐适合儿童的应用，让儿童健康上网\n黑名单上不了，白名单随便上");
                    break;
                case 2:
                    pic.setImageResource(ResourceIds.drawable.router_child_guide3);
                    title.setText("亲子互动增感情");
                    detail.setText("家长设置任务，儿童完成任务即可获取奖励\n让孩子有计划的学习长大");
                    break;
            }

            return view;
        }
    }
}
