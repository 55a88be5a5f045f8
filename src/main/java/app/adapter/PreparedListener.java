/*
 * Starts playback once a player finishes preparing, then passes the bound question to the owning
 * adapter's updatePlayback.
 */
package app.adapter;

import android.media.MediaPlayer;

import com.callalio.common.bean.Question;

import kotlin.jvm.internal.Intrinsics;

public final class PreparedListener implements MediaPlayer.OnPreparedListener {
    public final AudioQuestionAdapter owner;

    public final Question question;

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        Intrinsics.checkNotNullParameter(this.owner, "this$0");
        Intrinsics.checkNotNullParameter(this.question, "$item");
        Intrinsics.checkNotNull(mediaPlayer);
        // Starting is only valid after preparation completes, which is why it happens in this
        // callback.
        mediaPlayer.start();
        this.owner.updatePlayback(this.question);
    }

    public PreparedListener(AudioQuestionAdapter audioQuestionAdapter, Question question) {
        this.owner = audioQuestionAdapter;
        this.question = question;
    }
}
