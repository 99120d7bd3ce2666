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
import unnamed.ResourceIds;

/**
 * Security home screen listing scenes from SecHome, with each entry's online state fetched one by
 * one.
 */
public class SecurityActivity extends AActivity implements CommonHandler.MessageHandler {

    private AppTitleBar titleBar;
    private LinearLayout deviceList;
    private CommonHandler handler;
    boolean needShow = false;
    String sceneName = "";
    String uuid = "";

    public static void launch(Context context) {
        context.startActivity(new Intent(context, SecurityActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Unlike the other screens, super.onCreate runs before setContentView, and the views are
        // found manually in initViews.
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.layout.fragment_home_security);
        initViews();
        // "isNeedShow" must be the string "true", not a boolean, for the scene to be shown once
        // after loading.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("isNeedShow")
                && getIntent().getExtras().get("isNeedShow").equals("true")){
            needShow = true;
            uuid = getIntent().getExtras().getString("uuid");
            sceneName = getIntent().getExtras().getString("name");
        }
        // The handler is created after the scenes can first load, but the load only starts in
        // onResume, so it already exists by the time the reply comes back.
        handler = new CommonHandler(Looper.getMainLooper(), this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Scenes reload on every resume, so changes made on child screens show up on return.
        loadScenes();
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
        requestSceneList(new LoadSceneCallBack() {
            @Override
            public void callback() {
                // With no scenes there is nothing to show, so the one-time request is dropped.
                if (needShow && SecHome.getInstance().getSceneMap().size() == 0)
                    needShow = false;
                SecHome.getInstance().initScene(SecurityActivity.this, needShow , uuid, sceneName, new SecHome.AddSceneCallback() {
                    @Override
                    public void callback() {
                        // Cleared before reloading so the add callback cannot trigger the same
                        // display again, which would loop.
                        needShow = false;
                        loadScenes();
                    }
                });
            }
        });
    }

    private void queryDeviceStatus(String uuid, final GetDevicePropertyCallBack statusCallBack) {
        ALinkBusiness business = new ALinkBusiness(new ALinkBusiness.IListener() {
            @Override
            public void onSuccess(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
                ALog.d("SecSceneDetailPresenter", "getDeviceStatus success:" + JSON.toJSONString(aLinkResponse.getResult()));
                // aLinkResponse is already used by the log line above, so this null check comes
                // too late for it.
                if (aLinkResponse != null && aLinkResponse.getResult() != null) {
                    JSONObject result = JSON.parseObject(aLinkResponse.getResult().data.toString());
                    if (result.containsKey("onlineState")) {
                        JSONObject stateObj = result.getJSONObject("onlineState");
                        if (stateObj.containsKey("value")) {
                            String state = stateObj.getString("value");
                            if (statusCallBack != null) {
                                // Any value other than "on" or "off" calls no callback, so the
                                // description is left unset.
                                if ("on".equals(state)) {
                                    statusCallBack.callback(true);
                                } else if ("off".equals(state)) {
                                    statusCallBack.callback(false);
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailed(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
                ALog.d("SecSceneDetailPresenter", "getDeviceStatus fail:" + JSON.toJSONString(aLinkResponse.getResult()));
            }

            @Override
            public boolean needUISafety() {
                // needUISafety is false here, so results may come off the main thread; the caller
                // posts to the main looper.
                return false;
            }
        });
        ALinkRequest request = new ALinkRequest("getDeviceStatus");
        HashMap<String, String> params = new HashMap<>();
        params.put("uuid", uuid);
        request.setParams(params);
        business.request(request);
    }

    private void refreshSceneList() {
        if (deviceList != null && SecHome.getInstance().getSceneMap() != null
                && SecHome.getInstance().getSceneMap().size() > 0 && !ActivityUtils.isActivityFinished(this)) {
            deviceList.removeAllViews();
            int i = 0;
            LinearLayout.LayoutParams layoutParams = null;
            // Each entry starts its own status request, so n scenes send n requests at once.
            for (final Map.Entry<Integer, SecScene> entry : SecHome.getInstance().getSceneMap().entrySet()) {
                ++i;
                final SecScene value = entry.getValue();
                final DeviceListItem item = new DeviceListItem(this);
                item.setRootHeight(ActivityUtils.dip2px(80.0F));
                item.setNextVisible(View.GONE);
                item.setTitle(value.name);
                queryDeviceStatus(value.mainUuid, new GetDevicePropertyCallBack() {
                    @Override
                    public void callback(final boolean online) {
                        // A new Handler on the main looper for each reply, since setDesc must run
                        // on the UI thread.
                        Handler handler = new Handler(getMainLooper());
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (online) {
                                    item.setDesc(getString(ResourceIds.string.sec_scene_watching));
                                } else {
                                    item.setDesc(getString(ResourceIds.string.sec_scene_device_offline));
                                }
                            }
                        });

                    }
                });
                item.setIcon(ResourceIds.drawable.sec_home_gateway_icon);
                item.setOnDeviceListEventListener(new DeviceListItem.OnDeviceListEventListener() {
                    @Override
                    public void onItemClick(View v) {
                        SecPlayerParams secPlayerParams = new SecPlayerParams();
                        secPlayerParams.uuid = value.mainUuid;
                        secPlayerParams.displayName = value.name;
                        // The scene id is an int, turned into a String by concatenating with "".
                        SecurityHomeActivity.launch(SecurityActivity.this,
                                "" + value.id,
                                value.name, value.mainUuid,
                                value.onlineCount,
                                value.devCount,
                                secPlayerParams);
                    }
                });
                deviceList.addView(item);
                // separator between scene items, not after the last one
                if (i < SecHome.getInstance().getSceneMap().size()) {
                    if (layoutParams == null) {
                        // One LayoutParams shared by all dividers: full width, 1 px tall, with a
                        // top margin of 10 dp.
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
        ALinkRequest request = new ALinkRequest();
        request.setMethod("case.local.querySceneList");
        ALinkBusiness.IListener listener = new ALinkBusiness.IListener() {
            @Override
            public boolean needUISafety() {
                return true;
            }

            @Override
            public void onFailed(ALinkRequest aRequest, ALinkResponse aResponse) {
                onLoadFailed();
            }

            @Override
            public void onSuccess(ALinkRequest aRequest, ALinkResponse aResponse) {
                JSONObject object = ALinkResponse.getJSONObject(aResponse);
                if (object != null) {
                    try {
                        // Only result code 1000 counts as success; any other code or a parse error
                        // falls through to onLoadFailed.
                        if (1000 == object.getJSONObject("result").getInteger("code").intValue()) {
                            SecHome.getInstance().parseSceneList(object.getJSONObject("result").getJSONArray("data"));
                            if (handler != null) {
                                // The list is rebuilt through message 101 on the main-looper
                                // handler, while the callback below runs right away.
                                handler.sendEmptyMessage(101);
                            }
                            if (sceneCallBack != null) {
                                sceneCallBack.callback();
                            }
                            return;
                        }
                    } catch (Exception e) {
                    }
                }

                onLoadFailed();
            }
        };
        ALinkBusiness business = new ALinkBusiness(listener);
        business.request(request);
    }

    private void onLoadFailed() {

    }


    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // 101 is the only message handled, and it is sent only after a successful scene load.
            case 101:
                refreshSceneList();
                break;
            default:
                break;
        }
    }

    interface LoadSceneCallBack {
        void callback();
    }

    interface GetDevicePropertyCallBack {
        void callback(boolean online);
    }

}
