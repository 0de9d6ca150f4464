// Stand-in for ExoPlayer's old ExtractorMediaSource (absent from the served 2.14.2): a progressive
// file or URL, with the user agent of its data source factory.
package com.google.android.exoplayer2.source;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

import java.util.Collections;
import java.util.Map;

public class ExtractorMediaSource implements MediaSource {
    public final Uri uri;
    private final DataSource.Factory factory;

    private ExtractorMediaSource(Uri uri, DataSource.Factory factory) {
        this.uri = uri;
        this.factory = factory;
    }

    /** HTTP headers for the player: the user agent, if the factory names one. */
    public Map<String, String> headers() {
        String ua = factory instanceof DefaultDataSourceFactory ? ((DefaultDataSourceFactory) factory).userAgent : null;
        return ua == null ? null : Collections.singletonMap("User-Agent", ua);
    }

    public static class Factory {
        private final DataSource.Factory factory;

        public Factory(DataSource.Factory factory) {
            this.factory = factory;
        }

        public ExtractorMediaSource createMediaSource(Uri uri) {
            return new ExtractorMediaSource(uri, factory);
        }
    }
}
