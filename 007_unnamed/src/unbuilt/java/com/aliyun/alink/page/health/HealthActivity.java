/*
 * Screen that hosts the health pages: it sets the activity layout and then shows HealthFragment
 * inside its fragment container.
 */
package com.aliyun.alink.page.health;

import android.os.Bundle;

import com.aliyun.alink.framework.AActivity;
import com.aliyun.alink.page.health.main.HealthFragment;
import com.aliyun.alink.page.pagemanage.AFragmentManager;

import unnamed.AppResources;

public class HealthActivity extends AActivity {
    private AFragmentManager fragmentManager = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so the container view already exists when
        // AActivity's own setup runs.
        setContentView(AppResources.layout.activity_health);
        super.onCreate(savedInstanceState);

        fragmentManager = new AFragmentManager(this, AppResources.id.health_fragment_container);
        fragmentManager.forward(HealthFragment.class, null, false);
    }


}
