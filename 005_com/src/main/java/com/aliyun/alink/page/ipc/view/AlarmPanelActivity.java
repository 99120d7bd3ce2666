/*
 * Shows the alarm management panel, titled for alarm management with an Edit button on the right.
 * Both the return view and the Edit button hand their clicks to one separate listener object,
 * which decides what each does.
 */
package com.aliyun.alink.page.ipc.view;

import android.os.Bundle;
import android.view.View;

import unnamed.ResourceIds;
import unnamed.AlarmPanelClickListener;

public class AlarmPanelActivity extends CommonActivity {
    private View.OnClickListener clickListener = new AlarmPanelClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(ResourceIds.Layout.ipc_alarmmanage_panel);
        super.onCreate(savedInstanceState);
        actionBarReturn.setOnClickListener(clickListener);
        titleView.setText("报警器管理");
        rightButton.setText("编辑");
        rightButton.setOnClickListener(clickListener);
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
