/*
 * Stand-in for the missing part of the Youdao translation SDK (vendor jar, not on a registry):
 * why a translation or an initialisation failed.
 */
package com.youdao.sdk.ydtranslate;

public enum TranslateErrorCode {
    INPUT_PARAM_ILLEGAL,
    INPUT_PARAM_ILLEGAL_NOT_SPPORT_LANG,
    INPUT_PARAM_ILLEGAL_KEY_INVALID,
    TRANS_MAX_QUERY_LENGTH_ERROR,
    JSON_PARSE_PARAMETER_ERROR,
    STORAGE_PERMISSION_ERROR,
    UN_SPECIFIC_ERROR
}
