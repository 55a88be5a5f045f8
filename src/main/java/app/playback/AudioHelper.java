package app.playback;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import app.player.PlayerUtils;
import app.ui.click.MultiClickListener;
import com.callalio.common.view.SeekBarAndText;

public final class AudioHelper {

  /**
   * Static, so every caller of this class shares one player and one callback.
   */
  public static MediaPlayer mediaPlayer;
  public static PlaybackHandler callback;

  /** Moves the bound view's seek bar with the player, re-posting message 1000 every 100 ms. */
  public static final class PlaybackHandler extends Handler {
    public final View view;

    public PlaybackHandler(View view) {
      super(Looper.getMainLooper());
      this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
      MediaPlayer player = mediaPlayer;
      if (msg.what != 1000 || player == null || !player.isPlaying()) return;
      SeekBarAndText seekBar = view.findViewById(R.id.music_seek_bar);
      seekBar.setProgress(player.getCurrentPosition());
      seekBar.setText(PlayerUtils.formatTime(player.getCurrentPosition()));
      sendEmptyMessageDelayed(1000, 100L);
    }
  }

  // Shows the total duration, fills the seek bar with the current position and resets the play button icon.
  public static final void updateAudioProgress(View view, long duration, long position) {
    View durationView = view.findViewById(R.id.tv_audio_duration);
    ((TextView) durationView).setText(PlayerUtils.formatTime(duration));
    View seekBarView = view.findViewById(R.id.music_seek_bar);
    SeekBarAndText seekBarAndText = (SeekBarAndText) seekBarView;
    // The duration and position are narrowed from long to int here, so both must stay within int
    // range for the bar to show them.
    seekBarAndText.setMax((int) duration);
    seekBarAndText.setProgress((int) position);
    seekBarAndText.setText(PlayerUtils.formatTime(position));
    seekBarAndText.setEnabled(true);
    ((ImageButton) view.findViewById(R.id.iv_audio_play)).setImageResource(2131231040);
  }

  /** Wires the play button of [view] to play [audioUrl]; the controls start from zero. */
  public static final void bindPlayerControls(String audioUrl, View view) {
    resetSeekBar(view);
    SeekBarAndText seekBar = view.findViewById(R.id.music_seek_bar);
    view.findViewById(R.id.iv_audio_play).setOnClickListener(new MultiClickListener(audioUrl, view, seekBar, 2));
  }

  /** Shows pause while playing and play otherwise, and runs the seek bar only while playing. */
  public static final void setupAudioView(View view) {
    boolean playing = mediaPlayer != null && mediaPlayer.isPlaying();
    ((ImageButton) view.findViewById(R.id.iv_audio_play)).setImageResource(playing ? R.drawable.ic_audio_pause : 2131231040);
    if (callback != null) callback.removeMessages(1000);
    if (playing) {
      callback = new PlaybackHandler(view);
      callback.sendEmptyMessage(1000);
    }
  }

  /** Releases the shared player and puts the play icon back on [view], when one is given. */
  public static final void stopAudio(View view) {
    MediaPlayer player = mediaPlayer;
    mediaPlayer = null;
    if (player != null) player.release();
    if (callback != null) callback.removeMessages(1000);
    if (view != null) ((ImageButton) view.findViewById(R.id.iv_audio_play)).setImageResource(2131231040);
  }

  /** The same stop, under the name the online test's pages call it by. */
  public static final void handleClick(View view) {
    stopAudioIfLoaded(view);
  }

  /** The same wiring, under the name the online test's parse page calls it by. */
  public static final void attachAudio(String audioUrl, View view) {
    bindPlayerControls(audioUrl, view);
  }

  public static final void stopAudioIfLoaded(View view) {
    // Null means no player was assigned, so stopAudio is skipped.
    if (mediaPlayer != null) {
      stopAudio(view);
    }
  }

  /** Back to the start: bar at 0 and disabled, label 00:00, no queued progress updates. */
  public static final void resetSeekBar(View view) {
    SeekBarAndText seekBar = view.findViewById(R.id.music_seek_bar);
    seekBar.setEnabled(false);
    if (callback != null) callback.removeMessages(1000);
    seekBar.setProgress(0);
    seekBar.setText(PlayerUtils.formatTime(0L));
  }
}
