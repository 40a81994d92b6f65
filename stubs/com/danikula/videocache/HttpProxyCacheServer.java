/*
 * Stand-in for AndroidVideoCache (com.danikula:videocache, not served here). The library plays
 * media through a local caching proxy; this stand-in caches nothing and hands back the original
 * URL, which the player then reads directly.
 */
package com.danikula.videocache;

import android.content.Context;

import java.io.File;

public class HttpProxyCacheServer {

    private HttpProxyCacheServer() {
    }

    public String getProxyUrl(String url) {
        return url;
    }

    public void shutdown() {
    }

    public static final class Builder {
        public Builder(Context context) {
        }

        /**
         * Ignored here, as are the limits below; AndroidVideoCache stores and bounds its cache by
         * them.
         */
        public Builder cacheDirectory(File file) {
            return this;
        }

        public Builder maxCacheFilesCount(int count) {
            return this;
        }

        public Builder maxCacheSize(long maxSize) {
            return this;
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer();
        }
    }
}
