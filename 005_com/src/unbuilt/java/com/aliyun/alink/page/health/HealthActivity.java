/*
 * Activity hosting the health pages: it sets its layout, then creates an AFragmentManager bound to
 * the page container in that layout and forwards to HealthFragment as the first page.
 */
package com.aliyun.alink.page.health;

import android.os.Bundle;

import com.aliyun.alink.framework.AActivity;
import com.aliyun.alink.page.health.main.HealthFragment;
import com.aliyun.alink.page.pagemanage.AFragmentManager;

import unnamed.ResourceIds;

public class HealthActivity extends AActivity {
    private AFragmentManager fragmentManager = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(ResourceIds.Layout.activity_health);
        super.onCreate(savedInstanceState);

        fragmentManager = new AFragmentManager(this, ResourceIds.ViewIds.layout_health_pagecontainer);
        fragmentManager.forward(HealthFragment.class, null, false);
    }
}
