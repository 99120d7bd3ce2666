/*
 * Hosts a stack of scene fragments in scene_fragment_container through an AFragmentManager.
 * onCreate pushes the fragment named by the KEY_SCENE_FRAGMENT_NAME extra, passes the intent's
 * extras as its arguments, and keeps any KEY_SCENE_TEMPLATE_DETAIL parcel in recommendDetail.
 * Later pages are pushed or added through PushFragmentEvent and removed through PopFragmentEvent,
 * both on the Self channel; Back and some restarts also pop. Public lists hold support devices,
 * selected devices and view data. The setters fill them and onDestroy clears them.
 */
package com.aliyun.alink.page.home3.scene;

import android.os.Bundle;
import android.text.TextUtils;

import com.aliyun.alink.framework.AActivity;
import com.aliyun.alink.framework.InjectAEvent;
import com.aliyun.alink.page.home3.device.viewdata.IViewData;
import com.aliyun.alink.page.home3.device.viewdata.SceneViewData;
import com.aliyun.alink.page.home3.scene.business.data.SceneSupportDevice;
import com.aliyun.alink.page.home3.scene.data.recommendscenedetail.RecommendSceneDetail;
import com.aliyun.alink.page.home3.scene.event.PopFragmentEvent;
import com.aliyun.alink.page.home3.scene.event.PushFragmentEvent;
import com.aliyun.alink.page.pagemanage.AFragmentManager;
import com.aliyun.alink.utils.ALog;

import java.util.ArrayList;
import java.util.List;

import unnamed.R;
import unnamed.SceneTimeUtils;

@InjectAEvent({
        @InjectAEvent.Listener(channel = InjectAEvent.Channel.Self, eventClass = PushFragmentEvent.class, method = "onPushFragmentEvent"),
        @InjectAEvent.Listener(channel = InjectAEvent.Channel.Self, eventClass = PopFragmentEvent.class, method = "onPopFragmentEvent")
})
public class SceneActivity extends AActivity {

