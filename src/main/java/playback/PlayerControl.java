/*
 * Keeps one shared playback state in static fields (a MediaPlayer, a progress Handler, the list
 * row showing playback and that row's position) and offers two routines over it. refreshPlayback
 * copies those fields into locals and uses them to set the row's seek bar range, progress and
 * elapsed text, the total-time label, the row's image and enabled state, and to queue or cancel
 * message 1000 on the handler. It also hands the player's duration to a DurationCallback.
 * releasePlayback frees the player, clears the shared fields and delegates the row reset to
 * AudioProgressController. Both routines run as state loops: every case does one action and then
 * names the next state.
 */
package playback;

import android.media.MediaPlayer;
import android.os.Handler;
import android.widget.TextView;

import app.player.PlayerUtils;

import app.playback.AudioProgressController;
import app.playback.PlaybackProgressHandler;
import callback.DurationCallback;

import checks.NullChecks;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.callalio.common.view.SeekBarAndText;

/**
 * Final class with only static members, so every caller shares the same player, handler, holder
 * and position.
 */
public final class PlayerControl {
    /**
     * The one player both routines act on. refreshPlayback reads it into several locals;
     * releasePlayback releases it and sets this field to null, so a later refresh reads null here.
     */
    public static MediaPlayer mediaPlayer;
    /**
     * The handler that refreshPlayback both posts message 1000 to and removes message 1000 from.
     * It is assigned to plain Handler locals, so PlaybackProgressHandler is a Handler subtype.
     */
    public static PlaybackProgressHandler playbackController;
    /**
     * Adapter row holder whose views refreshPlayback writes into and whose progress views
     * releasePlayback resets.
     */
    public static BaseViewHolder currentHolder;
    /**
     * Index of the playing row, with -1 meaning no row; releasePlayback writes -1 back, and
     * nothing in this class reads it.
     */
    public static int currentPosition = -1;

