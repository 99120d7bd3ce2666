/*
 * Builds a speech engine when run and installs it only if the manager's init generation is
 * unchanged; otherwise the stale engine is destroyed.
 */
package unnamed;

class TtsInitTask implements Runnable {
	final TtsManager owner;
	final int generation;

	TtsInitTask(TtsManager ttsManager) {
		super();
		owner = ttsManager;
		generation = ttsManager.initGeneration;
	}

	@Override
	public void run() {
		// 合成接口 文本转语音
		TtsEngine created = new TtsEngine(owner.context, "");
		synchronized (owner) {
			if (generation == owner.initGeneration) {
				owner.tts = created;
				return;
			}
		}
		created.destroy();
	}
}
