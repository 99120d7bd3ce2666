/*
 * Hosts one device's OTA pages in a fragment container. onCreate reads the device uuid and channel
 * from the launching URI's query, falling back to an intent extra for the uuid. onPostCreate
 * finishes when no uuid exists; otherwise it requests the device detail, and the request callbacks
 * choose NonAdminFragment or OTAFragment. Events posted to this activity open DetailFragment or go
 * back a page, and the back key is passed to OTAFragment as an event. The fragment manager is
 * created only in onPostCreate, so the event and back handlers depend on it having run.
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

import unnamed.ResourceIds;

/**
 * The handler methods are named here as strings, so renaming toDetailFragment or
 * quitDetailFragment means changing these entries too.
 */
@InjectAEvent({
        @InjectAEvent.Listener(channel = InjectAEvent.Channel.Self, eventClass = ToDetailEvent.class, method = "toDetailFragment"),
        @InjectAEvent.Listener(channel = InjectAEvent.Channel.Self, eventClass = QuitFragmentEvent.class, method = "quitDetailFragment")
})
@InjectDeviceHomePage(isDeviceBasePage = true)
public class OTAActivity extends AActivity implements ALinkBusiness.IListener {

    private AFragmentManager fragmentManager;
    private ALoadView loadView;

    private String uuid;
    private String channel;

    // While true, the device detail is fetched first, so a user who does not manage the device
    // sees NonAdminFragment instead of OTAFragment.
    private boolean fetchDetailFirst = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(ResourceIds.layout.activity_ota);

        // A uuid in the URI query wins over the extra; channel comes only from the URI, so it
        // stays null when the activity is started with just the uuid extra.
        if (getIntent().getData() != null) {
            uuid = getIntent().getData().getQueryParameter("uuid");
            channel = getIntent().getData().getQueryParameter("channel");
        }

        if (TextUtils.isEmpty(uuid)) {
            uuid = getIntent().getStringExtra("uuid");
        }

        loadView = (ALoadView) findViewById(ResourceIds.id.aloadview_ota);
        loadView.setOnRetryListener(new RetryListener());

        // Hidden until requestDeviceDetail shows it.
        loadView.setVisibility(View.GONE);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // With no uuid from either source the activity closes before any fragment manager is
        // built.
        if (TextUtils.isEmpty(uuid)) {
            finish();
            return;
        }

        fragmentManager = new AFragmentManager(this, ResourceIds.id.framelayout_ota);
        fragmentManager.setNeedFragmentAnimator(true);

        // Only a fresh start sends the request or forwards a page; on recreation from saved state
        // nothing is started here.
        if (null == savedInstanceState) {
            if (fetchDetailFirst) {
                requestDeviceDetail();
            } else {
                showOtaFragment();
            }
        }
    }

    public void toDetailFragment(ToDetailEvent event) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("rom_detail", event.detail);
        // The selected ROM detail reaches DetailFragment under the key rom_detail.
        fragmentManager.forward(DetailFragment.class, bundle, true);
    }

    public void quitDetailFragment(QuitFragmentEvent event) {
        // When back() returns false the activity finishes instead.
        if (!fragmentManager.back()) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // OTAFragment gets a BackPressedEvent and handles back itself; any other page goes back
        // one step, or the activity closes when back() returns false.
        if (fragmentManager.getCurrentPage() instanceof OTAFragment) {
            AlinkApplication.postEvent(fragmentManager.getCurrentPage(), new BackPressedEvent());
        } else if (!fragmentManager.back()) {
            finish();
        }
    }

    private void requestDeviceDetail() {
        loadView.showLoading(0, 0);
        loadView.setVisibility(View.VISIBLE);

        GetDeviceDetailRequest request = new GetDeviceDetailRequest().setUUID(uuid);
        new ALinkBusiness(this).request(request);
    }

    private void showOtaFragment() {
        Bundle bundle = new Bundle();
        bundle.putString("uuid", uuid);
        bundle.putString("channel", channel);
        fragmentManager.forward(OTAFragment.class, bundle, true);
    }

    private void showNonAdminFragment() {
        // Passes no arguments and false as the third flag, while the OTA and detail pages pass
        // true.
        fragmentManager.forward(NonAdminFragment.class, null, false);
    }


    // Retry from the load view's error state runs the detail request again, which shows the
    // loading state once more.
    class RetryListener implements View.OnClickListener {

        private RetryListener() {
        }

        @Override
        public void onClick(View v) {
            requestDeviceDetail();
        }
    }

    @Override
    public void onSuccess(ALinkRequest request, ALinkResponse response) {
        loadView.hide();

        // Only a non-zero Integer managerFlag selects NonAdminFragment. A missing result, data or
        // flag, a flag of another type, or 0 all lead to OTAFragment; for example managerFlag 1
        // shows NonAdminFragment and 0 shows OTAFragment.
        if (null != response && null != response.getResult() && null != response.getResult().data) {
            JSONObject data = (JSONObject) response.getResult().data;
            if (data.get("managerFlag") != null
                    && data.get("managerFlag") instanceof Integer
                    && data.getInteger("managerFlag") != 0) {
                showNonAdminFragment();
                return;
            }
        }

        showOtaFragment();
    }

    @Override
    public void onFailed(ALinkRequest request, ALinkResponse response) {
        // Shows the response's description with a retry action that RetryListener handles.
        loadView.showError(ResourceIds.drawable.ic_loading_1, response.getResult().description, true, ResourceIds.string.aloadview_retry);
    }

    @Override
    public boolean needUISafety() {
        return true;
    }
}