    // Null until initFragment runs in onCreate. Both event handlers check it, so events that
    // arrive earlier are ignored.
    protected AFragmentManager fragmentManager = null;
    private String logTag = "SceneActivity";
    public List<SceneSupportDevice> supportDeviceList = new ArrayList<>();
    public List<SceneSupportDevice> selectedDeviceList = new ArrayList<>();
    public List<SceneViewData> viewDataList = new ArrayList<>();
    // Set only from the launching intent. getRecommendSceneTypeIndex reads its type.
    public RecommendSceneDetail recommendDetail = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, and initFragment runs after both, once the
        // container view exists.
        setContentView(R.layout.activity_scene);
        super.onCreate(savedInstanceState);
        initFragment();
    }

    @Override
    public void onBackPressed() {
        logMessage("onBackPressed");
        // 先查看当前Fragment是否可以捕捉BACK事件，如果不行的话，
        // 则再触发统一的POP事件
        if (!fragmentManager.getCurrentPage().onBack()) {
            // Passing null is allowed because onPopFragmentEvent never reads its event.
            onPopFragmentEvent(null);
        }
    }

    @Override
    protected void onRestart() {
        // The flag is reset right after the pop, so one set flag causes a pop on one restart only.
        if (SceneTimeUtils.initialized) {
            onPopFragmentEvent(null);
            SceneTimeUtils.initialized = false;
        }
        super.onRestart();
    }

    private void initFragment() {
        fragmentManager = new AFragmentManager(this, R.id.scene_fragment_container);
        String fragmentName = getIntent().getStringExtra("KEY_SCENE_FRAGMENT_NAME");
        logMessage("Fragment Name:" + fragmentName);
        // With no name, no fragment is pushed.
        if (TextUtils.isEmpty(fragmentName)) {
            logMessage("Fragment Name Must Not Be Emtpy");
        } else {
            // The extras check avoids a null bundle. When the key is present the parcel becomes
            // recommendDetail; RecommendTemplateSceneActivity sends one this way in create mode.
            if (getIntent().getExtras() != null &&
                    getIntent().getExtras().containsKey("KEY_SCENE_TEMPLATE_DETAIL")) {
                recommendDetail = (RecommendSceneDetail) getIntent().getParcelableExtra
                        ("KEY_SCENE_TEMPLATE_DETAIL");
            }
            // The same name serves as the fragment to create and as its tag. The whole extras
            // bundle, detail included, becomes its arguments.
            fragmentManager.pushFragment(fragmentName, getIntent().getExtras(), fragmentName);
        }
    }

    @Override
    protected void onDestroy() {
        // The lists are emptied before the base teardown. They are public, so anything still
        // holding them sees them empty.
        supportDeviceList.clear();
        selectedDeviceList.clear();
        viewDataList.clear();
        super.onDestroy();
    }

    // -------------------- 事件处理 --------------------------

    /**
     * 压入新的Fragment页面
     */
    public void onPushFragmentEvent(PushFragmentEvent event) {
        logMessage("onPushFragmentEvent");
        if (fragmentManager != null) {
            // isAdd selects addFragment instead of pushFragment. Either way the class name is the
            // tag.
            if (event.isAdd()) {
                fragmentManager.addFragment(event.fragmentClass, event.args, event.fragmentClass.getName());
            } else {
                fragmentManager.pushFragment(event.fragmentClass, event.args, event.fragmentClass.getName());
            }
        }
    }

    /**
     * 弹出当前Fragment页面
     */
    public void onPopFragmentEvent(PopFragmentEvent event) {
        logMessage("onPopFragment");
        if (fragmentManager != null) {
            fragmentManager.popFragment();
        }
    }

    // ------------------- 其他操作 -------------------------

    /**
     * 存储场景支持的设备列表数据
     */
    public void setDataForSceneSupportDevice(List<SceneSupportDevice> deviceList) {
        // The list is recreated if the public field was set to null, then refilled in place, so
        // the list object stays the same. Null input just empties it. For example, passing three
        // devices leaves exactly those three, whatever was there before.
        if (supportDeviceList == null) {
            supportDeviceList = new ArrayList<SceneSupportDevice>();
        }
        supportDeviceList.clear();
        if (deviceList != null) {
            supportDeviceList.addAll(deviceList);
        }
    }

    /**
     * 存储场景视图数据列表
     */
    public void setDataForSceneViewDataList(List<SceneViewData> viewDataList) {
        // The parameter shadows the field, so this. is needed. The field is refilled in place.
        if (this.viewDataList == null) {
            this.viewDataList = new ArrayList<SceneViewData>();
        }
        this.viewDataList.clear();
        // 过滤掉不支持的数据
        if (viewDataList != null) {
            // Unsupported entries are dropped and order is kept: [Unsupported A, B, C] gives [B,
            // C].
            for (int i = 0; i < viewDataList.size(); i++) {
                if (viewDataList.get(i).getType() != IViewData.Type.Unsupported) {
                    this.viewDataList.add(viewDataList.get(i));
                }
            }
        }
    }

    /**
     * 获取对应的场景类型index
     */
    public int getRecommendSceneTypeIndex() {
        // 看该场景属于哪一个情景
        int typeIndex = -1;
        // No detail, or a type other than the two known ones, gives -1. Because equals is called
        // on the literal, a null type also gives -1.
        if (recommendDetail != null) {
            if ("unify_timer".equals(recommendDetail.type)) {// 定时场景
                typeIndex = 1;
            } else if ("unify_cmd".equals(recommendDetail.type)) {
                typeIndex = 0;
            } else {// 其他
                typeIndex = -1;
            }
        }
        return typeIndex;
    }

    /**
     * 打印一条信息
     */
    protected void logMessage(String msg) {
        ALog.i(logTag, msg);
    }
}
