/*
 * Plays a single video full-screen with ExoPlayer, taking the source as a string from the
 * VIDEOPATH extra. initWidget builds the player, attaches it to the bound PlayerView, prepares an
 * extractor media source from the parsed URI and starts playback. The lifecycle overrides then
 * pause playback in onPause, resume it in onResume and release the player in onDestroy. The null
 * checks there cover the case where the player was never created.
 */
package com.chat.cutepet.ui.activity.center;

import android.net.Uri;

import butterknife.BindView;

import cn.cqlihaotech.anzhuoshe.R;

import com.chat.cutepet.base.BaseActivity;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

public class VideoPlayActivity extends BaseActivity {
    private SimpleExoPlayer player;
    @BindView(R.id.video_view)
    PlayerView videoView;
    /**
     * Intent extra key that callers use to pass the video's path or URI string.
     */
    public static final String VIDEOPATH = "videoPath";
    private String videoPath;

    @Override
    public int getResId() {
        return R.layout.activity_video_play;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        videoPath = getIntent().getStringExtra(VIDEOPATH);
        //创建默认的 TrackSelector
        TrackSelection.Factory factory = new AdaptiveTrackSelection.Factory();
        //创建SimpleExoPlayer
        player = ExoPlayerFactory.newSimpleInstance(this, new DefaultTrackSelector(factory));
        //给PlayerView 设置SimpleExoPlayer
        videoView.setPlayer(player);
        // FILL stretches the video to the view's bounds without keeping its aspect ratio.
        videoView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
        //创建DataSource.Factory
        DataSource.Factory dataSourceFactory =
                new DefaultDataSourceFactory(this,
                        Util.getUserAgent(this, "MyApplication"), null);
        Uri uri = Uri.parse(videoPath);
        // ExtractorMediaSource reads progressive files such as MP4 directly, rather than adaptive
        // streams.
        MediaSource mediaSource =
                new ExtractorMediaSource.Factory(dataSourceFactory).createMediaSource(uri);
        player.prepare(mediaSource);
        // Playback starts as soon as enough data is buffered, without a user tap.
        player.setPlayWhenReady(true);
    }

    @Override
    protected void onResume(){
        super.onResume();
        if(player!=null)
            player.setPlayWhenReady(true);
    }

    @Override
    protected void onPause(){
        super.onPause();
        // Pausing keeps the player's position, so onResume continues from the same point.
        if(player!=null)
            player.setPlayWhenReady(false);
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        // After release the player holds no decoders and must not be used again.
        if(player!=null)
            player.release();
    }
}
