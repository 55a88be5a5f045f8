/*
 * Starts a prepared MediaPlayer, optionally seeks, and then reports the view captured at
 * construction to PlaybackController.onPlaybackStarted. The body is a loop that switches on a
 * number computed from a state string's hash. Each handled case does one step and sets the next
 * string. One case runs a nested loop that compares the stored position with zero and picks
 * between two outer strings. The seek is issued on the static AudioHelper.mediaPlayer, not on the
 * player passed to the callback.
 */
package app.playback;

import android.media.MediaPlayer;
import android.view.View;

import runtime.NullChecks;

/**
 * Carries both the position to seek to and the view to report, because the prepared callback only
 * receives the player.
 */
public final class PreparedListener2 implements MediaPlayer.OnPreparedListener {
    /**
     * Passed to seekTo, which takes milliseconds. Zero is tested separately in the nested check.
     */
    public final int position;
    /**
     * Set once in the constructor and copied to a local before the null check and the controller
     * call.
     */
    public final View targetView;

    public PreparedListener2(int position, View view) {
        this.position = position;
        this.targetView = view;
    }

    @Override // android.media.MediaPlayer.OnPreparedListener
    public final void onPrepared(MediaPlayer mediaPlayer) {
        // Starts at 0 and only receives the field's value in its own case. The nested check reads
        // this local, not the field.
        int seekPosition = 0;
        String state = "\u06db\u06d7\u06d6\u06d8\u06e2\u06ec\u06eb\u06e2\u06e8\u06e4\u06d7\u06e7\u06d8\u06e6\u06d9\u06e5\u06d8\u06e5\u06e1\u06e6\u06db\u06d6\u06d7\u06e4\u06df\u06db\u06ec\u06db\u06e6\u06ec\u06d6\u06e7\u06d8\u06e0\u06e7\u06ec\u06e7\u06e1\u06e6\u06e2\u06da\u06d8\u06d6\u06d8\u06ec";
        // Filled from AudioHelper's static field, so it can differ from the callback's argument.
        MediaPlayer sharedPlayer = null;
        View view = null;
        // State machine keyed on the hash of the current state string.
        stateLoop:
        while (true) {
            // Hash of the current string XORed with four constants. Unmatched results go to
            // default and loop again with the same string.
            switch (state.hashCode() ^ 0x1f ^ 0x1db ^ 0x1b8 ^ 0x406d6ba1) {
                case -1358471912:
                    // Seeks the shared player, not mediaPlayer. If the two are different objects,
                    // the started player keeps its own position.
                    sharedPlayer.seekTo(seekPosition);
                    state = "\u06da\u06e4\u06e8\u06d8\u06df\u06e5\u06ec\u06df\u06e7\u06e0\u06e1\u06e4\u06e6\u06d8\u06ec\u06d6\u06d9\u06db\u06eb\u06e6\u06d8\u06e8\u06eb\u06e1\u06d8\u06da\u06e6\u06d6\u06d9\u06db\u06e1\u06df\u06eb\u06d7\u06db\u06dc\u06d6\u06d8\u06ec\u06e6\u06d6\u06d8\u06e6\u06db\u06e8\u06d8\u06db\u06e7";
                    continue;
                case -1081868862:
                    // Throws if AudioHelper.mediaPlayer was null when read, before the seek can
                    // use it.
                    NullChecks.checkNotNull(sharedPlayer);
                    state = "\u06e4\u06eb\u06da\u06dc\u06e0\u06e5\u06db\u06d8\u06e1\u06db\u06d7\u06e2\u06d9\u06e6\u06ec\u06d8\u06e8\u06e0\u06d8\u06da\u06e4\u06e1\u06e8\u06ec\u06e6\u06e1\u06e1\u06e5\u06e7\u06d8\u06df\u06d6\u06d6\u06ec\u06d7\u06eb\u06df\u06d7\u06e8\u06d8\u06e7\u06e7\u06e0\u06d8\u06d6\u06e0\u06e6\u06df\u06eb\u06ec\u06da\u06dc\u06d8\u06db\u06e1\u06d6\u06d8";
                    continue;
                case -873754326:
                    // Throws if the local view is null, with "$view" as the name in the message.
                    NullChecks.checkNotNullParameter(view, "$view");
                    state = "\u06e6\u06e8\u06e5\u06d9\u06e6\u06da\u06e0\u06d7\u06d8\u06dc\u06d9\u06eb\u06db\u06da\u06d7\u06e8\u06e2\u06e1\u06d8\u06ec\u06db\u06e7\u06e2\u06e7\u06e1\u06eb\u06d9\u06e4\u06dc\u06e6\u06dc\u06d8\u06e0\u06d7\u06d8\u06d8\u06dc\u06dc";
                    continue;
                case -553940831:
                    // Reports the view only, and passes no player or position to the controller.
                    PlaybackController.onPlaybackStarted(view);
                    state = "\u06eb\u06ec\u06e8\u06eb\u06e0\u06e0\u06e8\u06dc\u06dc\u06dc\u06e1\u06e8\u06d7\u06eb\u06d8\u06df\u06e6\u06d8\u06d7\u06e7\u06e8\u06d8\u06d7\u06ec\u06e5\u06d8\u06db\u06d7\u06e1\u06d8\u06e7\u06db\u06e8\u06d8\u06e1\u06e5\u06e5\u06e0\u06e6\u06d7\u06d7\u06eb\u06d8\u06d8\u06e5\u06e5\u06db";
                    continue;
                case 289312034:
                    // Copies the field into the local that the null check and the controller call
                    // use.
                    view = targetView;
                    state = "\u06e8\u06d8\u06e6\u06d8\u06d9\u06eb\u06e8\u06e4\u06e0\u06e6\u06d8\u06e5\u06e2\u06dc\u06d8\u06d6\u06d7\u06da\u06e6\u06dc\u06df\u06d6\u06e6\u06e6\u06d8\u06df\u06df\u06e2\u06e2\u06e7\u06e2\u06d6\u06d6\u06df";
                    continue;
                case 474372257:
                    // After this, the nested check sees the requested position rather than the
                    // initial 0.
                    seekPosition = position;
                    state = "\u06e8\u06dc\u06db\u06e0\u06d8\u06e6\u06d8\u06df\u06e8\u06e6\u06df\u06df\u06d8\u06d8\u06e5\u06d6\u06db\u06dc\u06e7\u06d9\u06d6\u06db\u06e1\u06d7\u06db\u06e4\u06e8\u06dc\u06e1\u06d8\u06e1\u06e4\u06e5\u06d8\u06e8\u06d9\u06e7\u06e1\u06e4\u06d8\u06d6\u06d9\u06d6\u06d8\u06e0\u06e6\u06e7\u06eb\u06e1\u06e7\u06e1\u06e2\u06e6\u06e4\u06e6\u06d7\u06d8";
                    continue;
                // The only return from the callback.
                case 702905969:
                    return;
                // Only replaces the string, with no other effect.
                case 1204222260:
                    state = "\u06da\u06d6\u06e8\u06e6\u06df\u06dc\u06e0\u06d8\u06e2\u06d6\u06e1\u06d8\u06eb\u06db\u06da\u06dc\u06d9\u06ec\u06e5\u06df\u06e7\u06d8\u06d6\u06d8\u06df\u06e2\u06e5\u06df\u06e8\u06e8\u06d8\u06d8\u06e2\u06e5\u06d8\u06da\u06db\u06dc\u06d8\u06d7\u06eb\u06e8\u06d8\u06d7\u06d6\u06e6\u06e7\u06ec\u06da\u06d9\u06e2\u06e0";
                    continue;
                // This block can leave only through the labeled continues to stateLoop, because
                // its loops have no break. It therefore never falls through into the next case.
                case 1307869497:
                    {
                        // Chooses whether to seek depending on the requested position.
                        String innerState = "\u06e1\u06e8\u06e4\u06e2\u06d6\u06e0\u06df\u06e8\u06e7\u06eb\u06e7\u06da\u06eb\u06df\u06eb\u06e2\u06eb\u06e6\u06d8\u06eb\u06e6\u06dc\u06d8\u06e5\u06e0\u06d8\u06e2\u06ec\u06d8\u06d8\u06e1\u06ec\u06e6\u06d8\u06e5\u06e2\u06d9\u06ec\u06dc\u06d8\u06d8\u06d7\u06e8\u06e7\u06dc\u06eb\u06e8\u06e1\u06e4\u06e6\u06e1\u06d7";
                        positionCheck:
                        while (true) {
                            // Its own selector uses one XOR constant. Unmatched values loop with
                            // the same inner string.
                            switch (innerState.hashCode() ^ 0x422f9220) {
                                case -315576380:
                                    innerState = "\u06eb\u06eb\u06e1\u06ec\u06d8\u06e7\u06e0\u06df\u06e1\u06d8\u06e8\u06d6\u06e4\u06e7\u06db\u06d9\u06ec\u06d8\u06e8\u06d8\u06e7\u06e4\u06d7\u06e8\u06e6\u06e5\u06d8\u06e5\u06d8\u06e1\u06eb\u06d7\u06e6\u06dc\u06dc\u06d8\u06d6\u06df\u06d7\u06d7\u06d6\u06eb\u06e5\u06d7\u06ec\u06e7\u06e6\u06d8\u06d8\u06e7\u06d9\u06e4\u06da\u06e4\u06d9\u06e8\u06e4\u06eb";
                                    continue;
                                case 401494478:
                                    // Sets exactly the string that the step after seekTo sets.
                                    // Taking this exit therefore resumes where the seek step would
                                    // have left off, without calling seekTo.
                                    state = "\u06da\u06e4\u06e8\u06d8\u06df\u06e5\u06ec\u06df\u06e7\u06e0\u06e1\u06e4\u06e6\u06d8\u06ec\u06d6\u06d9\u06db\u06eb\u06e6\u06d8\u06e8\u06eb\u06e1\u06d8\u06da\u06e6\u06d6\u06d9\u06db\u06e1\u06df\u06eb\u06d7\u06db\u06dc\u06d6\u06d8\u06ec\u06e6\u06d6\u06d8\u06e6\u06db\u06e8\u06d8\u06db\u06e7";
                                    continue stateLoop;
                                case 1116840724:
                                    {
                                        String branchState = "\u06d7\u06da\u06e8\u06e0\u06e8\u06db\u06d9\u06da\u06d8\u06e0\u06eb\u06d6\u06d8\u06d8\u06ec\u06d8\u06d8\u06e5\u06e5\u06e1\u06d8\u06e2\u06d9\u06db\u06e7\u06d7\u06eb\u06e4\u06d9\u06e7\u06d6\u06dc\u06d7\u06eb\u06e6\u06db\u06df\u06e1\u06e1\u06e6\u06db\u06e8\u06e6\u06da\u06e1";
                                        while (true) {
                                            // A third selector with its own constant. Every
                                            // handled case either changes branchState or jumps
                                            // back to positionCheck.
                                            switch (branchState.hashCode() ^ 0xd0ef036a) {
                                                case -1855394822:
                                                    // The only data test in the method. A position of
                                                    // 1500 and a position of 0 take different strings,
                                                    // so they follow different paths out of
                                                    // positionCheck.
                                                    branchState = seekPosition != 0
                                                            ? "\u06e4\u06e0\u06e2\u06d8\u06e4\u06e2\u06d8\u06e4\u06dc\u06d8\u06d9\u06d6\u06e4\u06e5\u06e7\u06d6\u06db\u06d8\u06df\u06e8\u06da\u06e8\u06d8\u06db\u06e8\u06d7\u06d7\u06d7\u06e1\u06d8\u06d9\u06ec\u06dc\u06da\u06df\u06da\u06df"
                                                            : "\u06e5\u06d7\u06e4\u06d6\u06d9\u06e4\u06db\u06d8\u06e6\u06e1\u06d8\u06e0\u06db\u06db\u06d6\u06d7\u06d6\u06e6\u06d8\u06d7\u06e6\u06e4\u06db\u06ec\u06dc\u06dc\u06e7\u06ec\u06ec\u06e5\u06e8\u06d8\u06e6\u06e7\u06e2\u06d7\u06e2\u06e8\u06d8\u06e0\u06eb\u06dc\u06d8\u06d6\u06d7\u06da";
                                                    continue;
                                                case -1687176677:
                                                    branchState = "\u06e7\u06d7\u06db\u06e6\u06e6\u06e6\u06d8\u06d7\u06db\u06df\u06e5\u06e5\u06d7\u06e2\u06da\u06df\u06ec\u06e7\u06df\u06e4\u06eb\u06da\u06e6\u06d9\u06db\u06df\u06e1\u06e1\u06d8\u06e2\u06d8\u06e4\u06e7\u06e7\u06ec\u06eb\u06e7\u06d9\u06d8\u06e2\u06e4\u06e1\u06d8";
                                                    continue;
                                                case 981489884:
                                                    // Each of these two cases hands a different string
                                                    // back to positionCheck, which then maps it to one
                                                    // of the outer exits.
                                                    innerState = "\u06df\u06dc\u06e1\u06e7\u06e6\u06d6\u06e4\u06d7\u06e4\u06e2\u06e7\u06d6\u06e5\u06e1\u06db\u06e4\u06e6\u06da\u06d7\u06e4\u06e4\u06e2\u06e6\u06d9\u06db\u06d7\u06e8\u06e0\u06d6\u06d8\u06d9\u06eb\u06e5\u06e7\u06d6\u06e4\u06da\u06df\u06dc\u06e2\u06df\u06d6\u06e8\u06d8\u06d8\u06db\u06eb\u06d8";
                                                    continue positionCheck;
                                                case 2109350616:
                                                    innerState = "\u06d7\u06df\u06e6\u06d7\u06e8\u06e7\u06d8\u06db\u06d6\u06e5\u06d8\u06e7\u06e8\u06e8\u06e8\u06d9\u06d8\u06d8\u06e2\u06e1\u06e8\u06d8\u06e4\u06db\u06db\u06db\u06d9\u06e6\u06db\u06e2\u06db\u06dc\u06d7\u06e7\u06e4\u06e2\u06e2\u06d7\u06d8\u06e2\u06e6\u06e4\u06e1\u06eb\u06e8\u06e2\u06e2\u06d9\u06e8\u06d8\u06dc\u06dc\u06e5\u06d8";
                                                    continue positionCheck;
                                                default:
                                                    continue;
                                            }
                                        }
                                    }
                                case 1910829139:
                                    // Sets a different outer string from the other exit, so the
                                    // two exits of positionCheck continue at different outer
                                    // steps.
                                    state = "\u06e4\u06e8\u06e6\u06d8\u06df\u06e8\u06d7\u06e8\u06e7\u06e1\u06e4\u06e6\u06e1\u06d8\u06e6\u06dc\u06e8\u06d8\u06da\u06d8\u06d8\u06d6\u06e4\u06da\u06eb\u06ec\u06e2\u06e2\u06da\u06dc\u06eb\u06e8\u06e1\u06e0\u06d8\u06d7\u06eb\u06db\u06d6\u06d8\u06e1\u06eb\u06dc\u06df\u06e4\u06e8\u06e0\u06e6\u06e8\u06e2\u06da\u06db\u06e2\u06d7\u06d7\u06d7\u06eb\u06d6\u06d8";
                                    continue stateLoop;
                                default:
                                    continue;
                            }
                        }
                    }
                case 1434337408:
                    // Throws if the callback was given a null player, before start is called on
                    // it.
                    NullChecks.checkNotNull(mediaPlayer);
                    state = "\u06e1\u06ec\u06d6\u06e8\u06e5\u06d8\u06e4\u06ec\u06e0\u06e2\u06db\u06d7\u06db\u06ec\u06d8\u06d8\u06e1\u06df\u06d9\u06e6\u06dc\u06eb\u06e5\u06ec\u06e7\u06e0\u06e5\u06d7\u06e5\u06d9\u06e0\u06e5\u06db\u06d7\u06e2\u06d8\u06e0\u06df\u06e6\u06ec\u06eb\u06e4\u06e1\u06e7\u06dc\u06d8\u06e6\u06e4\u06e7";
                    continue;
                case 1489859061:
                    // Only replaces the string.
                    state = "\u06e8\u06e1\u06d8\u06d8\u06eb\u06e1\u06dc\u06df\u06e1\u06e6\u06e2\u06d9\u06e7\u06d9\u06d6\u06d8\u06d8\u06e8\u06d7\u06e6\u06eb\u06e0\u06ec\u06d6\u06e8\u06d6\u06d8\u06e1\u06e8\u06e0\u06d6\u06e1\u06e8\u06d8\u06d6\u06e6\u06e8\u06e4\u06e6\u06e1\u06d8\u06da\u06dc\u06e6\u06d8\u06d6\u06db\u06e7\u06db\u06e8\u06e1\u06ec\u06e0\u06eb\u06da\u06d6\u06e5\u06e8";
                    continue;
                case 1590390134:
                    // Starts the player passed to the callback. Any seek in this method goes to
                    // the shared player instead.
                    mediaPlayer.start();
                    state = "\u06d7\u06da\u06e8\u06da\u06d7\u06eb\u06e2\u06da\u06da\u06d9\u06e7\u06e4\u06e4\u06d9\u06e6\u06e1\u06db\u06e1\u06d6\u06d9\u06e5\u06d8\u06e1\u06d8\u06db\u06e1\u06db\u06e5\u06dc\u06e7\u06d6\u06e0\u06e8\u06d7\u06ec\u06ec\u06df\u06ec\u06e8\u06db\u06df\u06e1\u06dc\u06d7\u06e5\u06eb\u06d9\u06d6\u06d8";
                    continue;
                case 1749250758:
                    // Reads the static field each time the callback runs, so a later change to
                    // AudioHelper.mediaPlayer is picked up on the next prepare.
                    sharedPlayer = AudioHelper.mediaPlayer;
                    state = "\u06e7\u06e6\u06e2\u06e8\u06e7\u06e8\u06d8\u06da\u06e4\u06d9\u06e1\u06eb\u06e6\u06d8\u06d8\u06dc\u06e8\u06df\u06da\u06db\u06e7\u06e6\u06e1\u06d8\u06e1\u06e6\u06e5\u06d8\u06df\u06da\u06e8\u06d8\u06e7\u06e2\u06dc\u06d8\u06e4\u06e0\u06eb\u06d7\u06ec\u06d8\u06d8";
                    continue;
                default:
                    continue;
            }
        }
    }
}
