package app.playback;

import android.media.MediaPlayer;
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

/**
 * The one audio player shared by question lists: the row it plays for (currentHolder at
 * currentPosition) and the handler that moves that row's seek bar (message 1000).
 */
public final class AudioProgressController {
    public static MediaPlayer mediaPlayer;
    public static PlaybackProgressHandler playbackController;
    public static BaseViewHolder currentHolder;
    public static int currentPosition = -1;

    /** Shows the audio controls of a row with audio; the play button toggles this row's audio. */
    public static final void bindItem(String audio, BaseViewHolder holder, Function1<? super Integer, Unit> onDuration) {
        boolean hasAudio = audio != null && audio.length() != 0;
        View voice = holder.getViewOrNull(R.id.voice_view);
        if (voice != null) voice.setVisibility(hasAudio ? View.VISIBLE : View.GONE);
        if (!hasAudio) return;
        // A recycled row that is not the playing one starts from zero.
        if (holder != currentHolder) resetProgressHolder(holder);
        holder.getView(R.id.iv_audio_play).setOnClickListener(new ItemClickListener(holder, onDuration, audio, 4));
    }

    /** Resets the current-time label of the bound item to zero. */
    public static final void bindCurrentHolder() {
        // Copied to a local once, so the check and the view lookup use the same holder even if the
        // field changes meanwhile.
        BaseViewHolder holder = currentHolder;
        Intrinsics.checkNotNull(holder);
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
        ((TextView) holder.getView(2131298573)).setText(PlayerUtils.formatTime(player.getDuration()));
        ((ImageButton) holder.getView(R.id.iv_audio_play)).setImageResource(playing ? R.drawable.ic_audio_pause : 2131231040);
        if (playbackController == null) playbackController = new PlaybackProgressHandler();
        playbackController.removeMessages(1000);
        if (playing) playbackController.sendEmptyMessage(1000);
        if (onDuration != null) onDuration.invoke(player.getDuration());
    }

    /** 重置进度View: bar at 0 and disabled, play icon; stops updates when it is the playing row. */
    public static final void resetProgressHolder(BaseViewHolder holder) {
        SeekBarAndText seekBar = (SeekBarAndText) holder.getView(2131297503);
        seekBar.setProgress(0);
        seekBar.setText(PlayerUtils.formatTime(0L));
        seekBar.setEnabled(false);
        ((ImageButton) holder.getView(R.id.iv_audio_play)).setImageResource(2131231040);
        if (holder == currentHolder && playbackController != null) playbackController.removeMessages(1000);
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
