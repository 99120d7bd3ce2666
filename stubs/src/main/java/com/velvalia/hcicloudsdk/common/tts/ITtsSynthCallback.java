// Stand-in for the cloud speech-synthesis SDK: only the members this project calls; it speaks silence.
package com.velvalia.hcicloudsdk.common.tts;

public interface ITtsSynthCallback {
    /** Called with each piece of voice; returning false stops the synthesis. */
    boolean onSynthFinish(int errorCode, TtsSynthResult result);
}
