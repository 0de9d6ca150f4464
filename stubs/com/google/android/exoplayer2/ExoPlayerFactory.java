// Stand-in for ExoPlayer's old ExoPlayerFactory (absent from the served 2.14.2): makes the
// MediaPlayer-backed SimpleExoPlayer stand-in.
package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

public class ExoPlayerFactory {
    public static SimpleExoPlayer newSimpleInstance(Context context, DefaultTrackSelector trackSelector) {
        return new SimpleExoPlayer(context);
    }
}
