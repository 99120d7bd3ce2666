/*
 * Runs the router home page: live download and upload speed, a peak download speed, a speed
 * histogram, and the list of connected sub-devices with blacklisted ones removed. onResumeView
 * shows a loading indicator and sends three requests: the full sub-device list, the download speed
 * graph, and an MTop status query. Their replies come back through
 * onBusinessSucceed/onBusinessFailed and the Mtop variants, which update the views and queue
 * delayed messages 100, 101 and 102 on mHandler, handled by RouterDeviceHandlerCallback. The two
 * timestamp fields throttle that requeueing. mBlackListData from status replies filters later
 * device lists, and both graph and status replies can raise mCurrentMaxSpeed. The static accessors
 * let callback objects in other classes read this fragment's private state.
 */
package com.aliyun.alink.page.router.device;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.page.pagemanage.APageConfigure;
import com.aliyun.alink.page.router.common.base.InjectTableBar;
import com.aliyun.alink.page.router.common.base.RouterBaseFragment;
import com.aliyun.alink.page.router.common.data.AdjustSpeedData;
import com.aliyun.alink.page.router.common.data.BlackListData;
import com.aliyun.alink.page.router.common.data.CommonData;
import com.aliyun.alink.page.router.common.data.RouterDeviceData;
import com.aliyun.alink.page.router.common.data.SpeedGraphData;
import com.aliyun.alink.page.router.common.view.HistogramView;
import com.aliyun.alink.page.router.common.view.RouterTopbar;
import com.aliyun.alink.page.router.device.adapter.RouterDeviceListAdapter;
import com.aliyun.alink.page.router.device.detail.RouterDeviceDetailActivity;
import com.aliyun.alink.sdk.injector.InjectView;
import com.aliyun.alink.utils.ota.OTAHelper;

import java.util.Iterator;
import java.util.List;

import unnamed.AlinkOtaCheckCallback;
import unnamed.AppResources;
import unnamed.MtopOtaCheckCallback;
import unnamed.RightIconClickListener;
import unnamed.RightTextClickListener;
import unnamed.RouterDeviceHandlerCallback;
import unnamed.RouterRequestHelper;
import unnamed.RouterUtils;

/**
 * 设备主页
 */
@APageConfigure(launchMode = APageConfigure.LaunchMode.SingleTask,  pageType = APageConfigure.PageType.Root)
@InjectTableBar(anchor = InjectTableBar.Anchor.Device)
public class RouterDeviceFragment extends RouterBaseFragment {

    /**
     * 速度柱状图
     */
    @InjectView("router_device_histogram")
    private HistogramView mHistogramView;

    /**
     * 当前上传速度值
     */
    @InjectView("router_device_speed_now_upload")
    private TextView mSpeedNowUploadTextView;

    /**
     * 当前上传速度单位
     */
    @InjectView("router_device_speed_now_upload_unit")
    private TextView mSpeedNowUploadUnitTextView;

    /**
     * 当前下载速度值
     */
    @InjectView("router_device_speed_now")
    private TextView mSpeedNowTextView;

    /**
     * 当前下载速度单位
     */
    @InjectView("router_device_speed_now_unit")
    private TextView mSpeedNowUnitTextView;

    /**
     * 当前最大速度
     */
    @InjectView("router_device_speed_max")
    private TextView mSpeedMaxTextView;

    /**
     * 设备列表
     */
    @InjectView("router_device_listview")
    private ListView mDeviceListView;

    /**
     * 设备列表为空的布局
     */
    @InjectView("router_device_null_layout")
    private LinearLayout mDeviceNullLayout;

    /**
     * 顶部栏
     */
    @InjectView("router_device_topbar")
    private RouterTopbar mTopbar;

    /**
     * 列表Adapter
     */
    private RouterDeviceListAdapter mAdapter = null;

    /**
     * 速度曲线数据点
     */
    private List<SpeedGraphData.GraphPoint> mGraphPoints;

