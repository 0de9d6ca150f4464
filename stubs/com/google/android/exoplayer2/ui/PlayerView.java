// Stand-in for ExoPlayer's PlayerView: a surface filling the view (the video is stretched to it, which
// is RESIZE_MODE_FILL) that the player draws on; a tap toggles play and pause.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.SimpleExoPlayer;

public class PlayerView extends FrameLayout {
    private final SurfaceView surface;

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surface = new SurfaceView(context);
        addView(surface, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public void setPlayer(SimpleExoPlayer player) {
        setOnClickListener(v -> player.setPlayWhenReady(!player.getPlayWhenReady()));
        SurfaceHolder holder = surface.getHolder();
        if (holder.getSurface() != null && holder.getSurface().isValid()) player.setVideoSurfaceHolder(holder);
        holder.addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder h) {
                player.setVideoSurfaceHolder(h);
            }

            @Override
            public void surfaceChanged(SurfaceHolder h, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder h) {
                player.setVideoSurfaceHolder(null);
            }
        });
    }

    /** Only RESIZE_MODE_FILL is asked for, and the surface already fills the view. */
    public void setResizeMode(int resizeMode) {
    }
}
