/*
 * Shows a router's connected devices in a paged list, together with live upload and download
 * speed, peak download speed and a speed histogram, and keeps them fresh with delayed handler
 * messages. Each resume resets paging, shows a loading indicator and fires three requests: the
 * speed graph, a status query and the first device-list page. The device-list success path adds
 * each page and requests the next until a page comes back shorter or longer than pageSize; after
 * that it may queue message 100. Status callbacks queue 101 and the graph callback queues 102,
 * pausing drops all three, and static accessors expose private state to helper classes.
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
import com.aliyun.alink.page.router.common.util.ota.OTAHelper;
import com.aliyun.alink.page.router.common.view.HistogramView;
import com.aliyun.alink.page.router.common.view.RouterTopbar;
import com.aliyun.alink.page.router.device.adapter.RouterDeviceListAdapter;
import com.aliyun.alink.page.router.device.detail.RouterDeviceDetailActivity;
import com.aliyun.alink.sdk.injector.InjectView;

import java.util.List;

import unnamed.ResourceIds5;
import unnamed.RouterDeviceHandler;
import unnamed.RouterOtaCheckListener;
import unnamed.RouterOtaListener;
import unnamed.RouterRequests;
import unnamed.RouterUtils;
import unnamed.DeviceDetailClickListener;
import unnamed.BlacklistClickListener;

/**
 * The annotations mark this as a root page with single-task launch, and anchor the tab bar at the
 * device entry.
 */
@APageConfigure(pageType = APageConfigure.PageType.Root, launchMode = APageConfigure.LaunchMode.SingleTask)
@InjectTableBar(anchor = InjectTableBar.Anchor.Device)
public class RouterDeviceFragment extends RouterBaseFragment {

    @InjectView("router_device_histogram")
    private HistogramView histogramView;
    @InjectView("router_device_speed_now_upload")
    private TextView uploadSpeedText;
    @InjectView("router_device_speed_now_upload_unit")
    private TextView uploadSpeedUnitText;
    @InjectView("router_device_speed_now")
    private TextView downloadSpeedText;
    @InjectView("router_device_speed_now_unit")
    private TextView downloadSpeedUnitText;
    @InjectView("router_device_speed_max")
    private TextView maxSpeedText;
    @InjectView("router_device_listview")
    private ListView deviceListView;
    @InjectView("router_device_null_layout")
    private LinearLayout emptyLayout;

    @InjectView("router_device_topbar")
    private RouterTopbar topbar;

    /**
     * Created in onViewCreated and set to null in onDestroyView; receives each device page and the
     * blacklist.
     */
    private RouterDeviceListAdapter deviceListAdapter = null;
    /**
     * Peak download speed as a raw string, compared with RouterUtils.bigger; it is only ever
     * raised and is not reset on resume.
     */
    private String maxDownloadSpeed = "0";
    /**
     * Bound to the current looper with a RouterDeviceHandler callback; it carries the delayed
     * refresh messages 100 (device list), 101 (status) and 102 (graph).
     */
    private Handler handler = null;
    /**
     * True from onResumeView until onPauseView, read by helpers through isViewActive().
     */
    private boolean isViewActive = false;
    /**
     * Pages are 1-based, and pageIndex is set back to 1 in onViewCreated and in every
     * onResumeView.
     */
    private int pageSize = 10;
    private int pageIndex = 1;
    /**
     * Set to false in onViewCreated, then follows the blacklist attribute of each status reply.
     */
    private boolean hasBlackList = true;
    /**
     * Points from the latest speed-graph reply; they stay null until the first one arrives.
     */
    private List<SpeedGraphData.GraphPoint> graphPoints;
    private BlackListData blackListData;
    /**
     * Lets a device-list failure toast show once; a successful non-empty reply re-arms it.
     */
    private boolean shouldShowErrorToast = true;
    /**
     * The "uuid" argument opens a detail screen at most once per fragment instance, and this flag
     * is not reset on resume.
     */
    private boolean detailOpened = false;
    /**
     * Set once when the router first reports onlineState "on"; it also gates the periodic
     * device-list refresh after a full load.
     */
    private boolean otaChecked = false;

    /**
     * Package-private paging flags: reachedEnd stops the next-page chain, and loadError records a
     * failed or unparseable page.
     */
    boolean reachedEnd = false;
    boolean loadError = false;

