/*
 * Hosts one fragment whose class name arrives in the "class" Intent extra. On the first resume it
 * loads that class and forwards to it with the "needBack" flag set. launched keeps later resumes
 * from opening it again.
 */
package com.aliyun.alink.page.router.common;

import android.content.Intent;
import android.os.Bundle;

import com.aliyun.alink.page.router.common.base.RouterBaseFragmentActivity;

import unnamed.AppResources;

public class RouterContainerActivity extends RouterBaseFragmentActivity {

    private boolean launched = false;

    @Override
    protected int getContainerId() {
        return AppResources.ViewIds.framelayout_router_container;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(AppResources.Layout.activity_router_container);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // launched is set even when the class fails to load, so the attempt is made only once and
        // the failure is only printed.
        if (!launched) {
            Intent intent = getIntent();
            if (intent != null){
                String fragmentClassStr = intent.getStringExtra("class");
                try {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("needBack", true);
                    forwardPageWithArgs((Class)Class.forName(fragmentClassStr), bundle);
                }catch (Exception e){
                    e.printStackTrace();
                }

                launched = true;
            }
        }
    }
}
