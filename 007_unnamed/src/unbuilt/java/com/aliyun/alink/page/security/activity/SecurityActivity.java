/*
 * Shows the security scenes as a vertical column of rows built in code. Each onResume requests the
 * scene list with case.local.querySceneList through a SceneListLoadListener. A message with code
 * 0x65 on the handler rebuilds the rows from the scene map held by the SecHome singleton. Every
 * row starts its own getDeviceStatus request, whose callback receives that row. The helper classes
 * are given this activity, and static methods expose loading, the handler and the refresh hook to
 * other classes.
 */
package com.aliyun.alink.page.security.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.framework.AActivity;
import com.aliyun.alink.page.common.tools.CommonHandler;
import com.aliyun.alink.page.common.view.AppTitleBar;
import com.aliyun.alink.page.security.models.SecHome;
import com.aliyun.alink.page.security.models.SecScene;
import com.aliyun.alink.page.security.view.DeviceListItem;

import java.util.HashMap;
import java.util.Map;

import unnamed.ResourceIds2;
import unnamed.SceneItemClickListener;
import unnamed.SceneListLoadListener;
import unnamed.SecDeviceStatusCallback;
import unnamed.SecDeviceStatusListener;
import unnamed.SecuritySceneLoadCallback;
import unnamed.UiUtils;

public class SecurityActivity extends AActivity implements CommonHandler.MessageHandler {
    /**
     * No-argument hook passed into requestSceneList through its SceneListLoadListener; loadScenes
     * supplies a SecuritySceneLoadCallback.
     */
    public interface LoadSceneCallBack {
        public void callback();
    }

    /**
     * Receives the online flag for one device status request. populateSceneViews passes a
     * SecDeviceStatusCallback tied to a single scene row.
     */
    public interface GetDevicePropertyCallBack {
        public void callback(boolean isOnline);
    }

    private AppTitleBar titleBar;
    private LinearLayout sceneListLayout;
    private CommonHandler handler;

    public boolean needShow = false;
    public String sceneName = "";
    public String sceneUuid = "";

    /**
     * 加载情景列表
     */
    public static void triggerLoadScenes(SecurityActivity securityActivity) {
        securityActivity.loadScenes();
    }

    /**
     * 返回消息处理器
     */
    public static CommonHandler getHandler(SecurityActivity securityActivity) {
        // Returns null if called before onCreate has created the handler at its end.
        return securityActivity.handler;
    }

    public static void refreshSceneList(SecurityActivity securityActivity) {
        securityActivity.onRefreshDone();
    }

    public static void launch(Context context) {
        context.startActivity(new Intent(context, SecurityActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds2.layout.activity_scene_list_vt);
        initViews();
        // isNeedShow must be present and equal to the String "true". Because get returns the
        // stored object, a Boolean true extra fails the equals check and leaves needShow false.
        // With isNeedShow="true" and uuid and name set, all three fields take those values.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("isNeedShow") && getIntent().getExtras().get("isNeedShow").equals("true")) {
            needShow = true;
            sceneUuid = getIntent().getExtras().getString("uuid");
            sceneName = getIntent().getExtras().getString("name");  //情景名称
        }
        // The handler is bound to the main looper, so the rows are rebuilt on the UI thread.
        handler = new CommonHandler(Looper.getMainLooper(), this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The scene list is requested again on every resume, not only after creation.
        loadScenes();
        // The flag is cleared before the rebuild, so one name change triggers just one immediate
        // redraw from the current map, without waiting for the reload.
        if (SecHome.getInstance().isSceneNameChange()) {
            SecHome.getInstance().setSceneNameChange(false);
            populateSceneViews();
        }
    }

    /**
     * 初始化各个控件
     */
    private void initViews() {
        titleBar = (AppTitleBar) findViewById(ResourceIds2.id.vt_security_title_bar);
        sceneListLayout = (LinearLayout) findViewById(ResourceIds2.id.vt_security_scenes_list);
        titleBar.hideBack();
    }


    /**
     * 获取情景列表，加载情景
     */
    private void loadScenes() {
        requestSceneList(new SecuritySceneLoadCallback(this));
    }

    /**
     * 获取设备状态
     */
    private void requestDeviceStatus(String deviceUuid, final GetDevicePropertyCallBack callBack) {
        ALinkBusiness business = new ALinkBusiness(new SecDeviceStatusListener(this, callBack));
        ALinkRequest request = new ALinkRequest("getDeviceStatus");
        HashMap queryParams = new HashMap<>();
        queryParams.put("uuid", deviceUuid);
        request.setParams(queryParams);
        business.request(request);
    }

    /**
     * 根据加载到的情景列表，动态添加Scene Item到情景页面
     */
    private void populateSceneViews() {
        // When the layout is missing or the map is missing or empty, nothing is drawn or cleared,
        // so the old rows stay on screen.
        if (sceneListLayout == null || SecHome.getInstance().getSceneMap() == null
                || SecHome.getInstance().getSceneMap().size() <= 0) {
            return;
        }

        if (UiUtils.isActivityFinished(this)) {
            return;
        }
        // Old rows are removed first, so repeated refreshes do not stack duplicates.
        sceneListLayout.removeAllViews();

        int index = 0;
        LinearLayout.LayoutParams lineLayoutParams = null;
        // Rows follow the map's iteration order.
        for (Map.Entry<Integer, SecScene> entry : SecHome.getInstance().getSceneMap().entrySet()) {
            index++;
            SecScene scene = entry.getValue();

            DeviceListItem sceneItem = new DeviceListItem(this);
            sceneItem.setRootHeight(UiUtils.dip2px(80.0F));
            sceneItem.setNextVisible(View.GONE);
            sceneItem.setTitle(scene.name);

            // device status request
            requestDeviceStatus(scene.mainUuid, new SecDeviceStatusCallback(this, sceneItem));

            // set icon
            sceneItem.setIcon(ResourceIds2.drawable.security_scene_icon);

            // set listeners
            sceneItem.setOnDeviceListEventListener(new SceneItemClickListener(this, scene));

            // add scene item
            sceneListLayout.addView(sceneItem);

            // A divider follows every row except the last. With three scenes, index runs 1, 2, 3,
            // so lines follow rows 1 and 2 only, giving five children in all.
            if (index < SecHome.getInstance().getSceneMap().size()) {
                if (lineLayoutParams == null) {
                    // A single LayoutParams, full width and 1 pixel high with a 10dp top margin,
                    // is created on first need and shared by all dividers.
                    lineLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
                    lineLayoutParams.topMargin = UiUtils.dip2px(10.0F);
                }
                // add line
                View line = new View(this);
                line.setLayoutParams(lineLayoutParams);

                sceneListLayout.addView(line);
            }
        }
    }

    /**
     * 请求情景列表
     */
    private void requestSceneList(final LoadSceneCallBack callBack) {
        ALinkRequest request = new ALinkRequest();
        // Unlike the status request, the method is set through setMethod on an empty request, and
        // no parameters are sent.
        request.setMethod("case.local.querySceneList");
        ALinkBusiness business = new ALinkBusiness(new SceneListLoadListener(this, callBack));
        business.request(request);
    }

    private void onRefreshDone() {
    }

    @Override
    public void handleMessage(Message msg) {
        // Any other message code is ignored.
        switch (msg.what) {
            // 界面刷新
            case 0x65:
                populateSceneViews();
                break;
        }
    }
}
