/*
 * Opens one fragment page chosen at run time. On the first resume, it reads a class name from the
 * launching intent's "class" extra, loads that class by reflection and opens it with needBack set
 * to true.
 */
package com.aliyun.alink.page.router.common;

import android.content.Intent;
import android.os.Bundle;

import com.aliyun.alink.page.router.common.base.RouterBaseFragment;
import com.aliyun.alink.page.router.common.base.RouterBaseFragmentActivity;

import unnamed.R;

/**
 * 路由器容器
 */
public class RouterContainerActivity extends RouterBaseFragmentActivity {

    private boolean launched = false;

    @Override
    protected int getContainerId() {
        return R.id.layout_parent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate so the container exists when the base class
        // builds its fragment manager for getContainerId().
        setContentView(R.layout.layout_common_fragment_container);
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onResume() {
        super.onResume();
        if (!launched) {
            Intent intent = getIntent();
            if (intent != null) {
                String className = intent.getStringExtra("class");

                try {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("needBack", true);
                    openFragment((Class<? extends RouterBaseFragment>)Class.forName(className), bundle);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // This is set even when the class lookup or cast fails, so a later resume never
                // retries the launch.
                launched = true;
            }
        }
    }
}
