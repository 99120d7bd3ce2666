/*
 * Settings screen with three switches for notifications, sound and shake. When it opens, it loads
 * the stored flags into MessageConfigure, sets each switch from them and attaches its listener. It
 * then shows the sound and shake rows only when notifications are on.
 */
package com.aliyun.alink.page.home.message;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aliyun.alink.R;
import com.aliyun.alink.framework.AActivity;
import com.aliyun.alink.awidget.switchButton.SwitchButton;

import unnamed.BackClickListener5;
import unnamed.MessageConfigure;
import unnamed.NotifySwitchListener;
import unnamed.ShakeSwitchListener;
import unnamed.SoundSwitchListener;
import unnamed.ViewId;

/**
 * Screen for the notify, sound and shake switches. Values live in MessageConfigure's fields while it is open
 * and are written to its preferences on destroy.
 */
public class MessageSettingActivity extends AActivity {
    @ViewId(R.id.message_setting)
    private SwitchButton notifySwitch;
    @ViewId(R.id.push_sound)
    private SwitchButton soundSwitch;
    @ViewId(R.id.push_shake)
    private SwitchButton shakeSwitch;
    @ViewId(R.id.push_sound_rlayout)
    private View soundRow;
    @ViewId(R.id.push_shake_rlayout)
    private View shakeRow;

    @ViewId(R.id.title_left_image)
    private ImageView backButton;
    @ViewId(R.id.title_center_text)
    private TextView titleText;

    private Activity activity;

    /**
     * These static methods give code that holds this activity access to its private activity field
     * and to setOptionsVisible.
     */
    public static Activity getHostActivity(MessageSettingActivity settingActivity) {
        return settingActivity.activity;
    }

    public static void callSetOptionsVisible(MessageSettingActivity settingActivity, boolean visible) {
        settingActivity.setOptionsVisible(visible);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so it is in place during the base class's
        // onCreate; initViews runs afterwards.
        setContentView(R.layout.message_setting);
        super.onCreate(savedInstanceState);
        activity = this;
        initViews();
    }

    @Override
    protected void onDestroy() {
        // The three stored flags are written from whatever values the MessageConfigure fields hold
        // when the screen closes, not from the switch views.
        MessageConfigure.setAllowNotifyFlag(MessageConfigure.notifyEnabled);
        MessageConfigure.setAllowSoundNotifyFlag(MessageConfigure.soundEnabled);
        MessageConfigure.setAllowShakeNotifyFlag(MessageConfigure.shakeEnabled);
        super.onDestroy();
    }

    /**
     * 控制声音和震动选项的可见性。
     */
    private void setOptionsVisible(boolean visible) {
        // INVISIBLE rather than GONE, so the hidden rows keep their space and the layout does not
        // shift when notifications are toggled.
        int visibility = View.INVISIBLE;
        if (visible) visibility = View.VISIBLE;
        soundRow.setVisibility(visibility);
        shakeRow.setVisibility(visibility);
    }

    private void initSwitches() {
        // Loads the stored flags into MessageConfigure before the switches are set, so the listeners
        // start from the stored values.
        MessageConfigure.notifyEnabled = MessageConfigure.getAllowNotifyFlag();
        MessageConfigure.soundEnabled = MessageConfigure.getAllowSoundNotifyFlag();
        MessageConfigure.shakeEnabled = MessageConfigure.getAllowShakeNotifyFlag();

        notifySwitch.setChecked(MessageConfigure.notifyEnabled);
        notifySwitch.setOnCheckedChangeListener(new NotifySwitchListener(this));

        soundSwitch.setChecked(MessageConfigure.soundEnabled);
        soundSwitch.setOnCheckedChangeListener(new SoundSwitchListener(this));

        shakeSwitch.setChecked(MessageConfigure.shakeEnabled);
        shakeSwitch.setOnCheckedChangeListener(new ShakeSwitchListener(this));

        // The sound and shake rows are shown only while notify is on, and hidden while it is off.
        setOptionsVisible(MessageConfigure.notifyEnabled);
    }

    private void initViews() {
        // The title is set in code rather than from the layout.
        titleText.setText("消息设置");
        initSwitches();
        // The back button's listener is set last, after the switches are set up.
        backButton.setOnClickListener(new BackClickListener5(this));
    }
}
