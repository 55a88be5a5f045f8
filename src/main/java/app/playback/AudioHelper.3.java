package app.playback;

import android.media.MediaPlayer;
import android.view.View;

public final class AudioHelper {
    public static MediaPlayer mediaPlayer;

    public static final void stopAudioIfLoaded(final View view) {
        // Null means no player was assigned, so stopAudio is skipped.
        if (mediaPlayer != null) {
            stopAudio(view);
        }
    }
}
