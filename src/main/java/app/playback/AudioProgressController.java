package app.playback;

import android.media.MediaPlayer;
import android.widget.TextView;

import androidx.lifecycle.Oooo0_2;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import checks.NullChecks;

public final class AudioProgressController {
    public static MediaPlayer mediaPlayer;
    public static PlaybackProgressHandler playbackController;
    public static BaseViewHolder currentHolder;
    public static int currentPosition = -1;

    /** Resets the current-time label of the bound item to zero. */
    public static final void bindCurrentHolder() {
        // Copied to a local once, so the check and the view lookup use the same holder even if the
        // field changes meanwhile.
        BaseViewHolder holder = currentHolder;
        NullChecks.checkNotNull(holder);
        ((TextView) holder.getView(2131298573)).setText(Oooo0_2.OooO0oO(0L));
    }

    /** Releases the player, if one exists. */
    public static final void resetPlayback() {
        // With no player set, this method does nothing.
        if (mediaPlayer != null) {
            releasePlayback();
        }
    }
}