    /**
     * 刷新当前进度的时间
     */
    public static final void refreshPlayback(DurationCallback function) {
        // Every local starts as null and is filled from a static field in its own case, so a value
        // is taken when that case runs rather than once at entry.
        MediaPlayer durationPlayer = null;
        BaseViewHolder iconHolder = null;
        MediaPlayer textPlayer = null;
        Handler progressHandler = null;
        BaseViewHolder seekHolder = null;
        Handler stopHandler = null;
        SeekBarAndText seekBar = null;
        MediaPlayer totalPlayer = null;
        BaseViewHolder timeHolder = null;
        MediaPlayer statePlayer = null;
        BaseViewHolder playHolder = null;
        TextView timeView = null;
        MediaPlayer progressPlayer = null;
        MediaPlayer callbackPlayer = null;
        // Each step is chosen by the hash of the current state string.
        String state = "\u06e6\u06da\u06e2\u06e1\u06dc\u06e6\u06d8\u06eb\u06ec\u06e2\u06df\u06df\u06e8\u06d8\u06ec\u06e4\u06e2\u06d7\u06d7\u06e5\u06e0\u06e4\u06db\u06e6\u06da\u06d8\u06e5\u06e0\u06e2\u06d7\u06d8\u06dc\u06e8\u06ec\u06e5\u06d8\u06e4\u06d7\u06e7\u06e0\u06e2\u06e8\u06d8\u06ec\u06d6\u06d7\u06e6\u06dc\u06dc\u06e1\u06e6\u06d8\u06da\u06d8\u06d8\u06db\u06d6\u06e6\u06d8";
        // Runs until the return case is reached, which is the only normal way out; each case
        // assigns the next state and continues, so the loop, not statement order, fixes the
        // sequence.
        outer: while (true) {
            // The case label is the state string's hashCode XORed with four fixed constants, so
            // every state string and every constant must stay exactly as written or a step stops
            // matching its case.
            switch (state.hashCode() ^ 0x3dd ^ 0x32b ^ 0x14 ^ 0x2831e1de) {
                case -2042022839:
                    // This copy is the one later asked isPlaying, which picks between the two
                    // branch states.
                    statePlayer = mediaPlayer;
                    state = "\u06d8\u06e4\u06db\u06e8\u06d7\u06e5\u06d8\u06d7\u06e0\u06da\u06e8\u06d7\u06e1\u06d8\u06d9\u06e8\u06e4\u06d6\u06d8\u06e1\u06e7\u06ec\u06e5\u06d6\u06e5\u06d8\u06e8\u06da\u06e8\u06dc\u06e0\u06db";
                    continue;
                case -2033141875:
                    // The range comes from getDuration in milliseconds, matching the setProgress
                    // value taken from getCurrentPosition; for example a 180000 ms track at
                    // position 45000 ms puts the bar a quarter of the way along.
                    seekBar.setMax(durationPlayer.getDuration());
                    state = "\u06ec\u06da\u06e8\u06d6\u06e6\u06d6\u06e5\u06e2\u06df\u06eb\u06da\u06df\u06da\u06e7\u06d9\u06e0\u06d8\u06e1\u06e5\u06d8\u06e4\u06e0\u06e1\u06ec\u06e8\u06e7\u06d8\u06e8\u06db\u06d6\u06d8\u06e1\u06da\u06e7\u06d6\u06e0\u06e1\u06e5\u06e5\u06eb\u06e5\u06e4\u06e4\u06ec\u06df\u06e4\u06db\u06dc\u06d8\u06d8\u06e5\u06eb\u06e7\u06da\u06db";
                    continue;
                case -1769429861:
                    // The holder copy is passed to NullChecks.checkNotNull before a separate case
                    // calls getView on it.
                    NullChecks.checkNotNull(seekHolder);
                    state = "\u06e5\u06e2\u06e5\u06e1\u06ec\u06e1\u06e8\u06d9\u06e2\u06db\u06e8\u06ec\u06e5\u06e0\u06e8\u06d8\u06db\u06e6\u06d8\u06d8\u06da\u06df\u06e8\u06e7\u06e5\u06e6\u06e6\u06e7\u06e5\u06d8\u06e1\u06ec\u06e6\u06db\u06e7\u06df\u06e5\u06e2\u06d9";
                    continue;
                case -1763160961:
                    // A pure transition: it does no work and only moves the loop to the next
                    // state.
                    state = "\u06d6\u06d8\u06e5\u06d8\u06d6\u06dc\u06d6\u06e7\u06e7\u06eb\u06d9\u06e6\u06e2\u06e1\u06df\u06db\u06e4\u06d8\u06d8\u06e1\u06e2\u06d9\u06d6\u06d7\u06ec\u06db\u06e2\u06e8\u06dc\u06dc\u06e6\u06e8\u06ec\u06d8\u06d8\u06eb\u06d8\u06e5\u06d8\u06da\u06e0\u06d6\u06d8\u06dc\u06e7\u06d6\u06ec\u06e2\u06e5\u06e4\u06e1\u06e7\u06e4\u06eb\u06ec\u06da\u06d8";
                    continue;
                case -1753307709:
                    {
                        // Sets view 2131296521 in the row to resource 2131231040; another case
                        // sets the same view to 2131231039, so these two cases are the
                        // alternatives for that one image.
                        playHolder.setImageResource(2131296521, 2131231040);
                        state = "\u06d6\u06d8\u06e5\u06d8\u06d6\u06dc\u06d6\u06e7\u06e7\u06eb\u06d9\u06e6\u06e2\u06e1\u06df\u06db\u06e4\u06d8\u06d8\u06e1\u06e2\u06d9\u06d6\u06d7\u06ec\u06db\u06e2\u06e8\u06dc\u06dc\u06e6\u06e8\u06ec\u06d8\u06d8\u06eb\u06d8\u06e5\u06d8\u06da\u06e0\u06d6\u06d8\u06dc\u06e7\u06d6\u06ec\u06e2\u06e5\u06e4\u06e1\u06e7\u06e4\u06eb\u06ec\u06da\u06d8";
                        continue;
                    }
                case -1736747802:
                    {
                        // A nested dispatcher with its own XOR constant; it ends only by assigning
                        // the outer state and jumping with continue outer.
                        String state1 = "\u06e8\u06e0\u06d6\u06d8\u06d8\u06e6\u06db\u06d6\u06e8\u06e2\u06d8\u06e2\u06e0\u06d9\u06e1\u06e1\u06d9\u06e0\u06da\u06eb\u06e1\u06e7\u06d8\u06e6\u06ec\u06d7\u06e8\u06db\u06e1\u06d8\u06d8\u06eb\u06dc";
                        inner: while (true) {
                            switch (state1.hashCode() ^ 0x12f8d980) {
                                case -1751275271:
                                    state = "\u06d7\u06e6\u06d6\u06da\u06d8\u06eb\u06e8\u06dc\u06e7\u06da\u06d6\u06d6\u06df\u06e2\u06d8\u06dc\u06da\u06eb\u06e4\u06e4\u06d8\u06eb\u06e6\u06d8\u06d8\u06e0\u06e4\u06e1\u06d8\u06e7\u06da\u06df\u06e8\u06e4\u06e1\u06d8\u06dc\u06d9\u06eb\u06e1\u06d6\u06e5\u06d6\u06d6\u06d8\u06e4\u06db\u06d7\u06df\u06df\u06e1\u06d7\u06e6\u06d8\u06e8\u06db\u06dc\u06d8";
                                    // The labelled continue is needed: a plain continue would
                                    // re-run this inner switch with the old inner state instead of
                                    // returning to the outer loop.
                                    continue outer;
                                case -1645719084:
                                    state1 = "\u06d9\u06e5\u06d7\u06d7\u06e6\u06e7\u06df\u06e0\u06d8\u06e1\u06e4\u06e6\u06ec\u06da\u06d8\u06d7\u06e6\u06e2\u06e7\u06e8\u06dc\u06d8\u06df\u06db\u06d6\u06d8\u06d6\u06e5\u06d6\u06eb\u06db\u06e6\u06eb\u06db\u06ec\u06db\u06e8\u06d8\u06e5\u06d8\u06e7\u06e6\u06eb\u06e7\u06eb\u06e1\u06d8\u06d8\u06d6\u06e2\u06e4";
                                    continue;
                                case -823030936:
                                    {
                                        // A third-level dispatcher that holds the one real
                                        // decision in this block, asking the player whether it is
                                        // playing.
                                        String state2 = "\u06df\u06db\u06da\u06ec\u06d6\u06da\u06d7\u06dc\u06d8\u06d8\u06e1\u06e4\u06d7\u06da\u06ec\u06e1\u06da\u06eb\u06e0\u06e6\u06e8\u06e6\u06e5\u06d8\u06df\u06e7\u06da\u06e1\u06da\u06d6\u06e7\u06e0\u06eb\u06d8\u06d8\u06db\u06d8\u06e5\u06d6\u06dc\u06da\u06e5\u06dc\u06e8\u06da\u06e5\u06e5\u06d7\u06dc\u06e7";
                                        while (true) {
                                            switch (state2.hashCode() ^ 0x31704dfb) {
                                                case -393458469:
                                                    // The player's isPlaying result selects which of the
                                                    // two strings becomes the next inner state, and so
                                                    // which outer path the method takes.
                                                    state2 = statePlayer.isPlaying()
                                                            ? "\u06e2\u06e7\u06e1\u06e5\u06e5\u06db\u06e5\u06e7\u06e4\u06e8\u06e2\u06eb\u06df\u06e1\u06d9\u06db\u06dc\u06e1\u06d8\u06e5\u06d8\u06e5\u06df\u06ec\u06e6\u06e2\u06eb\u06e4\u06e8\u06e4\u06d6\u06d8\u06d7\u06d6\u06e0\u06d9\u06e2\u06e4\u06e7\u06e5\u06e1\u06d8\u06e7\u06dc\u06dc\u06d8\u06e4\u06df\u06e7\u06d9\u06eb\u06db"
                                                            : "\u06da\u06da\u06e6\u06d9\u06d6\u06d8\u06d8\u06d6\u06e5\u06db\u06ec\u06d8\u06dc\u06d8\u06e1\u06e2\u06e8\u06ec\u06d6\u06db\u06e0\u06e1\u06d8\u06da\u06e7\u06e8\u06e1\u06e5\u06eb\u06d9\u06da\u06e7\u06d8\u06da\u06e2\u06d8\u06e2\u06e1";
                                                    continue;
                                                case -391053323:
                                                    state2 = "\u06da\u06df\u06e8\u06d8\u06ec\u06e1\u06e1\u06d8\u06e2\u06e4\u06d8\u06da\u06e6\u06e4\u06e4\u06d7\u06e0\u06d6\u06e4\u06d6\u06df\u06e4\u06da\u06db\u06dc\u06e1\u06d8\u06d6\u06d8\u06e5\u06e5\u06dc\u06dc\u06d7\u06df\u06d7\u06e2\u06d7\u06e1\u06d8\u06e8\u06e1\u06e0\u06d8\u06d7\u06db\u06d6\u06e0\u06df\u06eb\u06e6\u06dc\u06d8\u06d9\u06e8\u06e1\u06d8\u06e8\u06e0\u06d8";
                                                    continue;
                                                case 1236019790:
                                                    // Moves back to the enclosing dispatcher with a new
                                                    // inner state; continue inner skips the remaining
                                                    // inner-most cases.
                                                    state1 = "\u06df\u06ec\u06e1\u06d8\u06dc\u06d7\u06eb\u06d6\u06dc\u06e4\u06e1\u06e4\u06e8\u06d8\u06dc\u06e7\u06e5\u06d7\u06d8\u06d8\u06d8\u06eb\u06d8\u06e6\u06d8\u06dc\u06e2\u06dc\u06d8\u06da\u06d7\u06df\u06d8\u06d8\u06d8\u06eb\u06e4\u06e5\u06df\u06e1\u06e1\u06ec\u06e0\u06e0\u06d8\u06e6\u06ec\u06e2\u06da\u06d9\u06d8\u06e8\u06e6\u06d8\u06e4\u06df\u06ec\u06df\u06df\u06e6";
                                                    continue inner;
                                                case 1262516470:
                                                    // The other exit to the enclosing dispatcher,
                                                    // reached through a different state than the
                                                    // previous case.
                                                    state1 = "\u06dc\u06dc\u06dc\u06d8\u06db\u06e2\u06e2\u06d9\u06e4\u06eb\u06eb\u06da\u06d9\u06eb\u06e6\u06e7\u06d8\u06e4\u06d6\u06da\u06e8\u06d6\u06e4\u06e6\u06da\u06e1\u06dc\u06e7\u06d9\u06d9\u06e8\u06e7";
                                                    continue inner;
                                                default:
                                                    continue;
                                            }
                                        }
                                    }
                                case 1317069062:
                                    // Leaves the nested block and resumes the outer loop at a new
                                    // step.
                                    state = "\u06eb\u06e2\u06e6\u06da\u06da\u06e1\u06da\u06e6\u06e5\u06e4\u06e6\u06d8\u06e5\u06e6\u06d6\u06d8\u06e8\u06e6\u06dc\u06d6\u06d8\u06e7\u06d8\u06eb\u06e2\u06ec\u06df\u06e2\u06dc\u06d8\u06d7\u06e5\u06d6\u06d8\u06e8\u06e6\u06d6\u06e4\u06e7\u06e5";
                                    continue outer;
                                default:
                                    continue;
                            }
                        }
                    }
                case -1077431160:
                    // The player copy is passed to NullChecks.checkNotNull before setProgress
                    // reads its position.
                    NullChecks.checkNotNull(progressPlayer);
                    state = "\u06e4\u06ec\u06e6\u06d8\u06ec\u06e7\u06ec\u06e4\u06e4\u06dc\u06df\u06d7\u06ec\u06d6\u06d6\u06d6\u06d8\u06d6\u06dc\u06db\u06d9\u06da\u06d7\u06e2\u06e4\u06e8\u06d8\u06da\u06ec\u06ec\u06da\u06e4\u06d6\u06e2\u06db\u06dc\u06e6\u06d8\u06e4\u06e4\u06dc\u06d8\u06da\u06dc\u06e5\u06da\u06db\u06dc\u06e7\u06d6\u06d9\u06d9\u06da\u06e4\u06ec\u06e5";
                    continue;
                case -915766147:
                    // The seek bar is found through this copy of the shared holder, taken when
                    // this case runs.
                    seekHolder = currentHolder;
                    state = "\u06e6\u06e1\u06e7\u06eb\u06df\u06dc\u06d8\u06da\u06e7\u06e0\u06db\u06db\u06d6\u06ec\u06e1\u06da\u06dc\u06dc\u06df\u06db\u06e1\u06d8\u06d8\u06db\u06e1\u06db\u06d6\u06e8\u06d8\u06d9\u06e4\u06e1\u06d7\u06ec\u06e4\u06d6\u06da\u06d9\u06e8\u06ec\u06e4\u06da\u06e5\u06e8\u06d8\u06df\u06e1\u06d8\u06d8\u06eb\u06d7\u06e4";
                    continue;
                case -826456966:
                    // Elapsed time is the player's current position in milliseconds, passed
                    // through PlayerUtils.formatTime before it becomes the bar's text. The total time
                    // uses the same call.
                    seekBar.setText(PlayerUtils.formatTime(textPlayer.getCurrentPosition()));
                    state = "\u06d9\u06db\u06e2\u06e4\u06d8\u06e8\u06d8\u06da\u06eb\u06e7\u06d6\u06e5\u06e8\u06d8\u06e7\u06d9\u06da\u06d8\u06e5\u06e5\u06d8\u06dc\u06ec\u06dc\u06df\u06e4\u06d8\u06e7\u06d6\u06e1\u06d8\u06e0\u06e0\u06db";
                    continue;
                case -653995088:
                    // The total-time label is a separate TextView, id 2131298573, looked up on its
                    // own holder copy, apart from the seek bar's own text.
                    timeView = (TextView) timeHolder.getView(2131298573);
                    state = "\u06db\u06e4\u06d6\u06e6\u06e7\u06e5\u06d8\u06e2\u06e7\u06e8\u06d9\u06d6\u06dc\u06e7\u06d6\u06e2\u06e4\u06d8\u06d9\u06da\u06e5\u06df\u06e0\u06e8\u06da\u06e6\u06eb\u06db\u06db\u06da\u06df\u06d9\u06da\u06dc\u06dc\u06e8\u06d8\u06d6\u06e0\u06d8\u06dc\u06ec\u06d6\u06d8\u06db\u06e2\u06e7\u06e8\u06d9\u06d6";
                    continue;
                case -611975765:
                    // The holder copy used for the image switch is passed to
                    // NullChecks.checkNotNull first.
                    NullChecks.checkNotNull(playHolder);
                    state = "\u06df\u06ec\u06e6\u06e0\u06e7\u06dc\u06d8\u06e5\u06e0\u06e1\u06d6\u06e5\u06df\u06d8\u06e1\u06d8\u06d8\u06e6\u06df\u06d7\u06e5\u06d9\u06df\u06d9\u06e5\u06e8\u06df\u06d8\u06ec\u06e0\u06e0\u06e1\u06d8\u06e7\u06df\u06da\u06dc\u06db\u06e2\u06d8\u06e2\u06eb\u06d6\u06d6\u06e1\u06d8\u06da\u06db\u06e7\u06d7\u06eb\u06e4\u06d8\u06d7\u06d7\u06e8\u06e1\u06d9";
                    continue;
                case -465844143:
                    // The only normal exit from refreshPlayback; it returns nothing, and results
                    // reach callers only through the views, the handler and the callback.
                    return;
                case -447446023:
                    // Progress is the current position in milliseconds, the same unit as the bar's
                    // maximum, so position divided by duration gives the filled fraction.
                    seekBar.setProgress(progressPlayer.getCurrentPosition());
                    state = "\u06e7\u06eb\u06e1\u06e1\u06d9\u06d9\u06dc\u06e2\u06e2\u06db\u06d7\u06d8\u06d8\u06df\u06e8\u06e5\u06d7\u06d9\u06df\u06e2\u06db\u06eb\u06d6\u06e0\u06d8\u06d8\u06eb\u06eb\u06ec\u06eb\u06e2\u06e0\u06db\u06d6\u06e2\u06df\u06df\u06db\u06e5\u06d8\u06d8\u06e7\u06dc\u06d8\u06d8\u06e8\u06eb\u06d9\u06db\u06e7\u06eb\u06e7\u06e7\u06d8\u06d8\u06e7\u06eb\u06e7";
                    continue;
                case -228575061:
                    // The handler copy used to post the next message 1000.
                    progressHandler = playbackController;
                    state = "\u06e8\u06e0\u06dc\u06e6\u06d9\u06e5\u06e1\u06d9\u06e0\u06d7\u06d7\u06e1\u06d8\u06e2\u06e1\u06d7\u06d9\u06ec\u06db\u06d8\u06dc\u06ec\u06d6\u06d9\u06e0\u06e7\u06e6\u06d8\u06d8\u06e6\u06d8\u06d6\u06e6\u06e4\u06e1\u06d8\u06d6\u06e6\u06eb";
                    continue;
                case -217646580:
                    // removeMessages(1000) cancels every still-pending message with what 1000 on
                    // this handler, so no queued tick from an earlier post is delivered.
                    stopHandler.removeMessages(1000);
                    state = "\u06e1\u06e2\u06e6\u06da\u06df\u06ec\u06d7\u06df\u06df\u06d8\u06e2\u06d9\u06eb\u06db\u06e7\u06d8\u06d6\u06d6\u06e2\u06eb\u06d6\u06d8\u06e4\u06e4\u06e0\u06df\u06df\u06dc\u06d8\u06d7\u06d8\u06d6\u06d8\u06e4\u06d9\u06df\u06e4\u06db\u06d6\u06e4\u06e2\u06dc\u06e8\u06e0\u06e1\u06e6\u06eb\u06d8\u06d6\u06dc\u06da";
                    continue;
                case -203773818:
                    // The holder copy for the image-switch case that sets resource 2131231040.
                    playHolder = currentHolder;
                    state = "\u06d8\u06ec\u06d8\u06e5\u06e2\u06e0\u06e1\u06d7\u06d8\u06e5\u06dc\u06d8\u06e0\u06db\u06e8\u06d7\u06e1\u06e7\u06d8\u06ec\u06e5\u06e4\u06dc\u06e8\u06df\u06e1\u06e0\u06d8\u06d6\u06e0\u06e8";
                    continue;
                case -182167959:
                    // The time-label holder copy is passed to NullChecks.checkNotNull before
                    // getView is called on it.
                    NullChecks.checkNotNull(timeHolder);
                    state = "\u06ec\u06dc\u06e8\u06d8\u06e5\u06e1\u06e1\u06d8\u06dc\u06e5\u06dc\u06d8\u06e8\u06e7\u06da\u06e1\u06d7\u06e1\u06eb\u06dc\u06e5\u06d8\u06e8\u06da\u06e4\u06e8\u06e0\u06d8\u06da\u06d6\u06e7\u06d8\u06eb\u06db\u06d7\u06e1\u06da\u06e8\u06d8\u06e2\u06e7\u06e1\u06d8\u06db\u06df\u06e6\u06d8\u06d6\u06eb\u06db\u06e1\u06eb\u06ec\u06e2\u06d7";
                    continue;
                case -104723607:
                    // The player copy whose duration is handed to the caller's DurationCallback.
                    callbackPlayer = mediaPlayer;
                    state = "\u06d9\u06e6\u06dc\u06db\u06e5\u06e8\u06eb\u06e5\u06e6\u06d8\u06e2\u06e6\u06e0\u06d8\u06e2\u06e0\u06e5\u06e2\u06d8\u06df\u06e1\u06e5\u06d8\u06db\u06e0\u06dc\u06d8\u06d7\u06e7\u06d8\u06e4\u06d8\u06e8\u06d8\u06eb\u06e7\u06d6\u06d9\u06e2\u06d6\u06d8\u06e2\u06e7\u06e5\u06e4\u06e8\u06d7\u06df\u06d6\u06e4\u06df\u06d6\u06e2";
                    continue;
                case 63740144:
                    // The player copy read by setMax to give the bar its range.
                    durationPlayer = mediaPlayer;
                    state = "\u06d8\u06d8\u06e5\u06d8\u06d8\u06eb\u06dc\u06e0\u06e4\u06d7\u06db\u06dc\u06e1\u06d8\u06d7\u06df\u06e6\u06d8\u06e4\u06eb\u06e7\u06e7\u06d7\u06e1\u06d6\u06eb\u06d6\u06da\u06e7\u06e1\u06d8\u06e8\u06ec\u06d7\u06e1\u06eb\u06d8\u06e6\u06d8\u06e2\u06d8\u06e0\u06eb\u06d8\u06e2\u06e1\u06d8";
                    continue;
                case 94102354:
                    // The total duration goes through the same formatter as the elapsed time, so
                    // both labels share one format.
                    timeView.setText(PlayerUtils.formatTime(totalPlayer.getDuration()));
                    state = "\u06e5\u06ec\u06e4\u06eb\u06df\u06da\u06e2\u06eb\u06ec\u06e2\u06e2\u06d8\u06d8\u06e0\u06e2\u06db\u06e6\u06db\u06df\u06e4\u06e8\u06eb\u06d9\u06e2\u06df\u06d7\u06d9\u06e1\u06e6\u06db\u06e7\u06d7\u06ec\u06dc\u06d8\u06e7\u06d6\u06e2";
                    continue;
                case 136473379:
                    {
                        // Queues one empty message with what 1000 for delivery 100 ms later; each
                        // pass through here queues another, and the removeMessages(1000) case
                        // drops any that are still waiting.
                        progressHandler.sendEmptyMessageDelayed(1000, 100L);
                        state = "\u06e8\u06e2\u06d6\u06d9\u06e8\u06e2\u06d9\u06d7\u06e6\u06d9\u06e6\u06e1\u06d8\u06dc\u06eb\u06d6\u06df\u06eb\u06da\u06ec\u06e7\u06d9\u06d8\u06d9\u06df\u06e0\u06ec\u06e0\u06e4\u06e8\u06dc\u06d8\u06d8\u06e7\u06db\u06d7\u06da\u06e2";
                        continue;
                    }
                case 233623720:
                    // The duration player copy is passed to NullChecks.checkNotNull before setMax
                    // reads it.
                    NullChecks.checkNotNull(durationPlayer);
                    state = "\u06e1\u06e5\u06eb\u06d7\u06d7\u06e8\u06e0\u06dc\u06d8\u06ec\u06eb\u06ec\u06e6\u06e0\u06d8\u06d8\u06e1\u06e7\u06d7\u06e5\u06d7\u06e8\u06db\u06e4\u06e5\u06d9\u06e7\u06d6\u06e8\u06ec\u06e1\u06e7\u06eb\u06e2\u06e2\u06da\u06e8\u06e5\u06db\u06d7\u06db\u06d8\u06e6\u06d8\u06d9\u06e5\u06e5\u06df\u06d9\u06e6";
                    continue;
                case 300064257:
                    // The player copy read for the total-time label.
                    totalPlayer = mediaPlayer;
                    state = "\u06d7\u06e8\u06d8\u06d8\u06e2\u06d9\u06e1\u06eb\u06d8\u06d8\u06da\u06e1\u06dc\u06d8\u06e5\u06e5\u06e1\u06d8\u06e7\u06df\u06d7\u06e4\u06e1\u06e8\u06d8\u06e7\u06ec\u06e1\u06eb\u06d9\u06ec\u06da\u06d9\u06d6\u06db\u06d7\u06e0\u06d9\u06e8\u06da";
                    continue;
                case 308446988:
                    // The player copy whose current position becomes the bar's progress.
                    progressPlayer = mediaPlayer;
                    state = "\u06df\u06e0\u06dc\u06eb\u06eb\u06e8\u06d9\u06d9\u06e5\u06d8\u06d6\u06d6\u06e5\u06d8\u06e7\u06dc\u06e0\u06e0\u06d8\u06e4\u06eb\u06d9\u06d6\u06d8\u06e0\u06dc\u06e8\u06e7\u06e6\u06db\u06d8\u06d8";
                    continue;
                case 565791290:
                    // The callback's player copy is passed to NullChecks.checkNotNull before
                    // getDuration is called on it.
                    NullChecks.checkNotNull(callbackPlayer);
                    state = "\u06e0\u06e8\u06e2\u06e7\u06e1\u06d8\u06e5\u06eb\u06dc\u06e0\u06dc\u06e7\u06d8\u06e8\u06d8\u06e5\u06e5\u06da\u06e5\u06e1\u06e5\u06e5\u06e7\u06dc\u06eb\u06d8\u06d6\u06e6\u06d8\u06d9\u06e4\u06e0\u06d7\u06e2\u06db\u06dc\u06d9\u06e5\u06d8";
                    continue;
                case 573414048:
                    // The total-time player copy is passed to NullChecks.checkNotNull before
                    // getDuration is read.
                    NullChecks.checkNotNull(totalPlayer);
                    state = "\u06d7\u06e0\u06e0\u06d6\u06e2\u06e5\u06d8\u06d6\u06d8\u06dc\u06d8\u06e7\u06da\u06e5\u06d6\u06e1\u06eb\u06e5\u06e7\u06e6\u06d8\u06e7\u06db\u06dc\u06d8\u06d8\u06e0\u06e4\u06db\u06da\u06e8\u06d8\u06e0\u06e7\u06e8\u06d8\u06db\u06ec\u06ec\u06e7\u06e0\u06e8\u06ec\u06e0\u06e6\u06d8\u06d7\u06da\u06e1\u06d8\u06d7\u06e6\u06eb\u06db\u06e7\u06e6";
                    continue;
                case 657702807:
                    // The holder copy for the image-switch case that sets resource 2131231039.
                    iconHolder = currentHolder;
                    state = "\u06e0\u06df\u06e5\u06d8\u06d8\u06eb\u06e8\u06ec\u06e0\u06d6\u06eb\u06dc\u06e5\u06d7\u06ec\u06dc\u06e1\u06d6\u06e7\u06d8\u06eb\u06db\u06e8\u06d8\u06e1\u06e7\u06d8\u06e2\u06e4\u06d7\u06d7\u06e6\u06e5\u06d8\u06da\u06d8\u06e6\u06e8\u06e0\u06e2\u06e4\u06d6\u06d6\u06d8\u06ec\u06e7\u06da\u06e6\u06d6\u06e0\u06e6\u06db\u06dc";
                    continue;
                case 694430483:
                    // A separate handler copy used only by the removeMessages case, apart from the
                    // one used to post.
                    stopHandler = playbackController;
                    state = "\u06e2\u06d8\u06e7\u06d9\u06da\u06eb\u06d6\u06e4\u06e8\u06d8\u06e4\u06eb\u06ec\u06e8\u06e0\u06d8\u06d8\u06e6\u06d8\u06e7\u06da\u06d8\u06da\u06e1\u06e1\u06e2\u06e0\u06d8\u06e8\u06d8\u06e0\u06e7\u06d7";
                    continue;
                case 1256484856:
                    {
                        // The alternative image for view 2131296521; which of the two resources is
                        // shown depends on the path chosen by the isPlaying branch.
                        iconHolder.setImageResource(2131296521, 2131231039);
                        state = "\u06d7\u06eb\u06df\u06d8\u06e1\u06ec\u06e8\u06e5\u06e6\u06d8\u06db\u06d9\u06e4\u06eb\u06e4\u06e5\u06d8\u06e4\u06d7\u06d6\u06d8\u06e4\u06d7\u06e4\u06db\u06d6\u06d7\u06d7\u06e1\u06dc\u06df\u06e1\u06e1\u06e0\u06eb\u06dc\u06e0\u06e2\u06e2\u06e0\u06e1\u06d9\u06e6\u06e8\u06d6";
                        continue;
                    }
                case 1328064726:
                    // A transition with no work, only moving to the next state.
                    state = "\u06e5\u06da\u06eb\u06e0\u06e7\u06e5\u06db\u06e6\u06db\u06e0\u06e6\u06dc\u06d8\u06da\u06e6\u06e8\u06df\u06e0\u06dc\u06d8\u06e5\u06e1\u06e7\u06e8\u06d9\u06d8\u06e1\u06e1\u06dc\u06d8\u06e7\u06ec\u06e5\u06e5\u06ec\u06d9\u06e5\u06e5\u06eb\u06e0\u06e7\u06e1\u06e1\u06d8\u06e0";
                    continue;
                case 1358386603:
                    // The posting handler copy is passed to NullChecks.checkNotNull before
                    // sendEmptyMessageDelayed is called on it.
                    NullChecks.checkNotNull(progressHandler);
                    state = "\u06df\u06eb\u06e1\u06ec\u06d9\u06e2\u06e0\u06df\u06df\u06d6\u06e2\u06d7\u06e5\u06dc\u06e5\u06d9\u06d7\u06e0\u06e2\u06db\u06d9\u06db\u06e0\u06d8\u06d8\u06e4\u06e7\u06e8\u06d8\u06dc\u06d9\u06d6\u06d8\u06db\u06eb\u06eb\u06d7\u06e5\u06d6\u06d6\u06e4\u06da\u06e7\u06e1\u06df\u06e8\u06e2\u06d6\u06db\u06dc";
                    continue;
                case 1390235461:
                    // The seek bar, id 2131297503, is cast to SeekBarAndText; the max, progress,
                    // text and enabled cases all act on this one reference.
                    seekBar = (SeekBarAndText) seekHolder.getView(2131297503);
                    state = "\u06e1\u06e0\u06d8\u06e0\u06d8\u06e8\u06d8\u06e7\u06eb\u06d9\u06d8\u06e1\u06e5\u06ec\u06db\u06e5\u06e6\u06e6\u06dc\u06d9\u06eb\u06e4\u06dc\u06ec\u06d7\u06e7\u06e2\u06d6\u06e2\u06eb\u06d7\u06d8\u06d7\u06d8\u06df\u06d6\u06e5\u06e8\u06e4\u06db\u06dc\u06e1\u06e5\u06d8";
                    continue;
                case 1458497483:
                    // Turns the bar on so it accepts input.
                    seekBar.setEnabled(true);
                    state = "\u06db\u06d7\u06d8\u06d8\u06e8\u06da\u06dc\u06da\u06e4\u06e1\u06d8\u06e4\u06e1\u06ec\u06d6\u06e1\u06e5\u06d8\u06e0\u06ec\u06e1\u06df\u06e7\u06e8\u06db\u06da\u06e6\u06d6\u06e1\u06e8\u06d8\u06e6\u06e6\u06d6\u06dc\u06e6\u06dc\u06e6\u06e1\u06e8\u06d8";
                    continue;
                case 1512030767:
                    // The cancelling handler copy is passed to NullChecks.checkNotNull before
                    // removeMessages is called on it.
                    NullChecks.checkNotNull(stopHandler);
                    state = "\u06dc\u06e7\u06e8\u06da\u06da\u06e2\u06d8\u06d6\u06d6\u06d8\u06e7\u06d8\u06ec\u06e2\u06eb\u06d8\u06d7\u06e1\u06db\u06e0\u06d6\u06e2\u06dc\u06dc\u06e1\u06d8\u06d6\u06e8\u06eb\u06eb\u06d9\u06ec";
                    continue;
                case 1800553046:
                    {
                        // Hands the duration in milliseconds, read at the moment this case runs,
                        // to the caller; the callback argument is used without its own check.
                        function.onDuration(callbackPlayer.getDuration());
                        state = "\u06e5\u06d7\u06e7\u06d9\u06d7\u06e6\u06d8\u06e5\u06da\u06eb\u06dc\u06db\u06e7\u06d9\u06e7\u06df\u06d9\u06e0\u06e0\u06d7\u06e1\u06eb\u06eb\u06e8\u06e2\u06e0\u06eb\u06e4\u06e5\u06db\u06d7\u06e1\u06e5\u06dc\u06d9\u06e6\u06d8\u06ec\u06e1\u06d8\u06e6\u06d6";
                        continue;
                    }
                case 1812321926:
                    // The isPlaying player copy is passed to NullChecks.checkNotNull before the
                    // branch asks it for its state.
                    NullChecks.checkNotNull(statePlayer);
                    state = "\u06e5\u06df\u06e5\u06d8\u06e2\u06dc\u06e0\u06dc\u06e5\u06d8\u06e4\u06d6\u06dc\u06d8\u06df\u06e6\u06dc\u06d8\u06e5\u06e2\u06e4\u06d8\u06d7\u06d9\u06e6\u06dc\u06ec\u06d8\u06e6\u06e5\u06d8\u06ec\u06d7\u06e2";
                    continue;
                case 1871138788:
                    // The player copy whose current position becomes the bar's elapsed text.
                    textPlayer = mediaPlayer;
                    state = "\u06e1\u06e0\u06d7\u06e5\u06d6\u06d8\u06d8\u06da\u06e4\u06ec\u06d6\u06df\u06e6\u06d8\u06e4\u06e0\u06e7\u06d8\u06db\u06d6\u06d8\u06ec\u06e4\u06db\u06e5\u06e4\u06e5\u06d8\u06db\u06d8\u06d7\u06ec\u06e1\u06e1\u06e0\u06e2\u06e7\u06d8\u06e5\u06e8";
                    continue;
                case 1999281212:
                    // The holder copy used to find the total-time TextView.
                    timeHolder = currentHolder;
                    state = "\u06df\u06e4\u06e6\u06d8\u06dc\u06d6\u06e7\u06d8\u06e7\u06d6\u06dc\u06eb\u06dc\u06e1\u06d8\u06d8\u06db\u06e1\u06d8\u06e6\u06db\u06e1\u06d9\u06d8\u06e5\u06d8\u06e0\u06e5\u06e4\u06e7\u06d6\u06e6\u06dc\u06e7\u06d7\u06e4\u06e5\u06d8\u06d7\u06d8";
                    continue;
                case 2060295551:
                    // The icon holder copy is passed to NullChecks.checkNotNull before
                    // setImageResource is called on it.
                    NullChecks.checkNotNull(iconHolder);
                    state = "\u06e1\u06d6\u06e8\u06d6\u06dc\u06e1\u06d8\u06e4\u06e8\u06d6\u06db\u06e5\u06e5\u06da\u06ec\u06e1\u06d8\u06d7\u06e7\u06e8\u06e1\u06d7\u06e4\u06d8\u06d7\u06d6\u06eb\u06df\u06e6\u06d7";
                    continue;
                case 2132305373:
                    // The elapsed-text player copy is passed to NullChecks.checkNotNull before
                    // getCurrentPosition is read.
                    NullChecks.checkNotNull(textPlayer);
                    state = "\u06e1\u06dc\u06dc\u06dc\u06db\u06df\u06e1\u06e1\u06da\u06eb\u06ec\u06d8\u06df\u06e2\u06d8\u06e8\u06e6\u06db\u06e8\u06e7\u06eb\u06eb\u06e7\u06e2\u06ec\u06db\u06da\u06e8\u06e2\u06d8\u06e6\u06e5\u06e5\u06d8\u06ec\u06d6\u06ec\u06eb\u06e4\u06e1\u06e5\u06e7\u06d8\u06d8\u06d6\u06d8\u06e4\u06d6\u06e5";
                    continue;
                default:
                    continue;
            }
        }
    }

