/*
 * One completion listener class serves two roles, chosen by mode. The type of target must match
 * the mode: an AudioQuestionAdapter for mode 0 and a Function0 otherwise. A mismatch makes the
 * cast in onCompletion throw ClassCastException.
 */
package app.adapter;

import android.media.MediaPlayer;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

/**
 * Mode 0 releases the owning adapter's player; any other mode runs the completion callback.
 */
public final class CompletionAdapter implements MediaPlayer.OnCompletionListener {

    public final Object target;

    public final int mode;

    public CompletionAdapter(Object o, int i) {
        this.mode = i;
        this.target = o;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        switch (mode) {
            case 0:
                AudioQuestionAdapter audioQuestionAdapter = (AudioQuestionAdapter) target;
                // A null target throws here instead of silently skipping the release.
                Intrinsics.checkNotNullParameter(audioQuestionAdapter, "this$0");
                audioQuestionAdapter.releasePlayer();
                return;
            default:
                Function0 completeListener = (Function0) target;
                Intrinsics.checkNotNullParameter(completeListener, "$completeListener");
                completeListener.invoke();
                return;
        }
    }
}
