/*
 * Callbacks for a volume bar: an int volume, plus touch start, change and stop events.
 */
package com.galsaza.service.delayvolume;

public interface ISendVolumeListener {
	void sendVolume(int volume);
	
	// 音量条开始触摸
	void onSeekStart();
	
	// 音量条触摸过程中被改变。
	void onSeekChanged();
	
	// 音量条完成触摸
	void onSeekStop();
}
