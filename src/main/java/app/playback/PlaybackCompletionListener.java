/*
 * Lets a MediaPlayer completion event trigger AudioProgressController.releasePlayback through one
 * shared, stateless listener. onCompletion makes that static call and returns without touching the
 * player it receives. The static initializer creates the single instance, using the same
 * hash-selected step loop as the callback.
 */
package app.playback;

import android.media.MediaPlayer;

public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {

    /**
     * Shared listener instance that can be registered on any number of players, since it holds no
     * state.
     */
    public static final PlaybackCompletionListener instance;

    /**
     * MediaPlayer invokes this when playback reaches the end of the media. The player argument is
     * not forwarded, because releasePlayback takes no parameters.
     */
    @Override // android.media.MediaPlayer.OnCompletionListener
    public final void onCompletion(MediaPlayer mediaPlayer) {
        String str = "\u06e2\u06d8\u06d7\u06e5\u06e5\u06dc\u06d8\u06e8\u06e4\u06d9\u06d8\u06db\u06d8\u06eb\u06d7\u06e6\u06e6\u06df\u06dc\u06d8\u06ec\u06df\u06eb\u06e1\u06df\u06d8\u06e4\u06e8\u06dc\u06eb\u06e2\u06e2\u06da\u06d7\u06e1\u06e1\u06ec\u06dc\u06d9\u06e5\u06e6\u06d8\u06ec\u06da\u06d7\u06eb\u06d8\u06d8\u06d8\u06e7\u06db\u06e8\u06d8";
        while (true) {
            switch ((((str.hashCode() ^ 0x12d) ^ 0x1fd) ^ 0x2ed) ^ 0x5e3b364c) {
                case -1792200623:
                    str = "\u06e4\u06d8\u06dc\u06d8\u06df\u06d6\u06d8\u06d8\u06e1\u06da\u06e7\u06ec\u06ec\u06dc\u06d8\u06df\u06dc\u06e1\u06d8\u06e4\u06e6\u06d6\u06d8\u06da\u06e5\u06e7\u06eb\u06d7\u06ec\u06db\u06d7\u06e4\u06d8\u06d9\u06e6";
                    break;
                case -568689171:
                    str = "\u06d9\u06e0\u06df\u06d8\u06d7\u06db\u06eb\u06e2\u06e6\u06d8\u06d8\u06e5\u06dc\u06d8\u06df\u06dc\u06e5\u06d8\u06d9\u06e6\u06e4\u06d6\u06d8\u06d8\u06d8\u06e6\u06e2\u06dc\u06da\u06e1\u06eb\u06e6\u06e4\u06d9\u06e2\u06d6\u06d7\u06d8\u06dc\u06e6\u06d8\u06d8\u06d8\u06d9\u06db\u06dc\u06d8";
                    break;
                case -405383983:
                    return;
                case 1111329826:
                    // A static call, so every completion on any player goes to the same
                    // AudioProgressController entry point.
                    AudioProgressController.releasePlayback();
                    str = "\u06e6\u06d7\u06e5\u06d8\u06e4\u06e2\u06d9\u06e1\u06d9\u06e6\u06d8\u06d7\u06d7\u06e6\u06d8\u06e2\u06e4\u06e5\u06e1\u06e7\u06d8\u06e1\u06e5\u06dc\u06eb\u06e2\u06da\u06df\u06df\u06df\u06e4\u06d7\u06dc\u06e0\u06e7\u06e5\u06eb\u06e0\u06db\u06d7\u06e5\u06e7\u06e0\u06d6\u06e8\u06d8";
                    break;
            }
        }
    }

    static {
        // Runs once at class load. The loop ends only through the case that breaks out of the
        // switch, after which instance is assigned.
        String str = "\u06d7\u06e4\u06dc\u06d7\u06d9\u06dc\u06d8\u06df\u06e6\u06dc\u06e2\u06e6\u06d8\u06e6\u06dc\u06ec\u06e5\u06e8\u06e8\u06d8\u06e6\u06e7\u06d8\u06da\u06dc\u06d8\u06e1\u06e6\u06e6\u06db\u06db\u06d8\u06d8";
        PlaybackCompletionListener playbackCompletionListener = null;
        while (true) {
            switch ((((str.hashCode() ^ 0x378) ^ 0x130) ^ 0x337) ^ 0xbaaf7cdf) {
                case -1372288795:
                    playbackCompletionListener = new PlaybackCompletionListener();
                    str = "\u06d9\u06d6\u06ec\u06e1\u06e4\u06d7\u06d6\u06e6\u06e5\u06e8\u06d7\u06e1\u06d8\u06da\u06e7\u06d7\u06da\u06e4\u06e8\u06e2\u06e7\u06da\u06da\u06dc\u06d8\u06eb\u06eb\u06e5\u06d8\u06e8\u06ec\u06e1\u06e5\u06df\u06e6\u06d8\u06e1\u06db\u06e7\u06da\u06db\u06d6\u06d8\u06e6\u06e7\u06d8\u06e2\u06db\u06d6\u06d8\u06e5\u06e5\u06ec\u06e8\u06dc\u06e6\u06d8\u06eb\u06d8\u06d6\u06d8";
                    continue;
                case -234978156:
                    break;
                default:
                    continue;
            }
            break;
        }
        instance = playbackCompletionListener;
    }
}
