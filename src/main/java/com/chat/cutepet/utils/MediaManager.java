/*
 * Voice messages share one MediaPlayer that is reset between clips, prepared in the background and
 * started once prepared; release frees it, and the next playSound creates a new one. The
 * notification tone uses a new player on each call, prepared in place and released when it ends or
 * fails.
 */
package com.chat.cutepet.utils;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import com.chat.cutepet.utils.config.LocalConfig;

import java.io.IOException;

/**
 * 语音消息播放与提示音播放
 */
public class MediaManager {
    private static MediaPlayer mPlayer;

    /**
     * 播放语音（本地路径或网址），播完或出错时回调 onCompletionListener
     */
    public static void playSound(String path, MediaPlayer.OnCompletionListener onCompletionListener) {
        if (mPlayer == null) {
            mPlayer = new MediaPlayer();
        } else {
            // reset stops any clip that is playing and puts the player back in the idle state,
            // where setDataSource is allowed again.
            mPlayer.reset();
        }
        // Without an OnErrorListener the player reports errors through the completion listener,
        // so the caller's animation stops either way.
        mPlayer.setOnCompletionListener(onCompletionListener);
        // Starts playback once asynchronous preparation finishes, so the caller's thread doesn't
        // wait for a network source.
        mPlayer.setOnPreparedListener(MediaPlayer::start);
        try {
            mPlayer.setDataSource(path);
            mPlayer.prepareAsync();
        } catch (IOException e) {
            // A source that cannot be set counts as finished, so the caller's completion handling
            // still runs.
            onCompletionListener.onCompletion(mPlayer);
        }
    }

    public static boolean isPlaying() {
        return mPlayer != null && mPlayer.isPlaying();
    }

    public static void pause() {
        if (isPlaying()) {
            mPlayer.pause();
        }
    }

    public static void release() {
        if (mPlayer != null) {
            mPlayer.release();
            // Cleared so the next playSound builds a new player instead of using a released one.
            mPlayer = null;
        }
    }

    /**
     * 播放设置中选择的提示音（assets 下 LocalConfig "voice" 的文件，默认 tip1.mp3）
     */
    public static void playSettingRing(Context context) {
        MediaPlayer player = new MediaPlayer();
        // The asset name comes from LocalConfig "voice"; try-with-resources closes the descriptor
        // once prepare has read it.
        try (AssetFileDescriptor fd = context.getAssets().openFd(LocalConfig.get().get("voice", "tip1.mp3"))) {
            player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            // The player frees itself once the tone ends.
            player.setOnCompletionListener(MediaPlayer::release);
            player.prepare();
            player.start();
        } catch (IOException e) {
            // A missing or unreadable asset releases the player at once, and no tone plays.
            player.release();
        }
    }
}
