package app.filter2;

import android.media.MediaPlayer;

import functions.Action1;

import runtime.NullChecks;

/**
 * Starts playback once prepared, then passes the player to the callback, which therefore always
 * sees a started player.
 */
public final class PreparedListener implements MediaPlayer.OnPreparedListener {
    public final Action1 preparedListener;

    public PreparedListener(Action1 function1) {
        this.preparedListener = function1;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        Action1 function1 = this.preparedListener;
        NullChecks.checkParameterNotNull(function1, "$preparedListener");
        NullChecks.checkNotNull(mediaPlayer);
        mediaPlayer.start();
        function1.invoke(mediaPlayer);
    }
}
