/*
 * Base for these camera screens: it puts a custom action bar with a return view, a title and a
 * right-hand button on the activity and exposes them to subclasses. Subclasses here call
 * setContentView before super.onCreate and use the three views once it returns.
 */
package com.aliyun.alink.page.ipc.view;

import android.app.ActionBar;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.aliyun.alink.framework.AActivity;

import unnamed.ResourceIds;

public class CommonActivity extends AActivity {
    protected View actionBarReturn;
    protected TextView titleView;
    /**
     * Public, unlike the other views, so code outside the subclasses can reach it.
     */
    public Button rightButton;
    protected ActionBar actionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Action bar setup and view lookups run before AActivity.onCreate, so they are done when
        // control returns to the subclass.
        actionBar = getActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(ResourceIds.Layout.ipc_action_bar);

        actionBarReturn = findViewById(ResourceIds.Id.ipc_actionbar_return);
        titleView = (TextView) findViewById(ResourceIds.Id.ipc_actionbar_title);
        rightButton = (Button) findViewById(ResourceIds.Id.ipc_actionbar_right);

        super.onCreate(savedInstanceState);
    }

    /**
     * Does nothing if called before onCreate has fetched the action bar.
     */
    protected void hideActionBar() {
        if (actionBar != null) {
            actionBar.hide();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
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
}
