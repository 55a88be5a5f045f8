package app.playback;

import android.media.MediaPlayer;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import app.player.PlayerUtils;
import app.ui.adapter.ItemClickListener;

import com.callalio.common.view.SeekBarAndText;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import checks.NullChecks;

/**
 * The one audio player shared by question lists: the row it plays for (currentHolder at
 * currentPosition) and the handler that moves that row's seek bar (message 1000).
 */
public class AudioProgressController {
    public static MediaPlayer mediaPlayer;
    public static PlaybackProgressHandler playbackController;
    public static BaseViewHolder currentHolder;
    public static int currentPosition = -1;

    /** bindItem, under the name the question rows call. */
    public static final void bindAudio(String audio, BaseViewHolder holder, Function1<? super Integer, Unit> onDuration) {
        bindItem(audio, holder, onDuration);
    }

    /** Shows the audio controls of a row with audio; the play button toggles this row's audio. */
    public static final void bindItem(String audio, BaseViewHolder holder, Function1<? super Integer, Unit> onDuration) {
        boolean hasAudio = audio != null && audio.length() != 0;
        View voice = holder.getViewOrNull(R.id.voice_view);
        if (voice != null) voice.setVisibility(hasAudio ? View.VISIBLE : View.GONE);
        if (!hasAudio) return;
        // A recycled row that is not the playing one starts from zero.
        if (holder != currentHolder || holder.getLayoutPosition() != currentPosition) resetProgressHolder(holder);
        holder.getView(R.id.iv_audio_play).setOnClickListener(new ItemClickListener(holder, onDuration, audio, 4));
    }

    /** Resets the current-time label of the bound item to zero. */
    public static final void bindCurrentHolder() {
        // Copied to a local once, so the check and the view lookup use the same holder even if the
        // field changes meanwhile.
        BaseViewHolder holder = currentHolder;
        NullChecks.checkNotNull(holder);
        ((TextView) holder.getView(2131298573)).setText(PlayerUtils.formatTime(0L));
    }

    /** After a play or pause: icon, seek bar range and position; reports the duration. */
    public static final void refreshPlayback(Function1<? super Integer, Unit> onDuration) {
        MediaPlayer player = mediaPlayer;
        BaseViewHolder holder = currentHolder;
        if (player == null || holder == null) return;
        boolean playing = player.isPlaying();
        SeekBarAndText seekBar = (SeekBarAndText) holder.getView(2131297503);
        seekBar.setEnabled(true);
        seekBar.setMax(player.getDuration());
        seekBar.setProgress(player.getCurrentPosition());
        seekBar.setText(PlayerUtils.formatTime(player.getCurrentPosition()));
        ((TextView) holder.getView(R.id.tv_audio_duration)).setText(PlayerUtils.formatTime(player.getDuration()));
        ((ImageButton) holder.getView(R.id.iv_audio_play)).setImageResource(playing ? R.drawable.ic_audio_pause : 2131231040);
        if (playbackController == null) playbackController = new PlaybackProgressHandler();
        playbackController.removeMessages(1000);
        if (playing) playbackController.sendEmptyMessage(1000);
        if (onDuration != null) onDuration.invoke(player.getDuration());
    }