    /**
     * 当前最大速度
     */
    private String mCurrentMaxSpeed = "0";

    /**
     * 异步消息
     */
    private Handler mHandler = null;

    /**
     * 当前页面是否显示
     */
    private boolean mResumed = false;

    /**
     * 屏蔽管理按钮是否可用
     */
    private boolean mBlacklistOK = true;

    /**
     * 黑名单数据
     */
    private BlackListData mBlackListData;

    /**
     * 是否弹Toast
     */
    private boolean mToast = true;

    /**
     * 进入设备详情页
     */
    private boolean mJumpToDeviceDetail = false;

    /**
     * 是否检查了OTA版本
     */
    private boolean mCheckOTA = false;

    /**
     * 上次获取子设备列表的时间
     */
    private long mLastGetDeviceListTime = 0;

    /**
     * 上次获取设备状态的时间
     */
    private long mLastGetDeviceStatusTime = 0;

    // 供外部回调访问本页面状态
    public static boolean isViewResumed(RouterDeviceFragment fragment) {
        // True from onResumeView until onPauseView, so outside callbacks can tell whether the page
        // is currently showing.
        return fragment.mResumed;
    }

    /**
     * Exposes the inherited ALink business object so helper callbacks outside this class can send
     * requests through it.
     */
    public static ALinkBusiness getALinkBusiness(RouterDeviceFragment fragment) {
        return fragment.getALinkBusiness();
    }

    /**
     * Exposes the inherited MTop business object for the same reason as the ALink accessor above.
     */
    public static MTopBusiness getMTopBusiness(RouterDeviceFragment fragment) {
        return fragment.getMTopBusiness();
    }

    /**
     * Raw list of the last parsed grapDataList. It is null until a speed graph reply parses, and
     * it is replaced by whatever the latest reply carried, including null.
     */
    public static List getGraphPoints(RouterDeviceFragment fragment) {
        return fragment.mGraphPoints;
    }

    /**
     * Lets the queued-message callback reach the histogram view owned by this fragment.
     */
    public static HistogramView getHistogramView(RouterDeviceFragment fragment) {
        return fragment.mHistogramView;
    }

    /**
     * Tracks whether the last status reply carried a non-empty blacklist; the top bar's right text
     * click listener reads it through this accessor.
     */
    public static boolean isBlacklistOK(RouterDeviceFragment fragment) {
        return fragment.mBlacklistOK;
    }

