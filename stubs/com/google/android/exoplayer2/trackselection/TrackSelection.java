// Stand-in for ExoPlayer's old TrackSelection (its Factory is ExoTrackSelection.Factory in 2.14.2):
// track choice is left to MediaPlayer.
package com.google.android.exoplayer2.trackselection;

public interface TrackSelection {
    interface Factory {
    }
}
