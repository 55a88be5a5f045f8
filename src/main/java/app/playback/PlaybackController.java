package app.playback;

import android.media.MediaPlayer;
import android.view.View;

/** AudioHelper's play and stop of a row's audio, under the names the player's listeners call. */
public final class PlaybackController {
    /** The player is ready and started: the duration label and the bar's range are the clip's length, then the position moves. */
    public static void onPlaybackStarted(View view) {
        MediaPlayer player = AudioHelper.mediaPlayer;
        AudioHelper.updateAudioProgress(view, player.getDuration(), player.getCurrentPosition());
        AudioHelper.setupAudioView(view);
    }

    public static void onPlaybackCompleted(View view) {
        AudioHelper.stopAudio(view);
        // As a list row's completion does (AudioProgressController.releasePlayback): the bar back to zero, so a replay starts there.
        AudioHelper.resetSeekBar(view);
    }
}
