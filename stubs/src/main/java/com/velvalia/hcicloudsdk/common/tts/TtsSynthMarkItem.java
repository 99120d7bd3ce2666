// Stand-in for the cloud speech-synthesis SDK: only the members this project calls; it speaks silence.
package com.velvalia.hcicloudsdk.common.tts;

/** One character of the text and where its sound starts and ends in the voice data (ms). */
public class TtsSynthMarkItem {
    public final String text;
    public final int startMs, endMs;

    public TtsSynthMarkItem(String text, int startMs, int endMs) {
        this.text = text;
        this.startMs = startMs;
        this.endMs = endMs;
    }

    public String toStirng() {
        return text + " [" + startMs + "," + endMs + "]";
    }
}
