// Stand-in for the cloud speech-synthesis SDK: only the members this project calls; it speaks silence.
package com.velvalia.hcicloudsdk.api.tts;

import com.velvalia.hcicloudsdk.common.HciErrorCode;
import com.velvalia.hcicloudsdk.common.InitParam;
import com.velvalia.hcicloudsdk.common.Session;
import com.velvalia.hcicloudsdk.common.tts.ITtsSynthCallback;
import com.velvalia.hcicloudsdk.common.tts.TtsSynthMarkItem;
import com.velvalia.hcicloudsdk.common.tts.TtsSynthResult;

import java.util.ArrayList;

/**
 * Synthesis: each character of the text becomes 150 ms of silence (16-bit mono PCM at the
 * session's sample rate, 16 kHz unless "audioFormat" names one, e.g. "pcm8k16bit"), in one piece.
 */
public class HciCloudTts {
    private static final int MS_PER_CHAR = 150;
    private static boolean initialised;

    public static synchronized int hciTtsInit(String config) {
        initialised = true;
        return HciErrorCode.HCI_ERR_NONE;
    }

    public static synchronized int hciTtsRelease() {
        initialised = false;
        return HciErrorCode.HCI_ERR_NONE;
    }

    public static synchronized int hciTtsSessionStart(String config, Session session) {
        if (!initialised) {
            return HciErrorCode.HCI_ERR_TTS_NOT_INIT;
        }
        session.config = config;
        return HciErrorCode.HCI_ERR_NONE;
    }

    public static int hciTtsSessionStop(Session session) {
        if (session == null || session.config == null) {
            return HciErrorCode.HCI_ERR_SESSION_INVALID;
        }
        session.config = null;
        return HciErrorCode.HCI_ERR_NONE;
    }

    public static int hciTtsSynth(Session session, String text, String config, ITtsSynthCallback callback) {
        if (session == null || session.config == null) {
            return HciErrorCode.HCI_ERR_SESSION_INVALID;
        }
        if (text == null || text.isEmpty()) {
            return HciErrorCode.HCI_ERR_PARAM_INVALID;
        }
        String format = InitParam.valueOf(config, "audioFormat");
        int rate = format != null && format.contains("8k") ? 8000 : 16000;
        ArrayList<TtsSynthMarkItem> marks = new ArrayList<>();
        for (int i = 0; i < text.length(); i++) {
            marks.add(new TtsSynthMarkItem(text.substring(i, i + 1), i * MS_PER_CHAR, (i + 1) * MS_PER_CHAR));
        }
        byte[] voice = new byte[text.length() * MS_PER_CHAR * rate / 1000 * 2];
        if (callback != null) {
            callback.onSynthFinish(HciErrorCode.HCI_ERR_NONE, new TtsSynthResult(voice, marks));
        }
        return HciErrorCode.HCI_ERR_NONE;
    }
}
