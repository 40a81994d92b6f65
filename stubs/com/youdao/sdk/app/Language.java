/*
 * Stand-in for the missing part of the Youdao translation SDK (vendor jar, not on a registry):
 * the languages of the offline functions, with the SDK's language code and voice code.
 */
package com.youdao.sdk.app;

public enum Language {
    CHINESE("zh-CHS", "chn"),
    ENGLISH("en", "eng"),
    JAPANESE("ja", "jap"),
    KOREAN("ko", "ko");

    private final String code;
    private final String voiceCode;

    Language(String code, String voiceCode) {
        this.code = code;
        this.voiceCode = voiceCode;
    }

    public String getCode() {
        return code;
    }

    public String getVoiceCode() {
        return voiceCode;
    }
}
