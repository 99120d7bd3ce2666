/*
 * Presenter for a security gateway's scene detail screen: it loads the device's status and remark
 * name, turns the alarm on or off, and sends taps to other screens. setViews must run first. It
 * stores the activity, the callbacks and the views. It then runs initIntent, initView and initData
 * in that order, so values from the intent override the arguments before any request is sent.
 * Replies to the requests go to listener objects that are built with this presenter. A rename
 * started here comes back through onActivityResult with request code 203 and is passed to the
 * activity through mOptions.
 */
package com.aliyun.alink.page.security.presenters;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.AConfigure;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.page.adddevice.AddDevicesBusiness;
import com.aliyun.alink.page.adddevice.subdevice.AddSecSubDeviceImp;
import com.aliyun.alink.page.common.tools.CommonHandler;
import com.aliyun.alink.page.pageroutor.ARouter;
import com.aliyun.alink.page.security.activity.SecAlarmSettingActivity;
import com.aliyun.alink.page.security.activity.SecSettingRenameActivity;
import com.aliyun.alink.page.security.activity.SecSubDeviceListActivity;
import com.aliyun.alink.page.security.models.SecHome;
import com.aliyun.alink.page.security.models.SecSceneDevice;
import com.aliyun.alink.utils.ALog;
import com.aliyun.alink.utils.url.URL;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cyvolor.mtop.alink.app.core.device.getdetail.MtopAlinkAppCoreDeviceGetdetailRequest;

import unnamed.GetDeviceStatusListener;
import unnamed.ProductListQueryListener;
import unnamed.RemarkNameQueryListener;
import unnamed.SceneDetailRefreshListener;
import unnamed.SetDeviceStatusListener2;
import unnamed.ResourceIds.ViewIds;
import unnamed.LoadingDialog;
import unnamed.SecSubDeviceSuccListener;
import unnamed.ActivityUtils;

