// Stand-in for the cloud speech-synthesis SDK: only the members this project calls; it speaks silence.
package com.velvalia.hcicloudsdk.common.tts;

import java.util.ArrayList;

public class TtsSynthResult {
    private final byte[] voiceData;
    private final ArrayList<TtsSynthMarkItem> marks;

    public TtsSynthResult(byte[] voiceData, ArrayList<TtsSynthMarkItem> marks) {
        this.voiceData = voiceData;
        this.marks = marks;
    }

    /** The stand-in delivers all the voice in one piece, so none follows. */
    public boolean isHasMoreData() {
        return false;
    }

    public byte[] getVoiceData() {
        return voiceData;
    }

    public ArrayList<TtsSynthMarkItem> getTtsSynthMark() {
        return marks;
    }
}
