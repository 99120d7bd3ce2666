/*
 * Plays one device's recorded video span in a TFVideoPlayerFragment built from the intent's uuid,
 * title and start and end times. onCreate adds the fragment and sizes its player to the full
 * screen width with a 4:3 shape, and a null intent closes the page. Back goes to the default
 * handling only when the requested orientation is portrait.
 */
package com.aliyun.alink.page.livePlayer.view;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;

import com.aliyun.alink.R;
import com.aliyun.alink.framework.AActivity;
import com.aliyun.alink.mplayer.util.PlayerUtil;
import com.aliyun.alink.page.ipc.bean.IPCDeviceInfo;
import com.aliyun.alink.page.ipc.video.TFVideoPlayerFragment;

import unnamed.PlayerCallback;
import unnamed.PlayerFragmentFactory;

public class TFVideoPlayActivity extends AActivity {
    private String uuid;
    private String title;
    private String ratio;
    private String startTime;
    private String endTime;
    private TFVideoPlayerFragment playerFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_tf_video_player);
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent == null) {
            finish();
        } else {
            uuid = intent.getStringExtra("uuid");
            title = intent.getStringExtra("title");
            ratio = intent.getStringExtra("ratio");
            startTime = intent.getStringExtra("startTime");
            endTime = intent.getStringExtra("endTime");
            // An empty or missing title falls back to a fixed default label.
            if (TextUtils.isEmpty(title)) title = "云摄像头";
            playerFragment = PlayerFragmentFactory.newInstance(new IPCDeviceInfo(uuid, title, false, "", "", startTime, endTime));
            playerFragment.setCallback(new PlayerCallback(this));
            // commitAllowingStateLoss lets the add go through even after state has been saved,
            // though the change may be lost on restore.
            getFragmentManager().beginTransaction().add(R.id.video_player_fragment, playerFragment).commitAllowingStateLoss();
            int width = PlayerUtil.getScreenWidthInPixel(this);
            // Height is three quarters of the width in integer math: a 1080-pixel screen gives
            // 1080 by 810, and the ratio passed below is 1080/810, about 1.333.
            int height = width * 3 / 4;
            playerFragment.setPlayerViewLayout(width, height);
            playerFragment.setPlayerAspectRatio((float) (width * 1.0 / height));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // In any other requested orientation back calls onPortraitBackPressed, which has an empty
        // body here, so the page stays open.
        if (isPortrait()) {
            super.onBackPressed();
        } else {
            onPortraitBackPressed();
        }
    }

    public void onPortraitBackPressed() {
    }

    private boolean isPortrait() {
        return getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }
}
