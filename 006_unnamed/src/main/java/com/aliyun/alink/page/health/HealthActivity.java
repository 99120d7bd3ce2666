/*
 * Hosts the health screen: it sets the activity layout, binds an AFragmentManager to the fragment
 * container in it, and opens HealthFragment as the first page.
 */
package com.aliyun.alink.page.health;

import android.os.Bundle;

import com.aliyun.alink.framework.AActivity;
import com.aliyun.alink.page.health.main.HealthFragment;
import com.aliyun.alink.page.pagemanage.AFragmentManager;


public class HealthActivity extends AActivity {

    /**
     * Assigned in onCreate and null until then.
     */
    private AFragmentManager fragmentManager = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(unnamed.R.layout.health_activity);
        super.onCreate(savedInstanceState);
        fragmentManager = new AFragmentManager(this, unnamed.R.id.health_fragment_container);
        fragmentManager.forward(HealthFragment.class, null, false);
    }

}
