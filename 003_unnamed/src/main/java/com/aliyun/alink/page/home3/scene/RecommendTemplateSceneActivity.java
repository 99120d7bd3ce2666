/*
 * Shows one recommended scene template and lets the user act on it. onCreate reads the template id
 * from the launching intent and asks SceneBusiness for its detail. That answer arrives as a
 * QueryRecommendSceneDetailEvent, whose handler passes it to a RecommendSceneDetailUpdater on the
 * UI thread. renderDetail fills the cover, title and text, then queries device attributes; that
 * answer arrives as a DevicePropListQueryEvent and reaches a SupportDeviceListUpdater the same
 * way. Depending on isCreateMode, the confirm button opens SceneActivity seeded with the stored
 * detail, or opens the market page.
 */
package com.aliyun.alink.page.home3.scene;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.auikit.atopbar.ATopBar;
import com.aliyun.alink.awidget.loadview.ALoadView;
import com.aliyun.alink.framework.AActivity;
import com.aliyun.alink.framework.InjectAEvent;
import com.aliyun.alink.page.home3.scene.data.recommendscenedetail.RecommendSceneDetail;
import com.aliyun.alink.page.home3.scene.event.DevicePropListQueryEvent;
import com.aliyun.alink.page.home3.scene.event.vevent.QueryRecommendSceneDetailEvent;
import com.aliyun.alink.page.home3.scene.fragment.CreateSceneFragment;
import com.aliyun.alink.page.pageroutor.ARouter;
import com.aliyun.alink.sdk.injector.InjectView;
import com.aliyun.alink.utils.ALog;

import unnamed.R;
import unnamed.RecommendSceneClickListener;
import unnamed.SupportDeviceListUpdater;
import unnamed.RecommendSceneDetailUpdater;
import unnamed.SceneBusiness;
import unnamed.SceneTimeUtils;
import unnamed.ImageLoader3;

/**
 * 推荐场景模板详情页面
 */
@InjectAEvent({
        @InjectAEvent.Listener(channel = InjectAEvent.Channel.Self, eventClass = QueryRecommendSceneDetailEvent.class, method = "onQueryRecommendSceneDetailEvent"),
        @InjectAEvent.Listener(channel = InjectAEvent.Channel.Self, eventClass = DevicePropListQueryEvent.class, method = "onDevicePropListQueryEvent")
})
public class RecommendTemplateSceneActivity extends AActivity implements View.OnClickListener, ATopBar.OnTopBarClickedListener {

    @InjectView("topbar_scene")
    private ATopBar topBar;//顶部标题栏

    @InjectView("imageview_scene_default")
    private ImageView sceneImage;//场景封面

    @InjectView("textview_recommend_scene_title")
    private TextView titleText;//场景标题

    @InjectView("textview_recommend_scene_content")
    private TextView contentText;//场景正文

    @InjectView("textview_recommend_confirm")
    private TextView confirmButton;//确认按钮

    @InjectView("textview_recommend_scene_hint")
    private View hintView;//底部提示语

    @InjectView("imageview_recommend_wrong")
    private View wrongView;//底部提示小图标

    @InjectView("aloadview_scene_recommend_template")
    private ALoadView loadView;//加载视图

    // Holds the last detail passed to renderDetail and is null until then. In create mode it is
    // sent on as the template detail parcel.
    private RecommendSceneDetail sceneDetail;//场景详情数据
    private String logTag = "Scene-RecommendTemplateSceneActivity";
    // -1 means the intent held no usable id. loadTemplate starts the query only when the id is not
    // -1.
    private int templateId = -1;
    // Selects the confirm action in onClick and the bottom bar look in refreshConfirmButton. It
    // stays false until setCreateMode changes it.
    private boolean isCreateMode = false;

    // 供外部回调类访问内部状态
    public static ALoadView getLoadView(RecommendTemplateSceneActivity activity) {
        return activity.loadView;
    }

