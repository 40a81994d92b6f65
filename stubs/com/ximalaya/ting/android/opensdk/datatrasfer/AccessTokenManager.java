/*
 * Stand-in for the Ximalaya open SDK's AccessTokenManager: keeps the listener's access token that a
 * third-party (the app's own) sign-in produced, and signs out.
 */
package com.ximalaya.ting.android.opensdk.datatrasfer;

public final class AccessTokenManager {
    private static AccessTokenManager instance;

    private String accessToken;
    private long expiresAt;
    private String thirdUid;
    private String thirdToken;

    public static synchronized AccessTokenManager getInstanse() {
        if (instance == null) instance = new AccessTokenManager();
        return instance;
    }

    public void setAccessTokenAndUidByThirdType(String accessToken, long expiresAt, String thirdUid, String thirdToken) {
        this.accessToken = accessToken;
        this.expiresAt = expiresAt;
        this.thirdUid = thirdUid;
        this.thirdToken = thirdToken;
    }

    public void loginOut(ILoginOutCallBack callBack) {
        accessToken = null;
        expiresAt = 0;
        thirdUid = null;
        thirdToken = null;
        if (callBack != null) callBack.onSuccess();
    }
}
