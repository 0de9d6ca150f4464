// Stand-in for ExoPlayer's DefaultTrackSelector: track choice is left to MediaPlayer.
package com.google.android.exoplayer2.trackselection;

public class DefaultTrackSelector {
    public DefaultTrackSelector(TrackSelection.Factory factory) {
    }
}
