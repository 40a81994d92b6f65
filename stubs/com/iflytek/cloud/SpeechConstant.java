/*
 * Stand-in for iFlytek MSC speech (vendor Msc.jar with native libraries, not on a registry):
 * the parameter names of the recognizer.
 */
package com.iflytek.cloud;

public class SpeechConstant {
    public static final String PARAMS = "params";
    public static final String VAD_BOS = "vad_bos";
    public static final String VAD_EOS = "vad_eos";
    public static final String AUDIO_SOURCE = "audio_source";
    public static final String ASR_PTT = "asr_ptt";
}
