package app.playback;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.lifecycle.Oooo0_2;
import com.callalio.common.view.SeekBarAndText;

public final class AudioHelper {

  /**
   * Static, so every caller of this class shares one player and one callback.
   */
  public static MediaPlayer mediaPlayer;
  public static PlaybackHandler callback;

  // Shows the total duration, fills the seek bar with the current position and resets the play button icon.
  public static final void updateAudioProgress(View view, long duration, long position) {
    View durationView = view.findViewById(R.id.tv_audio_duration);
    ((TextView) durationView).setText(Oooo0_2.OooO0oO(duration));
    View seekBarView = view.findViewById(R.id.music_seek_bar);
    SeekBarAndText seekBarAndText = (SeekBarAndText) seekBarView;
    // The duration and position are narrowed from long to int here, so both must stay within int
    // range for the bar to show them.
    seekBarAndText.setMax((int) duration);
    seekBarAndText.setProgress((int) position);
    seekBarAndText.setText(Oooo0_2.OooO0oO(position));
    seekBarAndText.setEnabled(true);
    ((ImageButton) view.findViewById(R.id.iv_audio_play)).setImageResource(2131231040);
  }

}
