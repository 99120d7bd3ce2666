/*
 * Lets the user turn alarm broadcasting on or off for a guard period and returns the choice. The
 * flag arrives in the IPC_GuardPeriod_Broadcasting extra, defaulting to off, and both option rows
 * and both checkboxes send clicks to one separate listener, which changes the flag and checkboxes
 * through the static accessors. Pressing back returns the flag under the same key.
 */
package com.aliyun.alink.page.ipc.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import com.aliyun.alink.sdk.injector.InjectView;

import unnamed.GPBroadCastingClickListener;
import unnamed.ResourceIds;

public class GPBroadCastingActivity extends CommonActivity {
    @InjectView("noBroadcastingContainer")
    private View noBroadcastingContainer;
    @InjectView("noBroadcasting")
    private CheckBox noBroadcastingCheckBox;
    @InjectView("broadcastingContainer")
    private View broadcastingContainer;
    @InjectView("broadcasting")
    private CheckBox broadcastingCheckBox;

    /**
     * True means broadcasting is on; each onResume sets the broadcasting checkbox to it and the
     * other checkbox to its opposite.
     */
    private boolean broadcasting;

    private View.OnClickListener clickListener = new GPBroadCastingClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(ResourceIds.Layout.ipc_guardperiod_broadcasting);
        super.onCreate(savedInstanceState);
        actionBarReturn.setOnClickListener(clickListener);
        titleView.setText("使用广播警报");
        noBroadcastingContainer.setOnClickListener(clickListener);
        noBroadcastingCheckBox.setOnClickListener(clickListener);
        broadcastingContainer.setOnClickListener(clickListener);
        broadcastingCheckBox.setOnClickListener(clickListener);

        Intent intent = getIntent();
        broadcasting = intent.getBooleanExtra("IPC_GuardPeriod_Broadcasting", false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The checkboxes are refreshed from the flag on every resume rather than once in onCreate,
        // so returning to the screen shows the current flag.
        noBroadcastingCheckBox.setChecked(!broadcasting);
        broadcastingCheckBox.setChecked(broadcasting);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        // The flag goes back under the same key it came in with, so the caller reads both
        // directions the same way.
        intent.putExtra("IPC_GuardPeriod_Broadcasting", broadcasting);
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }

    public static boolean isBroadcasting(GPBroadCastingActivity activity) {
        return activity.broadcasting;
    }

    /**
     * Changes only the flag; the checkboxes follow it at the next onResume, or the caller sets
     * them through the getters below.
     */
    public static void setBroadcasting(GPBroadCastingActivity activity, boolean value) {
        activity.broadcasting = value;
    }

    public static CheckBox getBroadcastingCheckBox(GPBroadCastingActivity activity) {
        return activity.broadcastingCheckBox;
    }

    public static CheckBox getNoBroadcastingCheckBox(GPBroadCastingActivity activity) {
        return activity.noBroadcastingCheckBox;
    }
}
