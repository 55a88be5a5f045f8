/*
 * Passes only user-driven progress changes to the callback and ignores changes made in code. When
 * a drag ends, it records a click-tracking event for the seek bar.
 */
package app.question.ui

import android.widget.SeekBar
import com.soldatix.autotrack.android.sdk.DataAutoTrackHelper

class SeekBarProgressListener(private val callback: (Int) -> Unit) : android.widget.SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        if (fromUser) {
            callback(progress)
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {

    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        com.soldatix.autotrack.android.sdk.DataAutoTrackHelper.trackViewOnClick(seekBar)
    }
}
