/*
 * Starts playback once a MediaPlayer has finished preparing, then passes the Question it was built
 * with to the host's updatePlaybackState.
 */
package app.adapter4;

import app.ui.adapter.ChatHost;

import android.media.MediaPlayer;

import com.callalio.common.bean.Question;

public final class AudioPreparedListener implements MediaPlayer.OnPreparedListener {
    public final ChatHost host;
    public final Question item;

    public AudioPreparedListener(ChatHost host, Question item) {
        this.host = host;
        this.item = item;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        ChatHost host = this.host;
        Question question = this.item;
        // start is only valid once preparation is done, and the host update comes after it, so the
        // player is already running when the host is told.
        mediaPlayer.start();
        host.updatePlaybackState(question);
    }
}