    /**
     * Gives outside listeners access to the injected top bar.
     */
    public static RouterTopbar getTopbar(RouterDeviceFragment fragment) {
        return fragment.mTopbar;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only inflates the layout; attachToRoot is false because the fragment machinery adds the
        // returned view itself.
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(AppResources.layout.router_device_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The reply handlers dereference mAdapter and mHandler, so both must exist before
        // onResumeView sends its first requests.
        mAdapter = new RouterDeviceListAdapter(getActivity());

        // The looper is taken from the calling thread, which is the UI thread during
        // onViewCreated, so delayed poll messages run where they may touch views.
        mHandler = new Handler(
                Looper.myLooper(),
                new RouterDeviceHandlerCallback(this));

        mDeviceListView.setAdapter(mAdapter);

        // The right text opens blacklist management. Its opacity is later set to 1.0 or 0.2 by
        // blacklist status replies.
        mTopbar.setRightText(AppResources.string.router_device_blacklist);
        mTopbar.setTitle(RouterUtils.getName());
        mTopbar.showRightIcon();
        mTopbar.setRightIconOnClickListener(new RightIconClickListener(this));

        mTopbar.setRightTextOnClickListener(new RightTextClickListener(this));
    }

    @Override
    public void onResumeView() {
        super.onResumeView();
        // Set before any request goes out, so isViewResumed already reports true when a reply
        // callback checks it.
        mResumed = true;
        showLoading(AppResources.string.router_device_loading);

        // 主界面核心逻辑入口
        RouterRequestHelper.requestAllDeviceList(getALinkBusiness());
        RouterRequestHelper.requestSpeedGraph(getALinkBusiness());
        // The attribute list matters: wanDlSpeed in it is what makes the status reply requeue
        // message 101, and blacklist feeds the device filter.
        RouterRequestHelper.requestRouterStatusMtop(getMTopBusiness(),
                "wanDlSpeed", "blacklist", "wanUlSpeed", "uuid");
    }

    @Override
    public void onPauseView() {
        // Cleared before super so outside callbacks stop treating the page as visible from the
        // start of pausing.
        mResumed = false;
        super.onPauseView();
    }

    @Override
    public void onDestroyView() {
        // Drops the adapter and handler with the view; both are recreated in onViewCreated.
        mAdapter = null;
        mHandler = null;
        super.onDestroyView();
    }

    @Override
    public void onBusinessSucceed(ALinkRequest request, ALinkResponse response) {
        // The payload is extracted once and the branch is chosen by comparing the request's method
        // name.
        String json = RouterRequestHelper.getResponseDataJson(response);
        if (request.getMethod().equals("app.router.query.allsubdevicelist")) {
            // Any list reply ends the loading indicator, even when it carries no devices or fails
            // to parse.
            hideLoading();

            // 每5秒轮询获取所有子设备列表
            if (System.currentTimeMillis() - mLastGetDeviceListTime >= 5000L) {
                mLastGetDeviceListTime = System.currentTimeMillis();
                mHandler.sendMessageDelayed(mHandler.obtainMessage(100), 5000L);
            }

            if (json != null && !TextUtils.isEmpty(json)) {
                try {
                    // A malformed payload throws here and is caught below, leaving the list views
                    // as they were.
                    List<RouterDeviceData> datas = JSON.parseArray(json, RouterDeviceData.class);

                    if (datas != null && datas.size() > 0) {
                        mDeviceListView.setVisibility(View.VISIBLE);
                        mDeviceNullLayout.setVisibility(View.GONE);

                        // 过滤掉已在黑名单中的设备
                        if (mBlackListData != null && mBlackListData.value != null && mBlackListData.value.size() > 0) {
                            // Removal goes through the iterator so the list can shrink while being
                            // walked. For example, blacklist [A] and devices [A, B] leave [B].
                            Iterator<RouterDeviceData> iterator = datas.iterator();
                            while (iterator.hasNext()) {
                                RouterDeviceData routerDeviceData = iterator.next();
                                String devmac = routerDeviceData.mac;
                                for (String mac : mBlackListData.value) {
                                    if (TextUtils.equals(mac, devmac)) {
                                        iterator.remove();
                                        break;
                                    }
                                }
                            }
                        }

                        // 更新视图
                        mAdapter.update(datas);

                        // One-shot guard: it is set on the first non-empty list whether or not a
                        // uuid argument exists, so later polls never auto-open a detail page.
                        if (!mJumpToDeviceDetail) {
                            mJumpToDeviceDetail = true;

                            // 如果参数中带有设备uuid，则自动跳转到对应设备详情界面
                            if (getArguments() != null && !TextUtils.isEmpty(getArguments().getString("uuid"))) {
                                for (RouterDeviceData data : datas) {
                                    if (data != null && getArguments().getString("uuid").equals(data.deviceUuid)) {
                                        Intent intent = new Intent(getActivity(), RouterDeviceDetailActivity.class);
                                        intent.putExtra("subdevice_uuid", data.deviceUuid);
                                        intent.putExtra("subdevice_name", data.name);
                                        intent.putExtra("subdevice_icon", data.iconUrl);
                                        intent.putExtra("subdevice_mac", data.mac);
                                        intent.putExtra("subdevice_band", data.band);
                                        if (!TextUtils.isEmpty(data.childrenPlanFlag)) {
                                            intent.putExtra("subdevice_childrenplanflag", data.childrenPlanFlag);
                                        }
                                        if (!TextUtils.isEmpty(data.joinedPlanId)) {
                                            intent.putExtra("subdevice_childrenplanid", data.joinedPlanId);
                                        }
                                        if (!TextUtils.isEmpty(data.halfIconUrl)) {
                                            intent.putExtra("subdevice_halficon", data.halfIconUrl);
                                        }
                                        getActivity().startActivity(intent);
                                    }
                                }
                            }
                        }
                    } else {
                        mDeviceListView.setVisibility(View.GONE);
                        mDeviceNullLayout.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    // Parse or view errors are only logged; the current list stays on screen.
                    e.printStackTrace();
                }

                // 重置异常提示
                mToast = true;
            }
        } else if (request.getMethod().equals("app.router_queryDlSpeedGraph")) {
            if (json != null && !TextUtils.isEmpty(json)) {
                try {
                    // The graph reply supplies both a peak download speed and the histogram
                    // points.
                    SpeedGraphData data = (SpeedGraphData) JSON.parseObject(json, SpeedGraphData.class);
                    if (data != null) {
                        // 更新当前最大速度视图
                        if (RouterUtils.bigger(data.maxDlSpeed, mCurrentMaxSpeed)) {
                            mCurrentMaxSpeed = data.maxDlSpeed;
                            mSpeedMaxTextView.setText(RouterUtils.adjustSpeed(mCurrentMaxSpeed));
                        }

                        // 保存折线图数据
                        mGraphPoints = data.grapDataList;
                    }

                    // Message 102 is queued 500 ms after the points are stored, including when the
                    // parsed data was null.
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(102), 500L);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (request.getMethod().equals("getDeviceStatus")) {
            // Status replies end loading only when the device list already has rows; an empty list
            // leaves the indicator to the list reply.
            if (mAdapter != null && mAdapter.getCount() != 0) {
                hideLoading();
            }

            if (json != null && !TextUtils.isEmpty(json)) {
                JSONObject object = JSON.parseObject(json);
                // A reply whose uuid differs from RouterUtils.routerUuid is dropped entirely,
                // including the poll requeue below. A reply without a uuid key is processed.
                if (object.containsKey("uuid") && !object.getString("uuid").equals(RouterUtils.routerUuid)) {
                    return;
                }

                // Requeueing is tied to wanDlSpeed being present, so only the polling status query
                // keeps message 101 cycling.
                if (object.containsKey("wanDlSpeed")) {
                    // 每5秒轮询获取设备运行状态
                    if (System.currentTimeMillis() - mLastGetDeviceStatusTime >= 5000L) {
                        mLastGetDeviceStatusTime = System.currentTimeMillis();
                        mHandler.sendMessageDelayed(mHandler.obtainMessage(101), 5000L);
                    }

                    try {
                        CommonData data = (CommonData) JSON.parseObject(object.getString("wanDlSpeed"), CommonData.class);
                        if (data != null) {
                            // 转换当前速度值和单位
                            AdjustSpeedData adjusted = RouterUtils.adjustSpeedData(data.value);
                            mSpeedNowTextView.setText(adjusted.speed);
                            mSpeedNowUnitTextView.setText(adjusted.unit);

                            // 更新显示当前最大速度
                            if (RouterUtils.bigger(data.value, mCurrentMaxSpeed)) {
                                mCurrentMaxSpeed = data.value;
                                mSpeedMaxTextView.setText(RouterUtils.adjustSpeed(mCurrentMaxSpeed));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Upload speed is displayed only; it does not take part in the peak speed
                // tracking.
                if (object.containsKey("wanUlSpeed")) {
                    try {
                        CommonData data = (CommonData) JSON.parseObject(object.getString("wanUlSpeed"), CommonData.class);
                        if (data != null) {
                            AdjustSpeedData adjusted = RouterUtils.adjustSpeedData(data.value);
                            mSpeedNowUploadTextView.setText(adjusted.speed);
                            mSpeedNowUploadUnitTextView.setText(adjusted.unit);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if (object.containsKey("blacklist")) {
                    if (json == null || TextUtils.isEmpty(json)) {
                        return;
                    }

                    // 更新屏蔽管理显示状态
                    try {
                        // Stored for the device list filter. A non-empty list shows the button
                        // fully opaque and enables it; an empty or absent value dims it to 0.2. A
                        // null parse keeps the previous state.
                        mBlackListData = (BlackListData) JSON.parseObject(object.getString("blacklist"), BlackListData.class);
                        if (mBlackListData != null) {
                            if (mBlackListData.value != null && mBlackListData.value.size() > 0) {
                                mTopbar.alphaRightText(1.0f);
                                mBlacklistOK = true;
                            } else {
                                mTopbar.alphaRightText(0.2f);
                                mBlacklistOK = false;
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // The first "on" onlineState starts one OTA version check. mCheckOTA is never
                // cleared, so this fragment instance checks at most once.
                if (object.containsKey("onlineState")) {
                    JSONObject state = object.getJSONObject("onlineState");
                    if (state != null && state.containsKey("value")) {
                        String value = state.getString("value");
                        if (value != null && value.equals("on") && !mCheckOTA) {
                            // 自检路由器OTA版本
                            mCheckOTA = true;
                            new OTAHelper().checkOTA(RouterUtils.routerUuid, new AlinkOtaCheckCallback(this));
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onBusinessFailed(ALinkRequest request, ALinkResponse response) {
        // Failures mirror the success path's requeue with the same 5-second stamp, so list polling
        // continues after errors.
        if (request.getMethod().equals("app.router.query.allsubdevicelist")) {
            hideLoading();

            // 每5秒轮询获取所有子设备列表
            if (System.currentTimeMillis() - mLastGetDeviceListTime >= 5000L) {
                mLastGetDeviceListTime = System.currentTimeMillis();
                mHandler.sendMessageDelayed(mHandler.obtainMessage(100), 5000L);
            }

            // 获取子设备列表失败弹Toast
            if (mToast) {
                Toast.makeText(getActivity(), AppResources.string.router_device_list_failed, Toast.LENGTH_SHORT).show();
                mToast = false;
            }
        } else if (request.getMethod().equals("app.router_queryDlSpeedGraph")) {

        } else if (request.getMethod().equals("getDeviceStatus")) {
            // The failed reply carries no attributes, so the original request parameters are read
            // back to learn whether it was the wanDlSpeed polling query.
            JSONObject object = (JSONObject) request.getParams();
            List<String> array = JSON.parseArray(object.getString("attrSet"), String.class);
            // Only a failed wanDlSpeed query requeues message 101, matching the success path.
            if (array.contains("wanDlSpeed")) {
                // 每5秒轮询获取设备运行状态
                if (System.currentTimeMillis() - mLastGetDeviceStatusTime >= 5000L) {
                    mLastGetDeviceStatusTime = System.currentTimeMillis();
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(101), 5000L);
                }
            }
        }
    }

    @Override
    public void onBusinessSucceedMtop(IMTopRequest request, MTopResponse response) {
        // Unsuccessful or empty MTop replies return here without touching views or the timestamps.
        if (response == null || response.data == null || !response.isSuccess()) return;

        String json = RouterRequestHelper.getResponseDataJsonMtop(response);
        // Mirrors the ALink getDeviceStatus branch step for step, including the uuid check, the
        // speed and blacklist updates, and the 5-second requeue.
        if (response.getApi().equals("mtop.alink.app.core.device.get.status")) {
            if (mAdapter != null && mAdapter.getCount() != 0) {
                hideLoading();
            }

            if (json != null && !TextUtils.isEmpty(json)) {
                JSONObject object = JSON.parseObject(json);
                if (object.containsKey("uuid") && !object.getString("uuid").equals(RouterUtils.routerUuid)) {
                    return;
                }

                if (object.containsKey("wanDlSpeed")) {
                    // 每5秒轮询获取设备运行状态
                    if (System.currentTimeMillis() - mLastGetDeviceStatusTime >= 5000L) {
                        mLastGetDeviceStatusTime = System.currentTimeMillis();
                        mHandler.sendMessageDelayed(mHandler.obtainMessage(101), 5000L);
                    }

                    try {
                        CommonData data = (CommonData) JSON.parseObject(object.getString("wanDlSpeed"),
                                CommonData.class);
                        if (data != null) {
                            // 转换当前速度值和单位
                            AdjustSpeedData adjusted = RouterUtils.adjustSpeedData(data.value);
                            mSpeedNowTextView.setText(adjusted.speed);
                            mSpeedNowUnitTextView.setText(adjusted.unit);

                            // 更新显示当前最大速度
                            if (RouterUtils.bigger(data.value, mCurrentMaxSpeed)) {
                                mCurrentMaxSpeed = data.value;
                                mSpeedMaxTextView.setText(RouterUtils.adjustSpeed(mCurrentMaxSpeed));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if (object.containsKey("wanUlSpeed")) {
                    try {
                        CommonData data = (CommonData) JSON.parseObject(object.getString("wanUlSpeed"),
                                CommonData.class);
                        if (data != null) {
                            AdjustSpeedData adjusted = RouterUtils.adjustSpeedData(data.value);
                            mSpeedNowUploadTextView.setText(adjusted.speed);
                            mSpeedNowUploadUnitTextView.setText(adjusted.unit);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if (object.containsKey("blacklist")) {
                    if (json == null || TextUtils.isEmpty(json)) {
                        return;
                    }

                    // 更新屏蔽管理显示状态
                    try {
                        mBlackListData = (BlackListData) JSON.parseObject(object.getString("blacklist"),
                                BlackListData.class);
                        if (mBlackListData != null) {
                            if (mBlackListData.value != null && mBlackListData.value.size() > 0) {
                                mTopbar.alphaRightText(1.0f);
                                mBlacklistOK = true;
                            } else {
                                mTopbar.alphaRightText(0.2f);
                                mBlacklistOK = false;
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if (object.containsKey("onlineState")) {
                    JSONObject state = object.getJSONObject("onlineState");
                    if (state != null && state.containsKey("value")) {
                        String value = state.getString("value");
                        if (value != null && value.equals("on") && !mCheckOTA) {
                            // 自检路由器OTA版本
                            mCheckOTA = true;
                            // Same one-shot OTA check as the ALink path, but the result goes
                            // through MtopOtaCheckCallback. Both paths share mCheckOTA, so at most
                            // one of them runs the check.
                            new OTAHelper().checkOTA(RouterUtils.routerUuid, new MtopOtaCheckCallback(this));
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onBusinessFailedMtop(IMTopRequest request, MTopResponse response) {
        if (response == null) return;

        if (response.getApi().equals("mtop.alink.app.core.device.get.status")) {
            // The request context is parsed as JSON to recover the uuid and attrSet that were
            // sent.
            JSONObject object = JSON.parseObject(request.getRequestContext());
            // A failed reply for another router is ignored, just like successful replies for
            // another uuid.
            if (object.containsKey("uuid") && !object.get("uuid").equals(RouterUtils.routerUuid)) {
                return;
            }

            List<String> params = JSON.parseArray(object.getString("attrSet"), String.class);
            // Null-guarded so a context without attrSet skips requeueing instead of failing.
            if (params != null && params.contains("wanDlSpeed")) {
                // 每5秒轮询获取设备运行状态
                if (System.currentTimeMillis() - mLastGetDeviceStatusTime >= 5000L) {
                    mLastGetDeviceStatusTime = System.currentTimeMillis();
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(101), 5000L);
                }
            }
        }
    }
}