    // Lets outside handlers run the private renderDetail, which stores the detail and may start
    // the device attribute query.
    public static void applyDetail(RecommendTemplateSceneActivity activity, RecommendSceneDetail detail) {
        activity.renderDetail(detail);
    }

    public static void log(RecommendTemplateSceneActivity activity, String msg) {
        activity.logMessage(msg);
    }

    // Returns its argument unchanged, so the call can be used as a value. It does not refresh the
    // button; updateConfirmButton does that.
    public static boolean setCreateMode(RecommendTemplateSceneActivity activity, boolean createMode) {
        activity.isCreateMode = createMode;
        return createMode;
    }

    public static int getTemplateId(RecommendTemplateSceneActivity activity) {
        return activity.templateId;
    }

    public static RecommendSceneDetail getSceneDetail(RecommendTemplateSceneActivity activity) {
        return activity.sceneDetail;
    }

    public static void updateConfirmButton(RecommendTemplateSceneActivity activity) {
        activity.refreshConfirmButton();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate. The steps after that use the injected view
        // fields such as loadView, topBar and confirmButton.
        setContentView(R.layout.activity_recommend_template_scene);
        super.onCreate(savedInstanceState);
        loadTemplate();
        setupTopBar();
        bindConfirmClick();
        bindRetryListener();
    }

    /**
     * 处理确认按钮的点击
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.textview_recommend_confirm) {
            logMessage("confirm");
            if (isCreateMode) {
                // SceneActivity reads the fragment name extra to push CreateSceneFragment first.
                // Because putExtras merges args into this same intent, it also finds the detail
                // under KEY_SCENE_TEMPLATE_DETAIL for its recommendDetail.
                Intent intent = new Intent(this, SceneActivity.class);
                intent.putExtra("KEY_SCENE_FRAGMENT_NAME", CreateSceneFragment.class.getName());
                Bundle args = new Bundle();
                args.putString("KEY_SCENE_CREATE_TEMPLATE", "TRUE");
                args.putParcelable("KEY_SCENE_TEMPLATE_DETAIL", sceneDetail);
                // Sent in string form: templateId 42 becomes "42", the same form loadTemplate
                // parses.
                args.putString("templateId", "" + templateId);
                intent.putExtras(args);
                startActivity(intent);
            } else {
                ARouter.navigate(this, "alink://local/home3/market.html");
            }
            // Both branches close this page, so Back from the opened screen does not return here.
            finish();
        }
    }

    /**
     * 当用户点击返回时
     */
    @Override
    public boolean onMenuClicked(ATopBar.Type type, String menuTag) {
        // Only the Back menu closes the page, but true is returned for every menu type and tag.
        if (ATopBar.Type.Back == type) {
            finish();
        }
        return true;
    }

    // ------------------- 逻辑 --------------------

    /**
     * 绑定重试按钮
     */
    private void bindRetryListener() {
        loadView.setOnRetryListener(new RecommendSceneClickListener(this));
    }

    /**
     * 加载模板
     */
    private void loadTemplate() {
        try {
            // getStringExtra gives null for a missing extra, and Integer.parseInt throws on null
            // or non-digits, so both cases end in -1. For example, "42" gives 42 and "abc" gives
            // -1.
            templateId = Integer.parseInt(getIntent().getStringExtra("templateId"));
        } catch (Exception e) {
            templateId = -1;
        }
        // A second attempt through the extras bundle, made only when the first gave -1 and the
        // intent has extras.
        if (templateId == -1 && getIntent().getExtras() != null) {
            try {
                templateId = Integer.parseInt(getIntent().getExtras().getString("templateId"));
            } catch (Exception e) {
                templateId = -1;
            }
        }
        // An id that is literally -1 is handled the same as a missing one.
        if (templateId != -1) {
            logMessage("template id:" + templateId);
            SceneTimeUtils.submitTBSData("detail", "home", "" + templateId);
            // The loading view is shown before the request goes out.
            showLoading();
            // Any return value is ignored. The detail reaches this page only through
            // onQueryRecommendSceneDetailEvent.
            SceneBusiness.queryRecommendSceneDetail(getChannelID(), "" + templateId);
        } else {
            logMessage("sth must be wrong ,need restart");
        }
    }

