// Stand-in for ExoPlayer's DataSource: only the Factory type the app passes around.
package com.google.android.exoplayer2.upstream;

public interface DataSource {
    interface Factory {
    }
}
