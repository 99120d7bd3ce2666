package unnamed;

class TtsInitTask implements Runnable {
	final TtsManager owner;

	TtsInitTask(TtsManager ttsManager) {
		super();
		owner = ttsManager;
	}

	@Override
	public void run() {
		// 合成接口 文本转语音
		owner.tts = new TtsEngine(owner.context, "");
	}
}
