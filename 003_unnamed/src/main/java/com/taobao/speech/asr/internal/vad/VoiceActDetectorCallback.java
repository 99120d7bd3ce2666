/*
 * Voice-activity callbacks for voice start, voice end, and detected bytes with length.
 */
package com.taobao.speech.asr.internal.vad;

public interface VoiceActDetectorCallback {
	
    public void onVoiceStart();
    public void onVoiceEnd();
	public void onVoiceDetected(byte[] data, int length);
	
}
