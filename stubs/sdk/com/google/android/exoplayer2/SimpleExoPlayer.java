package com.google.android.exoplayer2;

import android.content.Context;
import android.os.SystemClock;

/**
 * Stand-in for ExoPlayer 2's SimpleExoPlayer (a media player; not served by any registry in a
 * version that has SimpleExoPlayerView). It decodes nothing: it keeps the media item, the
 * play/pause state and a playback position that advances with the clock while playing, which is
 * what the app's pager reads and changes.
 */
public class SimpleExoPlayer {

    private MediaItem mediaItem;
    private boolean playWhenReady;
    private boolean prepared;
    private long positionMs;
    private long playingSince;

    SimpleExoPlayer(Context context) {
    }

    public void setMediaItem(MediaItem mediaItem) {
        this.mediaItem = mediaItem;
        positionMs = 0;
        playingSince = SystemClock.elapsedRealtime();
    }

    public void prepare() {
        prepared = mediaItem != null;
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        positionMs = getCurrentPosition();
        playingSince = SystemClock.elapsedRealtime();
        this.playWhenReady = playWhenReady;
    }

    /** The position in milliseconds; it moves on while the player is prepared and playing. */
    public long getCurrentPosition() {
        if (prepared && playWhenReady) {
            return positionMs + (SystemClock.elapsedRealtime() - playingSince);
        }
        return positionMs;
    }

    public void seekTo(long positionMs) {
        this.positionMs = positionMs;
        playingSince = SystemClock.elapsedRealtime();
    }

    public void release() {
        playWhenReady = false;
        prepared = false;
    }

    public static final class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public SimpleExoPlayer build() {
            return new SimpleExoPlayer(context);
        }
    }
}
