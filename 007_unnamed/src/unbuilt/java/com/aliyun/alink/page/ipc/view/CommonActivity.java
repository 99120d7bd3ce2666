/*
 * Base for these settings screens. Before delegating to the parent onCreate, it switches the
 * action bar to a shared custom layout and looks up the back button, title and action button, so
 * subclasses can wire them right after calling super.onCreate. Subclasses call setContentView
 * first and then this onCreate.
 */
package com.aliyun.alink.page.ipc.view;

import android.app.ActionBar;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.aliyun.alink.framework.AActivity;

import unnamed.AppResources;

public class CommonActivity extends AActivity
{
    protected ActionBar actionBar;
    protected View backButton;
    protected TextView titleView;
    public Button actionButton;

    @Override
    protected void onCreate ( Bundle savedInstanceState )
    {
        actionBar = getActionBar ( );
        actionBar.setDisplayOptions ( ActionBar.DISPLAY_SHOW_CUSTOM );
        actionBar.setCustomView ( AppResources.ResourceValues.commonActionBar );

        // Looked up only after the custom view is set, because these ids come from that action bar
        // layout.
        backButton = findViewById ( AppResources.Id.actionBarBack );
        titleView = ( TextView ) findViewById ( AppResources.Id.actionBarTitle );
        actionButton = ( Button ) findViewById ( AppResources.Id.actionBarButton );

        super.onCreate ( savedInstanceState );
    }

    protected void hideActionBar ( )
    {
        // Does nothing when onCreate has not yet stored an action bar.
        if ( actionBar != null )
        {
            actionBar.hide ( );
        }
    }

    @Override
    protected void onDestroy ( )
    {
        super.onDestroy ( );
    }

    @Override
    protected void onResume ( )
    {
        super.onResume ( );
    }

    @Override
    protected void onPause ( )
    {
        super.onPause ( );
    }

    @Override
    protected void onStop ( )
    {
        super.onStop ( );
    }
}