    // Releases the media player, clears the playing position and resets the holder that showed it.
    public static final void releasePlayback() {
        // Start state of the release loop; like refreshPlayback, each case does one action and
        // then sets the next state.
        String state = "\u06e6\u06d9\u06dc\u06da\u06eb\u06e6\u06d8\u06e6\u06ec\u06e5\u06df\u06eb\u06dc\u06d8\u06e5\u06e6\u06d8\u06d6\u06d9\u06ec\u06df\u06ec\u06e4\u06da\u06e4\u06e0\u06ec\u06d6\u06da\u06e2\u06eb\u06dc\u06df\u06db\u06dc\u06dc\u06d6\u06dc\u06e5\u06e4\u06e6\u06da\u06db\u06d8\u06d8\u06df\u06e0\u06d8\u06d8\u06e5\u06e6\u06e5\u06d8\u06e5\u06e1\u06e1\u06d8\u06d7\u06db";
        MediaPlayer player = null;
        BaseViewHolder holder = null;
        // Loops until the return case; only that case ends the method normally.
        outer: while (true) {
            // The label is the state string's hashCode XORed with fixed constants, so strings and
            // constants must stay unchanged for each step to match its case.
            switch (state.hashCode() ^ 0x89 ^ 0x394 ^ 0x19f ^ 0x1f63aaf2) {
                case -1956767796:
                    {
                        // A nested dispatcher that decides from the holder copy which outer state
                        // comes next.
                        String branchState = "\u06db\u06dc\u06e7\u06e2\u06e4\u06e8\u06d8\u06e6\u06e2\u06d7\u06d8\u06e5\u06e0\u06dc\u06d8\u06e1\u06da\u06df\u06e6\u06d8\u06d6\u06da\u06e4\u06e7\u06e7\u06e8\u06e7\u06df\u06e2\u06d9\u06e5\u06e7\u06e0\u06da\u06d9\u06e6\u06d7\u06e1\u06e1\u06ec\u06d9\u06d9\u06e4\u06e5\u06d9\u06dc\u06e1\u06e7\u06e6\u06d6\u06d8\u06d6\u06e2\u06e6\u06e5\u06e5\u06dc";
                        branch: while (true) {
                            switch (branchState.hashCode() ^ 0x573a2879) {
                                case -1226848498:
                                    branchState = "\u06d6\u06e2\u06e8\u06d8\u06d7\u06e4\u06dc\u06e2\u06e4\u06e0\u06e0\u06e8\u06dc\u06d8\u06da\u06e2\u06e2\u06ec\u06e8\u06df\u06da\u06db\u06d6\u06d8\u06db\u06e7\u06d8\u06d8\u06dc\u06e6\u06e5\u06d8\u06e4\u06df\u06d9\u06eb\u06e8\u06e1\u06e8\u06e0\u06dc\u06db\u06d9\u06e1\u06e2\u06d8\u06e5\u06e1\u06eb\u06e1\u06d8\u06e6\u06e2\u06d9";
                                    continue;
                                case -1050977754:
                                    {
                                        // The innermost dispatcher, where the holder copy is
                                        // tested for null.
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
                                                    // A null and a non-null holder lead to different
                                                    // states, so the path through the row reset depends
                                                    // on whether a row was held.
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
                                    // Returns to the outer loop with the same state the reset case
                                    // sets afterwards, so this path and the reset path rejoin at
                                    // one step.
                                    state = "\u06e2\u06da\u06e0\u06db\u06e2\u06e4\u06e5\u06d8\u06e0\u06e8\u06dc\u06d7\u06eb\u06d6\u06d8\u06da\u06e8\u06dc\u06db\u06d6\u06d8\u06d8\u06db\u06d7\u06db\u06d8\u06e6\u06e8\u06d8\u06eb\u06d6\u06d7\u06d8\u06e8\u06e0\u06dc\u06d7\u06e2\u06df\u06db\u06db\u06e5\u06d6\u06d8\u06ec\u06db\u06e1\u06d8\u06e1\u06e4\u06e1\u06ec\u06da\u06e1\u06e1\u06d9\u06ec";
                                    continue outer;
                                case 1890056079:
                                    // The other exit from the nested block into the outer loop.
                                    state = "\u06e0\u06e8\u06e5\u06d8\u06e0\u06ec\u06e7\u06e2\u06e5\u06d7\u06eb\u06e1\u06e0\u06d9\u06e4\u06d6\u06db\u06e1\u06e0\u06df\u06e8\u06d8\u06d6\u06da\u06e2\u06d8\u06d7\u06d8\u06d8\u06df\u06e0\u06d9";
                                    continue outer;
                                default:
                                    continue;
                            }
                        }
                    }
                case -1675041427:
                    // The player copy is passed to NullChecks.checkNotNull before release is
                    // called on it.
                    NullChecks.checkNotNull(player);
                    state = "\u06d6\u06da\u06e8\u06ec\u06d9\u06d6\u06d8\u06e6\u06e0\u06e6\u06d6\u06d9\u06d7\u06db\u06d8\u06da\u06d7\u06d9\u06dc\u06d8\u06db\u06e0\u06dc\u06d8\u06da\u06d9\u06ec\u06e0\u06d9\u06d7\u06e2\u06d6\u06e8\u06e1\u06e5\u06e1\u06d8\u06e8\u06e0\u06e8\u06d8\u06df\u06d7\u06e0\u06db\u06e1\u06d8\u06d8";
                    continue;
                case -1529500327:
                    // MediaPlayer.release frees the player's native resources; the object must not
                    // be used for playback afterwards.
                    player.release();
                    state = "\u06d7\u06d6\u06e5\u06d8\u06e2\u06e6\u06d8\u06d8\u06d9\u06df\u06d6\u06d8\u06ec\u06e5\u06dc\u06d8\u06db\u06e5\u06eb\u06eb\u06e2\u06dc\u06e2\u06d9\u06d8\u06dc\u06e0\u06dc\u06d8\u06e1\u06e5\u06e6\u06d8\u06e5\u06dc\u06ec\u06ec\u06e5\u06df\u06e5\u06da\u06d6\u06d8";
                    continue;
                case -1208835212:
                    // Copies the shared player so the release call acts on the object the field
                    // held, separately from the case that sets the field to null.
                    player = mediaPlayer;
                    state = "\u06d6\u06d9\u06e8\u06e7\u06e8\u06d8\u06d8\u06db\u06d7\u06d8\u06d8\u06d8\u06e2\u06e6\u06d6\u06ec\u06d6\u06d9\u06e1\u06d7\u06d7\u06e8\u06df\u06e8\u06d7\u06d7\u06e5\u06eb\u06dc\u06e1\u06dc\u06dc\u06d8\u06df\u06d6\u06e7\u06e0\u06e6\u06e7\u06d8";
                    continue;
                case -809922032:
                    // Sets the shared position back to -1, meaning no row is playing.
                    currentPosition = -1;
                    state = "\u06df\u06e6\u06db\u06e4\u06ec\u06d8\u06eb\u06e1\u06d6\u06e2\u06ec\u06e0\u06e8\u06eb\u06d9\u06e2\u06ec\u06dc\u06db\u06e7\u06e6\u06e2\u06eb\u06dc\u06ec\u06d8\u06e6\u06d8\u06da\u06df\u06d6\u06eb\u06da\u06e1\u06d9\u06e5\u06da\u06e8\u06e7\u06d8\u06da\u06e2\u06db\u06db\u06d9\u06e1\u06d8\u06dc\u06eb\u06d8";
                    continue;
                case -739239149:
                    // Copies the shared row holder; this copy is the one tested for null and
                    // passed to the reset.
                    holder = currentHolder;
                    state = "\u06d7\u06d8\u06eb\u06d7\u06e0\u06e5\u06d8\u06d7\u06e4\u06ec\u06da\u06da\u06df\u06df\u06e2\u06e8\u06e6\u06db\u06d8\u06d7\u06d9\u06dc\u06d8\u06e8\u06d6\u06ec\u06e8\u06d7\u06e7\u06d6\u06e6\u06e8\u06d8";
                    continue;
                case -364735848:
                    // Clears the shared field, so later readers such as refreshPlayback get null
                    // rather than the released player.
                    mediaPlayer = null;
                    state = "\u06db\u06ec\u06db\u06d9\u06d7\u06db\u06db\u06ec\u06e4\u06dc\u06e8\u06e5\u06d8\u06e1\u06db\u06d8\u06df\u06ec\u06da\u06da\u06d8\u06d8\u06e7\u06eb\u06e1\u06da\u06e6\u06e5\u06d8\u06e1\u06db\u06d8\u06d9\u06e7\u06d7\u06e4\u06e2\u06da\u06e6\u06e7\u06d8\u06d8\u06df\u06db\u06e0\u06e2\u06d9\u06e1\u06e4\u06eb\u06e8\u06d8\u06d8\u06eb\u06d6\u06dc\u06d8";
                    continue;
                case -28775875:
                    // Resets the held row's progress views through the delegate below, after which
                    // the state moves to the same step the null-holder path reaches.
                    resetProgressHolder(holder);
                    state = "\u06e2\u06da\u06e0\u06db\u06e2\u06e4\u06e5\u06d8\u06e0\u06e8\u06dc\u06d7\u06eb\u06d6\u06d8\u06da\u06e8\u06dc\u06db\u06d6\u06d8\u06d8\u06db\u06d7\u06db\u06d8\u06e6\u06e8\u06d8\u06eb\u06d6\u06d7\u06d8\u06e8\u06e0\u06dc\u06d7\u06e2\u06df\u06db\u06db\u06e5\u06d6\u06d8\u06ec\u06db\u06e1\u06d8\u06e1\u06e4\u06e1\u06ec\u06da\u06e1\u06e1\u06d9\u06ec";
                    continue;
                case 95762549:
                    // The holder copy is passed to NullChecks.checkNotNull before the reset uses
                    // it.
                    NullChecks.checkNotNull(holder);
                    state = "\u06df\u06e2\u06e6\u06e5\u06d7\u06dc\u06d8\u06e4\u06e6\u06d8\u06d8\u06df\u06df\u06e7\u06d7\u06e7\u06ec\u06d8\u06da\u06d6\u06d9\u06ec\u06d6\u06d8\u06e6\u06d8\u06dc\u06d8\u06d8\u06e5\u06db\u06ec\u06d9\u06ec\u06d9\u06e0\u06ec\u06e0\u06e1\u06e8\u06db\u06d6\u06dc\u06d9\u06e0\u06db\u06dc\u06d8\u06d9\u06ec\u06e5\u06dc\u06d8\u06e4\u06d7\u06d8\u06e0\u06eb\u06e0";
                    continue;
                case 876463842:
                    // Normal exit; the shared player and position have been cleared along the way.
                    return;
                default:
                    continue;
            }
        }
    }

    /** The row reset that releasePlayback calls: AudioProgressController's. */
    public static final void resetProgressHolder(BaseViewHolder holder) {
        // Pure forwarding with no work of its own, so any change to the reset belongs in
        // AudioProgressController.
        AudioProgressController.resetProgressHolder(holder);
    }
}
