package app.adapter4;

import android.media.MediaPlayer;

import app.toast.ToastUtil2;

public final class AudioErrorListener implements MediaPlayer.OnErrorListener {
    public final AudioQuestionAdapter host;

    public AudioErrorListener(AudioQuestionAdapter host) {
        this.host = host;
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        AudioQuestionAdapter host = this.host;
        host.release();
        host.resetTimeText();
        ToastUtil2.showError();
        // Returning false lets MediaPlayer go on to call its completion listener, if one is set.
        return false;
    }
}
