/*
 * Starts a prepared MediaPlayer, then passes control to a Kotlin callback along one of two paths
 * chosen by mode. In mode 0 the callback goes to PlayerControl.deliverDuration after the start; in
 * any other mode the started player itself is passed to the callback.
 */
package app.playback;

import android.media.MediaPlayer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class PreparedListener implements MediaPlayer.OnPreparedListener {
    // 0: the target is a duration-load listener, any other value: a prepared listener
    public final int mode;

    public final Function1 target;

    public PreparedListener(Function1 target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override // android.media.MediaPlayer.OnPreparedListener
    public final void onPrepared(MediaPlayer mediaPlayer) {
        if (this.mode == 0) {
            Function1 durationLoadListener = this.target;
            Intrinsics.checkNotNullParameter(durationLoadListener, "$durationLoadListener");
            // A null player is tolerated here: start is skipped, but the duration is still
            // delivered.
            if (mediaPlayer != null) {
                mediaPlayer.start();
            }
            PlayerControl.deliverDuration(durationLoadListener);
            return;
        }
        Function1 preparedListener = this.target;
        Intrinsics.checkNotNullParameter(preparedListener, "$preparedListener");
        // Unlike mode 0, a null player fails this check before start or the callback runs.
        Intrinsics.checkNotNull(mediaPlayer);
        mediaPlayer.start();
        preparedListener.invoke(mediaPlayer);
    }
}
