/*
 * Keeps one shared MediaPlayer and one shared tick handler for every audio view, and drives each
 * view's play button, seek bar and duration text from them. bindPlayerControls shows or hides the
 * audio bar, resets the controls to zero and hands the play button to a MultiClickListener.
 * setupAudioView sets the icon and, only if the player is already playing, starts a main-thread
 * loop that moves the seek bar every 100 ms until playback stops. stopAudio releases the player,
 * cancels pending ticks and restores the icon. The remaining public methods delegate to these
 * under other names.
 */
package app.playback;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import app.player.PlayerUtils;
import checks.NullChecks;
import app.ui.click.MultiClickListener;
import com.callalio.common.view.SeekBarAndText;

/**
 * All state and methods are static, so every screen using this class shares the same player and
 * the same tick loop.
 */
public final class AudioHelper {

  /**
   * Null means nothing is loaded; stopAudio sets it back to null before releasing, and every
   * reader here checks for null first.
   */
  public static MediaPlayer mediaPlayer;
  /**
   * Tracks only the most recent tick handler; a replaced handler has its pending message 1000
   * removed first, so at most one tick loop runs.
   */
  public static PlaybackHandler callback;

  /** Moves the bound view's seek bar with the player, re-posting message 1000 every 100 ms. */
  public static final class PlaybackHandler extends Handler {
    /**
     * The view whose music_seek_bar each tick updates; the handler holds this reference for as
     * long as ticks keep re-posting.
     */
    public final View view;

    /**
     * Binding to the main looper makes every tick run on the UI thread, whichever thread creates
     * the handler.
     */
    public PlaybackHandler(View view) {
      super(Looper.getMainLooper());
      this.view = view;
    }

    /**
     * Each tick reads the shared player, moves the bar and queues the next tick, so the loop
     * sustains itself until one of the exit tests fails.
     */
    @Override
    public void handleMessage(Message msg) {
      // Reads the static field once, so the null check and the later position reads use the same
      // instance.
      MediaPlayer player = mediaPlayer;
      // Any other message code, a released player or a paused one returns without re-posting,
      // which ends the loop; a later setupAudioView call is needed to restart it.
      if (msg.what != 1000 || player == null || !player.isPlaying()) return;
      // Looked up on every tick; a view without music_seek_bar fails here with a
      // NullPointerException.
      SeekBarAndText seekBar = view.findViewById(R.id.music_seek_bar);
      // Position uses the same units as the max set by updateAudioProgress, so the thumb's share
      // of the bar matches the share played.
      seekBar.setProgress(player.getCurrentPosition());
      seekBar.setText(PlayerUtils.formatTime(player.getCurrentPosition()));
      // Re-posting 100 ms ahead gives about ten updates per second while playback continues.
      sendEmptyMessageDelayed(1000, 100L);
    }
  }

  // Shows the total duration, fills the seek bar with the current position and resets the play button icon.
  public static final void updateAudioProgress(View view, long duration, long position) {
    // The casts assume these ids hold a TextView, a SeekBarAndText and an ImageButton; any other
    // type throws ClassCastException.
    View durationView = view.findViewById(R.id.tv_audio_duration);
    ((TextView) durationView).setText(PlayerUtils.formatTime(duration));
    View seekBarView = view.findViewById(R.id.music_seek_bar);
    SeekBarAndText seekBarAndText = (SeekBarAndText) seekBarView;
    // Narrowing to int keeps values up to Integer.MAX_VALUE intact; for example duration 185000
    // gives max 185000 and position 60000 puts the thumb at about a third.
    seekBarAndText.setMax((int) duration);
    seekBarAndText.setProgress((int) position);
    seekBarAndText.setText(PlayerUtils.formatTime(position));
    // Undoes the disable that resetSeekBar applies, so the bar can be dragged once real duration
    // and position are known.
    seekBarAndText.setEnabled(true);
    ((ImageButton) view.findViewById(R.id.iv_audio_play)).setImageResource(2131231040);
  }

