/*
 * Reacts to a MediaPlayer error by calling the host's release and resetTimeText in that order,
 * then showing an error toast.
 */
package app.adapter4;

import app.ui.adapter.ChatHost;

import android.media.MediaPlayer;

import toast.ToastUtil2;

public final class AudioErrorListener implements MediaPlayer.OnErrorListener {
    public final ChatHost host;

    public AudioErrorListener(ChatHost host) {
        this.host = host;
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        ChatHost host = this.host;
        host.release();
        host.resetTimeText();
        ToastUtil2.showError();
        // Returning false tells MediaPlayer the error was not handled, so it goes on to call its
        // completion listener as well.
        return false;
    }
}
