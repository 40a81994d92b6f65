/*
 * Stand-in for the Ximalaya open SDK's ILoginOutCallBack: the result of signing out.
 */
package com.ximalaya.ting.android.opensdk.datatrasfer;

public interface ILoginOutCallBack {
    void onSuccess();

    void onFail(int code, String message);
}
