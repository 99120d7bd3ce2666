/*
 * Shows a connecting screen with a frame animation and a top bar that has a Back menu. It
 * registers a connect-status callback with the CChelperBusiness singleton. Any status delivered to
 * that callback closes the screen, whatever its value. Both the hardware back key and the top
 * bar's Back item close the screen and then notify the same singleton through
 * OnActivityOperateListener. onDestroy clears the status callback so the singleton no longer
 * reaches this activity.
 */
package com.aliyun.alink.page.cchelper;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.aliyun.alink.auikit.atopbar.ATopBar;
import com.aliyun.alink.framework.AActivity;
import com.aliyun.alink.sdk.injector.InjectView;
import com.aliyun.alink.utils.ALog;

import unnamed.ResourceIds;

public class CChelperConnActivity extends AActivity implements ATopBar.OnTopBarClickedListener {

    private static final String TAG = CChelperConnActivity.class.getCanonicalName();
    @InjectView("topbar_cchelper_connecting")
    private ATopBar topBar;
    private OnActivityOperateListener onActivityOperateListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(ResourceIds.Layout.cchelper_activity_conn);
        super.onCreate(savedInstanceState);
        this.initTopBar();
        this.startConnectingAnimation();
    }

    private void initTopBar() {
        this.topBar.setTitle(getResources().getString(ResourceIds.StringIds.cchelper_connecting_topbar_title));
        this.topBar.addMenu(ATopBar.Location.Left, ATopBar.Type.Back, 0);
        this.topBar.setOnTopBarClickedListener(this);
        this.topBar.setVisibility(View.VISIBLE);
        // The status value is ignored, so any reported status closes the screen.
        CChelperBusiness.getInstance().setOnGetConnectStatusListener(
            new CChelperBusiness.OnGetConnectStatusListener() {
                @Override
                public void onGetConnectStatus(int connectStatus) {
                    CChelperConnActivity.this.finish();
                }
            });
        // The singleton that finishes this screen on a status also gets the back-press
        // notifications, so both directions go through one object.
        this.setOnActivityOperateListener(CChelperBusiness.getInstance());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The anonymous listener holds a reference to this activity. Clearing it stops the
        // singleton from calling finish on, or keeping alive, a destroyed instance.
        CChelperBusiness.getInstance().setOnGetConnectStatusListener(null);
    }

    private void startConnectingAnimation() {
        ImageView imageView = (ImageView) this.findViewById(ResourceIds.ViewIds.iv_cchelper_connecting);
        // The cast only works if the layout gives this ImageView an AnimationDrawable; any other
        // drawable makes onCreate throw a ClassCastException.
        AnimationDrawable connectingAnimation = (AnimationDrawable) imageView.getDrawable();
        connectingAnimation.start();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        ALog.d(TAG, "onBackPressed()");
        // super.onBackPressed has already started finishing the activity, so the listener is
        // notified after the close has begun.
        this.onActivityOperateListener.onActivityBackPressed();
    }

    @Override
    public boolean onMenuClicked(ATopBar.Type type, String menuName) {
        boolean ret = false;
        ALog.d(TAG, "onMenuClicked()");
        switch (type) {
        // This mirrors onBackPressed: finish first, then notify. Any other menu type returns false
        // and is left unhandled.
        case Back:
            this.finish();
            this.onActivityOperateListener.onActivityBackPressed();
            ret = true;
            break;
        }
        return ret;
    }

    public interface OnActivityOperateListener {
        void onActivityBackPressed();
    }

    public void setOnActivityOperateListener(OnActivityOperateListener onActivityOperateListener) {
        this.onActivityOperateListener = onActivityOperateListener;
    }

}
