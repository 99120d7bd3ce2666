/*
 * Security home screen that shows each scene in the shared SecHome scene map as a row with its
 * name, a gateway icon and an online state. Every resume sends a case.local.querySceneList
 * request, whose listener and callback are given this activity. A message with what 101 on the
 * main-thread handler rebuilds the rows from SecHome. Each rebuilt row then sends its own
 * getDeviceStatus request, whose callback receives that row. The launching Intent can set
 * isNeedShow to keep one scene's uuid and name in public fields.
 */
package com.aliyun.alink.page.security.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.framework.AActivity;
import com.aliyun.alink.page.common.tools.CommonHandler;
import com.aliyun.alink.page.common.view.AppTitleBar;
import com.aliyun.alink.page.security.models.SecHome;
import com.aliyun.alink.page.security.models.SecPlayerParams;
import com.aliyun.alink.page.security.models.SecScene;
import com.aliyun.alink.page.security.view.DeviceListItem;
import com.aliyun.alink.utils.ALog;

import java.util.HashMap;
import java.util.Map;

import unnamed.ActivityUtils;
import unnamed.LoadSceneListener;
import unnamed.SceneItemClickListener;
import unnamed.SecDeviceStatusCallback;
import unnamed.SecDeviceStatusListener;
import unnamed.SecuritySceneLoadCallback;
import unnamed.ResourceIds;

public class SecurityActivity extends AActivity implements CommonHandler.MessageHandler {

    private AppTitleBar titleBar;
    private LinearLayout deviceList;
    private CommonHandler handler;
    /**
     * Set only when the Intent extra isNeedShow equals the String "true"; otherwise sceneName and
     * sceneUuid keep their empty defaults.
     */
    public boolean needShow = false;
    public String sceneName = "";
    public String sceneUuid = "";

    public static void launch(Context context) {
        context.startActivity(new Intent(context, SecurityActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.layout.fragment_home_security);
        initViews();
        // equals is called on the stored object, so only the String "true" matches; a Boolean true
        // stored under this key does not.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("isNeedShow")
                && getIntent().getExtras().get("isNeedShow").equals("true")){
            needShow = true;
            sceneUuid = getIntent().getExtras().getString("uuid");
            sceneName = getIntent().getExtras().getString("name");
        }
        // Bound to the main looper, so handleMessage runs on the UI thread where the rows may be
        // changed. It is created in onCreate, before onResume first runs, so it already exists
        // when the first scene load starts.
        handler = new CommonHandler(Looper.getMainLooper(), this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requests the scene list again on every resume, not only the first.
        loadScenes();
        // The flag is cleared before the rebuild, so one name change causes only one extra
        // rebuild.
        if (SecHome.getInstance().isSceneNameChange()) {
            SecHome.getInstance().setSceneNameChange(false);
            refreshSceneList();
        }
    }

    private void initViews() {
        titleBar = (AppTitleBar) findViewById(ResourceIds.id.home_sec_title);
        deviceList = (LinearLayout) findViewById(ResourceIds.id.home_sec_device_list);
        titleBar.hideBack();
    }

    private void loadScenes() {
        requestSceneList(new SecuritySceneLoadCallback(this));
    }

    /**
     * These three static methods let code outside the class that holds an instance reach the
     * private loadScenes, handler and refreshSceneList.
     */
    public static void triggerLoadScenes(SecurityActivity activity) {
        activity.loadScenes();
    }

    public static CommonHandler getHandler(SecurityActivity activity) {
        return activity.handler;
    }

    public static void refreshSceneList(SecurityActivity activity) {
        activity.refreshSceneList();
    }

    /**
     * Sends one getDeviceStatus request for the given uuid; the response goes to
     * SecDeviceStatusListener, which is given this activity and statusCallBack.
     */
    private void queryDeviceStatus(String uuid, final GetDevicePropertyCallBack statusCallBack) {
        ALinkBusiness business = new ALinkBusiness(new SecDeviceStatusListener(this, statusCallBack));
        ALinkRequest request = new ALinkRequest("getDeviceStatus");
        HashMap<String, String> params = new HashMap<>();
        params.put("uuid", uuid);
        request.setParams(params);
        business.request(request);
    }

    private void refreshSceneList() {
        // Skips the rebuild when the list view is missing, the scene map is null or empty, or the
        // activity is finished, so an empty map leaves the old rows in place.
        if (deviceList != null && SecHome.getInstance().getSceneMap() != null
                && SecHome.getInstance().getSceneMap().size() > 0 && !ActivityUtils.isActivityFinished(this)) {
            deviceList.removeAllViews();
            int i = 0;
            LinearLayout.LayoutParams layoutParams = null;
            for (final Map.Entry<Integer, SecScene> entry : SecHome.getInstance().getSceneMap().entrySet()) {
                // i counts the rows built so far, starting at 1. With 3 scenes, i is 1 and 2 for
                // the first two rows, both below 3, so a divider follows each of them; at i = 3 no
                // divider is added, giving 5 children in total.
                ++i;
                final SecScene value = entry.getValue();
                final DeviceListItem item = new DeviceListItem(this);
                item.setRootHeight(ActivityUtils.dip2px(80.0F));
                item.setNextVisible(View.GONE);
                item.setTitle(value.name);
                // Each row sends its own status request, so n scenes mean n requests on every
                // rebuild.
                queryDeviceStatus(value.mainUuid, new SecDeviceStatusCallback(this, item));
                item.setIcon(ResourceIds.drawable.sec_home_gateway_icon);
                item.setOnDeviceListEventListener(new SceneItemClickListener(this, value));
                deviceList.addView(item);
                // separator between scene items, not after the last one
                if (i < SecHome.getInstance().getSceneMap().size()) {
                    // One LayoutParams object, 1 pixel high with a 10 dip top margin, is created
                    // on first need and shared by all the dividers.
                    if (layoutParams == null) {
                        layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
                        layoutParams.topMargin = ActivityUtils.dip2px(10.0F);
                    }
                    View divider = new View(this);
                    divider.setLayoutParams(layoutParams);
                    deviceList.addView(divider);
                }
            }
        }
    }

    private void requestSceneList(final LoadSceneCallBack sceneCallBack) {
        // The request carries only the method name and no params. The response goes to
        // LoadSceneListener, which is given this activity and sceneCallBack.
        ALinkRequest request = new ALinkRequest();
        request.setMethod("case.local.querySceneList");
        ALinkBusiness.IListener listener = new LoadSceneListener(this, sceneCallBack);
        ALinkBusiness business = new ALinkBusiness(listener);
        business.request(request);
    }

    @Override
    public void handleMessage(Message msg) {
        // Only what 101 triggers a rebuild; any other code is ignored.
        switch (msg.what) {
            case 101:
                refreshSceneList();
                break;
            default:
                break;
        }
    }

    /**
     * Callback with no data; an instance is passed to requestSceneList.
     */
    public interface LoadSceneCallBack {
        void callback();
    }

    /**
     * Receives one device's online state; an instance is passed to queryDeviceStatus.
     */
    public interface GetDevicePropertyCallBack {
        void callback(boolean online);
    }

}
