// Stand-in for AndroidVideoCache (com.danikula.videocache), which no registry serves: only the members this app calls.
package com.danikula.videocache;

import android.content.Context;

/**
 * Video cache proxy stand-in: no local proxy/cache runs here, so getProxyUrl hands back the
 * original URL and players stream it directly. The cache limits are kept only as settings.
 */
public class HttpProxyCacheServer {
    private final long maxCacheSize;
    private final int maxCacheFilesCount;

    private HttpProxyCacheServer(Builder builder) {
        maxCacheSize = builder.maxCacheSize;
        maxCacheFilesCount = builder.maxCacheFilesCount;
    }

    /** The URL to play: here always the given URL itself. */
    public String getProxyUrl(String url) {
        return url;
    }

    public static final class Builder {
        private long maxCacheSize = 512L * 1024 * 1024;
        private int maxCacheFilesCount;

        public Builder(Context context) {
        }

        /** bytes */
        public Builder maxCacheSize(long maxSize) {
            maxCacheSize = maxSize;
            return this;
        }

        public Builder maxCacheFilesCount(int count) {
            maxCacheFilesCount = count;
            return this;
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer(this);
        }
    }
}