public class SecSceneDetailPresenter implements
        View.OnClickListener,
        CompoundButton.OnCheckedChangeListener,
        SeekBar.OnSeekBarChangeListener,
        CommonHandler.MessageHandler
{
    private final static String TAG = "SecSceneDetailPresenter";
    private static final String generalSettingUrlPrefix = "https://app.example/approuter/mydevice";
    /**
     * Message code that handleMessage reacts to; any other `what` value posted to mHandler is
     * ignored.
     */
    private static final int UI_LAUNCH_ADD_DEVICE = 201;
    public Activity mContext;
    private String mSceneId;
    private String mUUID;
    private ImageView mAdd;
    private LinearLayout mDeviceLayout;
    public LoadingDialog mLoadingDialog;
    /**
     * Bound to the main looper, so handleMessage runs on the UI thread whichever thread posts the
     * message.
     */
    public CommonHandler mHandler = new CommonHandler(Looper.getMainLooper(), this);
    public SecSceneDetailActivityOptions mOptions;
    /**
     * Null until something assigns it, for example a rename result; goToGeneral and the rename
     * launch pass it on as it is.
     */
    public String mRemarkName;
    private String mTitle;

    private static final String API_PRODUCT_LIST = "app.core.model.queryProductListByTag";

    private static final String PARAM_TAG = "tag";

    public static interface SecSceneDetailActivityOptions {
        public void setAlarm(boolean isAlarmOn);

        public void setRemarkName(String remarkName);

    }

    /**
     * Fields are assigned before the init calls because initIntent reads mContext, initView needs
     * mAdd to be non-null, and initData reads mUUID. An intent "uuid" extra therefore wins over
     * securityUUID.
     */
    public void setViews(Activity activity, SecSceneDetailActivityOptions activityOptions, String securityUUID, String sceneId, ImageView add, LinearLayout gridView) {
        mContext = activity;
        mOptions = activityOptions;
        mAdd = add;
        mDeviceLayout = gridView;
        mUUID = securityUUID;
        mSceneId = sceneId;
        initIntent();
        initView();
        initData();
    }

    private void initData() {
        getDeviceProperty(mUUID);
        getDeviceRemarkNameByUUID(mUUID);
    }

    /**
     * Only a non-empty extra replaces a field. A missing extra or "" keeps the value given to
     * setViews, so an intent with uuid="" still queries securityUUID.
     */
    private void initIntent() {
        if (!TextUtils.isEmpty(mContext.getIntent().getStringExtra("uuid"))) {
            mUUID = mContext.getIntent().getStringExtra("uuid");
        }
        if (!TextUtils.isEmpty(mContext.getIntent().getStringExtra("sceneId"))) {
            mSceneId = mContext.getIntent().getStringExtra("sceneId");
        }

        if (!TextUtils.isEmpty(mContext.getIntent().getStringExtra("title"))) {
            mTitle = mContext.getIntent().getStringExtra("title");
        }

    }

    /**
     * The loading dialog is created here; onFail checks it for null in case it is called before
     * setViews.
     */
    private void initView() {
        mLoadingDialog = new LoadingDialog(mContext);
        mAdd.setOnClickListener(new SceneDetailRefreshListener(this));

        updateItemLayout();
    }

    /**
     * Sends an MTop device-detail request for the uuid; the reply is handled by
     * RemarkNameQueryListener, which holds this presenter.
     */
    private void getDeviceRemarkNameByUUID(String uuid) {
        MTopBusiness business = new MTopBusiness();
        MtopAlinkAppCoreDeviceGetdetailRequest request = new MtopAlinkAppCoreDeviceGetdetailRequest();
        request.setUuid(uuid);
        business.setListener(new RemarkNameQueryListener(this));
        business.request(request,null);
    }

    private void updateItemLayout() {
        if (mDeviceLayout != null) {
            List<SecSceneDevice> deviceList = SecHome.getInstance().getSceneDeviceList();
            if (deviceList != null) {
                for (SecSceneDevice device : deviceList) {
                }
            }
        }
    }

    /**
     * Rounds to the nearest pixel for positive values, e.g. 14sp at scaledDensity 2.0 gives 28.0 +
     * 0.5 = 28.5, which is cut to 28.
     */
    private int sp2px(float spValue) {
        final float fontScale = mContext.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    /**
     * Opens the device page with the uuid, the panel flag, the current remark name (possibly null)
     * and the configured H5 environment.
     */
    private void goToGeneral() {
        URL url = new URL("https://guide.example/guide/device_normal.php");
        url.addParameter("uuid", mUUID);
        url.addParameter("opendevicepanel", "newView");
        url.addParameter("displayName", mRemarkName);
        url.addParameter("env", AConfigure.getH5Env());
        ARouter.navigate(mContext, url.toString());
    }

    /**
     * Asks for products tagged "support_security_context"; ProductListQueryListener receives the
     * result.
     */
    public void loadProductList() {
        ALinkRequest request = new ALinkRequest();
        request.setMethod(API_PRODUCT_LIST);
        Map<String, Object> params = new HashMap<>();
        params.put(PARAM_TAG, "support_security_context");
        request.setParams(params);

        new ALinkBusiness(new ProductListQueryListener(this)).request(request);
    }

    /**
     * Failure hook that dismisses the loading dialog if one was created.
     */
    public void onFail() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * Calls finish only when ActivityUtils does not report the activity as finished.
     */
    private void back() {
        if (!ActivityUtils.isActivityFinished(mContext)) {
            mContext.finish();
        }
    }

    private void toMsg() {
        ARouter.navigate(mContext, "alink://local/home3/msg.html");
    }

    /**
     * Builds {"Alarm":{"value":"1"|"0"},"uuid":mUUID,"attrSet":["Alarm"]}; attrSet names which
     * keyed attribute in params to write. For example, isAlarmOn=true sends value "1".
     */
    private void setAlarm(boolean isAlarmOn) {
        String param = isAlarmOn ? "1" : "0";
        ALinkRequest request = new ALinkRequest("setDeviceStatus");
        Map<String, Object> params = new HashMap<>();

        Map<String, Object> valueItem = new HashMap<>();
        valueItem.put("value", param);

        params.put("Alarm", valueItem);
        params.put("uuid", mUUID);

        List<String> attrSet = new ArrayList<>(2);
        attrSet.add("Alarm");

        params.put("attrSet", attrSet);

        request.setParams(params);

        new ALinkBusiness(new SetDeviceStatusListener2(this)).request(request);
    }

    /**
     * Reads the device status for uuid; GetDeviceStatusListener handles the reply.
     */
    private void getDeviceProperty(String uuid) {
        ALinkBusiness business = new ALinkBusiness(new GetDeviceStatusListener(this));
        ALinkRequest request = new ALinkRequest("getDeviceStatus");
        Map<String,Object> params = new HashMap<>();
        params.put("uuid",uuid);
        request.setParams(params);
        business.request(request);
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {

            case UI_LAUNCH_ADD_DEVICE:
                // Both handlers are registered on the AddDevicesBusiness singleton before
                // navigation, so they are already in place when the add-device page opens.
                SecSubDeviceSuccListener deviceSuccListener = new SecSubDeviceSuccListener(mUUID);
                AddDevicesBusiness.getInstance().setSuccListener("AddSecSubSuccListener",deviceSuccListener);
                AddDevicesBusiness.getInstance().setAddSecSubDeviceImp(new AddSecSubDeviceImp(mUUID,mSceneId));

                URL url = new URL("alink://alinkadddevice/addspecial.html");
                url.addParameter("type", "sec");
                url.addParameter("env","release");
                url.addParameter("uuid", mUUID);
                url.addParameter("sceneId", mSceneId);
                ARouter.navigate(mContext, url.toString());
                break;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // Ids not listed here are ignored.
        if (id == ViewIds.sec_scene_detail_menu) {
            goToGeneral();

        } else if(id == ViewIds.sec_scene_detail_back) {
            back();

        } else if(id == ViewIds.sec_scene_remark) {
            // Request code 203 matches the check in onActivityResult. "from_gateway" is one of the
            // two source values that SecSelfDefineRoomPresenter branches on.
            SecSettingRenameActivity.launch(mContext,mRemarkName,mUUID, 203, "from_gateway");

        } else  if (id == ViewIds.sec_scene_alarm_delay) {
            SecAlarmSettingActivity.launch(mContext,mUUID);

        } else if(id == ViewIds.sec_scene_subdevice_list) {
            SecSubDeviceListActivity.launch(mContext,mUUID,mSceneId);

        } else if(id == ViewIds.sec_scene_alarm_logs) {
            toMsg();

        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        int id = seekBar.getId();

    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        int id = compoundButton.getId();

        // Each toggle of the alarm switch sends its own setDeviceStatus request right away.
        if (id == ViewIds.sec_scene_sb_alarm) {
            setAlarm(b);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only a successful result that carries data updates the name; a cancel keeps the old one.
        if (203 == requestCode && Activity.RESULT_OK == resultCode && data != null) {
            if (data != null) {
                mRemarkName = data.getStringExtra("rename_name");
                mOptions.setRemarkName(mRemarkName);
            }
        }
    }
}
