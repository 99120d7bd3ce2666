/*
 * Defines the callback contract for speech recognition: one method reports whether the service
 * started and succeeded, the other delivers a code plus a serializable result holder.
 */
package com.taobao.speech.asr;

import java.io.Serializable;

public interface RecognizeListener {
	
	public class RecognizedResult implements Serializable {
		
		public String uid;

		public String[] results;

		public String nlpString;

		public String context;

		public String recognizedString;

		public String result;

	}

	void onServiceStatChanged(boolean isStarted, boolean isSuc);

	void onRecognizingResult(int what, RecognizedResult recognizedResults);
}
