// Stand-in for ExoPlayer's DefaultDataSourceFactory: carries the user agent sent when a URL is played.
package com.google.android.exoplayer2.upstream;

import android.content.Context;

public class DefaultDataSourceFactory implements DataSource.Factory {
    public final String userAgent;

    /** listener: a transfer listener; the app passes none. */
    public DefaultDataSourceFactory(Context context, String userAgent, Object listener) {
        this.userAgent = userAgent;
    }
}
