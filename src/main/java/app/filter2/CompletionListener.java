package app.filter2;

import android.media.MediaPlayer;

import functions.Action0;

import runtime.NullChecks;

/**
 * Forwards playback completion to a no-argument callback; the MediaPlayer passed in is not used.
 */
public final class CompletionListener implements MediaPlayer.OnCompletionListener {
    public final Action0 completeListener;

    public CompletionListener(Action0 function0) {
        this.completeListener = function0;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        Action0 function0 = this.completeListener;
        NullChecks.checkParameterNotNull(function0, "$completeListener");
        function0.invoke();
    }
}
