/*
 * Reacts to a MediaPlayer finishing by handing the view captured at construction to
 * PlaybackController.onPlaybackCompleted. The callback ignores the player it receives. Its body is
 * a loop that switches on a number computed from a state string's hash. Each handled case copies
 * the field to a local, checks that local for null, calls the controller, or returns, and then
 * sets the next string.
 */
package app.playback;

import android.media.MediaPlayer;
import android.view.View;

import runtime.NullChecks;

/**
 * The completion callback only receives the player, so the view it reports is kept from
 * construction.
 */
public final class CompletionListener implements MediaPlayer.OnCompletionListener {
    /**
     * Set once in the constructor and read on every completion callback.
     */
    public final View targetView;

    public CompletionListener(View view) {
        this.targetView = view;
    }

    @Override // android.media.MediaPlayer.OnCompletionListener
    public final void onCompletion(MediaPlayer mediaPlayer) {
        View view = null;
        String state = "\u06d6\u06d8\u06e5\u06d8\u06ec\u06e0\u06dc\u06df\u06db\u06d9\u06e4\u06da\u06d9\u06db\u06eb\u06e6\u06d6\u06e5\u06e2\u06d6\u06da\u06e4\u06d8\u06d6\u06e4\u06e0\u06e2\u06d9\u06d9\u06e6\u06e6\u06e2\u06e8\u06e8\u06e5\u06d8\u06df\u06da\u06e8\u06e5\u06d8\u06d8\u06dc\u06da\u06db\u06d9\u06d6\u06d8\u06e2\u06ec\u06d7\u06ec\u06e0\u06e8\u06d8\u06e7\u06e8\u06da";
        // State machine keyed on the hash of the current state string.
        while (true) {
            // Hash of the current string XORed with four constants. Unmatched results go to
            // default and loop again with the same string.
            switch (state.hashCode() ^ 0x15e ^ 0x342 ^ 0x202 ^ 0x340c7872) {
                case -2113009967:
                    // Copies the field into the local that the null check and the controller call
                    // below both use.
                    view = this.targetView;
                    state = "\u06d7\u06da\u06dc\u06dc\u06d6\u06d9\u06eb\u06d8\u06d8\u06e5\u06d6\u06eb\u06d6\u06e0\u06e6\u06d8\u06e8\u06d7\u06e1\u06d9\u06e2\u06da\u06d9\u06d7\u06eb\u06d9\u06d7\u06e2\u06da\u06ec\u06d8\u06d6\u06e6\u06e1\u06ec\u06e8\u06e2\u06da\u06e1\u06e1\u06d8\u06d6\u06db\u06d7\u06e7\u06da\u06e4\u06d8\u06df\u06e1";
                    continue;
                case -487577755:
                    // Throws if the local view is still null when this case runs, with "$view" as
                    // the name in the message.
                    NullChecks.checkNotNullParameter(view, "$view");
                    state = "\u06e0\u06e5\u06e6\u06da\u06ec\u06d8\u06e4\u06df\u06d8\u06da\u06e0\u06e4\u06db\u06d9\u06df\u06d6\u06e4\u06d9\u06e6\u06eb\u06e8\u06db\u06eb\u06e2\u06d7\u06e1\u06df\u06df\u06e1\u06db\u06eb\u06d7\u06da\u06d6\u06db\u06ec\u06da\u06d9\u06d8\u06dc\u06d6\u06da";
                    continue;
                case -434301198:
                    // This case and the next only replace the string and run no other code.
                    state = "\u06d7\u06e2\u06df\u06e0\u06e6\u06e7\u06d8\u06dc\u06dc\u06e4\u06db\u06e7\u06d8\u06d8\u06d8\u06d6\u06df\u06e8\u06e4\u06dc\u06e1\u06e6\u06d6\u06d9\u06d9\u06d6\u06d8\u06e7\u06e1\u06da\u06e4\u06e5\u06e5\u06d8\u06e1\u06d8\u06e0\u06d6\u06e0\u06eb\u06e8\u06d8\u06e5\u06d9\u06dc\u06d8";
                    continue;
                case -216211783:
                    state = "\u06dc\u06e1\u06e0\u06db\u06e1\u06df\u06da\u06d8\u06e4\u06e5\u06d8\u06e5\u06d8\u06db\u06e7\u06ec\u06e4\u06d6\u06e6\u06d8\u06e8\u06e5\u06e8\u06d8\u06ec\u06da\u06e6\u06d8\u06e6\u06d8\u06e4\u06df\u06e6\u06e7\u06d8\u06e5\u06d7\u06d8\u06e5\u06dc\u06d8\u06ec\u06ec\u06e1\u06e2\u06ec\u06dc\u06e1\u06ec\u06d6\u06d8\u06eb\u06d8\u06eb";
                    continue;
                case 117887471:
                    // Passes the view, not the player, to the controller.
                    PlaybackController.onPlaybackCompleted(view);
                    state = "\u06da\u06d9\u06e4\u06da\u06df\u06e8\u06d8\u06da\u06e7\u06d8\u06d6\u06e0\u06e0\u06d9\u06e1\u06d8\u06d8\u06d6\u06e8\u06e5\u06d8\u06d9\u06d9\u06e2\u06dc\u06e2\u06d7\u06d9\u06e1\u06e4\u06da\u06dc\u06d8\u06df\u06e5\u06e6\u06d8\u06ec\u06d9\u06d6\u06e6\u06da\u06e2\u06d7\u06e0\u06df";
                    continue;
                // The only exit from the loop.
                case 1960280594:
                    return;
                default:
                    continue;
            }
        }
    }
}
