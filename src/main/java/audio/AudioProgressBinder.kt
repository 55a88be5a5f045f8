package audio

import android.media.MediaPlayer
import android.widget.SeekBar

/** Moves a seek bar to the player's position. */
object AudioProgressBinder {
    @JvmStatic
    fun bind(player: MediaPlayer?, seekBar: SeekBar) {
        seekBar.progress = player?.currentPosition ?: 0
    }
}
