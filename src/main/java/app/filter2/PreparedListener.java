/*
 * Starts a prepared MediaPlayer, then passes it to a Kotlin callback.
 */
package app.filter2;

import android.media.MediaPlayer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import runtime.NullChecks;

public final class PreparedListener implements MediaPlayer.OnPreparedListener {
    public final Function1<MediaPlayer, Unit> preparedListener;

    public PreparedListener(Function1<MediaPlayer, Unit> function1) {
        this.preparedListener = function1;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        Function1<MediaPlayer, Unit> function1 = this.preparedListener;
        NullChecks.checkParameterNotNull(function1, "$preparedListener");
        // A null player throws here, before start or the callback runs.
        NullChecks.checkNotNull(mediaPlayer);
        // Start comes before invoke, so the callback receives a player that has already started.
        mediaPlayer.start();
        function1.invoke(mediaPlayer);
    }
}
