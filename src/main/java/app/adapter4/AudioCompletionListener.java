/*
 * Hands the end of a MediaPlayer clip back to the chat host by calling its release method when
 * playback completes.
 */
package app.adapter4;

import app.ui.adapter.ChatHost;

import android.media.MediaPlayer;

public final class AudioCompletionListener implements MediaPlayer.OnCompletionListener {
    public final ChatHost host;

    public AudioCompletionListener(ChatHost host) {
        this.host = host;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        ChatHost host = this.host;
        host.release();
    }
}
