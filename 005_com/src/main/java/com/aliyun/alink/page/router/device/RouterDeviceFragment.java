/*
 * Shows the router's live download and upload speed, the highest download speed seen, a speed
 * histogram and a paged list of connected sub-devices, and keeps them current while the page is
 * visible. onResumeView sends three requests (speed graph, router status and page 1 of the device
 * list), and the success and failure callbacks parse the replies with fastjson and update the
 * views. These callbacks come in two matching flavours, one keyed by ALink method names and one by
 * Mtop API names. Each full list page requests the next, and once the last page arrives a full
 * reload is queued on a Handler ten seconds later; status replies that carry wanDlSpeed queue the
 * next status poll the same way. The handler only acts while the resumed flag is set, and the top
 * bar's blacklist button and OTA alert are driven by fields of the status reply.
 */
package com.aliyun.alink.page.router.device;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.business.ota.model.RomDetail;
import com.aliyun.alink.page.pagemanage.APageConfigure;
import com.aliyun.alink.page.pageroutor.ARouter;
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
import com.aliyun.alink.utils.url.URL;

import java.util.List;

import cyvolor.mtop.alink.app.router.MtopAlinkRouterAllsubdeviceListRequest;

import unnamed.R;
import unnamed.RouterMtopApi;
import unnamed.RouterUtils;

/**
 * Registered as a root page with single-task launch mode and anchored to the Device tab of the
 * table bar; paging and failure state below is reset on each view creation and each resume.
 */
@APageConfigure(pageType = APageConfigure.PageType.Root, launchMode = APageConfigure.LaunchMode.SingleTask)
@InjectTableBar(anchor = InjectTableBar.Anchor.Device)
public class RouterDeviceFragment extends RouterBaseFragment {

    /**
     * Message code for a full device list reload from page 1; onPauseView removes pending ones
     * along with the two codes below.
     */
    private static final int REFRESH_MSG = 100;

    /**
     * Message code for polling the router's live speeds.
     */
    private static final int REFRESH_STATUS_MSG = 101;

    /**
     * Message code for redrawing the histogram with the latest graphPoints.
     */
    private static final int UPDATE_HYSTOGRAM_MSG = 102;

    /**
     * Ten seconds, used both as the delay before a queued list reload and as its throttle window:
     * a reload is queued only if at least this long has passed since the last one was queued, so
     * several replies in quick succession cannot stack up pending reloads.
     */
    private static final long REFRESH_DELAY = 10000;

    /**
     * Delay and throttle window for status polls, used the same way with lastStatusTime.
     */
    private static final long REFRESH_STATUS_DELAY = 10000;

    /**
     * Half a second between a graph reply and the histogram redraw it triggers.
     */
    private static final long UPDATE_HYSTOGRAM_DELAY = 500;

    /**
     * Each speed is shown as a number view and a unit view, filled from the speed and unit fields
     * that RouterUtils.adjustSpeedData returns.
     */
    @InjectView("router_device_speed_now_upload")
    private TextView uploadSpeedView;//上传速度

    @InjectView("router_device_speed_now_upload_unit")
    private TextView uploadUnitView;//上传速度

    @InjectView("router_device_speed_now")
    private TextView downloadSpeedView;//下载速度

    @InjectView("router_device_speed_now_unit")
    private TextView downloadUnitView;//下载速度

    /**
     * Shows maxSpeed as formatted by RouterUtils.adjustSpeed.
     */
    @InjectView("router_device_speed_max")
    private TextView maxSpeedView;//最大速度

    @InjectView("router_device_listview")
    private ListView deviceListView;  // 在线设备列表

    /**
     * Shown in place of the list when page 1 comes back empty or cannot be used.
     */
    @InjectView("router_device_null_layout")
    private LinearLayout nullLayout;

    @InjectView("router_device_topbar")
    private RouterTopbar topbar;

    @InjectView("router_device_histogram")
    private HistogramView histogram;

    /**
     * Created in onViewCreated and nulled in onDestroyView; it receives each page together with
     * that page's index, and the current blacklist values.
     */
    private RouterDeviceListAdapter listAdapter = null;

    /**
     * Highest download speed seen, kept as the raw string from the replies. It starts at "0" and
     * is replaced only when RouterUtils.bigger reports a larger value, from either the graph's
     * maxDlSpeed or a live wanDlSpeed, so the label never goes down while the fragment lives.
     */
    private String maxSpeed = "0";
    /**
     * Bound to the looper of the thread that runs onViewCreated and nulled in onDestroyView; it
     * carries the reload, poll and redraw messages.
     */
    private Handler handler = null;
    /**
     * Points from the latest speed graph reply, read when the delayed redraw message runs.
     */
    private List<SpeedGraphData.GraphPoint> graphPoints;

