/*
 * Hosts RouterSettingFragment in a page container managed by an AFragmentManager. On every resume
 * it passes needBack=true, so the fragment keeps its back arrow. ALink results are forwarded only
 * while that fragment is the current page, and the back key closes the activity once the manager
 * has no page to go back to.
 */
package com.aliyun.alink.page.router.setting;

import android.os.Bundle;

import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.page.pagemanage.AFragmentManager;
import com.aliyun.alink.page.router.common.base.RouterBaseActivity;

import unnamed.ResourceIds;

public class RouterSettingActivity extends RouterBaseActivity {

    private AFragmentManager fragmentManager;
    private Bundle arguments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(ResourceIds.layout.activity_router_setting);
        super.onCreate(savedInstanceState);
        // The manager is created only after super.onCreate and is bound to the container id that
        // getContainerId returns.
        fragmentManager = new AFragmentManager(this, getContainerId());
    }

    @Override
    public void onResume() {
        super.onResume();
        // One Bundle is reused across resumes and cleared each time, so only needBack goes to the
        // fragment on every forward.
        if (arguments == null) {
            arguments = new Bundle();
        } else {
            arguments.clear();
        }
        arguments.putBoolean("needBack", true);
        fragmentManager.forward(RouterSettingFragment.class, arguments, true);
    }

    protected int getContainerId() {
        return ResourceIds.id.layout_router_setting_pagecontainer;
    }

    @Override
    public void onDestroy() {
        fragmentManager = null;
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The manager goes back first, and the activity finishes only when back() returns false.
        if (!fragmentManager.back()) {
            super.finish();
        }
    }


    @Override
    public void onBusinessSucceed(ALinkRequest request, ALinkResponse response) {
        // The null check covers calls after onDestroy nulls the manager, and the type check makes
        // sure only the settings fragment receives the result.
        if (fragmentManager != null && fragmentManager.getCurrentPage() != null) {
            if (RouterSettingFragment.class.isInstance(fragmentManager.getCurrentPage())) {
                ((RouterSettingFragment) fragmentManager.getCurrentPage()).onBusinessSucceed(request, response);
            }
        }
    }

    @Override
    public void onBusinessFailed(ALinkRequest request, ALinkResponse response) {
        if (fragmentManager != null && fragmentManager.getCurrentPage() != null) {
            if (RouterSettingFragment.class.isInstance(fragmentManager.getCurrentPage())) {
                ((RouterSettingFragment) fragmentManager.getCurrentPage()).onBusinessFailed(request, response);
            }
        }
    }
}
