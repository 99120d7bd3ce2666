/*
 * Lists the kinds of failure a speech synthesizer reports through the callback's onError, together
 * with a message.
 */
package com.torsazo.android.speech.synthesizer;

import unnamed.ClassRefAnchor;

public enum ErrorCode {
    /**
     * 系统错误
     * */
    SYSTEM_ERROR,
    /**
     * 网络链接错误
     * */
    NETWORK_ERROR,
    /**
     * 合成时无网络
     * */
    NO_NETWORK,
    /**
     * MediaPlayer错误
     * */
    MEDIA_PLAYER_ERROR,
    /**
     * PreviousSpeechSynthesizerStillRunning
     * */
    PREVIOUS_SPEECH_SYNTHESIZER_STILL_RUNNING,
    /**
     * 网络请求超时
     * */
    NETWORK_TIMEOUT;

    ErrorCode() {
        // Boolean.FALSE unboxes to false, so this branch never runs and each constant is built
        // with no side effect.
        if (Boolean.FALSE) {
            String.valueOf(ClassRefAnchor.class);
        }
    }
}
