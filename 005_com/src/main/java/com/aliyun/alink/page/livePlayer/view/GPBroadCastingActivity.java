/*
 * Lets the user choose between broadcasting and not broadcasting with two rows of check boxes, and
 * returns the choice to the caller. The flag arrives and leaves under the same intent key.
 * GPBroadCastingClickListener reads and changes the flag and both check boxes through the static
 * accessors, and onResume mirrors the flag onto the boxes.
 */
package com.aliyun.alink.page.livePlayer.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import com.aliyun.alink.R;

import unnamed.ViewId;

public class GPBroadCastingActivity extends CommonActivity {
    @ViewId(R.id.noBroadcastingContainer)
    private View enableRow;
    @ViewId(R.id.noBroadcasting)
    private CheckBox enableCheckBox;
    @ViewId(R.id.broadcastingContainer)
    private View disableRow;
    @ViewId(R.id.broadcasting)
    private CheckBox disableCheckBox;
    /**
     * True when broadcasting is chosen; enableCheckBox shows its negation and disableCheckBox
     * shows it directly.
     */
    private boolean broadcasting;

    private View.OnClickListener clickListener = new GPBroadCastingClickListener(this);

    // 供外部监听器访问的方法
    public static boolean getBroadcasting(GPBroadCastingActivity activity) {
        return activity.broadcasting;
    }

    /**
     * The setter returns the value it stored, so a listener can assign and use it in one
     * expression.
     */
    public static boolean setBroadcasting(GPBroadCastingActivity activity, boolean broadcasting) {
        activity.broadcasting = broadcasting;
        return broadcasting;
    }

    public static CheckBox getEnableCheckBox(GPBroadCastingActivity activity) {
        return activity.enableCheckBox;
    }

    public static CheckBox getDisableCheckBox(GPBroadCastingActivity activity) {
        return activity.disableCheckBox;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, and actionBarLeft and the injected views are
        // dereferenced right after it returns.
        this.setContentView(R.layout.live_gp_broadcasting);
        super.onCreate(savedInstanceState);

        actionBarLeft.setOnClickListener(clickListener);
        actionBarTitle.setText("\u4f7f\u7528\u5e7f\u64ad\u8b66\u62a5");
        enableRow.setOnClickListener(clickListener);
        enableCheckBox.setOnClickListener(clickListener);
        disableRow.setOnClickListener(clickListener);
        disableCheckBox.setOnClickListener(clickListener);

        // A missing extra counts as not broadcasting.
        broadcasting = getIntent().getBooleanExtra("IPC_GuardPeriod_Broadcasting", false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        enableCheckBox.setChecked(!broadcasting);
        disableCheckBox.setChecked(broadcasting);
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
        // The result is set before super.onBackPressed finishes the activity; GPPanelActivity
        // reads this key in its request-code-11 branch.
        Intent intent = new Intent();
        intent.putExtra("IPC_GuardPeriod_Broadcasting", broadcasting);
        setResult(Activity.RESULT_OK, intent);
        super.onBackPressed();
    }
}
