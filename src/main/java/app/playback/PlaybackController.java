package app.playback;

import android.view.View;

/** AudioHelper's play and stop of a row's audio, under the names the player's listeners call. */
public final class PlaybackController {
    public static void onPlaybackStarted(View view) {
        AudioHelper.setupAudioView(view);
    }

    public static void onPlaybackCompleted(View view) {
        AudioHelper.stopAudio(view);
    }
}
