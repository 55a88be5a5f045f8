/*
 * Releases a player captured at construction when MediaPlayer reports an error, then shows the
 * playback-error toast through ToastUtil2.
 */
package app.filter2;

import android.media.MediaPlayer;

import util.ToastUtil2;

import runtime.NullChecks;

public final class ErrorListener implements MediaPlayer.OnErrorListener {
    public final MediaPlayer mediaPlayerToRelease;

    public ErrorListener(MediaPlayer mediaPlayer) {
        this.mediaPlayerToRelease = mediaPlayer;
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int i, int i2) {
        MediaPlayer mediaPlayer2 = this.mediaPlayerToRelease;
        NullChecks.checkParameterNotNull(mediaPlayer2, "$mediaPlayer");
        mediaPlayer2.release();
        ToastUtil2.onPlaybackError();
        // False marks the error unhandled, so MediaPlayer then calls its completion listener.
        return false;
    }
}
