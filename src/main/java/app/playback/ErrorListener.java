/*
 * Handles MediaPlayer errors by stopping playback through PlayerControl, calling
 * AudioProgressController.bindCurrentHolder and showing an error toast.
 */
package app.playback;

import android.media.MediaPlayer;
import app.util.ToastUtil2;

public final class ErrorListener implements MediaPlayer.OnErrorListener {

    public static final ErrorListener INSTANCE = new ErrorListener();

    @Override // android.media.MediaPlayer.OnErrorListener
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        PlayerControl.stopPlayback();
        AudioProgressController.bindCurrentHolder();
        ToastUtil2.showError();
        // Returning false reports the error as unhandled, so MediaPlayer goes on to call any
        // registered completion listener.
        return false;
    }
}
