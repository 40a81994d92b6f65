/*
 * Stand-in for the missing part of the Youdao translation SDK (vendor jar, not on a registry):
 * the answer to an offline lookup; content is the caller's mark, handed back unchanged.
 */
package com.youdao.sdk.ydtranslate;

import java.util.List;

public interface TranslateListener {
    void onError(TranslateErrorCode code, String content);

    void onResult(Translate result, String input, String content);

    void onResult(List<Translate> results, List<String> inputs, List<TranslateErrorCode> errors, String content);
}
