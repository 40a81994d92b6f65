/*
 * Decodes stored values by lowering every char code by one, so "b2" becomes "a1". A null input
 * throws inside the try and returns null.
 */
package com.youdao.sdk.chdict.other;

final class ShiftDecrypter implements OfflineDict.DecryptHandler{

    @Override
    public String decrypt(String sub) {
        try {
            char[] el = sub.toCharArray();
            char[] result = new char[el.length];
            for (int i = 0; i < el.length; i++){
                result[i] = (char) (el[i] - 1);
            }
            return new String(result);
        }catch (Exception e){
            return null;
        }
    }
}
