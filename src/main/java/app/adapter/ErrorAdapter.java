/*
 * Error listener whose target type depends on mode. Mode 0 expects an AudioQuestionAdapter, which
 * it releases and then resets. Other modes expect the failing MediaPlayer itself, which they
 * release. Both paths show an error toast.
 */
package app.adapter;

import android.media.MediaPlayer;

import ui.ToastUtil2;

import kotlin.jvm.internal.Intrinsics;

/**
 * Mode 0 resets the owning adapter; any other mode releases the given player.
 */
public final class ErrorAdapter implements MediaPlayer.OnErrorListener {

    public final Object target;

    public final int mode;

    public ErrorAdapter(Object o, int i) {
        this.mode = i;
        this.target = o;
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int i,int i2) {
        switch (mode) {
            case 0:
                AudioQuestionAdapter audioQuestionAdapter = (AudioQuestionAdapter) target;
                Intrinsics.checkNotNullParameter(audioQuestionAdapter, "this$0");
                audioQuestionAdapter.releasePlayer();
                audioQuestionAdapter.resetTime();
                ToastUtil2.showError();
                // Returning false reports the error as unhandled, so MediaPlayer goes on to call
                // its completion listener.
                return false;
            default:
                MediaPlayer mediaPlayer2 = (MediaPlayer) target;
                Intrinsics.checkNotNullParameter(mediaPlayer2, "$mediaPlayer");
                mediaPlayer2.release();
                ToastUtil2.showError();
                return false;
        }
    }
}
