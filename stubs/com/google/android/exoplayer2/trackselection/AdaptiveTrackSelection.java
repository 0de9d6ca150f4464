// Stand-in for ExoPlayer's AdaptiveTrackSelection: only its Factory, which the track selector takes.
package com.google.android.exoplayer2.trackselection;

public class AdaptiveTrackSelection {
    public static class Factory implements TrackSelection.Factory {
    }
}