    /**
     * Set in onResumeView and cleared in onPauseView; handler messages that arrive while it is
     * false are consumed and dropped.
     */
    private boolean resumed = false;// Fragment可见性
    /**
     * True only while the last parsed blacklist had at least one entry, and always changed
     * together with the button's alpha (1.0 enabled, 0.2 disabled).
     */
    private boolean blacklistEnabled = true;
    /**
     * Lets the refresh-failed toast appear once per run of list failures: it is cleared after
     * showing, and set again by any list reply that carries data.
     */
    private boolean showFailureToast = true;
    private BlackListData blackList;
    /**
     * Set on the first non-empty list page, so the device named by the uuid argument is looked for
     * in that one page only, and opened at most once per fragment instance.
     */
    private boolean detailOpened = false;//是否已经尝试打开设备详情页
    /**
     * Set when a status reply first reports onlineState "on" and the OTA check starts; until then
     * a successful list load never queues the periodic reload.
     */
    private boolean otaChecked = false;

    /**
     * Expected items per page; a reply of any other size marks the end of the list.
     */
    private int pageSize = 10;

    /**
     * One-based number of the page being requested; reset to 1 on view creation, on resume and by
     * each reload message.
     */
    private int pageIndex = 1;

    /**
     * Becomes true when a page whose size differs from pageSize arrives; it stops the chained page
     * requests and allows the periodic reload to be queued.
     */
    boolean lastPage = false;

    /**
     * Set after a list request fails or its reply cannot be parsed, and cleared after a page is
     * handled.
     */
    boolean loadFailed = false;

    /**
     * When the last list reload was queued, compared against REFRESH_DELAY.
     */
    private long lastRefreshTime = 0;

    /**
     * When the last status poll was queued, compared against REFRESH_STATUS_DELAY.
     */
    private long lastStatusTime = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_router_device, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new view starts paging from page 1 with no failure recorded.
        pageIndex = 1;
        loadFailed = false;
        listAdapter = new RouterDeviceListAdapter(getActivity());

