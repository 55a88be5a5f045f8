/*
 * Adapts a Kotlin no-argument callback to MediaPlayer's completion event, running it each time
 * playback ends.
 */
package app.filter2;

import android.media.MediaPlayer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

public final class CompletionListener implements MediaPlayer.OnCompletionListener {
    public final Function0<Unit> completeListener;

    public CompletionListener(Function0<Unit> function0) {
        this.completeListener = function0;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        Function0<Unit> function0 = this.completeListener;
        // A null callback fails at this check, before invoke is reached.
        Intrinsics.checkNotNullParameter(function0, "$completeListener");
        function0.invoke();
    }
}
