/*
 * Declares one callback that hands implementers an integer volume value.
 */
package com.aliyun.alink.page.soundbox.thomas.record.listener;

public interface OnVoiceVolumeListener {

    public void onVoiceVolumeListener(int volume);

}
