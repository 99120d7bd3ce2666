package com.aliyun.alink.page.livePlayer.view;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.aliyun.alink.R;
import com.aliyun.alink.framework.AActivity;

import unnamed.ViewId;

/**
 * Base of page.livePlayer's pages: each sets a layout that holds the camera pages' title bar
 * (layout ipc_action_bar) before calling onCreate, which binds its @ViewId fields and these.
 */
public class CommonActivity extends AActivity {
    @ViewId(R.id.ipc_actionbar_return)
    protected View backButton;
    @ViewId(R.id.ipc_actionbar_title)
    protected TextView titleText;
    @ViewId(R.id.ipc_actionbar_right)
    protected Button rightButton;
}
