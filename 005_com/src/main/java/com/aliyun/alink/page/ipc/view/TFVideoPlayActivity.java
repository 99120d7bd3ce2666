/*
 * Plays a recorded video of one device in a player fragment and switches between a portrait layout
 * with a controller and a landscape full-screen layout. Every mode decision tests whether the
 * requested orientation is portrait: a back press or toggleFullScreen changes the orientation, and
 * the configuration change that follows sizes the player from the screen and the intent's ratio.
 * Leaving the screen finishes the activity.
 */
package com.aliyun.alink.page.ipc.view;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;

import com.aliyun.alink.page.ipc.bean.IPCDeviceInfo;
import com.aliyun.alink.page.ipc.mplayer.util.PlayerUtil;
import com.aliyun.alink.page.ipc.player.VideoPlayerFragment;
import com.aliyun.alink.page.ipc.video.TFVideoPlayerFragment;

import unnamed.ResourceIds;
import unnamed.TFVideoScreenSizeCallback;

public class TFVideoPlayActivity extends CommonActivity {

    private String deviceUuid;
    private String title;
    private String ratio;
    private VideoPlayerFragment playerFragment;
    private String startTime;
    private String endTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(ResourceIds.layout.ipc_tf_player_view);
        super.onCreate(savedInstanceState);
        hideActionBar();
        Intent intent = getIntent();
        // With no intent the activity finishes before any fragment is created; otherwise a missing
        // title falls back to a fixed default.
        if (intent == null) {
            finish();
        } else {
            deviceUuid = intent.getStringExtra("uuid");
            title = intent.getStringExtra("title");
            ratio = intent.getStringExtra("ratio");
            startTime = intent.getStringExtra("startTime");
            endTime = intent.getStringExtra("endTime");

            if (TextUtils.isEmpty(title)) {
                title = "云摄像头";
            }

            // The start and end times from the intent go to the fragment through IPCDeviceInfo;
            // the empty strings and false fill its other slots.
            playerFragment = TFVideoPlayerFragment.newInstance(new IPCDeviceInfo(deviceUuid,
                title, false, "", "", startTime, endTime), ratio);
            playerFragment.setPlayerType(101);
            playerFragment.setCallback(new TFVideoScreenSizeCallback(this));
            // commitAllowingStateLoss lets the fragment be added even if the activity's state has
            // already been saved.
            getFragmentManager()
                .beginTransaction()
                .add(ResourceIds.id.playerFragmentContainer, playerFragment).commitAllowingStateLoss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Finishing in onPause means the activity never resumes; returning to playback requires
        // launching it again.
        finish();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updatePlayerLayout();
    }

    @Override
    public void onBackPressed() {

        // In portrait a back press leaves normally. In landscape it calls toggleFullScreen
        // instead, which requests portrait, so the first back press rotates and the next one
        // exits.
        if (isFullScreen()) {
            super.onBackPressed();
        } else {
            toggleFullScreen();
        }
    }

    private void updatePlayerLayout() {
        // Portrait branch: the height follows the screen width and the ratio, defaulting to 4:3.
        // For a width of 1080 that gives 810, or 607 for 16:9 because of integer division.
        if (isFullScreen()) {
            int w = PlayerUtil.getScreenWidthInPixel(this);
            int h = w * 3 / 4;
            if (!TextUtils.isEmpty(ratio)) {
                if (ratio.equals("4:3")) {
                    h = w * 3 / 4;
                } else if (ratio.equals("16:9")) {
                    h = w * 9 / 16;
                }
            }
            playerFragment.setPlayerViewLayout(w, h);
            playerFragment.exitFullScreen(TFVideoPlayActivity.this);
            playerFragment.showTfController(true);
        } else {

            playerFragment.hideTfController();
            playerFragment.showFullScreen(TFVideoPlayActivity.this);
            int w = PlayerUtil.getScreenWidthInPixel(this);
            int h = PlayerUtil.getScreenHeightInPixel(this);
            // Landscape branch: for 16:9 the side that would overflow is reduced. At 2340x1080 the
            // ratio is about 0.46, below 0.5625, so the width becomes 1920; at 1920x1080 the ratio
            // is exactly 0.5625, so the height stays 1080. Any other ratio gives 4:3 from the
            // height, so 1080 gives a width of 1440.
            float aspectRatio = (float) (h * 1.0 / w);
            if (!TextUtils.isEmpty(ratio) && ratio.equals("16:9")) {
                if (aspectRatio < 9.0f / 16.0f) {
                    w = (int)(h / (9.0f / 16.0f));
                } else {
                    h = (int)(w * (9.0f / 16.0f));
                }
            } else {
                w = (int)(h / (3.0f / 4.0f));
            }
            playerFragment.setPlayerViewLayout(w, h);
        }
    }

    public void toggleFullScreen() {
        // Portrait requested means the player goes full screen and landscape is requested;
        // otherwise it leaves full screen and portrait is requested. The new size is applied in
        // onConfigurationChanged.
        if (isFullScreen()) {
            playerFragment.showFullScreen(TFVideoPlayActivity.this);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {

            playerFragment.exitFullScreen(TFVideoPlayActivity.this);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    private boolean isFullScreen() {
        // The mode is read only from the requested orientation, not from the device's actual
        // rotation.
        return getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

}