  /**
   * Wires the play button of [view] to play [audioUrl]; the controls start from zero. A question view's audio bar
   * (voice_view, which starts gone) shows only where there is audio to play.
   */
  public static final void bindPlayerControls(String audioUrl, View view) {
    // voice_view is optional, so the null check lets views without an audio bar use the same
    // wiring.
    View bar = view.findViewById(R.id.voice_view);
    // trim makes whitespace-only URLs count as empty; for example null, "" and "  " all hide the
    // bar, while "a.mp3" shows it.
    if (bar != null) bar.setVisibility(audioUrl == null || audioUrl.trim().isEmpty() ? View.GONE : View.VISIBLE);
    // The reset runs before the listener is attached, so the button is wired to controls that
    // already show zero and the idle icon.
    resetSeekBar(view);
    SeekBarAndText seekBar = view.findViewById(R.id.music_seek_bar);
    // The URL is passed exactly as received, even when the bar above was hidden; the listener also
    // gets the same seek bar instance the reset just cleared.
    view.findViewById(R.id.iv_audio_play).setOnClickListener(new MultiClickListener(audioUrl, view, seekBar, 2));
  }

  /** Shows pause while playing and play otherwise, and runs the seek bar only while playing. */
  public static final void setupAudioView(View view) {
    // Evaluated once, so the icon choice and the decision to start ticks agree even if playback
    // state changes during the call.
    boolean playing = mediaPlayer != null && mediaPlayer.isPlaying();
    ((ImageButton) view.findViewById(R.id.iv_audio_play)).setImageResource(playing ? R.drawable.ic_audio_pause : 2131231040);
    // Cancels the previous handler's queued ticks before replacing it, so a view that is no longer
    // shown stops receiving updates.
    if (callback != null) callback.removeMessages(1000);
    if (playing) {
      // A new handler is created for this view, and the first message goes out with no delay, so
      // the bar moves at once and then every 100 ms.
      callback = new PlaybackHandler(view);
      callback.sendEmptyMessage(1000);
    }
  }

  /** Releases the shared player and puts the play icon back on [view], when one is given. */
  public static final void stopAudio(View view) {
    // The field is cleared before release, so a tick that runs afterwards sees null and stops
    // instead of touching a released player.
    MediaPlayer player = mediaPlayer;
    mediaPlayer = null;
    if (player != null) player.release();
    // The handler stays referenced, but with its messages removed nothing more is queued until
    // setupAudioView posts again.
    if (callback != null) callback.removeMessages(1000);
    // A null view is accepted, so the player can be stopped from places that have no row to
    // update.
    if (view != null) ((ImageButton) view.findViewById(R.id.iv_audio_play)).setImageResource(2131231040);
  }

  /** The same stop, under the name the online test's pages call it by. */
  public static final void handleClick(View view) {
    // Routed through stopAudioIfLoaded, so the icon is only reset when a player exists.
    stopAudioIfLoaded(view);
  }

  /** The same wiring, under the name the online test's parse page calls it by. */
  public static final void attachAudio(String audioUrl, View view) {
    // Delegates with the same argument order, so it behaves exactly like bindPlayerControls.
    bindPlayerControls(audioUrl, view);
  }

  /** stopAudioIfLoaded, under the name the question dialog's dismiss calls. */
  public static final void releasePlayer(View view) {
    // Behaves the same as handleClick, including doing nothing when no player is loaded.
    stopAudioIfLoaded(view);
  }

  /**
   * Unlike stopAudio, a null player leaves the view untouched, so the icon keeps whatever it
   * showed.
   */
  public static final void stopAudioIfLoaded(final View view) {
    if (mediaPlayer != null) {
      stopAudio(view);
    }
  }

    /** resetSeekBar under the name the audio rows' setup failure calls. */
    public static final void resetDurationText(View view) {
        // A plain alias, so the audio rows get the same zeroed, disabled bar and cancelled ticks.
        resetSeekBar(view);
    }

