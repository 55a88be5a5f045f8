package app.ui.adapter;

import android.media.MediaPlayer;

import kotlin.jvm.functions.Function0;

/**
 * Type 0 needs a ChatHost target, and any other type needs an o000OOo_2 target. A mismatch
 * throws ClassCastException when playback completes.
 */
public final class CompletionListener implements MediaPlayer.OnCompletionListener {
    // type 0: target is the question adapter; otherwise target is the completion callback
    public final int type;
    public final Object target;

    public CompletionListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onCompletion(final MediaPlayer player) {
        switch (type) {
            case 0: {
                ChatHost owner = (ChatHost) target;
                owner.resetPlayingState();
                return;
            }
            default: {
                Function0<?> completeListener = (Function0<?>) target;
                completeListener.invoke();
                return;
            }
        }
    }
}
