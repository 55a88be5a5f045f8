/*
 * Drives a repeating playback-progress tick. Each handled message reads the shared player and view
 * holder from static fields of PlayerControl, updates a SeekBarAndText, and schedules the next
 * tick through the handler stored in AudioProgressController.playbackController. handleMessage
 * works as a string-keyed state machine: a string's hash code, mixed with constants, picks a
 * switch case, and each case does one step and assigns the next string. The order of steps is
 * therefore set by the string values, not by where the cases sit in the source. The class keeps no
 * instance state; everything it touches is either static in other classes or local to one call.
 */
package app.playback;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;

import app.player.PlayerUtils;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.callalio.common.view.SeekBarAndText;

/**
 * Refreshes the seek bar in PlayerControl.currentHolder from PlayerControl.mediaPlayer's position.
 * It then re-posts message code 1000 to AudioProgressController.playbackController after 100 ms.
 */
public final class PlaybackProgressHandler extends Handler {
    /**
     * Only msg.what is read from the message, and its value picks between two strings in a nested
     * dispatch block. All five locals start null and are filled by separate cases, so a case that
     * uses one relies on its filling case having run earlier in the same call.
     */
    @Override // android.os.Handler
    public void handleMessage(Message msg) {
        // Holds the current state. The cases reassign it, and it is read only by the switch
        // selector below.
        String str = "\u06d7\u06df\u06e8\u06eb\u06db\u06db\u06ec\u06e6\u06eb\u06dc\u06db\u06e6\u06e6\u06dc\u06d8\u06d8\u06dc\u06e6\u06e1\u06dc\u06e2\u06dc\u06d6\u06e7\u06d6\u06e1\u06d9\u06d7\u06e2\u06e1\u06d8\u06d9\u06da\u06d8\u06d8\u06e7\u06eb\u06e6\u06d8";
        MediaPlayer mediaPlayer = null;
        MediaPlayer mediaPlayer2 = null;
        BaseViewHolder baseViewHolder = null;
        SeekBarAndText seekBarAndText = null;
        Handler handler = null;
        outer: while (true) {
            // The three small XORs fold to 336 (606 ^ 519 = 89, then 89 ^ 265 = 336), and 336 is
            // 0x150, so the selector equals str.hashCode() ^ 0xb175eac1. The case labels are
            // values of that combined expression, not raw hash codes.
            switch (((str.hashCode() ^ 606) ^ 519 ^ 265) ^ 0xb175eb91) {
                case -1953092534:
                    // Looks up a child view by resource id in the holder and casts it. A null
                    // holder gives a NullPointerException here, and a view of another type gives a
                    // ClassCastException.
                    seekBarAndText = (SeekBarAndText) baseViewHolder.getView(2131297503);
                    str = "\u06e2\u06dc\u06d6\u06d8\u06e6\u06e7\u06e6\u06d8\u06eb\u06d9\u06e6\u06e8\u06db\u06dc\u06eb\u06db\u06ec\u06dc\u06df\u06e5\u06d8\u06e8\u06e8\u06e4\u06d8\u06e5\u06d9\u06ec\u06eb\u06d8\u06d8\u06d9\u06dc\u06e8\u06e8\u06eb\u06e2\u06e1\u06e7\u06e7";
                    continue;
                case -1565941897:
                    str = "\u06e4\u06e2\u06d9\u06d6\u06e5\u06d7\u06d7\u06eb\u06d9\u06e8\u06e1\u06e5\u06d8\u06db\u06e0\u06dc\u06d8\u06da\u06d9\u06e1\u06d8\u06d9\u06eb\u06d8\u06da\u06d6\u06e7\u06eb\u06e4\u06d7\u06ec\u06df\u06e6\u06df\u06eb\u06d8\u06d8\u06db\u06dc\u06d7\u06e7\u06d9\u06ec\u06d9\u06d7\u06ec\u06e7\u06d8\u06e6\u06da\u06e7\u06e6\u06d8";
                    continue;
                case -1283215230: {
                    String str7 = "\u06e6\u06eb\u06dc\u06dc\u06d8\u06e7\u06d8\u06e7\u06e5\u06df\u06e8\u06e1\u06e4\u06dc\u06ec\u06d7\u06eb\u06e1\u06e8\u06e4\u06db\u06ec\u06db\u06da\u06e2\u06da\u06db\u06e7\u06df\u06e1\u06e1\u06d8\u06d8\u06e1\u06d9\u06e5\u06e4\u06e1\u06d7\u06e0\u06d7\u06db\u06eb\u06ec";
                    // This nested dispatcher uses its own XOR constant. It can leave only by
                    // assigning str and continuing outer, because none of its branches breaks or
                    // returns, so this case never falls through to the next label.
                    loop15: while (true) {
                        switch (str7.hashCode() ^ 0xfb565921) {
                            case -1849577505:
                                str = "\u06d6\u06dc\u06e4\u06eb\u06d8\u06eb\u06e6\u06e2\u06e4\u06e4\u06db\u06d8\u06e5\u06e8\u06e8\u06d9\u06e2\u06e1\u06eb\u06d9\u06e0\u06e8\u06e7\u06dc\u06da\u06d8\u06d8\u06e5\u06df\u06eb\u06e5\u06e2\u06e7\u06e4\u06ec\u06d6\u06d7\u06d6\u06e8\u06d8\u06e8\u06dc\u06e1\u06d8\u06e7\u06d7\u06e7\u06db\u06da\u06e6\u06d8";
                                continue outer;
                            case -1674295264:
                                str = "\u06d7\u06d7\u06dc\u06d8\u06e5\u06ec\u06d9\u06d8\u06d8\u06d8\u06d8\u06e4\u06eb\u06e5\u06d6\u06e7\u06e6\u06e5\u06d9\u06d6\u06d8\u06ec\u06e6\u06d8\u06d8\u06e4\u06d6\u06d6\u06e7\u06e5\u06ec\u06ec\u06d8\u06d7\u06d7\u06d7\u06dc\u06d9\u06e4\u06e8\u06d8\u06d9\u06da\u06d7\u06ec\u06e0\u06dc";
                                continue outer;
                            case -1542344935: {
                                String str6 = "\u06e7\u06d8\u06df\u06d8\u06e6\u06e8\u06e4\u06e5\u06e4\u06d7\u06d7\u06db\u06da\u06da\u06e1\u06e6\u06e2\u06e5\u06d8\u06e0\u06ec\u06eb\u06e8\u06e4\u06e8\u06e5\u06d7\u06d6\u06db\u06d6\u06e4\u06e1\u06da\u06db\u06d7\u06e2\u06db";
                                // The innermost dispatcher hands control back by assigning str7
                                // and continuing loop15.
                                while (true) {
                                    switch (str6.hashCode() ^ 0xef40d8a0) {
                                        case -2139119471:
                                            str7 = "\u06d7\u06e7\u06e1\u06d8\u06e0\u06d7\u06d8\u06d8\u06d9\u06eb\u06dc\u06d8\u06d7\u06ec\u06d9\u06eb\u06e1\u06e7\u06d8\u06d7\u06e4\u06e6\u06da\u06eb\u06e6\u06d8\u06d7\u06e1\u06e8\u06d8\u06e0\u06e4\u06e8\u06d8\u06e6\u06e8\u06d8\u06ec\u06e8\u06e6\u06e2\u06e1\u06d8\u06e0\u06e7\u06db\u06db\u06ec\u06d7\u06d9\u06d7\u06d7\u06df\u06dc\u06d6\u06db\u06da\u06e6\u06d9\u06dc";
                                            continue loop15;
                                        case -733137653:
                                            str6 = "\u06e5\u06d6\u06ec\u06dc\u06eb\u06e1\u06d8\u06e6\u06e2\u06ec\u06d6\u06e2\u06e5\u06d8\u06e5\u06d7\u06da\u06d6\u06d9\u06da\u06d7\u06e6\u06db\u06e2\u06e5\u06e7\u06d8\u06d7\u06dc\u06e1\u06d8\u06dc\u06d7";
                                            continue;
                                        case -502247540:
                                            // This is the only point where the incoming message
                                            // steers control. A message whose what is 1000, the
                                            // code this class posts itself, takes a different
                                            // string from a message with any other code.
                                            str6 = msg.what == 1000 ? "\u06e7\u06df\u06e1\u06d8\u06d8\u06e7\u06e7\u06dc\u06db\u06e8\u06e0\u06d7\u06d8\u06db\u06ec\u06df\u06d6\u06dc\u06db\u06e6\u06d8\u06d8\u06e0\u06e6\u06df\u06e6\u06e5\u06e6\u06dc\u06df\u06dc\u06d8" : "\u06e4\u06d7\u06e1\u06df\u06e7\u06e5\u06da\u06e4\u06d9\u06e2\u06dc\u06ec\u06e2\u06e0\u06eb\u06d8\u06e8\u06e1\u06d8\u06e8\u06db\u06d6\u06d8\u06e2\u06ec\u06e6\u06d8\u06db\u06e5\u06d9\u06e4\u06e8\u06e4\u06d6\u06e4\u06e1\u06d8\u06d9\u06d8\u06d9";
                                            continue;
                                        case 1614702682:
                                            str7 = "\u06db\u06e2\u06e4\u06d8\u06da\u06d8\u06e8\u06e4\u06e8\u06e1\u06dc\u06df\u06d7\u06e8\u06d6\u06d8\u06e7\u06e0\u06e4\u06df\u06d8\u06e2\u06e2\u06db\u06da\u06d6\u06d9\u06d6\u06d8\u06e6\u06dc\u06db\u06df\u06e8\u06ec\u06e8";
                                            continue loop15;
                                        default:
                                            // An unmatched hash here re-tests the same string,
                                            // just as in the outer loop.
                                            continue;
                                    }
                                }
                            }
                            case -981895097:
                                str7 = "\u06d8\u06e8\u06df\u06e5\u06e1\u06dc\u06db\u06d9\u06df\u06d7\u06d8\u06d6\u06d8\u06e8\u06d8\u06ec\u06e2\u06eb\u06e8\u06d8\u06e5\u06da\u06db\u06df\u06eb\u06e5\u06d8\u06d8\u06e6\u06d8\u06d8\u06e2\u06e0\u06db\u06da\u06e1\u06d8\u06d9\u06e7\u06d8\u06d8\u06e2\u06ec\u06e8\u06e5\u06e5\u06db\u06e7\u06e1\u06d8\u06e5\u06dc\u06e6";
                                continue;
                            default:
                                continue;
                        }
                    }
                }
                case -1150882629:
                    str = "\u06db\u06eb\u06d8\u06d7\u06eb\u06e6\u06e6\u06e0\u06e2\u06e7\u06d7\u06df\u06e4\u06da\u06e5\u06d8\u06e7\u06e6\u06e8\u06d8\u06db\u06e5\u06e4\u06da\u06e6\u06eb\u06e0\u06ec\u06e7\u06eb\u06e4\u06e5\u06e2\u06d6\u06e4\u06d7\u06df\u06e1\u06e5\u06e6\u06eb\u06e5\u06d6\u06e6\u06d8\u06e8\u06ec\u06d9\u06e1\u06e7\u06eb";
                    continue;
                case -739156229:
                    // Reads the static player for the text step. Both this step and the progress
                    // step see whatever PlayerControl.mediaPlayer holds at the moment of their own
                    // read.
                    mediaPlayer = PlayerControl.mediaPlayer;
                    str = "\u06ec\u06dc\u06ec\u06da\u06e1\u06db\u06d6\u06df\u06e4\u06d9\u06df\u06e1\u06d8\u06d8\u06d9\u06d9\u06e7\u06e8\u06e8\u06d8\u06ec\u06dc\u06d9\u06eb\u06e7\u06eb\u06d9\u06d7\u06e6\u06d8\u06d9\u06db\u06e8\u06e1\u06e8\u06e2\u06d6\u06d9\u06d7\u06d7\u06df\u06e5\u06d8\u06ec\u06e4\u06e8\u06d9\u06e7\u06e0\u06d7";
                    continue;
                case -97375810:
                    // A 100 ms delay gives at most ten progress refreshes per second. The message
                    // goes to AudioProgressController.playbackController, which need not be this instance.
                    handler.sendEmptyMessageDelayed(1000, 100L);
                    str = "\u06d6\u06dc\u06e4\u06eb\u06d8\u06eb\u06e6\u06e2\u06e4\u06e4\u06db\u06d8\u06e5\u06e8\u06e8\u06d9\u06e2\u06e1\u06eb\u06d9\u06e0\u06e8\u06e7\u06dc\u06da\u06d8\u06d8\u06e5\u06df\u06eb\u06e5\u06e2\u06e7\u06e4\u06ec\u06d6\u06d7\u06d6\u06e8\u06d8\u06e8\u06dc\u06e1\u06d8\u06e7\u06d7\u06e7\u06db\u06da\u06e6\u06d8";
                    continue;
                case 56820820:
                    // The text comes from PlayerUtils.formatTime applied to the current position in
                    // milliseconds.
                    seekBarAndText.setText(PlayerUtils.formatTime(mediaPlayer.getCurrentPosition()));
                    str = "\u06e8\u06e2\u06ec\u06e6\u06d6\u06e1\u06d8\u06eb\u06da\u06e4\u06e7\u06db\u06d7\u06d7\u06e0\u06e6\u06d8\u06da\u06d6\u06e2\u06d9\u06d7\u06e5\u06d8\u06e4\u06db\u06d8\u06d8\u06eb\u06d7\u06dc\u06d9\u06e5\u06e5\u06e7\u06e6\u06e5\u06d8\u06df\u06e4\u06d6";
                    continue;
                case 359984708:
                    // Only the seek bar inside this single holder is updated. The holder is
                    // whatever PlayerControl.currentHolder refers to when this step runs.
                    baseViewHolder = PlayerControl.currentHolder;
                    str = "\u06df\u06eb\u06e1\u06d6\u06dc\u06e7\u06db\u06ec\u06db\u06e4\u06da\u06d6\u06e6\u06ec\u06e2\u06d7\u06e4\u06ec\u06e1\u06d8\u06e7\u06d8\u06d8\u06e7\u06dc\u06e0\u06e6\u06e2\u06e2\u06e7\u06dc\u06d8\u06d9\u06d9\u06e6\u06e5\u06d9\u06d6\u06eb\u06eb\u06db\u06df\u06e0\u06ec\u06d8\u06e5\u06e2\u06db\u06e1";
                    continue;
                case 573097705:
                    str = "\u06e0\u06d7\u06e8\u06d8\u06df\u06eb\u06e6\u06e5\u06e7\u06e8\u06e0\u06db\u06e5\u06e6\u06da\u06e1\u06e6\u06e5\u06d9\u06dc\u06d8\u06e0\u06d6\u06d7\u06dc\u06d8\u06d9\u06e2\u06e6\u06e1\u06e6\u06ec\u06d9\u06d6\u06db\u06e2\u06ec\u06d8";
                    continue;
                case 700747987:
                    str = "\u06e2\u06dc\u06e7\u06d8\u06d7\u06d7\u06e0\u06df\u06e6\u06e5\u06d8\u06e5\u06df\u06e8\u06d8\u06e1\u06d7\u06dc\u06d8\u06d8\u06e2\u06e0\u06da\u06e8\u06d9\u06dc\u06e5\u06e5\u06d8\u06da\u06eb\u06e1\u06d8\u06ec\u06e1\u06e6\u06e6\u06da\u06e7\u06e5\u06da\u06e1\u06d8\u06e2\u06da\u06e4\u06e0\u06d8\u06e8\u06db\u06d9\u06ec\u06e2\u06e7\u06e8";
                    continue;
                case 801313377:
                    str = "\u06e7\u06e5\u06e2\u06da\u06e1\u06df\u06e0\u06e4\u06e1\u06d6\u06e6\u06d8\u06d8\u06dc\u06da\u06e1\u06d9\u06d8\u06e1\u06d8\u06dc\u06e4\u06d6\u06d8\u06d6\u06e6\u06d7\u06dc\u06d9\u06d6\u06d8\u06d9\u06e1\u06e1\u06e5\u06e0\u06e4\u06e7\u06d9\u06e5\u06eb\u06ec";
                    continue;
                case 1039676128:
                    str = "\u06e7\u06d7\u06e6\u06d9\u06d6\u06df\u06e7\u06e2\u06e5\u06d8\u06e2\u06eb\u06d6\u06d8\u06ec\u06db\u06d8\u06d8\u06d7\u06d6\u06e8\u06d9\u06e2\u06eb\u06e2\u06d6\u06d7\u06dc\u06e1\u06e6\u06e4\u06eb\u06e1\u06df\u06e0\u06d8\u06d8\u06d6\u06e5";
                    continue;
                case 1146368335:
                    // This is a second, separate read of the shared player, used by the progress
                    // step. If the field is null, getCurrentPosition below throws a
                    // NullPointerException.
                    mediaPlayer2 = PlayerControl.mediaPlayer;
                    str = "\u06e1\u06e4\u06e1\u06d9\u06e8\u06e4\u06eb\u06ec\u06d7\u06ec\u06e6\u06e5\u06d8\u06dc\u06e2\u06dc\u06d8\u06d9\u06d9\u06e5\u06e8\u06e8\u06e6\u06d8\u06e7\u06da\u06e6\u06d8\u06e4\u06ec\u06e4\u06eb\u06ec\u06e5";
                    continue;
                case 1208148299:
                    // The target handler is read from a static field at tick time. Whatever
                    // instance is stored there at that moment receives the next 1000 message, and
                    // if the field is null the delayed send throws.
                    handler = AudioProgressController.playbackController;
                    str = "\u06e4\u06e5\u06e6\u06d8\u06d9\u06e6\u06d6\u06e2\u06db\u06d7\u06d7\u06d7\u06e1\u06d8\u06d6\u06e1\u06d9\u06eb\u06df\u06db\u06e0\u06dc\u06e1\u06d8\u06e2\u06ec\u06e4\u06e7\u06e2\u06d8\u06d8\u06e8\u06e6\u06dc\u06db\u06e4\u06e6\u06d8\u06d7\u06e2\u06db";
                    continue;
                case 1436903274:
                    // The position is queried again here rather than reused from the text step, so
                    // the bar and the label can differ by the milliseconds that pass between the
                    // two calls. The value is in milliseconds, so the bar's range has to use the
                    // same unit for the thumb to match the label.
                    seekBarAndText.setProgress(mediaPlayer2.getCurrentPosition());
                    str = "\u06e8\u06e0\u06ec\u06e7\u06dc\u06e0\u06df\u06d8\u06e6\u06eb\u06da\u06d8\u06db\u06e7\u06d6\u06d8\u06ec\u06e4\u06e8\u06d8\u06e7\u06d9\u06e5\u06e6\u06e6\u06e8\u06d7\u06e6\u06d8\u06d8\u06e4\u06dc\u06d8\u06d7\u06dc\u06eb\u06d7\u06e7\u06e1\u06e0\u06eb\u06df\u06df\u06da\u06e0\u06d7\u06d7\u06e8\u06d8\u06e6\u06e4\u06e2\u06e8\u06e2\u06d8\u06da\u06e0\u06d9";
                    continue;
                case 1631462269:
                    // This is the only exit from the loops. Every other branch either assigns a
                    // new string and continues, or re-tests the current one.
                    return;
                case 1633603862:
                    str = "\u06dc\u06e5\u06d6\u06eb\u06dc\u06e5\u06d8\u06d7\u06e1\u06db\u06e6\u06e4\u06e0\u06db\u06e7\u06e6\u06d8\u06db\u06e1\u06e5\u06d8\u06e4\u06dc\u06dc\u06d7\u06eb\u06d7\u06e2\u06d7\u06eb\u06dc\u06d6\u06e0\u06e7\u06db\u06e7\u06dc\u06d9\u06e0\u06e5\u06e5\u06e0\u06e4\u06d6\u06ec\u06da\u06da\u06e7\u06e8\u06d6";
                    continue;
                // A hash that matches none of the labels loops here with str unchanged and never
                // exits. For that reason, every string assigned above has to hash, after the
                // mixing, to one of the listed labels.
                default:
                    continue;
            }
        }
    }
}
