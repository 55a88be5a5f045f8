/*
 * Starts playback once a media player finishes preparing, then hands the stored question to the
 * chat host's updatePlayback. The host and the question are fixed when the listener is created.
 */
package app.ui.adapter;

import android.media.MediaPlayer;

import com.callalio.common.bean.Question;

public final class AudioPreparedListener implements MediaPlayer.OnPreparedListener {
    public final ChatHost owner;
    public final Question question;

    public AudioPreparedListener(final ChatHost owner, final Question question) {
        this.owner = owner;
        this.question = question;
    }

    @Override
    public final void onPrepared(final MediaPlayer player) {
        ChatHost owner = this.owner;
        Question question = this.question;
        player.start();
        owner.updatePlayback(question);
    }
}
