/*
 * Reacts to MediaPlayer playback errors for one View: onError notifies through ToastUtil2 and
 * passes the view to AudioHelper to stop its audio and reset its duration text. The constructor
 * stores the view, and onError copies it into a local and checks that copy is non-null before
 * handing it on. The steps run inside a loop that switches on a hash of a state string, with each
 * case doing one step and picking the next. The handler reports every error as not handled.
 */
package app.playback;

import android.media.MediaPlayer;
import android.view.View;
import app.util.ToastUtil2;
import kotlin.jvm.internal.Intrinsics;

public final class PlaybackErrorListener implements MediaPlayer.OnErrorListener {
    /**
     * The view that the error steps act on; it is stored as given, and a null value is rejected
     * only when onError checks its local copy.
     */
    public final View view;

    public PlaybackErrorListener(View view) {
        this.view = view;
    }

    /**
     * Returns false on its only exit, and handled is never set to true, so the MediaPlayer treats
     * the error as unhandled and goes on to call its OnCompletionListener, if one is set.
     */
    @Override
    public final boolean onError(final MediaPlayer mediaPlayer, final int what, final int extra) {
        boolean handled = false;
        // Control flow is dispatched on the hash code of the state string.
        String s = "\u06d6\u06d8\u06e6\u06d8\u06e6\u06eb\u06db\u06d7\u06e0\u06da\u06e5\u06e4\u06db\u06e6\u06e1\u06da\u06e7\u06e6\u06e7\u06eb\u06e5\u06eb\u06d8\u06e0\u06e0\u06dc\u06eb\u06e0\u06da\u06e4\u06d8\u06d8\u06e7\u06d7\u06dc\u06d7\u06e7\u06da\u06e5\u06d8\u06e5\u06e5\u06e8\u06d6\u06d8\u06dc\u06e5\u06d8\u06da\u06da\u06e5\u06e4\u06e4\u06e1\u06eb\u06e7\u06eb";
        // Local copy of view filled in by one case; it starts null, so the non-null check passes
        // only after that copy has been made.
        View targetView = null;
        while (true) {
            switch (s.hashCode() ^ 0x19E ^ 0x1A0 ^ 0x11C ^ 0xB8FC912B) {
                case 1796938195: {
                    // Throws when targetView is null, naming it $view in Kotlin's message.
                    Intrinsics.checkNotNullParameter(targetView, "$view");
                    s = "\u06df\u06e1\u06d9\u06d7\u06df\u06e8\u06d7\u06da\u06d7\u06db\u06e5\u06e0\u06d8\u06d8\u06dc\u06d9\u06d8\u06e7\u06dc\u06ec\u06e1\u06d9\u06da\u06e5\u06e0\u06ec\u06e1\u06e4\u06da\u06e0\u06d9\u06d8\u06e4\u06d9\u06e2\u06e6\u06d8";
                    continue;
                }
                case 1475578667: {
                    s = "\u06d8\u06eb\u06eb\u06e1\u06ec\u06df\u06da\u06e7\u06e5\u06e1\u06da\u06e6\u06d8\u06e5\u06d9\u06e5\u06d8\u06d6\u06e4\u06da\u06e1\u06e7\u06d8\u06d8\u06eb\u06dc\u06e8\u06d8\u06e8\u06d6\u06d9\u06df\u06d8\u06d8\u06d8\u06d7\u06d6\u06e4\u06d7\u06ec\u06df\u06dc\u06da\u06e5\u06d8\u06eb\u06d7\u06e1\u06d8\u06dc\u06df\u06e6\u06eb\u06e0\u06ec\u06e6\u06dc\u06e5\u06e8\u06e4\u06e8\u06d8";
                    continue;
                }
                case -441503896: {
                    // Both AudioHelper calls receive this same local view, so they act on the view
                    // given to the constructor.
                    AudioHelper.stopAudio(targetView);
                    s = "\u06d9\u06da\u06e8\u06d9\u06e2\u06d9\u06e1\u06dc\u06e8\u06d8\u06db\u06d8\u06e8\u06df\u06ec\u06d8\u06e8\u06d8\u06d7\u06e6\u06e1\u06eb\u06e5\u06e0\u06e4\u06d8\u06d6\u06e0\u06e1\u06e5\u06d8";
                    continue;
                }
                case 626650118: {
                    s = "\u06d9\u06db\u06e1\u06e2\u06da\u06e4\u06df\u06df\u06e2\u06e7\u06d8\u06e6\u06db\u06d7\u06da\u06e0\u06d7\u06e8\u06d8\u06d6\u06dc\u06e6\u06d9\u06e8\u06dc\u06d8\u06d6\u06e8\u06da\u06db\u06df\u06d9\u06eb\u06d8\u06d9\u06ec\u06d8\u06d9\u06e5\u06dc\u06d9\u06da\u06e6\u06e1\u06ec\u06df\u06d8\u06eb\u06db\u06e5\u06df\u06ec\u06e5\u06d8\u06e6\u06d8\u06e6\u06d8";
                    continue;
                }
                case 1245210098: {
                    s = "\u06d9\u06ec\u06db\u06ec\u06e7\u06da\u06e0\u06e8\u06df\u06e5\u06d8\u06df\u06e7\u06e0\u06ec\u06e1\u06e4\u06eb\u06dc\u06e7\u06d8\u06e2\u06db\u06d6\u06d7\u06da\u06da\u06d6\u06e4\u06e5\u06d9\u06e6\u06e1\u06d7\u06d6\u06d8\u06e8\u06dc\u06df\u06d8\u06e7\u06d8";
                    continue;
                }
                case 2082075990: {
                    s = "\u06e2\u06dc\u06d8\u06d8\u06d6\u06e7\u06d7\u06e6\u06e5\u06d9\u06d7\u06e7\u06d7\u06dc\u06db\u06e1\u06e0\u06ec\u06e1\u06e4\u06eb\u06db\u06e4\u06e7\u06e0\u06e7\u06db\u06d6\u06d8\u06eb\u06ec\u06d9\u06e2\u06ec\u06e6\u06d9\u06e4\u06eb\u06ec\u06e7\u06e2\u06e8\u06e8\u06e6\u06e1\u06d8\u06d8\u06e4\u06e7\u06d6";
                    continue;
                }
                case 2139344308: {
                    // The loop's only exit: handled is set to false again here, and the break
                    // leaves the switch so that the break after it ends the loop.
                    handled = false;
                    break;
                }
                case 1274761911: {
                    AudioHelper.resetDurationText(targetView);
                    s = "\u06dc\u06d6\u06ec\u06e2\u06e1\u06d8\u06d6\u06db\u06d6\u06d8\u06e5\u06e6\u06eb\u06d8\u06e1\u06d8\u06d6\u06e6\u06e2\u06df\u06e2\u06d6\u06dc\u06d8\u06d6\u06ec\u06e6\u06d9\u06e0\u06d6\u06e2";
                    continue;
                }
                case -2111932739: {
                    targetView = this.view;
                    s = "\u06df\u06da\u06e7\u06d6\u06e0\u06e0\u06df\u06e2\u06d6\u06e8\u06da\u06e0\u06e7\u06d7\u06e5\u06e6\u06db\u06e1\u06d8\u06db\u06e6\u06e2\u06e5\u06d7\u06e8\u06d8\u06e7\u06dc\u06e7\u06da\u06e6\u06e6\u06d8\u06dc\u06dc\u06e8\u06d8\u06e6\u06e0\u06e0\u06df\u06d6\u06d7\u06d6\u06db\u06d7\u06d9\u06eb\u06d9\u06df\u06e7";
                    continue;
                }
                case -146815558: {
                    // Takes no arguments, so nothing about this error, its codes or the view
                    // reaches the message step.
                    ToastUtil2.show();
                    s = "\u06dc\u06dc\u06db\u06da\u06e2\u06d8\u06dc\u06dc\u06d8\u06e4\u06e4\u06e4\u06d8\u06db\u06e4\u06ec\u06d8\u06dfO\u06e0\u06e2\u06d6\u06e8\u06df\u06db\u06d9\u06e7\u06dc\u06d8\u06d8\u06e2\u06dc\u06d8\u06da\u06e4\u06e6\u06db\u06e0\u06d9\u06e4\u06e7\u06eb\u06d9\u06da\u06d9\u06e0\u06e8\u06e7\u06d8";
                    continue;
                }
                default: {
                    continue;
                }
            }
            break;
        }
        return handled;
    }
}