    /**
     * Time when message 100 was last queued. A new one is queued only after 10000 ms, so bursts of
     * callbacks add no duplicates; for example, a failure at t=0 queues one, and another at t=3 s
     * finds 3000 < 10000 and queues nothing.
     */
    private long lastDeviceListRetryTime = 0;

    /**
     * Same 10-second guard for the status refresh message 101.
     */
    private long lastStatusRetryTime = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        int layoutId = ResourceIds5.Drawables.fragmentRouterDevice; // 事实上是contentview的id
        // attachToRoot is false because the fragment host adds the returned view to the container
        // itself.
        View contentView = inflater.inflate(layoutId, container, false);
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Paging state is reset before a fresh adapter is built, so a recreated view starts from
        // an empty first page.
        pageIndex = 1;
        loadError = false;

        deviceListAdapter = new RouterDeviceListAdapter(getActivity());
        // Looper.myLooper() here is the thread running the lifecycle callback, so delayed messages
        // are delivered on that same thread.
        handler = new Handler(Looper.myLooper(), new RouterDeviceHandler(this));
        deviceListView.setAdapter(deviceListAdapter);
        // The scroll listener re-requests the current page when the list bottom is reached after a
        // failure.
        deviceListView.setOnScrollListener(new ScrollListener(this));

        topbar.setRightText(ResourceIds5.Id.blacklistTitle);
        topbar.setTitle(RouterUtils.getName());
        topbar.showRightIcon();
        topbar.alphaRightText(0.2f);  //默认没有黑名单，将黑名单字体设置成透明
        // Until a status reply lists blacklisted devices, the blacklist entry stays faded.
        hasBlackList = false;

        // The right icon and the right text get separate click listeners that hold this fragment.
        topbar.setRightIconOnClickListener(new DeviceDetailClickListener(this));

