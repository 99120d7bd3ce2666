/*
 * Plays a recorded clip for one camera in a fragment added to the play surface; the clip is
 * described by the uuid, title, ratio and start/end time extras. isLandscape returns true when
 * portrait is the requested orientation. After each configuration change, updateLayout sizes the
 * player from the screen dimensions and the ratio.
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

import unnamed.R;
import unnamed.TFVideoScreenSizeCallback;

public class TFVideoPlayActivity extends CommonActivity {
    private VideoPlayerFragment player;
    private String uuid;
    private String title;
    private String ratio;
    private String startTime;
    private String endTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.ipc_activity_tf_video_play);
        super.onCreate(savedInstanceState);
        hideActionBar();

        Intent intent = getIntent();
        // With no intent there is nothing to play, so the activity finishes and no fragment is
        // added.
        if (intent == null) {
            finish();
        } else {
            uuid = intent.getStringExtra("uuid");
            title = intent.getStringExtra("title");
            ratio = intent.getStringExtra("ratio");
            startTime = intent.getStringExtra("startTime");
            endTime = intent.getStringExtra("endTime");

            if (TextUtils.isEmpty(title)) {
                title = "云摄像头";
            }

            player = TFVideoPlayerFragment.newInstance(new IPCDeviceInfo(uuid, title, false, "", "", startTime, endTime), ratio);
            player.setPlayerType(101);
            player.setCallback(new TFVideoScreenSizeCallback(this));
            getFragmentManager().beginTransaction().add(R.id.ipc_video_play_surface, player).commitAllowingStateLoss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        updateLayout();
    }

    @Override
    public void onBackPressed() {
        // Back leaves the screen only when isLandscape is true; otherwise the first press calls
        // toggleOrientation instead.
        if (isLandscape()) {
            super.onBackPressed();
        } else {
            toggleOrientation();
        }
    }

    private void updateLayout() {
        if (isLandscape()) {
            int width = PlayerUtil.getScreenWidthInPixel(this);
            // Height defaults to 4:3. For example, width 1080 gives 810, while "16:9" gives
            // 1080*9/16 = 607.
            int height = width * 3 / 4;

            if (!TextUtils.isEmpty(ratio)) {
                if (ratio.equals("4:3")) {
                    height = width * 3 / 4;
                } else if (ratio.equals("16:9")) {
                    height = width * 9 / 16;
                }
            }
            player.setPlayerViewLayout(width, height);
            player.exitFullScreen(this);
            player.showTfController(true);
        } else {
            player.hideTfController();
            player.showFullScreen(this);
            int screenWidth = PlayerUtil.getScreenWidthInPixel(this);
            int screenHeight = PlayerUtil.getScreenHeightInPixel(this);
            // The screen's height-to-width ratio is compared with 0.5625 (9/16). For 2340x1080 it
            // is about 0.46, so width becomes 1080/0.5625 = 1920; otherwise height is set to
            // width*0.5625. Any other ratio uses 4:3, so height 1080 gives width 1440.
            float fScreenWH = (float) (screenHeight * 1.0 / screenWidth);

            if (!TextUtils.isEmpty(ratio) && ratio.equals("16:9")) {
                if (fScreenWH < 0.5625f) {
                    //宽:高、长:宽
                    screenWidth = (int) (screenHeight / 0.5625f);
                } else {
                    screenHeight = (int) (screenWidth * 0.5625f);
                }
            } else {
                screenWidth = (int) (screenHeight / 0.75f);
            }
            player.setPlayerViewLayout(screenWidth, screenHeight);
        }
    }

    /**
     * Requests the opposite orientation and switches full screen to match; updateLayout then runs
     * from onConfigurationChanged.
     */
    public void toggleOrientation() {
        if (isLandscape()) {
            player.showFullScreen(this);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            player.exitFullScreen(this);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    private boolean isLandscape() {
        return getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }
}
