/*
 * Hosts RouterSettingFragment in the layout container through AFragmentManager and passes back
 * presses and business callbacks on to it. Each onResume forwards to the fragment again with
 * needBack set. Callbacks reach the fragment only while the current page is a
 * RouterSettingFragment.
 */
package com.aliyun.alink.page.router.setting;

import android.os.Bundle;

import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.page.pagemanage.AFragmentManager;
import com.aliyun.alink.page.router.common.base.RouterBaseActivity;

import unnamed.R;

public class RouterSettingActivity extends RouterBaseActivity {

    private AFragmentManager fragmentManager;
    private Bundle arguments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.router_setting);
        super.onCreate(savedInstanceState);
        fragmentManager = new AFragmentManager(this, getContainerId());
    }

    @Override
    public void onResume() {
        super.onResume();

        // One Bundle is reused across resumes and cleared so that only needBack is passed. The
        // fragment keeps its back arrow only when needBack is true.
        if (arguments == null) {
            arguments = new Bundle();
        } else {
            arguments.clear();
        }
        arguments.putBoolean("needBack", true);
        fragmentManager.forward(RouterSettingFragment.class, arguments, true);
    }

    protected int getContainerId() {
        return R.id.router_setting_container;
    }

    @Override
    public void onDestroy() {
        fragmentManager = null;
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // When the manager has no page to go back to, the activity finishes.
        if (!fragmentManager.back()) {
            super.finish();
        }
    }

    @Override
    public void onBusinessSucceed(ALinkRequest request, ALinkResponse response) {
        // fragmentManager is null after onDestroy, so late callbacks stop here instead of reaching
        // a page.
        if (fragmentManager == null
                || fragmentManager.getCurrentPage() == null
                || !RouterSettingFragment.class.isInstance(fragmentManager.getCurrentPage())) {
            return;
        }
        ((RouterSettingFragment) fragmentManager.getCurrentPage()).onBusinessSucceed(request, response);
    }

    @Override
    public void onBusinessFailed(ALinkRequest request, ALinkResponse response) {
        if (fragmentManager == null
                || fragmentManager.getCurrentPage() == null
                || !RouterSettingFragment.class.isInstance(fragmentManager.getCurrentPage())) {
            return;
        }
        ((RouterSettingFragment) fragmentManager.getCurrentPage()).onBusinessFailed(request, response);
    }
}
