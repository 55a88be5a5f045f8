package playback;

import android.media.MediaPlayer;

import checks.NullChecks;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public final class PlayerControl {
    /**
     * A single static player shared across the whole process. releasePlayback releases it and sets
     * it back to null.
     */
    public static MediaPlayer mediaPlayer;
    public static PlaybackProgressHandler playbackController;
    public static BaseViewHolder currentHolder;
    /**
     * Starts at -1, meaning nothing is playing. releasePlayback puts it back to -1.
     */
    public static int currentPosition = -1;

    // Releases the media player, clears the playing position and resets the holder that showed it.
    public static final void releasePlayback() {
        String state = "\u06e6\u06d9\u06dc\u06da\u06eb\u06e6\u06d8\u06e6\u06ec\u06e5\u06df\u06eb\u06dc\u06d8\u06e5\u06e6\u06d8\u06d6\u06d9\u06ec\u06df\u06ec\u06e4\u06da\u06e4\u06e0\u06ec\u06d6\u06da\u06e2\u06eb\u06dc\u06df\u06db\u06dc\u06dc\u06d6\u06dc\u06e5\u06e4\u06e6\u06da\u06db\u06d8\u06d8\u06df\u06e0\u06d8\u06d8\u06e5\u06e6\u06e5\u06d8\u06e5\u06e1\u06e1\u06d8\u06d7\u06db";
        MediaPlayer player = null;
        BaseViewHolder holder = null;
        outer: while (true) {
            // Each step sets the next state string, and the switch takes that string's hashCode
            // XORed with the fixed constants. A string whose result matches no case hits default
            // and repeats unchanged forever, so every assigned state must map to a case.
            switch (state.hashCode() ^ 0x89 ^ 0x394 ^ 0x19f ^ 0x1f63aaf2) {
                case -1956767796:
                    {
                        String branchState = "\u06db\u06dc\u06e7\u06e2\u06e4\u06e8\u06d8\u06e6\u06e2\u06d7\u06d8\u06e5\u06e0\u06dc\u06d8\u06e1\u06da\u06df\u06e6\u06d8\u06d6\u06da\u06e4\u06e7\u06e7\u06e8\u06e7\u06df\u06e2\u06d9\u06e5\u06e7\u06e0\u06da\u06d9\u06e6\u06d7\u06e1\u06e1\u06ec\u06d9\u06d9\u06e4\u06e5\u06d9\u06dc\u06e1\u06e7\u06e6\u06d6\u06d8\u06d6\u06e2\u06e6\u06e5\u06e5\u06dc";
                        branch: while (true) {
                            // The inner machines XOR with their own constants. Their case labels
                            // only have meaning inside their own switch and cannot be moved into
                            // the outer one.
                            switch (branchState.hashCode() ^ 0x573a2879) {
                                case -1226848498:
                                    branchState = "\u06d6\u06e2\u06e8\u06d8\u06d7\u06e4\u06dc\u06e2\u06e4\u06e0\u06e0\u06e8\u06dc\u06d8\u06da\u06e2\u06e2\u06ec\u06e8\u06df\u06da\u06db\u06d6\u06d8\u06db\u06e7\u06d8\u06d8\u06dc\u06e6\u06e5\u06d8\u06e4\u06df\u06d9\u06eb\u06e8\u06e1\u06e8\u06e0\u06dc\u06db\u06d9\u06e1\u06e2\u06d8\u06e5\u06e1\u06eb\u06e1\u06d8\u06e6\u06e2\u06d9";
                                    continue;
                                case -1050977754:
                                    {
                                        String nullCheckState = "\u06da\u06d7\u06d7\u06e4\u06df\u06e4\u06e4\u06e0\u06d6\u06d6\u06e2\u06db\u06db\u06df\u06e4\u06e7\u06da\u06db\u06e6\u06e8\u06d6\u06d8\u06da\u06e4\u06e1\u06d8\u06d9\u06df\u06db\u06d9\u06d6\u06e7\u06e7\u06e2\u06dc\u06d6\u06e2\u06dc\u06e6\u06eb\u06e1\u06ec\u06e0\u06e1\u06e7\u06d8\u06dc\u06e6\u06e2";
                                        while (true) {
                                            switch (nullCheckState.hashCode() ^ 0xeb8001fd) {
                                                case -1871123505:
                                                    branchState = "\u06d6\u06e8\u06e8\u06db\u06e8\u06d8\u06d8\u06dc\u06e8\u06e4\u06e1\u06e2\u06eb\u06e0\u06e8\u06d6\u06d8\u06d6\u06d8\u06d7\u06df\u06e6\u06e8\u06e5\u06e1\u06d8\u06e6\u06db\u06d6\u06da\u06d8\u06e6\u06e2\u06e5\u06e1\u06e2\u06d8\u06dc\u06d8\u06ec\u06d9\u06e4\u06e5\u06da\u06d7\u06e5\u06db\u06d8\u06df\u06df\u06dc";
                                                    continue branch;
                                                case -1737767177:
                                                    branchState = "\u06ec\u06e7\u06e0\u06dc\u06ec\u06db\u06d7\u06e1\u06e5\u06d8\u06e1\u06e0\u06e6\u06d8\u06e7\u06ec\u06d7\u06e7\u06db\u06d8\u06d8\u06db\u06e4\u06e5\u06d8\u06dc\u06df\u06da\u06e0\u06da\u06e1\u06e6\u06df\u06dc\u06d8\u06e4\u06e7\u06d6\u06d8\u06ec\u06db\u06e7\u06db\u06e4\u06db\u06e8\u06da\u06e5\u06d8";
                                                    continue branch;
                                                case 1918386168:
                                                    nullCheckState = "\u06e0\u06d6\u06e6\u06d8\u06d8\u06d6\u06db\u06e4\u06d7\u06d8\u06d8\u06d9\u06db\u06e8\u06e7\u06e0\u06e8\u06d9\u06e1\u06d8\u06d9\u06d9\u06d6\u06df\u06e2\u06e8\u06da\u06e7\u06d6\u06d6\u06db\u06e6\u06e4\u06e0\u06e2\u06e5\u06e7\u06eb\u06d6\u06d7\u06e1\u06d8\u06e2\u06df\u06e8";
                                                    continue;
                                                case 2102020092:
                                                    // This is the only branch that depends on data. A
                                                    // null holder leads to a different next state than a
                                                    // non-null one, which decides whether the holder
                                                    // reset is reached.
                                                    nullCheckState = holder != null
                                                            ? "\u06d7\u06da\u06e0\u06d9\u06df\u06e2\u06e8\u06eb\u06e5\u06e4\u06d7\u06d8\u06d8\u06e4\u06e5\u06ec\u06da\u06e5\u06d7\u06e8\u06e6\u06e8\u06e7\u06e4\u06df\u06e6\u06eb\u06e8\u06dc\u06da\u06e5\u06df\u06df\u06e7\u06dc\u06d8\u06d6\u06e2\u06e2\u06e0\u06df\u06d8\u06d8"
                                                            : "\u06d6\u06eb\u06eb\u06d8\u06d9\u06d7\u06da\u06e5\u06e1\u06e8\u06e0\u06e5\u06ec\u06e4\u06dc\u06e5\u06d6\u06da\u06e8\u06d9\u06eb\u06d7\u06e8\u06e4\u06e4\u06ec\u06e4\u06e2\u06e7\u06e5\u06e8\u06eb\u06dc\u06e1\u06df\u06d7\u06e1\u06d8\u06d8\u06dc\u06e1\u06df";
                                                    continue;
                                                default:
                                                    continue;
                                            }
                                        }
                                    }
                                case -969381436:
                                    state = "\u06e2\u06da\u06e0\u06db\u06e2\u06e4\u06e5\u06d8\u06e0\u06e8\u06dc\u06d7\u06eb\u06d6\u06d8\u06da\u06e8\u06dc\u06db\u06d6\u06d8\u06d8\u06db\u06d7\u06db\u06d8\u06e6\u06e8\u06d8\u06eb\u06d6\u06d7\u06d8\u06e8\u06e0\u06dc\u06d7\u06e2\u06df\u06db\u06db\u06e5\u06d6\u06d8\u06ec\u06db\u06e1\u06d8\u06e1\u06e4\u06e1\u06ec\u06da\u06e1\u06e1\u06d9\u06ec";
                                    // Leaves the nested machine and resumes the outer dispatch
                                    // with the state set just above.
                                    continue outer;
                                case 1890056079:
                                    state = "\u06e0\u06e8\u06e5\u06d8\u06e0\u06ec\u06e7\u06e2\u06e5\u06d7\u06eb\u06e1\u06e0\u06d9\u06e4\u06d6\u06db\u06e1\u06e0\u06df\u06e8\u06d8\u06d6\u06da\u06e2\u06d8\u06d7\u06d8\u06d8\u06df\u06e0\u06d9";
                                    // This is a second exit back to the outer machine, with a
                                    // different next state from the one above.
                                    continue outer;
                                default:
                                    continue;
                            }
                        }
                    }
                case -1675041427:
                    NullChecks.checkNotNull(player);
                    state = "\u06d6\u06da\u06e8\u06ec\u06d9\u06d6\u06d8\u06e6\u06e0\u06e6\u06d6\u06d9\u06d7\u06db\u06d8\u06da\u06d7\u06d9\u06dc\u06d8\u06db\u06e0\u06dc\u06d8\u06da\u06d9\u06ec\u06e0\u06d9\u06d7\u06e2\u06d6\u06e8\u06e1\u06e5\u06e1\u06d8\u06e8\u06e0\u06e8\u06d8\u06df\u06d7\u06e0\u06db\u06e1\u06d8\u06d8";
                    continue;
                case -1529500327:
                    // A released MediaPlayer cannot be used again, so the static field is set to
                    // null rather than kept for the next track.
                    player.release();
                    state = "\u06d7\u06d6\u06e5\u06d8\u06e2\u06e6\u06d8\u06d8\u06d9\u06df\u06d6\u06d8\u06ec\u06e5\u06dc\u06d8\u06db\u06e5\u06eb\u06eb\u06e2\u06dc\u06e2\u06d9\u06d8\u06dc\u06e0\u06dc\u06d8\u06e1\u06e5\u06e6\u06d8\u06e5\u06dc\u06ec\u06ec\u06e5\u06df\u06e5\u06da\u06d6\u06d8";
                    continue;
                case -1208835212:
                    // Copies the field into a local so the check and release act on the same
                    // player, even if the static field is reassigned later in the method.
                    player = mediaPlayer;
                    state = "\u06d6\u06d9\u06e8\u06e7\u06e8\u06d8\u06d8\u06db\u06d7\u06d8\u06d8\u06d8\u06e2\u06e6\u06d6\u06ec\u06d6\u06d9\u06e1\u06d7\u06d7\u06e8\u06df\u06e8\u06d7\u06d7\u06e5\u06eb\u06dc\u06e1\u06dc\u06dc\u06d8\u06df\u06d6\u06e7\u06e0\u06e6\u06e7\u06d8";
                    continue;
                case -809922032:
                    // -1 is the value that marks no playing position, the same as the field's
                    // starting value.
                    currentPosition = -1;
                    state = "\u06df\u06e6\u06db\u06e4\u06ec\u06d8\u06eb\u06e1\u06d6\u06e2\u06ec\u06e0\u06e8\u06eb\u06d9\u06e2\u06ec\u06dc\u06db\u06e7\u06e6\u06e2\u06eb\u06dc\u06ec\u06d8\u06e6\u06d8\u06da\u06df\u06d6\u06eb\u06da\u06e1\u06d9\u06e5\u06da\u06e8\u06e7\u06d8\u06da\u06e2\u06db\u06db\u06d9\u06e1\u06d8\u06dc\u06eb\u06d8";
                    continue;
                case -739239149:
                    // Copies currentHolder into a local for the same reason: the null test and the
                    // reset see one snapshot.
                    holder = currentHolder;
                    state = "\u06d7\u06d8\u06eb\u06d7\u06e0\u06e5\u06d8\u06d7\u06e4\u06ec\u06da\u06da\u06df\u06df\u06e2\u06e8\u06e6\u06db\u06d8\u06d7\u06d9\u06dc\u06d8\u06e8\u06d6\u06ec\u06e8\u06d7\u06e7\u06d6\u06e6\u06e8\u06d8";
                    continue;
                case -364735848:
                    // Clears the shared reference so no later caller reaches the released player
                    // through this field.
                    mediaPlayer = null;
                    state = "\u06db\u06ec\u06db\u06d9\u06d7\u06db\u06db\u06ec\u06e4\u06dc\u06e8\u06e5\u06d8\u06e1\u06db\u06d8\u06df\u06ec\u06da\u06da\u06d8\u06d8\u06e7\u06eb\u06e1\u06da\u06e6\u06e5\u06d8\u06e1\u06db\u06d8\u06d9\u06e7\u06d7\u06e4\u06e2\u06da\u06e6\u06e7\u06d8\u06d8\u06df\u06db\u06e0\u06e2\u06d9\u06e1\u06e4\u06eb\u06e8\u06d8\u06d8\u06eb\u06d6\u06dc\u06d8";
                    continue;
                case -28775875:
                    // Passes the captured holder, not currentHolder, so the item that was showing
                    // playback is the one that gets reset.
                    resetProgressHolder(holder);
                    state = "\u06e2\u06da\u06e0\u06db\u06e2\u06e4\u06e5\u06d8\u06e0\u06e8\u06dc\u06d7\u06eb\u06d6\u06d8\u06da\u06e8\u06dc\u06db\u06d6\u06d8\u06d8\u06db\u06d7\u06db\u06d8\u06e6\u06e8\u06d8\u06eb\u06d6\u06d7\u06d8\u06e8\u06e0\u06dc\u06d7\u06e2\u06df\u06db\u06db\u06e5\u06d6\u06d8\u06ec\u06db\u06e1\u06d8\u06e1\u06e4\u06e1\u06ec\u06da\u06e1\u06e1\u06d9\u06ec";
                    continue;
                case 95762549:
                    NullChecks.checkNotNull(holder);
                    state = "\u06df\u06e2\u06e6\u06e5\u06d7\u06dc\u06d8\u06e4\u06e6\u06d8\u06d8\u06df\u06df\u06e7\u06d7\u06e7\u06ec\u06d8\u06da\u06d6\u06d9\u06ec\u06d6\u06d8\u06e6\u06d8\u06dc\u06d8\u06d8\u06e5\u06db\u06ec\u06d9\u06ec\u06d9\u06e0\u06ec\u06e0\u06e1\u06e8\u06db\u06d6\u06dc\u06d9\u06e0\u06db\u06dc\u06d8\u06d9\u06ec\u06e5\u06dc\u06d8\u06e4\u06d7\u06d8\u06e0\u06eb\u06e0";
                    continue;
                case 876463842:
                    // This is the method's only exit. Every path, including the one that skips the
                    // holder reset, has to end in this case.
                    return;
                default:
                    continue;
            }
        }
    }
}
