/*
 * Decoder that returns the stored value unchanged; it is the instance behind
 * DecryptHandler.IDENTITY.
 */
package com.youdao.sdk.chdict.other;

final class PlainDecrypter implements OfflineDict.DecryptHandler {

    @Override
    public String decrypt(String sub) {
        return sub;
    }

}