    /**
     * 载入场景详情
     */
    private void renderDetail(RecommendSceneDetail detail) {
        // The detail is stored first, so onClick can forward it even if the device type check
        // below fails.
        sceneDetail = detail;
        // image
        if (!TextUtils.isEmpty(detail.pic)) {
            // The image is loaded with the application context. It is skipped for a null or empty
            // pic, which leaves the ImageView as it was.
            ImageLoader3.instance().with(AlinkApplication.getInstance()).load(detail.pic).into(sceneImage);
        }
        // title
        titleText.setText(detail.name);
        // content
        contentText.setText(detail.description);
        // 进行设备类型获取
        String supportDeviceType = detail.getSupportDeviceType();
        // With a type, the next step is the device attribute query, handled through
        // onDevicePropListQueryEvent. Without one, nothing further is requested and the load error
        // shows with retry enabled.
        if (!TextUtils.isEmpty(supportDeviceType)) {
            SceneBusiness.queryDeviceAttribute(getChannelID(), supportDeviceType);
        } else {
            loadView.showError(R.drawable.load_error_image, R.string.load_error_text, true, R.string.load_error_retry, R.drawable.load_error_retry_bg,
                    getResources().getColor(R.color.load_error_retry_color));
            logMessage("have no type,sth must be error");
        }
    }

    /**
     * 刷新底部按钮的内容
     */
    private void refreshConfirmButton() {
        // Create mode hides the hint and its icon and uses a hard-coded label. Browse mode shows
        // both and takes the label from resources.
        if (isCreateMode) {// 当是创建模式时
            hintView.setVisibility(View.GONE);
            wrongView.setVisibility(View.GONE);
            confirmButton.setText("启用");
        } else {// 当是详情浏览时
            hintView.setVisibility(View.VISIBLE);
            wrongView.setVisibility(View.VISIBLE);
            confirmButton.setText(getResources().getString(R.string.recommend_scene_browse_confirm));
        }
    }

    /**
     * 绑定底部确认按钮的点击事件
     */
    private void bindConfirmClick() {
        confirmButton.setOnClickListener(this);
    }

    /**
     * 绑定顶部标题栏
     */
    private void setupTopBar() {
        topBar.setTitle(getResources().getString(R.string.recommend_scene_title));
        topBar.addMenu(ATopBar.Location.Left, ATopBar.Type.Back, 0);
        topBar.setOnTopBarClickedListener(this);
        topBar.setBackgroundResource(R.color.recommend_scene_topbar_bg);
    }

    /**
     * 显示加载视图
     */
    private void showLoading() {
        loadView.setVisibility(View.VISIBLE);
        loadView.showLoading(0, 0);
    }

    // ------------------------- 事件处理 ---------------------------------

    public void onDevicePropListQueryEvent(DevicePropListQueryEvent event) {
        logMessage("onDevicePropListQueryEvent");
        // runOnUiThread runs the updater on the UI thread, at once if the call is already there
        // and queued otherwise. The updater receives this activity and the event.
        runOnUiThread(new SupportDeviceListUpdater(this, event));
    }

    public void onQueryRecommendSceneDetailEvent(QueryRecommendSceneDetailEvent event) {
        logMessage("onQueryRecommendSceneDetailEvent");
        // Same pattern as above, with the detail updater.
        runOnUiThread(new RecommendSceneDetailUpdater(this, event));
    }

    /**
     * 打印一条信息
     */
    private void logMessage(String msg) {
        ALog.i(logTag, msg);
    }
}
