package app.ui.adapter;

import android.media.MediaPlayer;

import toast.ToastUtil2;

/**
 * Type 0 expects a ChatHost target, and any other type expects the MediaPlayer itself,
 * which is released here.
 */
public final class PlayerErrorListener implements MediaPlayer.OnErrorListener {
    // type 0: target is the question adapter; otherwise target is the media player
    public final int type;
    public final Object target;

    public PlayerErrorListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final boolean onError(MediaPlayer mp, int what, int extra) {
        switch (type) {
            case 0: {
                ChatHost owner = (ChatHost) target;
                owner.resetPlayingState();
                owner.releasePlayer();
                ToastUtil2.showError();
                // Returning false makes MediaPlayer go on to call its OnCompletionListener, if one
                // is set.
                return false;
            }
            default: {
                MediaPlayer mediaPlayer = (MediaPlayer) target;
                mediaPlayer.release();
                ToastUtil2.showError();
                return false;
            }
        }
    }
}
