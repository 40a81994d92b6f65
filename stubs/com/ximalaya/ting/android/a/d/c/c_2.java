/*
 * Stand-in for the Ximalaya SDK downloader's UriRequest, under the obfuscated name that the app's
 * code uses (com.ximalaya.ting.android.a.d.c.c_2): one running download request.
 */
package com.ximalaya.ting.android.a.d.c;

import com.ximalaya.ting.android.a.d.e_2;

public class c_2 {
    private final e_2 params;

    public c_2(e_2 params) {
        this.params = params;
    }

    @Override
    public String toString() {
        return "UriRequest{" + params + "}";
    }
}
