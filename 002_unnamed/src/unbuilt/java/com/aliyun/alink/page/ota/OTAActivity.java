/*
 * Hosts the OTA upgrade pages for one device. onCreate reads uuid and channel from the launch Uri,
 * falling back to an intent extra for uuid only. onPostCreate then closes the screen when there is
 * no uuid, or opens OTAFragment directly. When useDeviceDetail is false, it first asks the server
 * for device detail and picks OTAFragment or NonAdminFragment from the reply. Events posted on the
 * Self channel move to and back from DetailFragment, and the load view shows loading, error and
 * retry for the detail request.
 */
package com.aliyun.alink.page.ota;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.awidget.loadview.ALoadView;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.framework.AActivity;
import com.aliyun.alink.framework.InjectAEvent;
import com.aliyun.alink.framework.InjectDeviceHomePage;
import com.aliyun.alink.page.ota.events.BackPressedEvent;
import com.aliyun.alink.page.ota.events.QuitFragmentEvent;
import com.aliyun.alink.page.ota.events.ToDetailEvent;
import com.aliyun.alink.page.ota.fragments.DetailFragment;
import com.aliyun.alink.page.ota.fragments.NonAdminFragment;
import com.aliyun.alink.page.ota.fragments.OTAFragment;
import com.aliyun.alink.page.ota.requests.GetDeviceDetailRequest;
import com.aliyun.alink.page.pagemanage.AFragmentManager;

import unnamed.ResourceIds4;

@InjectAEvent({
        @InjectAEvent.Listener(channel = InjectAEvent.Channel.Self, eventClass = ToDetailEvent.class, method = "toDetailFragment"),
        @InjectAEvent.Listener(channel = InjectAEvent.Channel.Self, eventClass = QuitFragmentEvent.class, method = "quitDetailFragment")
})

@InjectDeviceHomePage(isDeviceBasePage = true)

public class OTAActivity extends AActivity implements ALinkBusiness.IListener {

    // While true, onPostCreate skips the device detail request and the admin check and shows
    // OTAFragment at once.
    private boolean useDeviceDetail = true;

    private String uuid;
    private String channel;
    private ALoadView loadView;
    private AFragmentManager fragmentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds4.layout.activity_ota);

        // 优先从Uri参数中读取uuid和channel
        if (getIntent().getData() != null) {
            uuid = getIntent().getData().getQueryParameter("uuid");
            channel = getIntent().getData().getQueryParameter("channel");
        }

        if (TextUtils.isEmpty(uuid)) {
            // channel has no such fallback, so it stays null when the activity is started without
            // a Uri.
            uuid = getIntent().getStringExtra("uuid");
        }


        loadView = (ALoadView) findViewById(ResourceIds4.id.ota_load_view);
        loadView.setOnRetryListener(new RetryClickListener());
        loadView.setVisibility(View.GONE);
    }


    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        if (TextUtils.isEmpty(uuid)) { // 此界面必须传入uuid
            finish();
            return;
        }

        fragmentManager = new AFragmentManager(this, ResourceIds4.id.ota_fragment_container);
        fragmentManager.setNeedFragmentAnimator(true);
        // Pages are forwarded only on a fresh start; with a saved state nothing is forwarded here.
        if (savedInstanceState == null) {
            if (!useDeviceDetail) {
                requestDeviceDetail();
            } else {
                showOtaFragment();
            }
        }
    }

    public void toDetailFragment(ToDetailEvent event) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("rom_detail", event.detail);
        // The ROM detail travels to DetailFragment as a Parcelable under "rom_detail".
        fragmentManager.forward(DetailFragment.class, bundle, true);
    }

    public void quitDetailFragment(QuitFragmentEvent event) {
        // When back() returns false, the activity finishes instead.
        if (!fragmentManager.back()) {
            finish();
        }
    }

    public void onBackPressed() {
        // OTAFragment handles back itself through a posted BackPressedEvent. Any other page goes
        // back, or finishes the activity when back() returns false.
        if (fragmentManager.getCurrentPage() instanceof OTAFragment) {
            AlinkApplication.postEvent(fragmentManager.getCurrentPage(), new BackPressedEvent());
        } else {
            if (!fragmentManager.back()) {
                finish();
            }
        }
    }

    /**
     * 获取设备基本信息，确认是否为管理员
     */
    private void requestDeviceDetail() {

        loadView.showLoading(0, 0);
        // The load view is hidden in onCreate, so it is made visible here before the request.
        loadView.setVisibility(View.VISIBLE);

        GetDeviceDetailRequest request = new GetDeviceDetailRequest().setUUID(uuid);
        new ALinkBusiness(this).request(request);
    }

    /**
     * 转向OTA升级界面
     */
    private void showOtaFragment() {
        Bundle bundle = new Bundle();
        bundle.putString("uuid", uuid);
        bundle.putString("channel", channel);
        fragmentManager.forward(OTAFragment.class, bundle, true);
    }

    /**
     * 转向非管理员提示界面
     */
    private void showNonAdminFragment() {
        fragmentManager.forward(NonAdminFragment.class, null, false);
    }


    public void onSuccess(ALinkRequest request, ALinkResponse response) {
        loadView.hide();
        boolean isManager = true; // 默认当前用户为管理员
        // The user counts as a manager unless the reply's data holds managerFlag as a non-zero
        // Integer. With managerFlag 1 the activity shows NonAdminFragment; a missing flag, 0 or a
        // non-Integer value shows OTAFragment.
        if (response != null && response.getResult() != null && response.getResult().data != null) {
            JSONObject data = (JSONObject) response.getResult().data;
            if (data.get("managerFlag") != null) {
                // 判断当前用户不为管理员
                if (data.get("managerFlag") instanceof Integer && data.getInteger("managerFlag") != 0) {
                    isManager = false;
                }
            }
        }

        if (isManager) {
            showOtaFragment();
        } else {
            showNonAdminFragment();
        }
    }

    public void onFailed(ALinkRequest request, ALinkResponse response) {
        // The error view shows the server description and a retry button that calls
        // requestDeviceDetail again.
        loadView.showError(ResourceIds4.drawable.ota_load_error, response.getResult().description, true, ResourceIds4.string.ota_load_retry);
    }

    public boolean needUISafety() {
        return true;
    }


    class RetryClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            requestDeviceDetail();
        }
    }

}
