package paper.ui.photozujuan;

import android.media.MediaPlayer;

import kotlin.jvm.functions.Function1;

import runtime.NullChecks;

/**
 * Starts playback once the player is prepared, then passes the player to the callback.
 */
public final class PreparedDispatcher implements MediaPlayer.OnPreparedListener {
    public final int variant;

    public final Function1 preparedListener;

    public PreparedDispatcher(Function1 function1, int i) {
        this.variant = i;
        this.preparedListener = function1;
    }

    @Override // android.media.MediaPlayer.OnPreparedListener
    public final void onPrepared(MediaPlayer mediaPlayer) {
        // Every variant value takes the same path: start() first, then the callback, so the
        // callback always sees a started player.
        switch (this.variant) {
            case 0:
                Function1 function1 = this.preparedListener;
                NullChecks.checkParameterNotNull(function1, "$preparedListener");
                NullChecks.checkNotNull(mediaPlayer);
                mediaPlayer.start();
                function1.invoke(mediaPlayer);
                return;
            default:
                Function1 function12 = this.preparedListener;
                NullChecks.checkParameterNotNull(function12, "$preparedListener");
                NullChecks.checkNotNull(mediaPlayer);
                mediaPlayer.start();
                function12.invoke(mediaPlayer);
                return;
        }
    }
}
