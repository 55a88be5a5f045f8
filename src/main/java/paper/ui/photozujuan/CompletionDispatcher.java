/*
 * Runs a stored Kotlin no-argument callback when a MediaPlayer finishes playback. An int variant
 * picks a switch branch, but each branch does the same null check and invoke.
 */
package paper.ui.photozujuan;

import android.media.MediaPlayer;

import kotlin.jvm.functions.Function0;

import runtime.NullChecks;

public final class CompletionDispatcher implements MediaPlayer.OnCompletionListener {
    /**
     * Any value is accepted; 0 and every other value lead to identical behaviour.
     */
    public final int variant;

    public final Function0 completeListener;

    public CompletionDispatcher(Function0 function0, int i) {
        this.variant = i;
        this.completeListener = function0;
    }

    @Override // android.media.MediaPlayer.OnCompletionListener
    public final void onCompletion(MediaPlayer mediaPlayer) {
        switch (this.variant) {
            case 0:
                Function0 function0 = this.completeListener;
                // A null callback throws here rather than at invoke.
                NullChecks.checkParameterNotNull(function0, "$completeListener");
                function0.invoke();
                return;
            default:
                Function0 function02 = this.completeListener;
                NullChecks.checkParameterNotNull(function02, "$completeListener");
                function02.invoke();
                return;
        }
    }
}
