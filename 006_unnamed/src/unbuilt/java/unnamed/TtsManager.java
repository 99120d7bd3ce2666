/*
 * Owns one speech engine, created by a task submitted through ThreadUtils. Every init and shutdown
 * bumps a generation counter under the object lock, so tasks that finish late discard their
 * engine. Text is spoken only when an engine exists and speaking is enabled.
 */
package unnamed;

import android.content.Context;

public class TtsManager {
	Context context;
	private boolean speakEnabled = false;
	volatile TtsEngine tts;
	int initGeneration;

	public TtsManager(Context context) {
		this.context = context;
	}

	/**
	 * 初始化Tts
	 */
	public void initTTS() {
		synchronized (this) {
			initGeneration++;
		}
		Runnable runnable = new TtsInitTask(this);
		ThreadUtils.submitTask(runnable, false);
	}

	/**
	 * 终止语音合成系统
	 */
	public synchronized void shutdownTTS() {
		initGeneration++;
		if (tts != null)
			tts.destroy();
		tts = null;
	}

	/**
	 * 调用合成函数进行，合成串内容的音频，并播放音频
	 */
	public void say(String text) {
		if (tts != null && speakEnabled)
			tts.textToSpeech(text);
	}


	public boolean isSpeak() {
		return speakEnabled;
	}

	public void setSpeak(boolean flag) {
		speakEnabled = flag;
	}


}