        handler = new Handler(Looper.myLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Returning true below consumes every message, including the ones dropped here
                // because the fragment is not resumed.
                if (resumed) {
                    switch (msg.what) {
                        case REFRESH_MSG:
                            // A reload restarts paging at page 1; the success handlers then chain
                            // the remaining pages.
                            pageIndex = 1;
                            lastPage = false;
                            requestDeviceList(pageIndex, pageSize);
                            break;
                        case REFRESH_STATUS_MSG:
                            // Polls ask only for the two speeds and uuid; the blacklist is fetched
                            // only by the request sent in onResumeView.
                            RouterMtopApi.requestRouterStatusMtop(getMtopBusiness2(), "wanDlSpeed", "wanUlSpeed", "uuid");
                            break;
                        case UPDATE_HYSTOGRAM_MSG:
                            // Uses whatever graphPoints holds when the message runs, not when it
                            // was queued.
                            histogram.update(graphPoints);
                            break;
                        default:
                            break;
                    }
                }
                return true;
            }
        });

        deviceListView.setAdapter(listAdapter);
        // The listener holds this fragment and reaches its paging state through the static
        // accessors at the end of the class.
        deviceListView.setOnScrollListener(new ScrollListener(this));

        topbar.setRightText(R.string.router_iconfont_blacklist);
        topbar.setTitle(RouterUtils.getName());
        topbar.showRightIcon();
        // The blacklist button starts dimmed and disabled until a status reply reports a non-empty
        // blacklist.
        topbar.alphaRightText(0.2f);
        blacklistEnabled = false;

        topbar.setRightIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterUtils.track("clickDeviceDetailBtn");
                // Builds the guide page address from the router's model, MAC, uuid, version, extra
                // value (sent as sn) and env, then routes it through ARouter.
                URL url = URL.get("https://guide.example/guide/device_normal.php");
                url.addParameter("model",RouterUtils.model);
                url.addParameter("mac",RouterUtils.deviceMac);
                url.addParameter("uuid",RouterUtils.uuid);
                url.addParameter("version",RouterUtils.version);
                url.addParameter("sn",RouterUtils.extra);
                url.addParameter("env",RouterUtils.env);
                final String urlString = url.toString();
                ARouter.navigate(getActivity(), urlString);
            }
        });

        topbar.setRightTextOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks do nothing while the blacklist is empty, unknown or failed to parse.
                if(blacklistEnabled){
                    RouterUtils.track("clickBlacklistBtn");
                    // Opens the blacklist page through the web navigation intent action, with the
                    // address built by RouterUtils.prepareUrl.
                    final Uri blacklistUri = Uri.parse(RouterUtils.prepareUrl("anti/blacklist"));
                    final Intent blacklistIntent = new Intent("com.aliyun.alink.action.navigation.web", blacklistUri);
                    getActivity().startActivity(blacklistIntent);
                }
            }
        });
    }

    private void requestDeviceList(int pageIndex, int pageSize) {
        // Sends the Mtop request for one page; its replies are matched in the Mtop callbacks by
        // the allsubdevice list API name.
        RouterMtopApi.requestAllDeviceListMtop(getMtopBusiness2(), pageIndex, pageSize);
    }

    @Override
    public void onResumeView() {
        super.onResumeView();
        pageIndex = 1;
        loadFailed = false;
        lastPage = false;
        // resumed is set before any request goes out, so handler messages queued by the replies
        // are acted on.
        resumed = true;

        // The loading indicator is hidden by a list reply or list failure, or by a status reply
        // once the adapter already holds rows.
        showLoading(R.string.router_refresh_doing);
        RouterMtopApi.requestSpeedGraphMtop(getMtopBusiness2());
        // Only this request asks for the blacklist; the ten-second polls leave it out.
        RouterMtopApi.requestRouterStatusMtop(getMtopBusiness2(), "wanDlSpeed", "blacklist", "wanUlSpeed", "uuid");
        requestDeviceList(pageIndex, pageSize);
    }

    @Override
    public void onPauseView() {
        // Clearing the flag and removing pending messages together halt both loops: replies still
        // in flight may queue new messages, but those are dropped when handled.
        resumed = false;
        handler.removeMessages(REFRESH_MSG);
        handler.removeMessages(REFRESH_STATUS_MSG);
        handler.removeMessages(UPDATE_HYSTOGRAM_MSG);
        super.onPauseView();
    }

    @Override
    public void onDestroyView() {

        listAdapter = null;
        // A null token removes every callback and message queued on this handler before the
        // reference is dropped.
        handler.removeCallbacksAndMessages(null);
        handler = null;

        super.onDestroyView();
    }

    @Override
    public void onBusinessSucceed(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
        // ALink success path; it dispatches on the request method name and otherwise follows the
        // same steps as onBusinessSucceedMtop.
        String data = RouterMtopApi.getResponseDataJson(aLinkResponse);

        String api = aLinkRequest.getMethod();
        //设备列表返回
        if(api.equals("app.router.query.allsubdevicelist")){
            hideLoading();
            // A reply with no data changes nothing: no list update, no queued reload and no
            // re-arming of the failure toast.
            if ((data == null || TextUtils.isEmpty(data))) {
            } else {
                try {
                    List<RouterDeviceData> deviceList = JSON.parseArray(data, RouterDeviceData.class);
                    if (deviceList != null && deviceList.size() >= 0) {
                        // An empty first page shows the empty layout and returns before
                        // detailOpened, loadFailed, the reload check and showFailureToast are
                        // touched.
                        if (pageIndex == 1 &&deviceList.size() == 0){
                            deviceListView.setVisibility(View.GONE);
                            nullLayout.setVisibility(View.VISIBLE);
                            return;
                        }else{
                            deviceListView.setVisibility(View.VISIBLE);
                            nullLayout.setVisibility(View.GONE);
                            // With pageSize 10, a page of 10 keeps lastPage false and requests the
                            // next page, while a page of 7 or 12 ends the chain. A last page of
                            // exactly 10 leads to one more request, whose reply of 0 items ends
                            // it.
                            if(deviceList.size() < pageSize || deviceList.size() > pageSize){
                                lastPage = true;
                            }
                            String params = JSON.toJSONString(aLinkRequest.getParams());
                            // The page number comes from the request that produced this reply, not
                            // from the pageIndex field, which a reload may have reset meanwhile;
                            // if the params carry no pageIndex, the adapter is left as it was.
                            if(JSON.parseObject(params)!=null && JSON.parseObject(params).getString("pageIndex")!=null) {
                                listAdapter.update(deviceList, Integer.parseInt(JSON.parseObject(params).getString("pageIndex")), pageSize);
                            }
                            if (!detailOpened) {
                                detailOpened = true;
                                if (getArguments()!=null && !TextUtils.isEmpty(getArguments().getString("uuid"))) {
                                    for (RouterDeviceData deviceData : deviceList) {
                                        // Every device in the page whose uuid matches starts its
                                        // own detail activity; the plan flag, plan id and half
                                        // icon extras are added only when non-empty.
                                        if (deviceData != null && getArguments().getString("uuid").equals(deviceData.deviceUuid)) {
                                            Intent deviceIntent = new Intent(getActivity(), RouterDeviceDetailActivity.class);
                                            deviceIntent.putExtra("subdevice_uuid", deviceData.deviceUuid);
                                            deviceIntent.putExtra("subdevice_name", deviceData.name);
                                            deviceIntent.putExtra("subdevice_icon", deviceData.iconUrl);
                                            deviceIntent.putExtra("subdevice_mac", deviceData.mac);
                                            deviceIntent.putExtra("subdevice_band", deviceData.band);
                                            if (!TextUtils.isEmpty(deviceData.childrenPlanFlag)) {
                                                deviceIntent.putExtra("subdevice_childrenplanflag", deviceData.childrenPlanFlag);
                                            }
                                            if (!TextUtils.isEmpty(deviceData.joinedPlanId)) {
                                                deviceIntent.putExtra("subdevice_childrenplanid", deviceData.joinedPlanId);
                                            }
                                            if (!TextUtils.isEmpty(deviceData.halfIconUrl)) {
                                                deviceIntent.putExtra("subdevice_halficon", deviceData.halfIconUrl);
                                            }
                                            getActivity().startActivity(deviceIntent);
                                        }
                                    }
                                }
                            }
                            loadFailed = false;
                            // The next page is requested at once, so the whole list loads page by
                            // page without waiting for scrolling.
                            if(!lastPage){
                                pageIndex++;
                                requestDeviceList(pageIndex, pageSize);
                            }
                        }
                    } else {
                        // A null parse result shows the empty layout on page 1; on later pages it
                        // only records a failed load.
                        if (pageIndex == 1){
                            deviceListView.setVisibility(View.GONE);
                            nullLayout.setVisibility(View.VISIBLE);
                        }else{
                            loadFailed = true;
                        }
                    }
                }catch (Exception e){
                    // A parse error records a failed load and, on page 1, shows the empty layout;
                    // the reload check below still runs.
                    loadFailed = true;
                    if (pageIndex == 1){
                        deviceListView.setVisibility(View.GONE);
                        nullLayout.setVisibility(View.VISIBLE);
                    }
                    e.printStackTrace();
                }
                // A reload is queued only when ten seconds have passed since the last one was
                // queued, the list is complete and the OTA check has started. Example: last queued
                // at t=0, a last page at t=12 s queues one for t=22 s, and another last page at
                // t=15 s queues nothing.
                if(System.currentTimeMillis() - lastRefreshTime >= REFRESH_DELAY && lastPage && otaChecked){
                    lastRefreshTime = System.currentTimeMillis();
                    handler.sendMessageDelayed(handler.obtainMessage(REFRESH_MSG), REFRESH_DELAY);
                }
                // Re-arms the failure toast after any list reply that carried data.
                showFailureToast = true;
            }
        } else if(api.equals("app.router_queryDlSpeedGraph")){
            if ((data == null || TextUtils.isEmpty(data))) {

            } else {
                try {
                    SpeedGraphData graphData = JSON.parseObject(data, SpeedGraphData.class);
                    if(graphData!=null){
                        // The graph's maxDlSpeed raises the peak label only if it beats the
                        // current maxSpeed.
                        if(RouterUtils.bigger(graphData.maxDlSpeed, maxSpeed)) {
                            maxSpeed = graphData.maxDlSpeed;
                            maxSpeedView.setText(RouterUtils.adjustSpeed(maxSpeed));
                        }
                        graphPoints = graphData.grapDataList;
                    }
                    // The redraw is queued even when the graph parses to null, and it is dropped
                    // if the fragment is paused by the time it runs.
                    handler.sendMessageDelayed(handler.obtainMessage(UPDATE_HYSTOGRAM_MSG), UPDATE_HYSTOGRAM_DELAY);
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        } else if(api.equals("getDeviceStatus")){
            // Hides the indicator only when the adapter already has rows, so an early status reply
            // does not hide it before the list arrives.
            if(!(listAdapter==null || (listAdapter!=null && listAdapter.getCount()==0))){
                hideLoading();
            }
            if ((data == null || TextUtils.isEmpty(data))) {

            } else {
                JSONObject statusObject = JSON.parseObject(data);

                // A reply naming a uuid other than RouterUtils.uuid is dropped whole, and so does
                // not queue the next status poll.
                if(statusObject.containsKey("uuid") && !statusObject.getString("uuid").equals(RouterUtils.uuid)){
                    return;
                }
                if(statusObject.containsKey("wanDlSpeed")){
                    // Each reply that carries wanDlSpeed queues the next poll, at most one per ten
                    // seconds; since the poll asks for wanDlSpeed again, this keeps polling going
                    // for as long as replies keep coming.
                    if(System.currentTimeMillis() - lastStatusTime >= REFRESH_STATUS_DELAY){
                        lastStatusTime = System.currentTimeMillis();
                        handler.sendMessageDelayed(handler.obtainMessage(REFRESH_STATUS_MSG), REFRESH_STATUS_DELAY);
                    }
                    try {
                        // Each attribute is a nested JSON string mapped onto CommonData; the
                        // download value is shown through adjustSpeedData and is also compared
                        // with the stored peak.
                        CommonData commonData = JSON.parseObject(statusObject.getString("wanDlSpeed"), CommonData.class);
                        if(commonData!=null){
                            AdjustSpeedData adjustSpeedData = RouterUtils.adjustSpeedData(commonData.value);
                            downloadSpeedView.setText(adjustSpeedData.speed);
                            downloadUnitView.setText(adjustSpeedData.unit);
                            if(RouterUtils.bigger(commonData.value, maxSpeed)) {
                                maxSpeed = commonData.value;
                                maxSpeedView.setText(RouterUtils.adjustSpeed(maxSpeed));
                            }

                        }
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                }
                if(statusObject.containsKey("wanUlSpeed")){
                    try {
                        CommonData commonData = JSON.parseObject(statusObject.getString("wanUlSpeed"), CommonData.class);
                        if(commonData!=null){
                            AdjustSpeedData adjustSpeedData = RouterUtils.adjustSpeedData(commonData.value);
                            uploadSpeedView.setText(adjustSpeedData.speed);
                            uploadUnitView.setText(adjustSpeedData.unit);
                        }
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                }
                // The button is enabled only with at least one entry, and the adapter gets the
                // parsed values, or null when the blacklist parses to null; on a parse error the
                // button is disabled, but the adapter keeps its previous list.
                if(statusObject.containsKey("blacklist")){
                    if ((data == null || TextUtils.isEmpty(data))){
                        topbar.alphaRightText(0.2f);
                        blacklistEnabled = false;
                    }
                    else{
                        try {
                            blackList = JSON.parseObject(statusObject.getString("blacklist"), BlackListData.class);
                            if(blackList != null){
                                if(blackList.value != null && blackList.value.size() > 0){
                                    topbar.alphaRightText(1.0f);
                                    blacklistEnabled = true;
                                }
                                else{
                                    topbar.alphaRightText(0.2f);
                                    blacklistEnabled = false;
                                }
                                listAdapter.setBlackList(blackList.value);
                            }
                            else{
                                topbar.alphaRightText(0.2f);
                                blacklistEnabled = false;
                                listAdapter.setBlackList(null);
                            }
                        } catch (Exception e){
                            topbar.alphaRightText(0.2f);
                            blacklistEnabled = false;
                            e.printStackTrace();
                        }
                    }
                }
                // The OTA check runs once per fragment instance, the first time onlineState is
                // "on", and setting otaChecked here also allows periodic list reloads. The
                // callback shows the update dialog and the icon alert when a newer version exists,
                // and hides the alert otherwise.
                if(statusObject.containsKey("onlineState")){
                    JSONObject state = statusObject.getJSONObject("onlineState");
                    if(state != null && state.containsKey("value")){
                        String stateValue = state.getString("value");
                        if(stateValue!=null && stateValue.equals("on")){
                            if(!otaChecked){
                                otaChecked = true;
                                OTAHelper otaHelper = new OTAHelper();
                                otaHelper.checkOTA(RouterUtils.uuid, new OTAHelper.OTAListener() {
                                    @Override
                                    public void onOTAVersion(RomDetail romDetail) {
                                        if(romDetail.hasNewVersion()) {
                                            OTAHelper otaHelper = new OTAHelper();
                                            otaHelper.showDialog(getActivity(), romDetail, RouterUtils.uuid);
                                            topbar.showRightIconAlert();
                                        } else {
                                            topbar.hideRightIconAlert();
                                        }
                                    }
                                });
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onBusinessFailed(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
        // ALink failure path, dispatched on the request method name like the success path.
        String api = aLinkRequest.getMethod();
        if(api.equals("app.router.query.allsubdevicelist")){
            loadFailed = true;
            hideLoading();
            // A failed list load queues a reload ten seconds later, subject to the same throttle,
            // even when the list is incomplete or the OTA check has not run; the reload starts
            // again from page 1.
            if(System.currentTimeMillis() - lastRefreshTime >= REFRESH_DELAY){
                lastRefreshTime = System.currentTimeMillis();
                handler.sendMessageDelayed(handler.obtainMessage(REFRESH_MSG), REFRESH_DELAY);
            }
            // Only the first failure after a reply with data shows a toast.
            if(showFailureToast){
                Toast.makeText(getActivity(), R.string.router_refresh_failed, Toast.LENGTH_SHORT).show();
                showFailureToast = false;
            }
        } else if(api.equals("app.router_queryDlSpeedGraph")){
        } else if(api.equals("getDeviceStatus")){
            // Reads attrSet from the failed request's params to tell a request that included
            // wanDlSpeed from other status requests, and queues the next poll so that one failure
            // does not end polling.
            JSONObject data = (JSONObject) aLinkRequest.getParams();
            List<String> attributes = JSON.parseArray(data.getString("attrSet"), String.class);
            if(attributes.contains("wanDlSpeed")){
                if(System.currentTimeMillis() - lastStatusTime >= REFRESH_STATUS_DELAY){
                    lastStatusTime = System.currentTimeMillis();
                    handler.sendMessageDelayed(handler.obtainMessage(REFRESH_STATUS_MSG), REFRESH_STATUS_DELAY);
                }
            }
        }
    }

    @Override
    public void onBusinessSucceedMtop(IMTopRequest imTopRequest, MTopResponse mTopResponse) {
        // A failed or empty Mtop response is dropped without queuing anything, so an unsuccessful
        // status poll stops polling here.
        if(mTopResponse == null || mTopResponse.data == null || !mTopResponse.isSuccess()){
            return;
        }

        // The Mtop success path dispatches on the response's API name and follows the same steps
        // as the ALink path above.
        String data = RouterMtopApi.getResponseDataJsonMtop(mTopResponse);

        String api = mTopResponse.getApi();
        //设备列表返回
        if(api.equals("mtop.alink.router.allsubdevice.list")){
            hideLoading();
            if ((data == null || TextUtils.isEmpty(data))) {
            } else {
                try {
                    List<RouterDeviceData> deviceList = JSON.parseArray(data, RouterDeviceData.class);
                    if (deviceList != null && deviceList.size() >= 0) {
                        if (pageIndex == 1 &&deviceList.size() == 0){
                            deviceListView.setVisibility(View.GONE);
                            nullLayout.setVisibility(View.VISIBLE);
                            return;
                        }else{
                            deviceListView.setVisibility(View.VISIBLE);
                            nullLayout.setVisibility(View.GONE);
                            if(deviceList.size() < pageSize || deviceList.size() > pageSize){
                                lastPage = true;
                            }
                            // The page number is read from the list request object itself; other
                            // request types, or an empty page number, leave the adapter unchanged.
                            if(MtopAlinkRouterAllsubdeviceListRequest.class.isInstance(imTopRequest)) {
                                String pIndex = ((MtopAlinkRouterAllsubdeviceListRequest) imTopRequest).getPageIndex();
                                if (!TextUtils.isEmpty(pIndex)) {
                                    listAdapter.update(deviceList, Integer.parseInt(pIndex), pageSize);
                                }
                            }
                            if (!detailOpened) {
                                detailOpened = true;
                                if (getArguments()!=null && !TextUtils.isEmpty(getArguments().getString("uuid"))) {
                                    for (RouterDeviceData deviceData : deviceList) {
                                        if (deviceData != null && getArguments().getString("uuid").equals(deviceData.deviceUuid)) {
                                            Intent deviceIntent = new Intent(getActivity(), RouterDeviceDetailActivity.class);
                                            deviceIntent.putExtra("subdevice_uuid", deviceData.deviceUuid);
                                            deviceIntent.putExtra("subdevice_name", deviceData.name);
                                            deviceIntent.putExtra("subdevice_icon", deviceData.iconUrl);
                                            deviceIntent.putExtra("subdevice_mac", deviceData.mac);
                                            deviceIntent.putExtra("subdevice_band", deviceData.band);
                                            if (!TextUtils.isEmpty(deviceData.childrenPlanFlag)) {
                                                deviceIntent.putExtra("subdevice_childrenplanflag", deviceData.childrenPlanFlag);
                                            }
                                            if (!TextUtils.isEmpty(deviceData.joinedPlanId)) {
                                                deviceIntent.putExtra("subdevice_childrenplanid", deviceData.joinedPlanId);
                                            }
                                            if (!TextUtils.isEmpty(deviceData.halfIconUrl)) {
                                                deviceIntent.putExtra("subdevice_halficon", deviceData.halfIconUrl);
                                            }
                                            getActivity().startActivity(deviceIntent);
                                        }
                                    }
                                }
                            }
                            loadFailed = false;
                            if(!lastPage){
                                pageIndex++;
                                requestDeviceList(pageIndex, pageSize);
                            }
                        }
                    } else {
                        // Unlike the ALink path, the empty layout on page 1 also needs the
                        // adapter's judgecacheDataList() to return true; otherwise the load is
                        // only recorded as failed.
                        if (pageIndex == 1 && listAdapter.judgecacheDataList()){
                            deviceListView.setVisibility(View.GONE);
                            nullLayout.setVisibility(View.VISIBLE);
                        }else{
                            loadFailed = true;
                        }
                    }
                }catch (Exception e){
                    loadFailed = true;
                    if (pageIndex == 1 && listAdapter.judgecacheDataList()){
                        deviceListView.setVisibility(View.GONE);
                        nullLayout.setVisibility(View.VISIBLE);
                    }
                    e.printStackTrace();
                }
                // Same three-part reload rule as the ALink path: ten seconds since the last one
                // was queued, the list complete and the OTA check started.
                if(System.currentTimeMillis() - lastRefreshTime >= REFRESH_DELAY && lastPage && otaChecked){
                    lastRefreshTime = System.currentTimeMillis();
                    handler.sendMessageDelayed(handler.obtainMessage(REFRESH_MSG), REFRESH_DELAY);
                }
                showFailureToast = true;
            }
        } else if(api.equals("mtop.alink.router.dlspeedgraph.query")){
            if ((data == null || TextUtils.isEmpty(data))) {

            } else {
                try {
                    SpeedGraphData graphData = JSON.parseObject(data, SpeedGraphData.class);
                    if(graphData!=null){
                        if(RouterUtils.bigger(graphData.maxDlSpeed, maxSpeed)) {
                            maxSpeed = graphData.maxDlSpeed;
                            maxSpeedView.setText(RouterUtils.adjustSpeed(maxSpeed));
                        }
                        graphPoints = graphData.grapDataList;
                    }
                    // Redraw queued half a second later, dropped if the fragment is paused by
                    // then.
                    handler.sendMessageDelayed(handler.obtainMessage(UPDATE_HYSTOGRAM_MSG), UPDATE_HYSTOGRAM_DELAY);
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        } else if(api.equals("mtop.alink.app.core.device.get.status")){
            // The indicator stays up until the adapter has rows, as in the ALink status path.
            if(!(listAdapter==null || (listAdapter!=null && listAdapter.getCount()==0))){
                hideLoading();
            }
            if ((data == null || TextUtils.isEmpty(data))) {

            } else {
                JSONObject statusObject = JSON.parseObject(data);

                // Replies for another uuid are ignored whole and do not keep polling alive.
                if(statusObject.containsKey("uuid") && !statusObject.getString("uuid").equals(RouterUtils.uuid)){
                    return;
                }
                if(statusObject.containsKey("wanDlSpeed")){
                    // The next poll is queued only by replies that carry wanDlSpeed, at most once
                    // per ten seconds.
                    if(System.currentTimeMillis() - lastStatusTime >= REFRESH_STATUS_DELAY){
                        lastStatusTime = System.currentTimeMillis();
                        handler.sendMessageDelayed(handler.obtainMessage(REFRESH_STATUS_MSG), REFRESH_STATUS_DELAY);
                    }
                    try {
                        CommonData commonData = JSON.parseObject(statusObject.getString("wanDlSpeed"), CommonData.class);
                        if(commonData!=null){
                            AdjustSpeedData adjustSpeedData = RouterUtils.adjustSpeedData(commonData.value);
                            downloadSpeedView.setText(adjustSpeedData.speed);
                            downloadUnitView.setText(adjustSpeedData.unit);
                            if(RouterUtils.bigger(commonData.value, maxSpeed)) {
                                maxSpeed = commonData.value;
                                maxSpeedView.setText(RouterUtils.adjustSpeed(maxSpeed));
                            }

                        }
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                }
                if(statusObject.containsKey("wanUlSpeed")){
                    try {
                        CommonData commonData = JSON.parseObject(statusObject.getString("wanUlSpeed"), CommonData.class);
                        if(commonData!=null){
                            AdjustSpeedData adjustSpeedData = RouterUtils.adjustSpeedData(commonData.value);
                            uploadSpeedView.setText(adjustSpeedData.speed);
                            uploadUnitView.setText(adjustSpeedData.unit);
                        }
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                }
                // Blacklist handling matches the ALink path: button enabled only with at least one
                // entry, and the adapter keeps its old list on a parse error.
                if(statusObject.containsKey("blacklist")){
                    if ((data == null || TextUtils.isEmpty(data))){
                        topbar.alphaRightText(0.2f);
                        blacklistEnabled = false;
                    }
                    else{
                        try {
                            blackList = JSON.parseObject(statusObject.getString("blacklist"), BlackListData.class);
                            if(blackList != null){
                                if(blackList.value != null && blackList.value.size() > 0){
                                    topbar.alphaRightText(1.0f);
                                    blacklistEnabled = true;
                                }
                                else{
                                    topbar.alphaRightText(0.2f);
                                    blacklistEnabled = false;
                                }
                                listAdapter.setBlackList(blackList.value);
                            }
                            else{
                                topbar.alphaRightText(0.2f);
                                blacklistEnabled = false;
                                listAdapter.setBlackList(null);
                            }
                        } catch (Exception e){
                            topbar.alphaRightText(0.2f);
                            blacklistEnabled = false;
                            e.printStackTrace();
                        }
                    }
                }
                // The first "on" onlineState starts the OTA check once and allows periodic list
                // reloads.
                if(statusObject.containsKey("onlineState")){
                    JSONObject state = statusObject.getJSONObject("onlineState");
                    if(state != null && state.containsKey("value")){
                        String stateValue = state.getString("value");
                        if(stateValue!=null && stateValue.equals("on")){
                            if(!otaChecked){
                                otaChecked = true;
                                OTAHelper otaHelper = new OTAHelper();
                                otaHelper.checkOTA(RouterUtils.uuid, new OTAHelper.OTAListener() {
                                    @Override
                                    public void onOTAVersion(RomDetail romDetail) {
                                        if(romDetail.hasNewVersion()) {
                                            OTAHelper otaHelper = new OTAHelper();
                                            otaHelper.showDialog(getActivity(), romDetail, RouterUtils.uuid);
                                            topbar.showRightIconAlert();
                                        } else {
                                            topbar.hideRightIconAlert();
                                        }
                                    }
                                });
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onBusinessFailedMtop(IMTopRequest imTopRequest, MTopResponse mTopResponse) {
        // A null response cannot be matched to an API and is ignored.
        if(mTopResponse == null){
            return;
        }

        String api = mTopResponse.getApi();
        if(api.equals("mtop.alink.router.allsubdevice.list")){
            loadFailed = true;
            hideLoading();
            // Failures queue a reload regardless of lastPage or otaChecked, throttled to one per
            // ten seconds.
            if(System.currentTimeMillis() - lastRefreshTime >= REFRESH_DELAY){
                lastRefreshTime = System.currentTimeMillis();
                handler.sendMessageDelayed(handler.obtainMessage(REFRESH_MSG), REFRESH_DELAY);
            }
            if(showFailureToast){
                Toast.makeText(getActivity(), R.string.router_refresh_failed, Toast.LENGTH_SHORT).show();
                showFailureToast = false;
            }
        } else if(api.equals("mtop.alink.router.dlspeedgraph.query")){
        } else if(api.equals("mtop.alink.app.core.device.get.status")){
            // The request context is parsed as JSON; a request without a uuid is treated as this
            // router's, while one for another uuid does not reschedule polling.
            JSONObject data = JSON.parseObject(imTopRequest.getRequestContext());

            if(!data.containsKey("uuid") || data.get("uuid").equals(RouterUtils.uuid)) {
                List<String> attributes = JSON.parseArray(data.getString("attrSet"), String.class);
                // A request with no attrSet, or one without wanDlSpeed, leaves polling alone.
                if (attributes != null && attributes.contains("wanDlSpeed")) {
                    if (System.currentTimeMillis() - lastStatusTime >= REFRESH_STATUS_DELAY) {
                        lastStatusTime = System.currentTimeMillis();
                        handler.sendMessageDelayed(handler.obtainMessage(REFRESH_STATUS_MSG), REFRESH_STATUS_DELAY);
                    }
                }
            }
        }
    }

    /* accessors that the list's scroll listener (ScrollListener) calls */
    static void requestDeviceList(RouterDeviceFragment fragment, int pageIndex, int pageSize) {
        // Lets the scroll listener request a page through the same Mtop call the paging chain
        // uses.
        fragment.requestDeviceList(pageIndex, pageSize);
    }

    static int getPageIndex(RouterDeviceFragment fragment) {
        // Current page number; the paging chain and each reload change it.
        return fragment.pageIndex;
    }

    static int getPageSize(RouterDeviceFragment fragment) {
        // Fixed page size of 10, the size the end-of-list check compares against.
        return fragment.pageSize;
    }
}