        topbar.setRightTextOnClickListener(new BlacklistClickListener(this));

    }

    /**
     * One page is requested at a time; the device-list branches of the business callbacks continue
     * the chain or schedule retries.
     */
    private void requestDeviceListPage(int pageIndex, int pageSize) {
        RouterRequests.requestAllDeviceList(getBusiness(), pageIndex, pageSize);
    }

    @Override
    public void onResumeView() {
        super.onResumeView();

        // Every resume reloads from page 1 and clears the end and error flags, so the list is
        // rebuilt from scratch.
        pageIndex = 1;
        loadError = false;
        reachedEnd = false;

        isViewActive = true;

        // Loading is hidden by any device-list callback, or by a status reply once the adapter
        // already has rows.
        showLoading(ResourceIds5.Id.loadingMessage);

        // The three requests go out together, and their replies may arrive in any order.
        RouterRequests.requestSpeedGraph(getBusiness());
        // Only these attributes are requested, so the status handlers see speed, blacklist and
        // uuid fields.
        RouterRequests.requestRouterStatusMtop(getMtopBusiness(), "wanDlSpeed", "blacklist", "wanUlSpeed", "uuid");
        requestDeviceListPage(pageIndex, pageSize);


    }

    @Override
    public void onPauseView() {
        // Marked inactive before pending messages are dropped, so helpers reading isViewActive see
        // the paused state.
        isViewActive = false;
        // 停止所有待执行的定时刷新
        handler.removeMessages(100);
        handler.removeMessages(101);
        handler.removeMessages(102);

        // Dropped messages are not replayed; the requests issued on the next resume lead their
        // callbacks to queue them again.
        super.onPauseView();
    }


    @Override
    public void onDestroyView() {
        deviceListAdapter = null;
        // Passing null removes every pending callback and message for this handler, not only codes
        // 100 to 102.
        handler.removeCallbacksAndMessages(null);
        handler = null;
        super.onDestroyView();
    }

    /**
     * The static accessors let helper classes in other packages read and write private state; the
     * setters return the value assigned.
     */
    public static int setPageIndex(RouterDeviceFragment fragment, int pageIndex) {
        return fragment.pageIndex = pageIndex;
    }

    /**
     * Delegates without touching pageIndex, so the caller chooses which page is fetched.
     */
    public static void requestDeviceList(RouterDeviceFragment fragment, int pageIndex, int pageSize) {
        fragment.requestDeviceListPage(pageIndex, pageSize);
    }

    public static boolean isViewActive(RouterDeviceFragment fragment) {
        return fragment.isViewActive;
    }

    public static boolean setReachedEnd(RouterDeviceFragment fragment, boolean reachedEnd) {
        return fragment.reachedEnd = reachedEnd;
    }

    public static int getPageIndex(RouterDeviceFragment fragment) {
        return fragment.pageIndex;
    }

    public static int getPageSize(RouterDeviceFragment fragment) {
        return fragment.pageSize;
    }

    public static MTopBusiness getMtopBusinessOf(RouterDeviceFragment fragment) {
        return fragment.getMtopBusiness();
    }

    /**
     * Returns the raw list from the last graph reply, or null if none has arrived yet.
     */
    public static List getGraphPoints(RouterDeviceFragment fragment) {
        return fragment.graphPoints;
    }

    public static HistogramView getHistogramView(RouterDeviceFragment fragment) {
        return fragment.histogramView;
    }

    public static boolean isBlackListPresent(RouterDeviceFragment fragment) {
        return fragment.hasBlackList;
    }

    public static RouterTopbar getTopbar(RouterDeviceFragment fragment) {
        return fragment.topbar;
    }

    @Override
    public void onBusinessSucceed(ALinkRequest request, ALinkResponse response) {
        // The data JSON is extracted once and shared by all method branches below.
        String responseStr = RouterRequests.getResponseDataJson(response);
        if (request.getMethod().equals("app.router.query.allsubdevicelist")) {
            // Any device-list success hides loading, even one with an empty body.
            hideLoading();

            // An empty body changes nothing: no next page, no refresh message, and the toast flag
            // stays as it was.
            if (responseStr == null || (TextUtils.isEmpty(responseStr))) {

            } else {
                try {
                    // A malformed array throws here and is handled by the catch below.
                    List<RouterDeviceData> deviceDataList = JSON.parseArray(responseStr, RouterDeviceData.class);
                    // size() is never negative, so this branch is taken whenever parsing yields a
                    // list.
                    if (deviceDataList != null && deviceDataList.size() >= 0) {
                        // An empty first page means the router has no devices; the return also
                        // skips the next-page chain, the 10-second refresh and the toast reset.
                        if (pageIndex == 1 && deviceDataList.size() == 0) {
                            // show no device
                            deviceListView.setVisibility(View.GONE);
                            emptyLayout.setVisibility(View.VISIBLE);
                            return;
                        } else {
                            // add item to list...
                            deviceListView.setVisibility(View.VISIBLE);
                            emptyLayout.setVisibility(View.GONE);

                            // 处理看到尽头了
                            if (deviceDataList.size() < pageSize) {
                                reachedEnd = true;
                            } else if (deviceDataList.size() > pageSize) {
                                reachedEnd = true;
                            }
                            // 处理列表更新数据

                            String reqParamsStr = JSON.toJSONString(request.getParams());
                            if (JSON.parseObject(reqParamsStr) != null && JSON.parseObject(reqParamsStr).getString("pageIndex") != null) {
                                deviceListAdapter.update(deviceDataList, Integer.parseInt(JSON.parseObject(reqParamsStr).getString("pageIndex")), pageSize);
                            }

                            // 处理自动展开设备uuid对应item
                            if (!detailOpened) {
                                detailOpened = true;

                                // Each device in the page whose deviceUuid equals the argument
                                // starts its own detail activity.
                                if (getArguments() != null && !TextUtils.isEmpty(getArguments().getString("uuid"))) {
                                    for (RouterDeviceData deviceData : deviceDataList) {
                                        if (deviceData != null && getArguments().getString("uuid").equals(deviceData.deviceUuid)) {
                                            Intent intent = new Intent(getActivity(), RouterDeviceDetailActivity.class);
                                            intent.putExtra("subdevice_uuid", deviceData.deviceUuid);
                                            intent.putExtra("subdevice_name", deviceData.name);
                                            intent.putExtra("subdevice_icon", deviceData.iconUrl);
                                            intent.putExtra("subdevice_mac", deviceData.mac);
                                            intent.putExtra("subdevice_band", deviceData.band);
                                            // The optional extras are added only when non-empty,
                                            // so the detail screen sees them as missing rather
                                            // than blank.
                                            if (!TextUtils.isEmpty(deviceData.childrenPlanFlag)) {
                                                intent.putExtra("subdevice_childrenplanflag", deviceData.childrenPlanFlag);
                                            }
                                            if (!TextUtils.isEmpty(deviceData.joinedPlanId)) {
                                                intent.putExtra("subdevice_childrenplanid", deviceData.joinedPlanId);
                                            }
                                            if (!TextUtils.isEmpty(deviceData.halfIconUrl)) {
                                                intent.putExtra("subdevice_halficon", deviceData.halfIconUrl);
                                            }

                                            getActivity().startActivity(intent);

                                        }
                                    }
                                }
                            }


                            // 如果没有拉到尽头，拉取下一页
                            loadError = false;
                            // pageIndex is incremented before the request, so the field always
                            // names the page in flight, which is the page the scroll retry
                            // re-requests.
                            if (!reachedEnd) {
                                ++pageIndex;
                                requestDeviceListPage(pageIndex, pageSize);
                            }
                        }
                    } else {
                        // A null list on the first page shows the empty layout; on later pages it
                        // only marks an error, leaving the rows already shown.
                        if (pageIndex == 1) {
                            deviceListView.setVisibility(View.GONE);
                            emptyLayout.setVisibility(View.VISIBLE);
                        }else {
                            loadError = true;
                        }
                    }
                } catch (Exception e) {
                    // Parse or update failures mark the page as failed; on the first page the
                    // empty layout is shown instead of a blank list.
                    loadError = true;
                    if (pageIndex == 1) {
                        deviceListView.setVisibility(View.GONE);
                        emptyLayout.setVisibility(View.VISIBLE);
                    }
                    e.printStackTrace();
                }

                // 处理10s定时拉取设备列表
                if (System.currentTimeMillis() - lastDeviceListRetryTime >= 10000L) {
                    // 比较如果10s定时拉取设备列表任务还没触发,生成10s触发任务
                    if (reachedEnd && otaChecked) {
                        // Periodic reloading starts only after every page has arrived and the OTA
                        // check has run, and at most once per 10 s; for example, a complete load
                        // at t=12 s with the last queue at t=0 queues message 100 for t=22 s.
                        lastDeviceListRetryTime = System.currentTimeMillis();
                        handler.sendMessageDelayed(handler.obtainMessage(100), 10000L);
                    }
                }
                // After a good reply, the next device-list failure shows its toast again.
                shouldShowErrorToast = true;
            }

        } else if (request.getMethod().equals("app.router_queryDlSpeedGraph")) {
            // An empty graph reply queues no message 102, so the histogram is not refreshed until
            // the next resume.
            if (responseStr == null || TextUtils.isEmpty(responseStr)) {

            } else {
                try {
                    SpeedGraphData speedGraphData = JSON.parseObject(responseStr, SpeedGraphData.class);
                    if (speedGraphData != null) {
                        // The peak only moves up; a graph maximum below the current peak leaves
                        // the label as it is.
                        if (RouterUtils.bigger(speedGraphData.maxDlSpeed, maxDownloadSpeed)) {
                            maxDownloadSpeed = speedGraphData.maxDlSpeed;
                            maxSpeedText.setText(RouterUtils.adjustSpeed(maxDownloadSpeed));
                        }

                        // Stored for the handler, which reads it through getGraphPoints.
                        graphPoints = speedGraphData.grapDataList;
                    }

                    // Message 102 is queued 500 ms later even when the parsed object is null, but
                    // not when parsing throws.
                    handler.sendMessageDelayed(handler.obtainMessage(102), 500L);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (request.getMethod().equals("getDeviceStatus")) {
            // Status replies hide loading only once the list has rows, so they cannot dismiss the
            // spinner before the first page shows.
            if (!(deviceListAdapter == null || deviceListAdapter.getCount() == 0)) {
                hideLoading();
            }
            if (responseStr == null || TextUtils.isEmpty(responseStr)) {

            } else {
                JSONObject responseJson = JSON.parseObject(responseStr);
                // Replies for another router are ignored, and a reply without a uuid is accepted.
                if (!responseJson.containsKey("uuid") || responseJson.getString("uuid").equals(RouterUtils.uuid)) {
                    // The presence of wanDlSpeed is what keeps the 10-second status refresh cycle
                    // going.
                    if (responseJson.containsKey("wanDlSpeed")) {
                        // 处理10s定时拉取路由器状态（实时下载速度，实时上传下载速度，黑名单状态）
                        if (System.currentTimeMillis() - lastStatusRetryTime >= 10000L) {
                            // 比较如果10s定时拉取路由器状态任务还没触发,生成10s触发任务
                            lastStatusRetryTime = System.currentTimeMillis();
                            handler.sendMessageDelayed(handler.obtainMessage(101), 10000L);

                        }
                        try { // 获取real speed data
                            CommonData speed = JSON.parseObject(responseJson.getString("wanDlSpeed"), CommonData.class);
                            if (speed != null) {
                                // The raw speed value is split into a display number and a unit
                                // for the two labels.
                                AdjustSpeedData adjustSpeedData = RouterUtils.adjustSpeedData(speed.value);
                                downloadSpeedText.setText(adjustSpeedData.speed);
                                downloadSpeedUnitText.setText(adjustSpeedData.unit);

                                // Live readings can also raise the peak shown in the maximum
                                // label.
                                if (RouterUtils.bigger(speed.value, maxDownloadSpeed)) {
                                    maxDownloadSpeed = speed.value;
                                    maxSpeedText.setText(RouterUtils.adjustSpeed(maxDownloadSpeed));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    if (responseJson.containsKey("wanUlSpeed")) {
                        try { // 获取real speed data
                            CommonData speed = JSON.parseObject(responseJson.getString("wanUlSpeed"), CommonData.class);
                            if (speed != null) {
                                AdjustSpeedData adjustSpeedData = RouterUtils.adjustSpeedData(speed.value);
                                uploadSpeedText.setText(adjustSpeedData.speed);
                                uploadSpeedUnitText.setText(adjustSpeedData.unit);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    if (responseJson.containsKey("blacklist")) {
                        // responseStr was already found non-empty above, so the else branch is the
                        // one that runs.
                        if (responseStr == null || (TextUtils.isEmpty(responseStr))) {
                            topbar.alphaRightText(0.2f);  //没有黑名单，将黑名单字体设置成透明,不允许跳转
                            hasBlackList = false;
                            return;
                        } else {
                            try {
                                // A missing or empty list fades the blacklist entry, and a
                                // non-empty list enables it.
                                blackListData = JSON.parseObject(responseJson.getString("blacklist"), BlackListData.class);
                                if (blackListData != null) {
                                    if (blackListData.value == null || blackListData.value.size() <= 0) {
                                        topbar.alphaRightText(0.2f);  //没有黑名单，将黑名单字体设置成透明,不允许跳转
                                        hasBlackList = false;
                                    } else {
                                        topbar.alphaRightText(1.0f);  //有黑名单，将黑名单字体设置成白色,允许跳转
                                        hasBlackList = true;
                                    }
                                    // The adapter receives the parsed list as it is, including
                                    // null.
                                    deviceListAdapter.setBlackList(blackListData.value);
                                } else {
                                    topbar.alphaRightText(0.2f);  //没有黑名单，将黑名单字体设置成透明,不允许跳转
                                    hasBlackList = false;
                                    deviceListAdapter.setBlackList(null);
                                }
                            } catch (Exception e) {
                                // A parse failure disables the entry but leaves the adapter's
                                // previous blacklist in place.
                                topbar.alphaRightText(0.2f); //如果拉取失败,不允许跳转
                                hasBlackList = false;
                                e.printStackTrace();
                            }

                        }
                    }

                    // The first "on" state starts a single OTA check; otaChecked is never cleared,
                    // and it also unlocks the device-list refresh above.
                    if (responseJson.containsKey("onlineState")) {
                        // 获取当前的上下线信息
                        JSONObject onlineState = responseJson.getJSONObject("onlineState");
                        if (onlineState != null && onlineState.containsKey("value")) {
                            String currentOnlineState = onlineState.getString("value");
                            if (currentOnlineState != null && currentOnlineState.equals("on") && !otaChecked) {
                                otaChecked = true;
                                OTAHelper otaHelper = new OTAHelper();
                                otaHelper.checkOTA(RouterUtils.uuid, new RouterOtaListener(this));
                            }
                        }
                    }
                }
            }
        }
    }


    @Override
    public void onBusinessFailed(ALinkRequest request, ALinkResponse response) {
        if (request.getMethod().equals("app.router.query.allsubdevicelist")) {
            // Marks the page as failed and hides loading, so the user is not left with a spinner.
            loadError = true;
            hideLoading();
            // retry，10s定时拉取列表
            if (System.currentTimeMillis() - lastDeviceListRetryTime >= 10000L) {
                // 比较如果10s定时拉取设备列表任务还没触发,生成10s触发任务
                lastDeviceListRetryTime = System.currentTimeMillis();
                // Failures queue a retry in 10 s regardless of otaChecked, unlike the success
                // path, and still only once per 10-second window.
                handler.sendMessageDelayed(handler.obtainMessage(100), 10000L);
            }
            // Only the first failure in a run shows a toast; the flag is re-armed by a successful
            // reply.
            if (shouldShowErrorToast) {
                Toast.makeText(getActivity(), ResourceIds5.Id.deviceListLoadFailed, Toast.LENGTH_SHORT).show();
                shouldShowErrorToast = false;
            }
        } else if (request.getMethod().equals("app.router_queryDlSpeedGraph")) {
            // next time when resume activity the histogram view will execute request
        } else if (request.getMethod().equals("getDeviceStatus")) {
            // The request params are read back as JSON, and attrSet holds a JSON array of
            // attribute names.
            JSONObject requestJson = (JSONObject) request.getParams();
            String attrSetString = requestJson.getString("attrSet");
            List<String> attrSetList = JSON.parseArray(attrSetString, String.class);
            // Only a failed status query that asked for wanDlSpeed requeues message 101; for
            // example, a failed query for ["blacklist"] alone schedules no retry.
            if (attrSetList.contains("wanDlSpeed")) {
                // 比较如果10s定时拉取路由器状态任务还没失败,生成10s触发任务
                if (System.currentTimeMillis() - lastStatusRetryTime >= 10000L) {
                    lastStatusRetryTime = System.currentTimeMillis();
                    handler.sendMessageDelayed(handler.obtainMessage(101), 10000L);
                }
            }
        }
    }


    @Override
    public void onBusinessSucceedMtop(IMTopRequest request, MTopResponse response) {

        // A null response, missing data or a non-success result is ignored, so no status retry is
        // queued for it.
        if (response == null || response.data == null) {
        } else if (!response.isSuccess()) {
        } else {
            String responseStr = RouterRequests.getResponseDataJsonMtop(response);
            // The same handling as the getDeviceStatus branch, applied to the Mtop status API.
            if (response.getApi().equals("mtop.alink.app.core.device.get.status")) {
                if (!(deviceListAdapter == null || deviceListAdapter.getCount() == 0)) {
                    hideLoading();
                }
                if (responseStr == null || TextUtils.isEmpty(responseStr)) {

                } else {
                    JSONObject responseJson = JSON.parseObject(responseStr);
                    // A reply carrying another router's uuid is dropped, and one with no uuid is
                    // processed.
                    if (!responseJson.containsKey("uuid") || responseJson.getString("uuid").equals(RouterUtils.uuid)) {
                        if (responseJson.containsKey("wanDlSpeed")) {
                            // 处理10s定时拉取路由器状态（实时下载速度，实时上传下载速度，黑名单状态）
                            if (System.currentTimeMillis() - lastStatusRetryTime >= 10000L) {
                                // 比较如果10s定时拉取路由器状态任务还没触发,生成10s触发任务
                                lastStatusRetryTime = System.currentTimeMillis();
                                // Follows the same 10-second rule as the status branch of the
                                // other success callback, sharing lastStatusRetryTime, so the two
                                // paths together queue at most one message 101 per window.
                                handler.sendMessageDelayed(handler.obtainMessage(101), 10000L);

                            }
                            try { // 获取real speed data
                                CommonData speed = JSON.parseObject(responseJson.getString("wanDlSpeed"), CommonData.class);
                                if (speed != null) {
                                    AdjustSpeedData adjustSpeedData = RouterUtils.adjustSpeedData(speed.value);
                                    downloadSpeedText.setText(adjustSpeedData.speed);
                                    downloadSpeedUnitText.setText(adjustSpeedData.unit);

                                    if (RouterUtils.bigger(speed.value, maxDownloadSpeed)) {
                                        maxDownloadSpeed = speed.value;
                                        maxSpeedText.setText(RouterUtils.adjustSpeed(maxDownloadSpeed));
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        if (responseJson.containsKey("wanUlSpeed")) {
                            try { // 获取real speed data
                                CommonData speed = JSON.parseObject(responseJson.getString("wanUlSpeed"), CommonData.class);
                                if (speed != null) {
                                    AdjustSpeedData adjustSpeedData = RouterUtils.adjustSpeedData(speed.value);
                                    uploadSpeedText.setText(adjustSpeedData.speed);
                                    uploadSpeedUnitText.setText(adjustSpeedData.unit);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        if (responseJson.containsKey("blacklist")) {
                            // responseStr is non-empty at this point, so parsing the blacklist is
                            // the path that runs.
                            if (responseStr == null || (TextUtils.isEmpty(responseStr))) {
                                topbar.alphaRightText(0.2f);  //没有黑名单，将黑名单字体设置成透明,不允许跳转
                                hasBlackList = false;
                                return;
                            } else {
                                try {
                                    blackListData = JSON.parseObject(responseJson.getString("blacklist"), BlackListData.class);
                                    if (blackListData != null) {
                                        if (blackListData.value == null || blackListData.value.size() <= 0) {
                                            topbar.alphaRightText(0.2f);  //没有黑名单，将黑名单字体设置成透明,不允许跳转
                                            hasBlackList = false;
                                        } else {
                                            topbar.alphaRightText(1.0f);  //有黑名单，将黑名单字体设置成白色,允许跳转
                                            hasBlackList = true;
                                        }
                                        // The adapter gets the list exactly as parsed, including
                                        // an empty one.
                                        deviceListAdapter.setBlackList(blackListData.value);
                                    } else {
                                        topbar.alphaRightText(0.2f);  //没有黑名单，将黑名单字体设置成透明,不允许跳转
                                        hasBlackList = false;
                                        deviceListAdapter.setBlackList(null);
                                    }
                                } catch (Exception e) {
                                    topbar.alphaRightText(0.2f); //如果拉取失败,不允许跳转
                                    hasBlackList = false;
                                    e.printStackTrace();
                                }

                            }
                        }

                        if (responseJson.containsKey("onlineState")) {
                            // 获取当前的上下线信息
                            JSONObject onlineState = responseJson.getJSONObject("onlineState");
                            if (onlineState != null && onlineState.containsKey("value")) {
                                String currentOnlineState = onlineState.getString("value");
                                // The first "on" state triggers one OTA check across both callback
                                // paths, because they share otaChecked.
                                if (currentOnlineState != null && currentOnlineState.equals("on") && !otaChecked) {
                                    otaChecked = true;
                                    OTAHelper otaHelper = new OTAHelper();
                                    // This path passes a RouterOtaCheckListener, while the other
                                    // status path passes a RouterOtaListener.
                                    otaHelper.checkOTA(RouterUtils.uuid, new RouterOtaCheckListener(this));
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onBusinessFailedMtop(IMTopRequest request, MTopResponse response) {
        // A null failure response is ignored, so no retry is queued for it.
        if (response == null) {
        } else {
            if (response.getApi().equals("mtop.alink.app.core.device.get.status")) {
                // The request context is parsed as JSON to recover the target uuid and the
                // attributes that were asked for.
                JSONObject requestJson = JSON.parseObject(request.getRequestContext());
                // A failure for another router must not reschedule this router's refresh, so it
                // returns early.
                if (requestJson.containsKey("uuid") && !requestJson.get("uuid").equals(RouterUtils.uuid)) {
                    return;
                }
                String attrSetString = requestJson.getString("attrSet");
                List<String> attrSetList = JSON.parseArray(attrSetString, String.class);
                // With no attribute list, there is nothing to retry.
                if (attrSetList == null) {
                    return;
                }
                // Only queries that included wanDlSpeed requeue message 101, subject to the same
                // 10-second guard.
                if (attrSetList.contains("wanDlSpeed")) {
                    // 比较如果10s定时拉取路由器状态任务还没失败,生成10s触发任务
                    if (System.currentTimeMillis() - lastStatusRetryTime >= 10000L) {
                        lastStatusRetryTime = System.currentTimeMillis();
                        handler.sendMessageDelayed(handler.obtainMessage(101), 10000L);
                    }
                }
            }
        }
    }
}
