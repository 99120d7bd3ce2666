/*
 * Backs the detail screen of a security gateway. setViews stores the views and lets non-empty
 * intent extras override the passed uuid and sceneId. It then creates the loading dialog and the
 * add-button listener, and requests the device status and remark name, whose replies go to
 * listeners holding this presenter. Clicks open general settings, rename, alarm settings, the
 * sub-device list or messages, and the alarm switch sends setDeviceStatus. On UI_LAUNCH_ADD_DEVICE
 * the main-looper handler registers sub-device add hooks with AddDevicesBusiness before opening
 * the add-device page, and a rename result with request code 203 updates mRemarkName and the
 * options.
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

import com.aliyun.alink.AConfigure;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.page.adddevice.AddDevicesBusiness;
import com.aliyun.alink.page.adddevice.subdevice.AddSecSubDeviceImp;
import com.aliyun.alink.page.common.tools.CommonHandler;
import com.aliyun.alink.page.pageroutor.ARouter;
import com.aliyun.alink.page.security.activity.SecAlarmSettingActivity;
import com.aliyun.alink.page.security.activity.SecSettingRenameActivity;
import com.aliyun.alink.page.security.activity.SecSubDeviceListActivity;
import com.aliyun.alink.page.security.models.SecHome;
import com.aliyun.alink.page.security.models.SecSceneDevice;
import com.aliyun.alink.utils.url.URL;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cyvolor.mtop.alink.app.core.device.getdetail.MtopAlinkAppCoreDeviceGetdetailRequest;

import unnamed.LoadingDialog;
import unnamed.SecSubDeviceSuccListener;
import unnamed.UiUtils;
import unnamed.ResourceIds2;
import unnamed.SceneDetailRefreshListener;
import unnamed.RemarkNameQueryListener;
import unnamed.ProductListQueryListener;
import unnamed.SetDeviceStatusListener2;
import unnamed.GetDeviceStatusListener;

public class SecSceneDetailPresenter implements
        android.view.View.OnClickListener,
        CompoundButton.OnCheckedChangeListener, SeekBar.OnSeekBarChangeListener, CommonHandler.MessageHandler {
    /**
     * Method name loadProductList sends, together with the tag support_security_context.
     */
    private static final String API_PRODUCT_LIST = "app.core.model.queryProductListByTag";
    private static final String PARAM_TAG = "tag";

    /**
     * Message code handleMessage answers by starting sub-device pairing.
     */
    private static final int UI_LAUNCH_ADD_DEVICE = 201;
    private static final String TAG = "SecSceneDetailPresenter";


    private LinearLayout mDeviceLayout;

    public SecSceneDetailActivityOptions mOptions;
    public Activity mContext;
    /**
     * Bound to the main looper, so the add-device flow in handleMessage runs on the UI thread
     * whoever posts the message.
     */
    public CommonHandler mHandler = new CommonHandler(Looper.getMainLooper(), this);

    private ImageView mAdd;
    private String mUUID;
    private String mSceneId;
    /**
     * Set by the remark name listener and by a rename result; used as displayName for general
     * settings and as the starting text for rename.
     */
    public String mRemarkName;
    public LoadingDialog mLoadingDialog;

    private String mTitle;

    private static final String generalSettingUrlPrefix = "https://router.vendor.example/approuter/mydevice";

    public void setViews(Activity activity,
                         SecSceneDetailActivityOptions options,
                         String uuid,
                         String sceneId,
                         ImageView add,
                         LinearLayout deviceLayout) {
        this.mContext = activity;
        this.mOptions = options;
        this.mAdd = add;
        this.mDeviceLayout = deviceLayout;


        this.mUUID = uuid;
        this.mSceneId = sceneId;


        // initIntent runs after the fields are assigned so non-empty extras win; initView creates
        // mLoadingDialog, which onFail dismisses, before initData starts the requests.
        initIntent();
        initView();
        initData();
    }

    private void initData() {
        getDeviceProperty(mUUID);
        getDeviceRemarkNameByUUID(mUUID);

    }


    /**
     * Missing or empty extras keep the values passed to setViews.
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

    private void initView() {
        this.mLoadingDialog = new LoadingDialog(mContext);
        // mAdd must be non-null here, or this line throws NullPointerException.
        this.mAdd.setOnClickListener(new SceneDetailRefreshListener(this));
        updateItemLayout();
    }


    /**
     * 获取设备的备注名
     */
    private void getDeviceRemarkNameByUUID(String uuid) {

        MTopBusiness mtopBusiness = new MTopBusiness();
        MtopAlinkAppCoreDeviceGetdetailRequest request = new MtopAlinkAppCoreDeviceGetdetailRequest();
        request.setUuid(uuid);
        RemarkNameQueryListener listener = new RemarkNameQueryListener(this);
        mtopBusiness.setListener(listener);

        mtopBusiness.request(request, null);

    }


    private void updateItemLayout() {
        if (null != this.mDeviceLayout) {
            List<SecSceneDevice> sceneDevices = SecHome.getInstance().getSceneDeviceList();
            if (null != sceneDevices) {
                for (SecSceneDevice sceneDevice : sceneDevices) {
                }
            }

        }
    }

    @SuppressWarnings("deprecation")
    private int sp2px(float spValue) {
        // Converts sp to pixels with rounding; e.g. 15 sp at scaledDensity 1.5 gives 22.5 + 0.5 =
        // 23.0, cast to 23.
        final float scale = this.mContext.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * scale + 0.5f);
    }

    private void goToGeneral() {
        // Adds the device UUID, the remark name as displayName and the current H5 environment,
        // then hands the address to ARouter.
        URL url = new URL("https://act.vendor.example/guide/device_normal.php");
        url.addParameter("uuid", mUUID);
        url.addParameter("opendevicepanel", "newView");
        url.addParameter("displayName", mRemarkName);
        url.addParameter("env", AConfigure.getH5Env());

        ARouter.navigate(mContext, url.toString());
    }

    /**
     * Asks for products tagged support_security_context; ProductListQueryListener handles the
     * reply.
     */
    public final void loadProductList() {
        ALinkRequest ALinkRequest = new ALinkRequest();
        ALinkRequest.setMethod(API_PRODUCT_LIST);
        Map<String, String> params = new HashMap<String, String>();
        params.put(PARAM_TAG, "support_security_context");
        ALinkRequest.setParams(params);
        ProductListQueryListener listener = new ProductListQueryListener(this);
        new ALinkBusiness(listener).request(ALinkRequest);
    }

    /**
     * Does nothing when the dialog was never created.
     */
    public final void onFail() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    private void back() {

        if (!UiUtils.isActivityFinished(mContext)) {
            mContext.finish();
        }
    }

    private void toMsg() {
        ARouter.navigate(mContext, "alink://local/home3/msg.html");

    }

    private void setAlarm(final boolean isChecked) {
        // A checked switch sends "1" and an unchecked one "0", nested as {"value": ...} under
        // "Alarm", with attrSet naming Alarm as the attribute to change.
        String statusValue = isChecked ? "1" : "0";
        ALinkRequest terminalRequest = new ALinkRequest("setDeviceStatus");
        Map<String, Object> params = new HashMap<String, Object>();

        Map<String, String> paramItem = new HashMap<String, String>();
        paramItem.put("value", statusValue);
        params.put("Alarm", paramItem);

        params.put("uuid", mUUID);
        List<String> attrSet = new ArrayList<>(2);
        attrSet.add("Alarm");
        params.put("attrSet", attrSet);
        terminalRequest.setParams(params);

        SetDeviceStatusListener2 listener = new SetDeviceStatusListener2(this);
        new ALinkBusiness(listener).request(terminalRequest);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ResourceIds2.Id.scene_detail_general) {
            goToGeneral();
        } else if (id == ResourceIds2.Id.scene_detail_back) {
            back();
        } else if (id == ResourceIds2.Id.scene_detail_rename) {
            // Request code 203 must match the check in onActivityResult, or the new name is not
            // picked up.
            SecSettingRenameActivity.launch(mContext, mRemarkName, mUUID, 203, "from_gateway");
        } else if (id == ResourceIds2.Id.scene_detail_alarm_setting) {
            SecAlarmSettingActivity.launch(mContext, mUUID);
        } else if (id == ResourceIds2.Id.scene_detail_sub_devices) {
            SecSubDeviceListActivity.launch(mContext, mUUID, mSceneId);
        } else if (id == ResourceIds2.Id.scene_detail_message) {
            toMsg();
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromUser) {
    }


    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        seekBar.getId();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the alarm switch is handled; other buttons are ignored.
        if (buttonView.getId() == ResourceIds2.Id.scene_detail_alarm_switch) {
            setAlarm(isChecked);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // All three conditions must hold; mOptions must be non-null or setRemarkName throws.
        if (203 == requestCode && Activity.RESULT_OK == resultCode && data != null) {
            mRemarkName = data.getStringExtra("rename_name");
            mOptions.setRemarkName(mRemarkName);
        }
    }


    public void handleMessage(Message msg) {
        switch (msg.what) {
            case UI_LAUNCH_ADD_DEVICE:
                // Both the success listener and the add implementation are registered on the
                // shared AddDevicesBusiness instance before navigation, so they are in place when
                // the add page opens.
                SecSubDeviceSuccListener addSubSuccListener = new SecSubDeviceSuccListener(mUUID);
                AddDevicesBusiness.getInstance().setSuccListener("AddSecSubSuccListener", addSubSuccListener);

                AddSecSubDeviceImp addSubDeviceImp = new AddSecSubDeviceImp(mUUID, this.mSceneId);

                AddDevicesBusiness.getInstance().setAddSecSubDeviceImp(addSubDeviceImp);

                URL url = new URL("alink://alinkadddevice/addspecial.html");
                url.addParameter("type", "sec");
                // The environment is fixed to "release" here, unlike goToGeneral, which reads it
                // from AConfigure.
                url.addParameter("env", "release");
                url.addParameter("uuid", mUUID);
                url.addParameter("sceneId", mSceneId);

                ARouter.navigate(mContext, url.toString());
                break;
            default:
                break;
        }
    }

    /**
     * Implemented by the screen so the presenter can show the remark name and alarm state.
     */
    public interface SecSceneDetailActivityOptions {
        void setRemarkName(String remarkName);

        void setAlarm(boolean alarmState);
    }

    private void getDeviceProperty(final String devId) {
        // Sends getDeviceStatus with only the UUID; GetDeviceStatusListener handles the reply.
        ALinkBusiness business = new ALinkBusiness(new GetDeviceStatusListener(this));
        ALinkRequest request = new ALinkRequest("getDeviceStatus");
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("uuid", devId);
        request.setParams(params);
        business.request(request);
    }
}
