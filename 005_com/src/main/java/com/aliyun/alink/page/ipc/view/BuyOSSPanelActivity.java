/*
 * Shows the buy-OSS panel page: it sets its layout, runs the inherited setup, then gives the
 * inherited actionBarReturn view a BuyOSSPanelClickListener built with this activity.
 */
package com.aliyun.alink.page.ipc.view;

import android.os.Bundle;
import android.view.View;

import unnamed.AppResources;
import unnamed.BuyOSSPanelClickListener;

public class BuyOSSPanelActivity extends CommonActivity {

    private View.OnClickListener clickListener = new BuyOSSPanelClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(AppResources.Layouts.ipc_buyoss_panel);

        super.onCreate(savedInstanceState);

        // Runs after super.onCreate, which must have set actionBarReturn by this point.
        actionBarReturn.setOnClickListener(clickListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
