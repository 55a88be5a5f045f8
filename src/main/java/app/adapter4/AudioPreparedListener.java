package app.adapter4;

import android.media.MediaPlayer;

import com.callalio.common.bean.Question;

public final class AudioPreparedListener implements MediaPlayer.OnPreparedListener {
    public final AudioQuestionAdapter host;
    public final Question item;

    public AudioPreparedListener(AudioQuestionAdapter host, Question item) {
        this.host = host;
        this.item = item;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        AudioQuestionAdapter host = this.host;
        Question question = this.item;
        // Start only once prepared. The host then updates its playback state for this question.
        mediaPlayer.start();
        host.updatePlaybackState(question);
    }
}
