/*
 * Relays a SeekBar's change callbacks to the SeekChangeListener its SeekBarAndText holds when each
 * callback arrives, so that listener can be set or replaced after this relay is attached.
 * SeekBarAndText installs one in its constructor. With no listener set, callbacks are dropped, but
 * a finished drag is still reported to the auto-track helper.
 */
package com.callalio.common.view;

import android.widget.SeekBar;

import com.soldatix.autotrack.android.sdk.DataAutoTrackHelper;

public class ForwardingSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final SeekBarAndText seekBarAndText;

    public ForwardingSeekListener(SeekBarAndText seekBarAndText) {
        this.seekBarAndText = seekBarAndText;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (seekBarAndText.seekListener != null) {
            seekBarAndText.seekListener.onProgressChanged(seekBar, progress, fromUser);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if (seekBarAndText.seekListener != null) {
            seekBarAndText.seekListener.onStartTrackingTouch(seekBar);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        DataAutoTrackHelper.trackViewOnClick(seekBar);
        if (seekBarAndText.seekListener != null) {
            seekBarAndText.seekListener.onStopTrackingTouch(seekBar);
        }
    }
}