    /**
     * 重置进度View
     */
    public static final void resetProgressHolder(BaseViewHolder holder) {
        // Each case does one step, stores the next state and continues; only case 444581250
        // returns, so the method ends only when that state is reached.
        String state = "\u06ec\u06e5\u06db\u06df\u06e6\u06d9\u06d6\u06dc\u06e0\u06d6\u06dc\u06d8\u06e7\u06e8\u06e6\u06d8\u06da\u06e7\u06d7\u06d6\u06dc\u06e5\u06d8\u06e2\u06e8\u06e5\u06db\u06eb\u06d9\u06e0\u06d9\u06eb\u06d8\u06e5\u06e6\u06dc\u06ec\u06dc\u06d7\u06dc\u06d8\u06eb\u06ec\u06e5\u06d8";
        SeekBarAndText seekBarAndText = null;
        Handler handlerProgress = null;
        outer: while (true) {
            // String.hashCode is fixed by the Java spec for a given string, so every state always
            // maps to the same case on every run.
            switch (state.hashCode() ^ 0x4e ^ 0x20d ^ 0x31c ^ 0x5e237495) {
                case -1348837182:
                    // A view of another type under this id throws ClassCastException. Cases that
                    // use seekBarAndText depend on this case having already run, or they meet
                    // null.
                    seekBarAndText = (SeekBarAndText) holder.getView(2131297503);
                    state = "\u06d9\u06e1\u06e2\u06e7\u06e1\u06e5\u06d8\u06db\u06db\u06d6\u06e0\u06eb\u06d9\u06e7\u06db\u06df\u06eb\u06dc\u06d8\u06e2\u06da\u06d9\u06da\u06d7\u06d6\u06d8\u06e2\u06e6\u06d6\u06d8\u06da\u06e2\u06e1\u06d8\u06ec\u06d8\u06d8\u06ec\u06da\u06e4\u06da\u06e8\u06d6\u06e8\u06d8\u06d9\u06df\u06e2\u06e5\u06ec\u06dc\u06da\u06e6\u06e5\u06d8\u06e6\u06d8\u06e1";
                    continue;
                case -951750592:
                    // Together with the zero-time text and the disabled state, this puts the bar
                    // back to its start position.
                    seekBarAndText.setProgress(0);
                    state = "\u06d8\u06d7\u06e4\u06e8\u06e5\u06e6\u06d8\u06da\u06e2\u06d9\u06d7\u06df\u06db\u06d6\u06e8\u06e1\u06d8\u06e6\u06e8\u06e8\u06d6\u06df\u06e6\u06d8\u06e0\u06da\u06e5\u06e2\u06e1\u06da\u06e1\u06d7\u06e2\u06e0\u06ec\u06eb\u06e8\u06d6\u06d8\u06da\u06df\u06dc\u06df\u06e0\u06e2\u06eb\u06e5\u06dc\u06d8\u06e2\u06e0\u06d6\u06d8\u06d7\u06d9\u06d8\u06e8\u06e5\u06e7\u06d8";
                    continue;
                case -756218951:
                    // Copied into a local so that later steps work on this one reference even if
                    // the static field is reassigned in the meantime.
                    handlerProgress = playbackController;
                    state = "\u06eb\u06e4\u06e1\u06d8\u06ec\u06e0\u06df\u06e2\u06e0\u06e6\u06d8\u06e7\u06d9\u06e0\u06d8\u06e5\u06d6\u06e5\u06e4\u06dc\u06eb\u06d7\u06d7\u06d6\u06e8\u06e7\u06e7\u06e2\u06e2\u06e5\u06e2\u06e1\u06d8\u06d6\u06da\u06e5\u06e6\u06db\u06d6\u06d6\u06d6\u06e2\u06eb\u06e5\u06d6\u06df\u06d9\u06e7\u06da\u06e1\u06e7";
                    continue;
                case -224242522:
                    {
                        // This is a second state loop nested inside the outer case. A continue
                        // outer leaves it and goes back to the outer switch with the new state.
                        String innerState = "\u06e6\u06ec\u06d6\u06d8\u06e5\u06e7\u06eb\u06e0\u06e5\u06da\u06d9\u06e8\u06d6\u06d8\u06d6\u06e8\u06df\u06d8\u06d6\u06dc\u06e8\u06d9\u06dc\u06e7\u06e1\u06d9\u06df\u06e8\u06d7\u06eb\u06e5\u06d8\u06e4\u06d8\u06dc\u06d9\u06d6\u06e6\u06e7\u06d6\u06db\u06e2\u06d9";
                        inner: while (true) {
                            switch (innerState.hashCode() ^ 0x1453ccd1) {
                                case -1380843626:
                                    state = "\u06d8\u06e4\u06e8\u06d8\u06d7\u06eb\u06e1\u06d8\u06eb\u06d9\u06da\u06e0\u06df\u06dc\u06d8\u06dc\u06e1\u06e6\u06e8\u06d8\u06d8\u06e5\u06eb\u06d8\u06da\u06e7\u06e5\u06db\u06e0\u06e2\u06e5\u06e6\u06e7\u06e7\u06dc\u06e2\u06e6\u06e0\u06d8\u06db\u06dc\u06ec\u06df\u06df\u06df\u06e6\u06df\u06e1\u06d8\u06ec\u06e6\u06d8\u06e6\u06d9\u06e8\u06e8\u06e2\u06e1\u06d8";
                                    continue outer;
                                case -1104581795:
                                    innerState = "\u06e4\u06d9\u06ec\u06e8\u06e6\u06e1\u06d8\u06e2\u06d7\u06dc\u06d8\u06e6\u06e7\u06e1\u06d8\u06e0\u06e7\u06e5\u06ec\u06e7\u06d6\u06da\u06d7\u06da\u06d6\u06e7\u06da\u06eb\u06e7\u06e5\u06e8\u06d7\u06e1\u06d8\u06e0\u06e7\u06e4\u06e6\u06ec\u06e8\u06d8\u06e8\u06dc\u06dc\u06e0\u06dc\u06e6\u06eb\u06e2\u06ec\u06e2\u06e5\u06e5\u06d8";
                                    continue;
                                case -982319642:
                                    state = "\u06e0\u06e7\u06e1\u06d8\u06e8\u06d8\u06da\u06e6\u06e4\u06dc\u06d8\u06e7\u06d7\u06d9\u06e1\u06eb\u06e2\u06dc\u06eb\u06e0\u06e0\u06e0\u06da\u06dc\u06e6\u06db\u06e4\u06e6\u06db\u06e6\u06e8\u06e6\u06d8\u06e0\u06d8\u06eb\u06e4\u06e5\u06e5\u06d7\u06d7\u06ec\u06df\u06d8\u06e2";
                                    continue outer;
                                case -789678823:
                                    {
                                        // Branches on whether the given holder is the current one
                                        String checkState = "\u06e4\u06db\u06dc\u06d8\u06e5\u06e5\u06dc\u06db\u06e2\u06d7\u06db\u06d7\u06da\u06eb\u06e5\u06eb\u06e4\u06d7\u06ec\u06e7\u06d6\u06d8\u06e8\u06dc\u06dc\u06ec\u06e2\u06d9\u06e4\u06eb\u06e5\u06d8\u06e2\u06e6\u06e0\u06eb\u06e1\u06e7";
                                        // This loop only picks the next innerState based on the
                                        // holder comparison; it changes no view itself.
                                        while (true) {
                                            switch (checkState.hashCode() ^ 0x612eef2d) {
                                                case 334130188:
                                                    innerState = "\u06e6\u06e0\u06e6\u06d8\u06e1\u06e8\u06d8\u06e5\u06e4\u06d8\u06d9\u06e5\u06da\u06d9\u06e8\u06e6\u06d8\u06e8\u06e7\u06dc\u06e2\u06ec\u06dc\u06d8\u06d8\u06db\u06e0\u06d9\u06da\u06e2\u06da\u06e5\u06e7\u06e7\u06df\u06e6\u06d8\u06d6\u06dc\u06d9\u06eb\u06e6\u06ec\u06e4\u06d8";
                                                    continue inner;
                                                case 930568953:
                                                    // This compares references, not equals, so only the
                                                    // very holder stored in currentHolder takes the
                                                    // first branch.
                                                    checkState = holder == currentHolder
                                                            ? "\u06db\u06dc\u06eb\u06e6\u06e0\u06e1\u06d8\u06e4\u06da\u06da\u06d8\u06eb\u06e6\u06e2\u06e4\u06e6\u06df\u06d9\u06e6\u06d8\u06e1\u06dc\u06d8\u06d8\u06d8\u06ec\u06dc\u06d8\u06e0\u06da\u06e1\u06d8\u06e2\u06db\u06e6"
                                                            : "\u06db\u06d8\u06e2\u06d8\u06e4\u06e0\u06da\u06e4\u06d8\u06d8\u06d7\u06dc\u06e4\u06d9\u06e2\u06d8\u06d8\u06d6\u06e0\u06e5\u06d8\u06db\u06e0\u06e2\u06da\u06e4\u06e8\u06e1\u06eb\u06e6\u06e1\u06e2\u06e4\u06df\u06e1\u06d9\u06e2\u06e1\u06d8\u06db\u06e1\u06e8\u06d9\u06e7\u06e5\u06e2\u06d9\u06e2\u06e5\u06d6\u06dc\u06d8";
                                                    continue;
                                                case 1077860742:
                                                    checkState = "\u06e5\u06e2\u06e4\u06e2\u06da\u06e8\u06eb\u06d6\u06d8\u06e0\u06e0\u06d8\u06da\u06d8\u06d6\u06eb\u06e2\u06e2\u06e1\u06e6\u06e7\u06d8\u06dc\u06e5\u06d9\u06e5\u06df\u06d7\u06e4\u06e4\u06da\u06e8\u06eb\u06d8\u06e6\u06d8\u06d8";
                                                    continue;
                                                case 1594780608:
                                                    innerState = "\u06dc\u06e5\u06eb\u06db\u06e1\u06dc\u06d8\u06dc\u06d7\u06d7\u06e0\u06ec\u06d6\u06e4\u06e4\u06e5\u06df\u06e4\u06e6\u06e8\u06dc\u06e4\u06e4\u06dc\u06e1\u06ec\u06e7\u06dc\u06db\u06df\u06e1\u06d6\u06d9\u06df\u06d9\u06d7\u06da\u06df\u06d7\u06e4\u06e6\u06dc\u06d8\u06d7\u06e6\u06d8\u06e2\u06eb\u06df\u06db\u06df\u06dc\u06d8\u06db\u06d8\u06da";
                                                    continue inner;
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
                case 37416109:
                    // The removeMessages call needs handlerProgress to be non-null, and this is
                    // the check on it.
                    NullChecks.checkNotNull(handlerProgress);
                    state = "\u06e1\u06ec\u06d6\u06d8\u06e4\u06e1\u06df\u06d6\u06d9\u06e5\u06d9\u06dc\u06ec\u06d6\u06e2\u06e2\u06d9\u06e2\u06e4\u06df\u06d6\u06e5\u06e0\u06dc\u06e4\u06e7\u06e1\u06d6\u06d8\u06d9\u06dc\u06eb\u06ec\u06e4\u06e7\u06e5\u06dc\u06e2";
                    continue;
                case 444581250:
                    return;
                case 465445465:
                    // Disabled so the bar cannot be dragged while it shows the reset state.
                    seekBarAndText.setEnabled(false);
                    state = "\u06e1\u06ec\u06d8\u06d8\u06d8\u06d8\u06e0\u06e1\u06dc\u06e4\u06d6\u06e4\u06ec\u06ec\u06da\u06e8\u06e2\u06e6\u06dc\u06e7\u06e4\u06d8\u06d8\u06d6\u06e0\u06e4\u06e7\u06e7\u06e5\u06e6\u06d9\u06da\u06da\u06db\u06e8\u06d8\u06db\u06e1\u06d6\u06e8\u06d8\u06dc\u06db\u06d7\u06e0\u06db\u06d6\u06d8\u06e1\u06e6\u06ec";
                    continue;
                case 1514838110:
                    state = "\u06df\u06df\u06df\u06e6\u06df\u06e1\u06eb\u06d7\u06e5\u06d7\u06d7\u06da\u06e4\u06e8\u06e7\u06e1\u06e2\u06e6\u06d7\u06e5\u06d9\u06d9\u06e2\u06d7\u06eb\u06e7\u06e7\u06e2\u06db\u06e1\u06d8";
                    continue;
                case 1629479073:
                    {
                        // Resets the image on the holder's view with this id, alongside the bar
                        // reset.
                        holder.setImageResource(2131296521, 2131231040);
                        state = "\u06e1\u06e1\u06dc\u06d8\u06db\u06e6\u06d7\u06df\u06db\u06e1\u06da\u06df\u06e5\u06eb\u06d6\u06e7\u06e0\u06e8\u06dc\u06d8\u06da\u06d9\u06d9\u06d6\u06e1\u06da\u06e4\u06d8\u06e1\u06d8\u06e2\u06eb\u06e6";
                        continue;
                    }
                case 1860696615:
                    // Handler.removeMessages drops only pending messages whose what is 1000 from
                    // this handler's queue. None of those already queued is delivered after this
                    // call. Messages with other codes stay queued.
                    handlerProgress.removeMessages(1000);
                    state = "\u06e0\u06e7\u06e1\u06d8\u06e8\u06d8\u06da\u06e6\u06e4\u06dc\u06d8\u06e7\u06d7\u06d9\u06e1\u06eb\u06e2\u06dc\u06eb\u06e0\u06e0\u06e0\u06da\u06dc\u06e6\u06db\u06e4\u06e6\u06db\u06e6\u06e8\u06e6\u06d8\u06e0\u06d8\u06eb\u06e4\u06e5\u06e5\u06d7\u06d7\u06ec\u06df\u06d8\u06e2";
                    continue;
                case 1957637461:
                    // The label is built from 0L, so it matches setProgress(0) and does not keep
                    // the last shown position.
                    seekBarAndText.setText(PlayerUtils.formatTime(0L));
                    state = "\u06e7\u06da\u06e4\u06d8\u06da\u06df\u06e6\u06e5\u06d9\u06da\u06e7\u06e0\u06d8\u06ec\u06e5\u06e5\u06d8\u06e0\u06dc\u06db\u06e1\u06d8\u06dc\u06d6\u06df\u06d8\u06df\u06e8\u06d8\u06da\u06e1\u06d9\u06e0\u06ec\u06ec\u06e7\u06e7\u06d8\u06d8\u06df\u06d7\u06d6\u06e5\u06e0\u06db\u06d9\u06dc\u06e5\u06db\u06e8\u06e7\u06e7\u06db\u06ec";
                    continue;
                default:
                    continue;
            }
        }
    }

    /** releasePlayback, as the change-question dialog calls it on dismiss. */
    public static final void release() {
        releasePlayback();
    }

    /** Releases the player, clears the playing position and resets the row that showed it. */
    public static final void releasePlayback() {
        MediaPlayer player = mediaPlayer;
        mediaPlayer = null;
        if (player != null) player.release();
        currentPosition = -1;
        BaseViewHolder holder = currentHolder;
        if (holder != null) resetProgressHolder(holder);
    }

    /** Releases the player, if one exists. */
    public static final void resetPlayback() {
        // With no player set, this method does nothing.
        if (mediaPlayer != null) {
            releasePlayback();
        }
    }
}
