// Stand-in for the cloud speech-synthesis SDK: only the members this project calls; it speaks silence.
package com.velvalia.hcicloudsdk.common.tts;

import com.velvalia.hcicloudsdk.common.InitParam;

public class TtsInitParam extends InitParam {
}
