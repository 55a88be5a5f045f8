package quesdetail

import android.widget.SeekBar
import com.callalio.common.view.SeekBarAndText
import com.callalio.main.dialog.QuesDetailDialog

/** The question detail dialog's seek bar: a drag by the user moves the audio there. */
class AudioSeekBarListener(private val dialog: QuesDetailDialog) : SeekBarAndText.SeekChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        if (fromUser) dialog.mediaPlayer?.seekTo(progress)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    override fun onStopTrackingTouch(seekBar: SeekBar) {}
}
