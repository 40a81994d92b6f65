/*
 * Failure kinds passed to ResponseCallback.onFailure, of which the shown request code reports only
 * UnknownError.
 */
package com.ralrato.reader.base.network;

public enum NetworkError {
    TokenInvalid,

    UnknownError

}
