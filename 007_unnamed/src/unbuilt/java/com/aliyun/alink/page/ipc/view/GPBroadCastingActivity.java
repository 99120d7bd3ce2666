/*
 * Lets the user choose between no alarm broadcast and voice broadcast, using two check boxes that
 * act as a pair. The starting choice comes from the "IPC_GuardPeriod_Broadcasting" boolean extra,
 * which is false when absent. On each resume, both boxes are drawn from broadcastingEnabled.
 * Pressing back returns the current value under the same key with RESULT_OK. A
 * GPBroadCastingClickListener handles clicks on the boxes, their rows and the back button, and
 * reaches the state through the static accessors.
 */
package com.aliyun.alink.page.ipc.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import com.aliyun.alink.sdk.injector.InjectView;

import unnamed.AppResources;
import unnamed.GPBroadCastingClickListener;

public class GPBroadCastingActivity extends CommonActivity
{
    /**
     * Single source for both boxes: the no-broadcast box always shows the inverse of this flag.
     */
    private boolean broadcastingEnabled;

    @InjectView ( "noBroadcastingContainer" )
    private View noBroadcastingContainer;

    @InjectView ( "noBroadcasting" )
    private CheckBox noBroadcastingCheckBox;

    @InjectView ( "broadcastingContainer" )
    private View broadcastingContainer;

    @InjectView ( "broadcasting" )
    private CheckBox broadcastingCheckBox;

    private View.OnClickListener clickListener = new GPBroadCastingClickListener ( this );

    // Accessors used by the click listener
    public static boolean isBroadcastingEnabled ( GPBroadCastingActivity activity )
    {
        return activity.broadcastingEnabled;
    }

    public static boolean setBroadcastingEnabled ( GPBroadCastingActivity activity, boolean enabled )
    {
        activity.broadcastingEnabled = enabled;
        return enabled;
    }

    public static CheckBox getNoBroadcastingCheckBox ( GPBroadCastingActivity activity )
    {
        return activity.noBroadcastingCheckBox;
    }

    public static CheckBox getBroadcastingCheckBox ( GPBroadCastingActivity activity )
    {
        return activity.broadcastingCheckBox;
    }

    @Override
    protected void onCreate ( Bundle savedInstanceState )
    {
        setContentView ( AppResources.ResourceValues.gpBroadcastingActivity );

        super.onCreate ( savedInstanceState );

        backButton.setOnClickListener ( clickListener );
        titleView.setText ( "使用广播警报" );

        noBroadcastingContainer.setOnClickListener ( clickListener );
        noBroadcastingCheckBox.setOnClickListener ( clickListener );

        broadcastingContainer.setOnClickListener ( clickListener );
        broadcastingCheckBox.setOnClickListener ( clickListener );

        // Read after the listeners are attached. onResume is the first place the boxes are drawn
        // from it.
        broadcastingEnabled = getIntent ( ).getBooleanExtra ( "IPC_GuardPeriod_Broadcasting", false );
    }

    @Override
    protected void onResume ( )
    {
        super.onResume ( );

        // The two boxes are always set opposite, so exactly one is checked after each resume.
        noBroadcastingCheckBox.setChecked ( !broadcastingEnabled );
        broadcastingCheckBox.setChecked ( broadcastingEnabled );
    }

    @Override
    protected void onPause ( )
    {
        super.onPause ( );
    }

    @Override
    protected void onDestroy ( )
    {
        super.onDestroy ( );
    }

    @Override
    public void onBackPressed ( )
    {
        Intent intent = new Intent ( );
        // Sent even when unchanged, under the key GPPanelActivity reads when request code 11
        // returns.
        intent.putExtra ( "IPC_GuardPeriod_Broadcasting", broadcastingEnabled );
        setResult ( Activity.RESULT_OK, intent );

        super.onBackPressed ( );
    }
}
