package app.playback;

import android.media.MediaPlayer;

public final class PreparedListener implements MediaPlayer.OnPreparedListener {
    // 0: the target is a duration-load listener, any other value: a prepared listener
    public final int mode;

    public final o0OOOooO.o0000O0_2 target;

    public PreparedListener(o0OOOooO.o0000O0_2 target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override // android.media.MediaPlayer.OnPreparedListener
    public final void onPrepared(MediaPlayer mediaPlayer) {
        // Mode 0 tolerates a null player, skipping start but still delivering the duration.
        if (this.mode == 0) {
            o0OOOooO.o0000O0_2 durationLoadListener = this.target;
            o0OOOooo.o00O000o_2.OooO0o(durationLoadListener, "$durationLoadListener");
            if (mediaPlayer != null) {
                mediaPlayer.start();
            }
            PlayerControl.deliverDuration(durationLoadListener);
            return;
        }
        o0OOOooO.o0000O0_2 preparedListener = this.target;
        o0OOOooo.o00O000o_2.OooO0o(preparedListener, "$preparedListener");
        o0OOOooo.o00O000o_2.OooO0OO(mediaPlayer);
        // Other modes start the player before handing it to the target, so the target receives it
        // already playing.
        mediaPlayer.start();
        preparedListener.Oooo0o(mediaPlayer);
    }
}
