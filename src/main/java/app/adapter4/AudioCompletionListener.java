package app.adapter4;

import android.media.MediaPlayer;

public final class AudioCompletionListener implements MediaPlayer.OnCompletionListener {
    public final AudioQuestionAdapter host;

    public AudioCompletionListener(AudioQuestionAdapter host) {
        this.host = host;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        AudioQuestionAdapter host = this.host;
        // When the clip finishes, the host releases the player, as on error but without a toast.
        host.release();
    }
}
