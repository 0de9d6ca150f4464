// Stand-in for ExoPlayer's SimpleExoPlayer: hands playback to android.media.MediaPlayer. prepare()
// opens the source asynchronously; playWhenReady starts or pauses it; a source that can't be opened
// is logged and the player stays idle.
package com.google.android.exoplayer2;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.SurfaceHolder;

import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;

public class SimpleExoPlayer {
    private final Context context;
    private final MediaPlayer mp = new MediaPlayer();
    private boolean playWhenReady, prepared;

    SimpleExoPlayer(Context context) {
        this.context = context;
        mp.setOnPreparedListener(p -> {
            prepared = true;
            setPlayWhenReady(playWhenReady);
        });
    }

    public void prepare(MediaSource source) {
        ExtractorMediaSource s = (ExtractorMediaSource) source;
        try {
            mp.setDataSource(context, s.uri, s.headers());
            mp.prepareAsync();
        } catch (Exception e) {
            Log.w("SimpleExoPlayer", "cannot open " + s.uri, e);
        }
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        if (!prepared) return;
        if (playWhenReady) mp.start();
        else if (mp.isPlaying()) mp.pause();
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public void setVideoSurfaceHolder(SurfaceHolder holder) {
        mp.setDisplay(holder);
    }

    public void release() {
        prepared = false;
        mp.release();
    }
}
