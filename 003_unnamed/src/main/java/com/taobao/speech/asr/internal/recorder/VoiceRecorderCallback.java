/*
 * Recorder callbacks for ready and start checks, recorded short buffers, voice values, failure
 * codes and stop.
 */
package com.taobao.speech.asr.internal.recorder;

public interface VoiceRecorderCallback {
	boolean onRecorderReady();
	boolean onRecorderStart();
	void onRecorded(short[] buffer);
	void onVoiceValue(int value);
	void onRecordedFail(int error);
	void onRecorderStop();
}