    /**
     * 重置进度条
     */
    public static final void resetSeekBar(View view) {
        // Runs as a state machine: each pass hashes the current state string, mixes in the
        // constants and lets the switch pick one step. That step does its single action and stores
        // the next state. The steps find the seek bar, null-check it, cast it, zero its progress
        // and text and disable it. They also remove pending ticks when a handler exists and reset
        // the play icon when a view was given.
        String transformedString = "\u06e8\u06e2\u06e5\u06df\u06d7\u06e0\u06e1\u06e4\u06e5\u06d6\u06e5\u06eb\u06e1\u06db\u06e7\u06da\u06da\u06db\u06d6\u06e6\u06d8\u06d8\u06d8\u06d7\u06e5\u06dc\u06e1\u06d8\u06eb\u06e4\u06e0\u06e1\u06d9\u06d6\u06da\u06e6\u06ec\u06e7\u06e6\u06e8\u06d8\u06e7\u06e7\u06dc\u06e1\u06ec\u06d8\u06d8\u06df\u06ec\u06e8";
        // These locals start as null and are filled by earlier steps; a step that uses one depends
        // on the step that assigns it having run first.
        SeekBarAndText seekBarText = null;
        View seekBar = null;
        Handler handler = null;
        stateLoop: while (true) {
            // The XOR of the string's hash with the fixed constants is the key that selects the
            // case to run on this pass.
            switch (transformedString.hashCode() ^ 0xcd ^ 0x1c8 ^ 0x3ad ^ 0x7fcf81c3) {
                case -1910098350:
                    // Disabling keeps the bar from being dragged while no duration is known;
                    // updateAudioProgress enables it again.
                    seekBarText.setEnabled(false);
                    transformedString = "\u06df\u06db\u06e2\u06e1\u06e5\u06e0\u06e4\u06e6\u06d8\u06e5\u06eb\u06e4\u06d6\u06e1\u06eb\u06e1\u06e4\u06d6\u06d8\u06e4\u06e1\u06e7\u06e2\u06d7\u06d7\u06e5\u06df\u06e8\u06d8\u06e5\u06db\u06e8\u06e4\u06dc\u06e0\u06e4\u06df\u06e1\u06d8";
                    continue;
                case -1684845639:
                    // Removing pending ticks stops a running loop from moving the bar away from
                    // zero after the reset.
                    handler.removeMessages(1000);
                    transformedString = "\u06d6\u06e8\u06d7\u06e5\u06e8\u06e1\u06e1\u06dc\u06ec\u06e5\u06d8\u06d8\u06d8\u06d9\u06da\u06e1\u06d8\u06e8\u06e8\u06e2\u06e6\u06da\u06e1\u06d8\u06e1\u06e7\u06df\u06df\u06e5\u06e7\u06d8\u06df\u06e7\u06d8\u06e2\u06dc\u06e2\u06ec\u06d6\u06d8\u06e5\u06dc\u06d6\u06d8\u06df\u06da\u06df\u06e7\u06e1\u06d8\u06df\u06d7\u06e0";
                    continue;
                case -1667752486:
                    // Progress and its time text are both set to zero so that the thumb and the
                    // label agree.
                    seekBarText.setProgress(0);
                    transformedString = "\u06e2\u06e7\u06e0\u06d6\u06d8\u06db\u06da\u06da\u06e5\u06e1\u06dc\u06e7\u06e0\u06d9\u06e0\u06e2\u06e7\u06e8\u06d9\u06e0\u06dc\u06d8\u06e4\u06e4\u06dc\u06e6\u06df\u06d6\u06d8\u06d6\u06e2\u06d9\u06dc\u06e5\u06e1\u06d8\u06db\u06db\u06d7\u06da\u06e5\u06df\u06e1\u06e4\u06e1\u06eb\u06d8\u06d8\u06e1\u06eb\u06e6\u06d8\u06e1\u06d7\u06dc\u06d8\u06dc\u06da\u06e2";
                    continue;
                case -1443259815:
                    seekBarText.setText(PlayerUtils.formatTime(0L));
                    transformedString = "\u06e1\u06eb\u06d8\u06d8\u06d6\u06d8\u06d9\u06e6\u06ec\u06d9\u06e1\u06e0\u06d7\u06eb\u06e5\u06df\u06e1\u06e0\u06e6\u06d8\u06ec\u06df\u06e8\u06d8\u06e4\u06e7\u06d6\u06d6\u06db\u06e1\u06df\u06e8\u06d8\u06db\u06d8\u06eb\u06e0\u06e0\u06e2\u06e8\u06db\u06e8\u06da\u06e8\u06e7\u06d8";
                    continue;
                case -1137981010:
                    // R.id.music_seek_bar
                    seekBar = view.findViewById(2131297503);
                    transformedString = "\u06e1\u06e0\u06d6\u06d8\u06db\u06da\u06d6\u06d8\u06db\u06d6\u06e6\u06e8\u06d6\u06e0\u06e1\u06e1\u06d6\u06dc\u06e2\u06db\u06d8\u06d6\u06d8\u06df\u06db\u06e1\u06ec\u06dc\u06d8\u06e5\u06e4\u06da\u06dc\u06e5\u06e8\u06d8\u06df\u06da\u06e4\u06dc\u06d7\u06d8\u06e4\u06df\u06e8\u06d8\u06e0\u06e8\u06e6\u06d8\u06eb\u06e4\u06e1\u06d8";
                    continue;
                case -550764400:
                    // The cast to SeekBarAndText comes after the null check and throws
                    // ClassCastException if the view is another type.
                    seekBarText = (SeekBarAndText) seekBar;
                    transformedString = "\u06e4\u06e0\u06e5\u06d8\u06e5\u06d8\u06e6\u06d8\u06e5\u06e0\u06ec\u06d6\u06df\u06db\u06d7\u06d8\u06e7\u06e8\u06e2\u06db\u06d8\u06e0\u06e0\u06e6\u06e7\u06e0\u06e2\u06d6\u06d8\u06d8\u06d8\u06e8\u06df\u06d6\u06ec\u06e6\u06d9\u06e1\u06e1\u06d6\u06d8\u06e2\u06eb\u06d8\u06d6\u06e2\u06e1\u06e6\u06e1\u06d6\u06dc\u06e0\u06e6\u06d8\u06e8\u06da\u06e7";
                    continue;
                case -88928439:
                    {
                        // branches on whether a handler is present
                        String handlerState = "\u06da\u06e4\u06e6\u06d8\u06df\u06ec\u06e6\u06d8\u06e5\u06e7\u06e8\u06e6\u06db\u06e2\u06e2\u06dc\u06e8\u06d8\u06d8\u06eb\u06e8\u06e6\u06d7\u06e4\u06d9\u06d9\u06eb\u06e0\u06d8\u06eb\u06d9\u06db\u06eb";
                        // Turns the null test on the handler into a choice of next state; its exit
                        // cases set transformedString and resume stateLoop.
                        handlerCheck: while (true) {
                            switch (handlerState.hashCode() ^ 0xae15eecb) {
                                case -1131244804:
                                    {
                                        String condition = "\u06da\u06df\u06df\u06e2\u06d6\u06e1\u06e1\u06eb\u06e4\u06e1\u06ec\u06da\u06e7\u06df\u06e8\u06e8\u06ec\u06d8\u06d8\u06db\u06e4\u06e5\u06d8\u06eb\u06e7\u06d6\u06d8\u06e0\u06dc\u06d8\u06df\u06e6\u06e6\u06e4\u06dc\u06e1\u06d8\u06e8\u06e7\u06e1\u06d8\u06e2\u06d9\u06d6\u06d8\u06eb\u06e4\u06e0";
                                        while (true) {
                                            switch (condition.hashCode() ^ 0xb7f1c9d6) {
                                                case -1957604662:
                                                    handlerState = "\u06ec\u06e8\u06d8\u06d8\u06e1\u06e6\u06db\u06e8\u06da\u06e2\u06d6\u06e2\u06dc\u06df\u06e4\u06e8\u06da\u06e6\u06e0\u06d7\u06e4\u06d8\u06df\u06e5\u06d8\u06e5\u06d9\u06e0\u06df\u06eb\u06e4";
                                                    continue handlerCheck;
                                                case 313462827:
                                                    condition = "\u06dc\u06da\u06e1\u06da\u06dc\u06e1\u06d8\u06d8\u06e4\u06e6\u06e7\u06d6\u06df\u06da\u06e8\u06e0\u06e2\u06e1\u06d8\u06ec\u06e4\u06e1\u06e1\u06e6\u06db\u06d7\u06ec\u06e4\u06d8\u06eb\u06e0\u06dc\u06e7\u06db\u06d9\u06e5\u06d7\u06d6\u06d8\u06d7\u06d6\u06dc\u06d8";
                                                    continue;
                                                case 753378646:
                                                    // The two strings send the branch one way when a
                                                    // handler exists and another when it does not, so
                                                    // removal is skipped when there is no handler.
                                                    condition = handler != null
                                                            ? "\u06e4\u06da\u06d7\u06e4\u06db\u06e5\u06d8\u06e4\u06d6\u06e1\u06d8\u06d9\u06e7\u06db\u06e4\u06da\u06e0\u06ec\u06e0\u06e0\u06e7\u06d6\u06d7\u06d9\u06e4\u06da\u06d7\u06df\u06da\u06d9\u06da\u06dc\u06d8\u06d8\u06e2\u06df\u06e6\u06dc\u06d8\u06e0\u06d6\u06d8\u06d6\u06db\u06e8\u06d8"
                                                            : "\u06d6\u06e8\u06d8\u06e6\u06e4\u06d8\u06d8\u06e0\u06e0\u06dc\u06dc\u06e8\u06d8\u06d7\u06d7\u06e5\u06d9\u06e1\u06e5\u06da\u06d9\u06e5\u06d8\u06e2\u06db\u06dc\u06d8\u06ec\u06dc\u06e0\u06d9\u06e2\u06d7\u06e6\u06db\u06e5\u06d8\u06e8\u06df";
                                                    continue;
                                                case 1261628838:
                                                    handlerState = "\u06e2\u06df\u06eb\u06eb\u06e4\u06e8\u06d9\u06e5\u06e2\u06df\u06df\u06dc\u06e5\u06db\u06db\u06e6\u06db\u06e8\u06d8\u06df\u06da\u06d6\u06d8\u06e2\u06d9\u06e6\u06e1\u06db\u06e6\u06d8\u06ec\u06d6\u06e8\u06e6\u06e5\u06e7\u06e2\u06d6\u06e0\u06d6\u06d6\u06d8\u06eb\u06d8\u06e5\u06d8";
                                                    continue handlerCheck;
                                                default:
                                                    continue;
                                            }
                                        }
                                    }
                                // These two cases are the branch's only exits; each stores a next
                                // outer state and continues stateLoop.
                                case -1049205958:
                                    transformedString = "\u06d6\u06e8\u06d7\u06e5\u06e8\u06e1\u06e1\u06dc\u06ec\u06e5\u06d8\u06d8\u06d8\u06d9\u06da\u06e1\u06d8\u06e8\u06e8\u06e2\u06e6\u06da\u06e1\u06d8\u06e1\u06e7\u06df\u06df\u06e5\u06e7\u06d8\u06df\u06e7\u06d8\u06e2\u06dc\u06e2\u06ec\u06d6\u06d8\u06e5\u06dc\u06d6\u06d8\u06df\u06da\u06df\u06e7\u06e1\u06d8\u06df\u06d7\u06e0";
                                    continue stateLoop;
                                case -919575423:
                                    transformedString = "\u06db\u06ec\u06e6\u06e8\u06e5\u06d8\u06d7\u06e8\u06e8\u06d8\u06e5\u06e4\u06e6\u06e6\u06e8\u06da\u06e0\u06d8\u06e5\u06d8\u06e1\u06dc\u06eb\u06e4\u06e7\u06d7\u06e2\u06df\u06dc\u06d8\u06ec\u06e4\u06e6\u06d8\u06e7\u06e4\u06d9\u06e5\u06e1\u06d8\u06eb\u06e8\u06e4\u06e5\u06e8\u06d9\u06e2\u06e1\u06e8\u06d8\u06e6\u06d7\u06eb";
                                    continue stateLoop;
                                case 20523317:
                                    handlerState = "\u06d6\u06d8\u06e7\u06d8\u06dc\u06d8\u06e1\u06d8\u06d8\u06d7\u06d9\u06e4\u06e5\u06d8\u06eb\u06e2\u06e6\u06d8\u06df\u06e5\u06ec\u06d6\u06e6\u06df\u06d9\u06e7\u06e8\u06ec\u06e6\u06e7\u06d8\u06db\u06e6\u06e5\u06d8\u06e7\u06e0\u06df\u06e0\u06e5\u06d6\u06e5\u06d8\u06e1\u06db\u06df\u06e2\u06e6\u06dc\u06da\u06dc\u06eb\u06d8\u06d8";
                                    continue;
                                default:
                                    continue;
                            }
                        }
                    }
                // The inner loops above contain no break and leave only through continue
                // stateLoop, so control never falls from the previous case into this one.
                case 34678808:
                    // Copies the static handler into a local, so the null test and the removal use
                    // the same reference.
                    handler = callback;
                    transformedString = "\u06dc\u06df\u06df\u06e6\u06e2\u06e7\u06e6\u06e5\u06d8\u06e2\u06dc\u06d8\u06e8\u06df\u06da\u06e2\u06df\u06dc\u06d8\u06d8\u06e4\u06dc\u06d8\u06d6\u06d8\u06ec\u06da\u06d7\u06dc\u06df\u06e1\u06e7\u06d8\u06df\u06db\u06d8\u06d8\u06dc\u06da\u06dc\u06e8\u06eb\u06e8\u06d8\u06df\u06d8\u06e2\u06e2\u06df\u06eb\u06e4\u06e8\u06dc\u06d8";
                    continue;
                case 343973443:
                    // Throws if the lookup returned null, with a message naming the lookup, before
                    // any cast or call on the bar.
                    NullChecks.checkNotNullExpressionValue(seekBar, "findViewById(R.id.music_seek_bar)");
                    transformedString = "\u06df\u06d7\u06e7\u06d6\u06e1\u06df\u06e4\u06e8\u06d8\u06e2\u06e7\u06df\u06ec\u06e5\u06e2\u06dc\u06e7\u06da\u06d6\u06e2\u06d9\u06e7\u06dc\u06ec\u06e8\u06d8\u06d6\u06db\u06e0\u06e0\u06d7\u06e2\u06d9\u06d9\u06e7\u06e8\u06df\u06d9\u06db\u06e1\u06db\u06e6\u06d8\u06d6\u06e7\u06d8\u06e4\u06e0\u06e6\u06d8\u06da\u06e6\u06d8\u06eb\u06e7\u06df";
                    continue;
                case 351956568:
                    // The only way out of the loop; it is reached once the chain of steps has run
                    // to its end.
                    return;
                case 921551370:
                    ((ImageButton) view.findViewById(2131296521)).setImageResource(2131231040);
                    transformedString = "\u06e1\u06e2\u06db\u06da\u06d8\u06da\u06e4\u06db\u06e6\u06d8\u06d9\u06eb\u06da\u06eb\u06d6\u06d8\u06e8\u06e5\u06d8\u06df\u06ec\u06db\u06d9\u06db\u06dc\u06d8\u06d7\u06eb\u06e7\u06db\u06e8\u06e5\u06df\u06e6\u06eb\u06d9\u06e0\u06db\u06e0\u06e1\u06d8\u06eb\u06e2\u06d8\u06dc\u06e4\u06e6\u06ec\u06df\u06e4";
                    continue;
                case 1444339378:
                    {
                        // branches on whether a view was passed in
                        String viewState = "\u06d6\u06df\u06e8\u06d8\u06e2\u06d8\u06eb\u06d9\u06e2\u06df\u06e4\u06d9\u06dc\u06d8\u06e2\u06d7\u06dc\u06e1\u06e8\u06d6\u06d7\u06e7\u06db\u06e7\u06e7\u06e8\u06e8\u06e8\u06e4\u06d9\u06e7";
                        // Like the handler branch, this loop turns the view null test into the
                        // next outer state, so the icon step depends on a view having been passed.
                        viewCheck: while (true) {
                            switch (viewState.hashCode() ^ 0x2d52809f) {
                                case 93113064:
                                    transformedString = "\u06e1\u06e2\u06db\u06da\u06d8\u06da\u06e4\u06db\u06e6\u06d8\u06d9\u06eb\u06da\u06eb\u06d6\u06d8\u06e8\u06e5\u06d8\u06df\u06ec\u06db\u06d9\u06db\u06dc\u06d8\u06d7\u06eb\u06e7\u06db\u06e8\u06e5\u06df\u06e6\u06eb\u06d9\u06e0\u06db\u06e0\u06e1\u06d8\u06eb\u06e2\u06d8\u06dc\u06e4\u06e6\u06ec\u06df\u06e4";
                                    continue stateLoop;
                                case 889207989:
                                    transformedString = "\u06e0\u06d6\u06da\u06db\u06e4\u06d8\u06ec\u06ec\u06da\u06db\u06da\u06dc\u06d8\u06e1\u06eb\u06e7\u06d6\u06e2\u06d8\u06d8\u06dc\u06e8\u06d6\u06e8\u06e4\u06eb\u06d6\u06df\u06e8\u06d8\u06e0\u06da\u06dc\u06d8";
                                    continue stateLoop;
                                case 1220630654:
                                    viewState = "\u06e7\u06eb\u06db\u06d7\u06eb\u06d6\u06d8\u06d9\u06d6\u06ec\u06eb\u06d6\u06db\u06e1\u06d8\u06e0\u06e1\u06e4\u06e1\u06d8\u06e8\u06df\u06e4\u06d7\u06d8\u06e7\u06d8\u06e6\u06d7\u06d9\u06e1\u06e0\u06e7";
                                    continue;
                                case 1592447837:
                                    {
                                        String condition = "\u06e4\u06e0\u06e5\u06e2\u06e1\u06e1\u06e2\u06d6\u06eb\u06e6\u06df\u06d6\u06e5\u06e5\u06db\u06d7\u06e5\u06dc\u06e1\u06d8\u06ec\u06eb\u06e0\u06e2\u06d8\u06e5\u06e1\u06e2\u06e4\u06df\u06eb\u06d8\u06ec\u06ec\u06e6\u06d8\u06d8";
                                        while (true) {
                                            switch (condition.hashCode() ^ 0xe4a0306d) {
                                                case -1890909640:
                                                    condition = "\u06e0\u06e8\u06dc\u06d8\u06e4\u06d9\u06e2\u06d9\u06e4\u06d8\u06e0\u06e5\u06df\u06e4\u06d7\u06db\u06e1\u06e1\u06da\u06e5\u06eb\u06d7\u06db\u06e5\u06e6\u06d8\u06d7\u06ec\u06d7\u06d9\u06da\u06e7\u06e8\u06d8\u06e4\u06e0\u06e6\u06d6\u06d8\u06e7\u06eb\u06d6\u06e6\u06e6\u06d8\u06e4\u06d9\u06e8\u06d8\u06d7\u06e5\u06e6\u06d8\u06e2\u06df\u06e2\u06eb\u06dc\u06e7";
                                                    continue;
                                                case 107471595:
                                                    viewState = "\u06e0\u06e8\u06e7\u06d8\u06eb\u06db\u06d6\u06d8\u06d9\u06d7\u06e1\u06d8\u06ec\u06df\u06df\u06da\u06e8\u06e8\u06ec\u06dc\u06d8\u06e4\u06e6\u06df\u06db\u06d7\u06da\u06e4\u06d8\u06e5\u06db\u06eb\u06e5\u06e0\u06e1\u06e6\u06dc\u06d9\u06e1\u06d8\u06d8\u06db\u06e7\u06dc\u06e8\u06e8\u06ec\u06e6\u06ec\u06d9\u06d7\u06e6\u06db\u06da\u06eb\u06eb\u06e8\u06d8";
                                                    continue viewCheck;
                                                case 114586507:
                                                    // A non-null view picks the string that leads on
                                                    // toward the icon step; null picks the other.
                                                    condition = view != null
                                                            ? "\u06e8\u06df\u06e4\u06e7\u06e7\u06d9\u06e6\u06eb\u06e1\u06e5\u06db\u06dc\u06da\u06e5\u06d8\u06db\u06df\u06dc\u06d8\u06e1\u06df\u06e7\u06d7\u06e4\u06eb\u06e0\u06df\u06e1\u06d8\u06d9\u06d7\u06e8\u06d8\u06dc\u06db\u06db\u06d8\u06ec\u06d8\u06eb\u06e4\u06da\u06df\u06d9\u06d8"
                                                            : "\u06d8\u06d9\u06d8\u06e6\u06e5\u06e7\u06e5\u06d6\u06e8\u06df\u06e4\u06d9\u06dc\u06d9\u06d6\u06d9\u06e0\u06db\u06eb\u06e8\u06e4\u06d9\u06ec\u06e1\u06d8\u06d8\u06d6\u06e5\u06d8\u06dc\u06e0\u06db\u06e8\u06e4\u06eb\u06e8\u06d8\u06e0\u06e5\u06d7\u06e1\u06d8\u06eb\u06d6\u06d6\u06d8\u06e2\u06d7\u06e5\u06dc\u06d6\u06da\u06ec\u06d7\u06d8\u06d8\u06e0\u06da\u06dc\u06d8";
                                                    continue;
                                                case 485819650:
                                                    viewState = "\u06e7\u06e1\u06e5\u06d6\u06e0\u06d8\u06d8\u06e0\u06e2\u06e0\u06e6\u06db\u06e6\u06d8\u06d9\u06d6\u06e4\u06e4\u06e8\u06e4\u06da\u06e6\u06e1\u06d8\u06e4\u06d7\u06d8\u06d8\u06e2\u06e7\u06d6\u06d8\u06e5\u06e7\u06dc\u06d8\u06d9\u06df\u06e0\u06e2\u06e0\u06dc\u06db\u06d9\u06d6\u06d8\u06e0\u06db\u06e4";
                                                    continue viewCheck;
                                                default:
                                                    continue;
                                            }
                                        }
                                    }
                                default:
                                    continue;
                            }
                        }
                    }
                // Performs no action and only moves the machine on to its next state.
                case 1915815745:
                    transformedString = "\u06d8\u06e4\u06e8\u06d8\u06e5\u06d6\u06d9\u06e6\u06e8\u06ec\u06e6\u06e7\u06ec\u06ec\u06e7\u06d9\u06dc\u06d9\u06e8\u06d8\u06d6\u06e7\u06d6\u06e5\u06e8\u06df\u06d7\u06e6\u06e8\u06df\u06d8\u06e1\u06d8\u06e4\u06e2\u06e2\u06e1\u06e8\u06e6\u06d8\u06e0\u06eb\u06eb\u06e1\u06dc\u06e0\u06d6\u06d7\u06e1\u06d8\u06d7\u06dc\u06e7\u06d8\u06d8\u06e5\u06e6\u06e0\u06e0\u06dc\u06d8";
                    continue;
                default:
                    continue;
            }
        }
    }
}
