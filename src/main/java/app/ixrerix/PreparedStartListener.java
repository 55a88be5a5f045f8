/*
 * Starts a prepared MediaPlayer and then passes it to an untyped Kotlin callback.
 */
package app.ixrerix;

import android.media.MediaPlayer;

import kotlin.jvm.functions.Function1;

import runtime.NullChecks;

public final class PreparedStartListener implements MediaPlayer.OnPreparedListener {
    public final Function1 preparedListener;

    public PreparedStartListener(Function1 function1) {
        this.preparedListener = function1;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        Function1 function1 = this.preparedListener;
        NullChecks.checkParameterNotNull(function1, "$preparedListener");
        // A null player throws here, before start or the callback runs.
        NullChecks.checkNotNull(mediaPlayer);
        mediaPlayer.start();
        // The callback runs only after start, with the same player.
        function1.invoke(mediaPlayer);
    }
}
