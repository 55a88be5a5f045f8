/*
 * Forwards seek bar drags to the adapter's shared player and reports the end of each touch to the
 * tracking helper.
 */
package app.adapter

import android.widget.SeekBar
import com.soldatix.autotrack.android.sdk.DataAutoTrackHelper

class ProgressChangeListener(val adapter:AudioQuestionAdapter): SeekBar.OnSeekBarChangeListener{
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // Only changes made by the user seek the player. The bar is enabled only by
        // updatePlayback, which itself needs a player.
        if(fromUser) {
            adapter.mediaPlayer!!.seekTo(progress)
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        DataAutoTrackHelper.trackViewOnClick(seekBar)
    }
}
