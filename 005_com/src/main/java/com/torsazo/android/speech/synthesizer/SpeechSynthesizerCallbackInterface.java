/*
 * Callback that a synthesizer invokes when playback starts, when it fails with an ErrorCode and
 * message, and when synthesis and playback complete.
 */
package com.torsazo.android.speech.synthesizer;

import unnamed.ClassRefAnchor;

public interface SpeechSynthesizerCallbackInterface {
    Class _inject_field__ = Boolean.TRUE.booleanValue() ? String.class : ClassRefAnchor.class;

    /**
     * 开始播放时会触发该回调
     * */
    void onStart();

    /**
     * 播放错误时会触发该回调
     * */
    void onError(ErrorCode code, String errorMessage);

    /**
     * 合成并播放完成时会触发该回调
     * */
    void onCompletion();

}
