package paper.ui.photozujuan;

import android.media.MediaPlayer;

import util.ToastUtil2;

import runtime.NullChecks;

/**
 * Error handler that releases the player captured at construction and shows a playback-error
 * toast.
 */
public final class MediaErrorDispatcher implements MediaPlayer.OnErrorListener {
    public final int variant;

    public final MediaPlayer mediaPlayerToRelease;

    public MediaErrorDispatcher(MediaPlayer mediaPlayer, int i) {
        this.variant = i;
        this.mediaPlayerToRelease = mediaPlayer;
    }

    @Override // android.media.MediaPlayer.OnErrorListener
    public final boolean onError(MediaPlayer mediaPlayer, int i, int i2) {
        // Every variant value behaves the same.
        switch (this.variant) {
            case 0:
                MediaPlayer mediaPlayer2 = this.mediaPlayerToRelease;
                NullChecks.checkParameterNotNull(mediaPlayer2, "$mediaPlayer");
                mediaPlayer2.release();
                ToastUtil2.onPlaybackError();
                // Returning false leaves the error unhandled, so MediaPlayer also calls its
                // OnCompletionListener.
                return false;
            default:
                MediaPlayer mediaPlayer3 = this.mediaPlayerToRelease;
                NullChecks.checkParameterNotNull(mediaPlayer3, "$mediaPlayer");
                mediaPlayer3.release();
                ToastUtil2.onPlaybackError();
                return false;
        }
    }
}
