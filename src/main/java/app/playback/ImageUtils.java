/*
 * Provides static helpers that format a float to at most two fraction digits, turn the current
 * configuration orientation into -1, 0 or 1, test whether the screen size class is large or
 * bigger, and write a rotated JPEG copy of an image. All four methods run some steps through loops
 * whose switch key is derived from a string state. Control moves from case to case by reassigning
 * that string until a case returns or breaks out. The methods share no fields: each call reads
 * only its arguments and the given Context's resources, and rotateImage also writes a file beside
 * the source image.
 */
package app.playback;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.text.DecimalFormat;

/**
 * Holds no state and is final; every member is static, so callers use it without creating an
 * instance.
 */
public final class ImageUtils {

    // Formats the value with at most two fraction digits.
    public static String formatDecimal(Float v) {
        // The switch key is state.hashCode() XORed with four fixed constants, and each case label
        // is one possible key. A case either replaces state and loops again with continue, or
        // returns. A key that matches no case reaches default, which loops again with state
        // unchanged.
        String state = "\u06df\u06eb\u06d8\u06d8\u06e4\u06da\u06dc\u06eb\u06e4\u06e1\u06d8\u06e6\u06e2\u06dc\u06d7\u06e0\u06e8\u06da\u06d9\u06e7\u06d9\u06df\u06dc\u06db\u06e6\u06db\u06dc\u06d9\u06e0\u06e4\u06e0\u06e0";
        while (true) {
            switch (state.hashCode() ^ 0x180 ^ 0x3e9 ^ 0x267 ^ 0x627be245) {
                case 1113639889:
                    // Only moves to another state and re-enters the loop; no value is computed in
                    // this step.
                    state = "\u06da\u06d6\u06e5\u06d8\u06d6\u06e1\u06ec\u06eb\u06e7\u06e5\u06d8\u06e6\u06da\u06dc\u06d7\u06e8\u06e6\u06d8\u06e1\u06d7\u06db\u06db\u06da\u06e2\u06d9\u06e5\u06e4\u06df\u06d8\u06e5\u06d8\u06e6\u06d6\u06e5\u06d6\u06d7\u06d8\u06d8\u06eb\u06e8\u06db\u06d7\u06d7\u06d8\u06d8\u06e7\u06eb\u06e4\u06e6\u06e1\u06e7\u06e5\u06e6\u06e1\u06d8\u06e6\u06eb\u06e6\u06e0\u06e5\u06e8\u06d8";
                    continue;
                case 1820437925:
                    // v.floatValue() unboxes, so a null v throws NullPointerException.
                    // DecimalFormat("#.##") drops trailing zeros and rounds half-even, using the
                    // default locale's symbols. For example, 3.14159f gives "3.14", 2.0f gives
                    // "2", and 0.125f gives "0.12".
                    return String.valueOf(new DecimalFormat("#.##").format(v.floatValue()));
                default:
                    continue;
            }
        }
    }

    // Derives a signed value from the current configuration orientation.
    public static int getOrientation(Context context) {
        // Stays 0 unless a case sets it. The cases that break out of the switch leave it at -1, 1
        // or 0, and that value is returned.
        int result = 0;
        String state = "\u06e6\u06e6\u06d8\u06e2\u06eb\u06d6\u06d8\u06d6\u06e0\u06db\u06d7\u06db\u06df\u06e0\u06e8\u06e5\u06d8\u06e2\u06d7\u06ec\u06dc\u06ec\u06e5\u06e4\u06d8\u06d8\u06d8\u06df\u06e7\u06eb\u06eb\u06db\u06d6\u06d9\u06e1\u06d8\u06e6\u06e7\u06d8\u06d6\u06d6\u06e7\u06e7\u06e1\u06e1\u06d8\u06db\u06da\u06e5\u06ec\u06e1\u06d6";
        // Holds Configuration.orientation once the reading case has run. The landscape and
        // portrait tests compare it with 2 and 1, the Android values for landscape and portrait; 0
        // means undefined.
        int orientation = 0;
        // Labelled so the nested state loops can jump straight back here with continue outer after
        // choosing the next outer state.
        outer: while (true) {
            // The key is the outer state's hash XORed with fixed constants. Cases that assign
            // state and continue move on to another step. Cases that break leave only the switch
            // and reach the return statement below it.
            switch (state.hashCode() ^ 0x3d8 ^ 0x1de ^ 0x306 ^ 0x8f26b3b8) {
                case -2100505685:
                    // Reads the orientation from the Context's resources on every call, so the
                    // result follows the configuration at the time of the call.
                    orientation = context.getResources().getConfiguration().orientation;
                    state = "\u06e8\u06e4\u06df\u06dc\u06e8\u06eb\u06e5\u06e4\u06d9\u06dc\u06e4\u06d6\u06dc\u06e5\u06ec\u06d8\u06e1\u06d8\u06e7\u06d7\u06e6\u06e8\u06df\u06db\u06d8\u06d9\u06e5\u06d8\u06e1\u06d8\u06e6";
                    continue;
                case -662949266:
                    {
                        // Runs a nested state loop for the landscape test. That loop is left only
                        // by continue outer after setting the outer state, so control never falls
                        // through into the next case label.
                        String innerState = "\u06e5\u06e8\u06e8\u06d8\u06d6\u06e4\u06dc\u06d9\u06eb\u06eb\u06e8\u06e5\u06eb\u06db\u06d6\u06e8\u06d8\u06e2\u06df\u06e7\u06e4\u06d8\u06dc\u06e5\u06e4\u06d6\u06d8\u06db\u06da\u06ec\u06e0\u06e1\u06e4\u06ec\u06e0\u06e8\u06dc\u06dc\u06d8\u06d8";
                        landscape: while (true) {
                            switch (innerState.hashCode() ^ 0x9eb9255c) {
                                case -1312463208:
                                    // Moves the landscape loop to another step without touching
                                    // the outer state.
                                    innerState = "\u06df\u06e7\u06ec\u06e1\u06e2\u06e8\u06e6\u06e5\u06e7\u06d9\u06d7\u06d8\u06d7\u06d6\u06dc\u06d8\u06d8\u06eb\u06e6\u06e8\u06e8\u06e7\u06d8\u06e6\u06eb\u06da\u06da\u06e6\u06eb\u06da\u06da\u06e6\u06d9\u06e6\u06e1\u06dc\u06d7\u06e5\u06e6\u06e8\u06d8\u06d9\u06dc\u06e1";
                                    continue;
                                case 163503386:
                                    state = "\u06e2\u06d6\u06e6\u06e7\u06e1\u06e1\u06d8\u06e6\u06da\u06e5\u06d8\u06e8\u06e8\u06da\u06e2\u06df\u06e8\u06d8\u06eb\u06d8\u06dc\u06df\u06ec\u06d8\u06d8\u06e5\u06e8\u06dc\u06da\u06db\u06e6\u06db\u06e8\u06e5\u06d6\u06db\u06e0\u06e5\u06d9\u06d6\u06d8";
                                    continue outer;
                                case 535555256:
                                    {
                                        // The innermost loop performs the orientation comparison.
                                        // It reports its outcome by setting innerState and jumping
                                        // with continue landscape.
                                        String testState = "\u06d9\u06e1\u06e7\u06d8\u06e0\u06e6\u06e7\u06d8\u06e1\u06d8\u06d7\u06df\u06d8\u06e2\u06d9\u06d6\u06d7\u06e0\u06e7\u06d8\u06e8\u06df\u06e5\u06d8\u06e7\u06d8\u06e7\u06e2\u06e6\u06dc\u06d8\u06d9\u06db\u06df\u06e5\u06e1\u06d8\u06db\u06e2\u06d6\u06d8\u06dc\u06e7\u06e6\u06e8\u06e6\u06e2";
                                        while (true) {
                                            switch (testState.hashCode() ^ 0xbe9120eb) {
                                                case -1922447771:
                                                    testState = "\u06db\u06ec\u06d9\u06d8\u06d9\u06e8\u06df\u06d6\u06da\u06e0\u06e4\u06e4\u06dc\u06da\u06d7\u06e0\u06eb\u06e1\u06d9\u06e1\u06d8\u06d6\u06e1\u06e2\u06e6\u06da\u06e5\u06d8\u06e0\u06d8\u06d9\u06eb\u06e5\u06e4\u06d8\u06e0\u06da\u06d9\u06d6\u06d6\u06d8\u06ec\u06eb\u06dc\u06d8\u06d6\u06eb\u06d8\u06d8\u06e6\u06eb\u06d6\u06d8\u06e6\u06dc\u06e6\u06d8\u06d7\u06d9\u06db";
                                                    continue;
                                                case 58889254:
                                                    // Compares with 2,
                                                    // Configuration.ORIENTATION_LANDSCAPE. The two
                                                    // branches pick different next states, and through
                                                    // them different outer states, for landscape and for
                                                    // any other value such as portrait or undefined.
                                                    testState = orientation != 2
                                                            ? "\u06db\u06d6\u06e8\u06d8\u06e4\u06d6\u06df\u06d8\u06d6\u06e4\u06dc\u06e5\u06da\u06d9\u06ec\u06e7\u06e5\u06dc\u06e1\u06e6\u06e7\u06e1\u06e0\u06df\u06e2\u06e7\u06e8\u06da\u06e7\u06e6\u06df\u06d8\u06e2\u06db\u06da\u06e6\u06e0\u06e7\u06d6\u06d8\u06dc\u06e6\u06d8\u06df\u06e5\u06e8\u06e7\u06d7\u06eb"
                                                            : "\u06eb\u06e0\u06e1\u06e7\u06df\u06e5\u06d8\u06eb\u06e5\u06d6\u06e4\u06e4\u06da\u06e8\u06eb\u06dc\u06d8\u06d9\u06d6\u06e7\u06d8\u06e7\u06e4\u06db\u06e7\u06e2\u06e2\u06d9\u06eb\u06e4\u06e7\u06d6\u06e2\u06db\u06e7\u06da\u06db\u06d9\u06d6\u06e0\u06e7\u06df\u06e6\u06d6";
                                                    continue;
                                                case 695369689:
                                                    innerState = "\u06e7\u06df\u06e8\u06d8\u06df\u06ec\u06d7\u06df\u06dc\u06e6\u06e5\u06ec\u06e6\u06e8\u06eb\u06e1\u06e8\u06e5\u06d8\u06d8\u06e6\u06d6\u06e7\u06d8\u06e4\u06eb\u06d9\u06e1\u06d8\u06dc\u06d8\u06e0\u06d8\u06e7\u06dc\u06d9\u06e0\u06db\u06dc\u06df\u06df\u06e4\u06d7\u06db\u06e6\u06ec\u06e7\u06e1\u06df\u06e1\u06e8\u06d7\u06eb\u06d6\u06e5\u06d8";
                                                    // Restarts the landscape loop with the new
                                                    // innerState, leaving the innermost loop behind.
                                                    continue landscape;
                                                case 1723173778:
                                                    innerState = "\u06e2\u06e1\u06ec\u06db\u06e2\u06d9\u06e0\u06dc\u06eb\u06db\u06d6\u06e8\u06d8\u06d8\u06d7\u06dc\u06e8\u06db\u06e7\u06da\u06dc\u06d8\u06e6\u06e5\u06d8\u06e1\u06e0\u06d6\u06d8\u06d9\u06df\u06e6\u06d8\u06da\u06e1\u06e5\u06d8\u06e6";
                                                    continue landscape;
                                                default:
                                                    continue;
                                            }
                                        }
                                    }
                                // Sets the outer state and leaves both nested loops at once, so
                                // the outer switch sees the new state on its next pass.
                                case 1624925021:
                                    state = "\u06d9\u06e1\u06dc\u06e8\u06e0\u06e1\u06e4\u06df\u06dc\u06dc\u06e4\u06d8\u06eb\u06d7\u06e1\u06d8\u06da\u06e5\u06ec\u06e4\u06e5\u06d8\u06d8\u06e8\u06d7\u06e1\u06d8\u06d7\u06e1\u06e1\u06d8\u06e7\u06e4\u06e5\u06e7\u06df\u06dc\u06d8\u06eb\u06e6\u06da\u06e5\u06ec\u06e8\u06d6\u06e4\u06e2\u06e8\u06e4\u06eb\u06ec\u06ec\u06d8\u06da\u06e2\u06d8\u06d8\u06da";
                                    continue outer;
                                default:
                                    continue;
                            }
                        }
                    }
                case -406346967:
                    {
                        // Portrait test, built the same way as the landscape block. It exits only
                        // through continue outer, so no fall-through reaches the cases after it.
                        String innerState = "\u06d7\u06e4\u06e0\u06eb\u06e6\u06e1\u06d8\u06dc\u06e7\u06dc\u06d8\u06e0\u06e6\u06dc\u06d8\u06d7\u06e1\u06e6\u06d8\u06e7\u06e7\u06df\u06e2\u06da\u06e6\u06d9\u06e4\u06e8\u06d8\u06e4\u06d8\u06d6\u06dc\u06d9\u06dc\u06e4\u06eb\u06e6\u06e2\u06e0\u06da\u06d9\u06e0\u06e2\u06e5\u06eb\u06da\u06df\u06e8\u06e6\u06d8\u06d8\u06da\u06e0\u06db\u06ec\u06e4\u06d6\u06df\u06e5\u06d8";
                        portrait: while (true) {
                            switch (innerState.hashCode() ^ 0x5c74791c) {
                                case -1951531057:
                                    {
                                        String testState = "\u06eb\u06e1\u06e7\u06d8\u06ec\u06dc\u06e2\u06d6\u06da\u06e2\u06da\u06e5\u06d8\u06d7\u06e2\u06e1\u06e6\u06e5\u06ec\u06d9\u06e1\u06d6\u06d8\u06d9\u06d7\u06db\u06da\u06e0\u06eb\u06e1\u06e4\u06e5\u06da\u06e7\u06e0\u06d7\u06d7\u06dc\u06d8";
                                        while (true) {
                                            switch (testState.hashCode() ^ 0x4d3abe76) {
                                                case -2099716193:
                                                    testState = "\u06d7\u06eb\u06df\u06e5\u06ec\u06d9\u06df\u06d9\u06e5\u06d8\u06eb\u06d8\u06d8\u06e6\u06d7\u06dc\u06e1\u06e4\u06d7\u06e1\u06dc\u06e8\u06df\u06db\u06eb\u06dc\u06dc\u06e4\u06e1\u06e8\u06e5\u06e6\u06eb\u06e1\u06d8\u06e0\u06eb\u06eb\u06e2\u06ec\u06e2\u06eb\u06e2\u06e7\u06da\u06e4\u06d7\u06d6\u06d9\u06eb\u06dc\u06e0\u06df\u06d9\u06db\u06db";
                                                    continue;
                                                case -1472030618:
                                                    // Compares with 1,
                                                    // Configuration.ORIENTATION_PORTRAIT. One path is
                                                    // chosen for portrait and another for every other
                                                    // value.
                                                    testState = orientation != 1
                                                            ? "\u06db\u06df\u06e1\u06d8\u06e8\u06e1\u06e5\u06dc\u06d7\u06d9\u06e1\u06e7\u06d6\u06d6\u06e8\u06da\u06df\u06d9\u06e5\u06d6\u06e6\u06da\u06e7\u06e1\u06ec\u06e6\u06e6\u06d6\u06df\u06ec\u06e5\u06e8\u06e2\u06e5\u06d8\u06eb\u06e2\u06d9\u06e6\u06eb\u06d8\u06dc\u06e8\u06e4\u06d8\u06dc\u06e1\u06d8\u06d7\u06dc\u06d8\u06e5\u06eb\u06dc\u06d6\u06d7"
                                                            : "\u06e5\u06e8\u06e7\u06d6\u06e4\u06d6\u06d8\u06df\u06e1\u06d7\u06db\u06db\u06da\u06e5\u06dc\u06e8\u06e4\u06e6\u06e6\u06eb\u06db\u06e8\u06e1\u06ec\u06d9\u06ec\u06d7\u06e6\u06d8\u06e7\u06ec\u06e7\u06eb\u06da\u06e2\u06d9\u06dc\u06d8";
                                                    continue;
                                                case 562191695:
                                                    innerState = "\u06e6\u06e6\u06e6\u06d8\u06e1\u06df\u06e5\u06e7\u06ec\u06d8\u06d7\u06d7\u06d8\u06d8\u06df\u06ec\u06e8\u06d8\u06d8\u06ec\u06df\u06e1\u06eb\u06df\u06dc\u06ec\u06e4\u06d7\u06e4\u06eb\u06e0\u06da\u06dc\u06d8\u06e0\u06d9\u06da\u06e7\u06db\u06e1\u06d8\u06da\u06e1\u06d7\u06d7\u06e8\u06d8\u06d8";
                                                    // Returns control to the portrait loop with the
                                                    // outcome encoded in innerState.
                                                    continue portrait;
                                                case 1952236147:
                                                    innerState = "\u06d6\u06e5\u06d8\u06d8\u06df\u06d7\u06e6\u06d8\u06e0\u06d8\u06e7\u06d8\u06e2\u06d8\u06e8\u06d8\u06db\u06e6\u06d7\u06e4\u06d7\u06e4\u06e7\u06e2\u06e1\u06d8\u06e8\u06d7\u06e1\u06d8\u06e8\u06ec\u06e0\u06e4\u06e4\u06e8\u06d8\u06db\u06dc\u06dc\u06da\u06eb\u06d6\u06d8\u06e0\u06d7\u06db\u06dc\u06e6\u06d9\u06da\u06e7\u06e7\u06e7\u06e1\u06e2\u06d8\u06e1\u06e7\u06e8\u06da\u06e8";
                                                    continue portrait;
                                                default:
                                                    continue;
                                            }
                                        }
                                    }
                                case 837490340:
                                    // The two exits from the portrait loop set different outer
                                    // states, so the outer switch can tell the two outcomes apart.
                                    state = "\u06e6\u06e4\u06d7\u06d9\u06e0\u06d9\u06eb\u06e7\u06e5\u06e6\u06df\u06e0\u06e0\u06e1\u06d8\u06e1\u06ec\u06e8\u06df\u06db\u06d8\u06da\u06e8\u06da\u06d7\u06ec\u06dc\u06e7\u06e5\u06db\u06da\u06dc\u06d7\u06d9\u06e5\u06d8\u06e0\u06ec\u06eb";
                                    continue outer;
                                case 1039695784:
                                    state = "\u06e7\u06e8\u06d9\u06df\u06d8\u06d8\u06e1\u06e7\u06d8\u06d9\u06df\u06e5\u06d8\u06eb\u06e5\u06e7\u06d8\u06e7\u06df\u06e5\u06d8\u06eb\u06db\u06da\u06e4\u06e6\u06e6\u06e6\u06e5\u06eb\u06d7\u06d9\u06eb\u06db\u06eb\u06d6\u06d6\u06e8\u06d9\u06eb\u06e6\u06d7\u06d7\u06eb\u06e5\u06df\u06e1\u06e0\u06da\u06db\u06e0\u06d7\u06d6\u06e7\u06d8\u06da\u06d6\u06d6\u06d8";
                                    continue outer;
                                case 1419923590:
                                    innerState = "\u06e0\u06d8\u06d7\u06d6\u06e7\u06ec\u06e0\u06dc\u06eb\u06d9\u06e7\u06dc\u06db\u06df\u06df\u06d8\u06d7\u06eb\u06e8\u06db\u06d7\u06eb\u06e1\u06e8\u06e5\u06d8\u06dc\u06d8\u06e0\u06e5\u06e2";
                                    continue;
                                default:
                                    continue;
                            }
                        }
                    }
                // This break ends only the switch, not the outer loop. Control drops to the return
                // statement with result set to -1.
                case 543707932:
                    result = -1;
                    break;
                // Leaves result at its initial 0 and goes to the same return statement.
                case 1560457385:
                    break;
                case 1630867645:
                    // Sets 1 and returns it through the same break-then-return path.
                    result = 1;
                    break;
                case 2006125975:
                    state = "\u06eb\u06e8\u06d8\u06df\u06e1\u06ec\u06e7\u06dc\u06d9\u06e8\u06d6\u06e4\u06e1\u06d8\u06d8\u06e4\u06da\u06d7\u06eb\u06e6\u06d9\u06eb\u06df\u06e1\u06e1\u06e4\u06e8\u06d8\u06d6\u06eb\u06eb";
                    continue;
                default:
                    continue;
            }
            // Reached only after one of the three breaking cases; every other case continues the
            // loop before getting here.
            return result;
        }
    }

    // Inspects the screen size class of the current configuration.
    public static boolean isLargeScreen(Context context) {
        // Starting state; its hash selects the first case the outer switch runs.
        String state = "\u06db\u06e2\u06e1\u06d8\u06e7\u06d9\u06e8\u06d8\u06da\u06d7\u06da\u06e6\u06eb\u06e5\u06d8\u06e8\u06e0\u06d6\u06d8\u06e2\u06d8\u06e8\u06d8\u06e2\u06d8\u06e6\u06e5\u06e1\u06e8\u06ec\u06e6\u06ec\u06db\u06eb\u06e0";
        // Value returned by the method. It starts false, one step sets it to false, and another
        // step copies large into it.
        boolean result = false;
        // Set true by a single case; a later step copies it into result.
        boolean large = false;
        // Labelled so the size-check loop can assign the next outer state and resume here.
        outer: while (true) {
            // The key is the state hash XORed with constants. Every case except the returning one
            // assigns a new state and continues.
            switch (state.hashCode() ^ 0x1be ^ 0x59 ^ 0x161 ^ 0xb7354a49) {
                case -1865875270:
                    {
                        // Nested loop around the size test. Like the other nested blocks, it exits
                        // only with continue outer, so it never falls through into the next case.
                        String innerState = "\u06da\u06da\u06e1\u06d6\u06e8\u06d7\u06e7\u06e4\u06e1\u06db\u06e0\u06df\u06e0\u06e5\u06e6\u06e0\u06e4\u06eb\u06da\u06e4\u06d9\u06e6\u06dc\u06d8\u06d7\u06d9\u06d7\u06d6\u06ec\u06e1\u06d8\u06e0\u06e2\u06e7\u06d9\u06e0\u06d9\u06db\u06e1\u06d6\u06db\u06e5\u06dc\u06d8\u06d7\u06e6\u06db\u06d6\u06d8";
                        sizeCheck: while (true) {
                            switch (innerState.hashCode() ^ 0x4c02e96c) {
                                case -1774514224:
                                    innerState = "\u06e1\u06db\u06e5\u06d8\u06d9\u06ec\u06e6\u06eb\u06e0\u06e4\u06eb\u06e8\u06e6\u06d8\u06e4\u06e0\u06d9\u06e4\u06e7\u06e8\u06e5\u06eb\u06e8\u06d8\u06d9\u06e0\u06e7\u06d9\u06e5\u06e5\u06d8\u06e2\u06d9\u06e2\u06ec\u06e1\u06d7\u06eb\u06e5\u06e0\u06eb\u06da\u06dc\u06e0\u06e4\u06e7";
                                    continue;
                                case 104483704:
                                    {
                                        String testState = "\u06eb\u06ec\u06e4\u06e5\u06db\u06d6\u06d8\u06d8\u06d8\u06e8\u06d8\u06eb\u06e0\u06e5\u06d8\u06db\u06e6\u06da\u06d9\u06e7\u06e6\u06d8\u06e2\u06db\u06d8\u06df\u06e2\u06e8\u06d8\u06e6\u06e4\u06d8\u06db\u06e1\u06e8\u06e6\u06e7\u06e6\u06e4\u06e2\u06e8";
                                        while (true) {
                                            switch (testState.hashCode() ^ 0x2b45e216) {
                                                case -1622347499:
                                                    // screenLayout packs several fields, and masking
                                                    // with 0xf (SCREENLAYOUT_SIZE_MASK) keeps only the
                                                    // size class: 0 undefined, 1 small, 2 normal, 3
                                                    // large, 4 xlarge. So >= 3 holds for large and
                                                    // xlarge. For example, 0x13 masks to 3 and takes the
                                                    // first branch, while 0x12 masks to 2 and takes the
                                                    // second.
                                                    testState = (context.getResources().getConfiguration().screenLayout & 0xf)
                                                            >= 3
                                                            ? "\u06ec\u06e2\u06e1\u06d8\u06e5\u06e6\u06e6\u06db\u06d8\u06e6\u06d8\u06db\u06d9\u06e5\u06d8\u06e6\u06d6\u06e0\u06dc\u06db\u06d9\u06e5\u06df\u06e7\u06e7\u06e5\u06d7\u06d6\u06eb\u06d6\u06d6\u06e1\u06e1\u06d8\u06e6\u06d6\u06e1\u06d8\u06e0\u06d7\u06ec\u06db\u06d9\u06e6\u06e7\u06e4\u06e5\u06d8\u06eb\u06da\u06e1\u06d7\u06eb\u06e4\u06d6\u06eb\u06db\u06e0\u06e0\u06e6\u06d8"
                                                            : "\u06e4\u06e4\u06d7\u06e1\u06d9\u06d9\u06df\u06df\u06d7\u06db\u06e4\u06d7\u06da\u06d6\u06dc\u06d8\u06d8\u06db\u06e6\u06d8\u06e2\u06e1\u06e1\u06e4\u06eb\u06d9\u06ec\u06ec\u06db\u06db\u06ec\u06e7\u06db\u06d9\u06e0\u06e0\u06df\u06e4";
                                                    continue;
                                                case 1043179785:
                                                    innerState = "\u06d7\u06da\u06d7\u06ec\u06d7\u06e5\u06d8\u06db\u06d6\u06e1\u06ec\u06e5\u06d6\u06d8\u06e4\u06ec\u06d6\u06d6\u06d6\u06df\u06d6\u06e1\u06e6\u06e8\u06e8\u06d7\u06d8\u06e4\u06d6\u06d8\u06ec\u06d9\u06d6\u06e4\u06db\u06e1\u06d8\u06e7\u06d6\u06e5\u06d7\u06eb\u06d6\u06d8\u06e1\u06df\u06e8\u06ec\u06e5\u06e4\u06e2\u06d7\u06e4\u06e6\u06e1\u06e4\u06e7\u06eb\u06da";
                                                    // Hands the test's outcome back to the size-check
                                                    // loop, which then sets the outer state.
                                                    continue sizeCheck;
                                                case 1179195050:
                                                    innerState = "\u06e2\u06e4\u06dc\u06db\u06e4\u06d6\u06d8\u06e1\u06e6\u06dc\u06d8\u06e6\u06e7\u06d8\u06d8\u06df\u06e4\u06e0\u06eb\u06ec\u06d9\u06e6\u06e4\u06dc\u06d8\u06d6\u06d7\u06eb\u06d7\u06e2\u06d6\u06d9\u06e2\u06df\u06e0\u06db\u06e2\u06ec\u06e7\u06e4\u06e0\u06d9\u06e1\u06e2\u06e8\u06e4\u06da\u06dc\u06e7\u06e4\u06ec\u06d8\u06d8\u06eb\u06e6\u06e7\u06d7\u06e6\u06e0";
                                                    continue sizeCheck;
                                                case 1881475309:
                                                    testState = "\u06e4\u06e8\u06e1\u06d7\u06eb\u06e6\u06d9\u06e4\u06d8\u06d6\u06dc\u06db\u06e4\u06db\u06ec\u06db\u06e0\u06d6\u06df\u06e2\u06e8\u06eb\u06eb\u06eb\u06eb\u06e1\u06e5\u06d8\u06d8\u06e6\u06e0\u06e5\u06e5\u06ec\u06e5\u06e5\u06e1";
                                                    continue;
                                                default:
                                                    continue;
                                            }
                                        }
                                    }
                                case 1162610448:
                                    // The two exits from the size-check loop set different outer
                                    // states, one for each outcome of the size test.
                                    state = "\u06e6\u06e8\u06e6\u06d8\u06dc\u06e6\u06d8\u06d8\u06e2\u06d6\u06d7\u06e1\u06d6\u06db\u06e0\u06d6\u06dc\u06e0\u06e7\u06e6\u06d8\u06db\u06d7\u06d7\u06e0\u06d7\u06e2\u06d6\u06dc\u06e2\u06e4\u06d6\u06db\u06e6\u06d7\u06e8\u06d8\u06e4\u06dc\u06dc\u06d8\u06d9\u06db\u06e5\u06d8\u06d6\u06da\u06db\u06d6\u06d8\u06d8\u06e6\u06dc\u06d6\u06d8\u06d6\u06da\u06e8\u06d8\u06e8\u06dc";
                                    continue outer;
                                case 1495591535:
                                    state = "\u06db\u06eb\u06dc\u06d7\u06e2\u06e5\u06eb\u06db\u06da\u06d7\u06e8\u06eb\u06ec\u06d7\u06e5\u06d8\u06e7\u06ec\u06d9\u06df\u06eb\u06e5\u06e8\u06dc\u06d6\u06d6\u06d7\u06d8\u06d8\u06e6\u06d9\u06eb\u06da\u06d7\u06eb\u06d9\u06e5\u06e1\u06d8\u06d7\u06d6\u06ec\u06e0\u06e1";
                                    continue outer;
                                default:
                                    continue;
                            }
                        }
                    }
                case -1781036804:
                    state = "\u06e5\u06ec\u06d6\u06dc\u06e1\u06e5\u06ec\u06e1\u06dc\u06e7\u06ec\u06d7\u06e8\u06dc\u06e5\u06da\u06d6\u06d8\u06e4\u06e6\u06e6\u06d8\u06e2\u06df\u06e6\u06d8\u06e0\u06d8\u06e2\u06db\u06da\u06e6\u06d8";
                    continue;
                case -1639843230:
                    state = "\u06e5\u06ec\u06d6\u06dc\u06e1\u06e5\u06ec\u06e1\u06dc\u06e7\u06ec\u06d7\u06e8\u06dc\u06e5\u06da\u06d6\u06d8\u06e4\u06e6\u06e6\u06d8\u06e2\u06df\u06e6\u06d8\u06e0\u06d8\u06e2\u06db\u06da\u06e6\u06d8";
                    // Clears result in this step and leaves large as it is.
                    result = false;
                    continue;
                case -115213589:
                    // Records a large-or-bigger size class; another step copies it into result.
                    large = true;
                    state = "\u06d8\u06eb\u06e5\u06d8\u06d6\u06e8\u06dc\u06d8\u06d7\u06df\u06e0\u06e7\u06e0\u06e8\u06e0\u06d6\u06e7\u06d8\u06da\u06e5\u06e4\u06e1\u06ec\u06df\u06dc\u06e1\u06e5\u06d8\u06d8\u06e0\u06d7\u06d8\u06d6\u06e7\u06d7\u06d6\u06d8\u06e8\u06e5\u06e7\u06df\u06e2\u06d6\u06d9\u06d8\u06d6\u06d6\u06d9\u06e6\u06e4\u06e8\u06d6";
                    continue;
                case 519472044:
                    state = "\u06ec\u06e5\u06e5\u06e4\u06da\u06e1\u06d8\u06e1\u06df\u06d9\u06dc\u06d8\u06d6\u06d8\u06d7\u06df\u06e1\u06d8\u06e0\u06e7\u06e1\u06d8\u06e5\u06dc\u06dc\u06e0\u06d8\u06e8\u06df\u06da\u06e6\u06ec\u06ec\u06d9\u06da\u06d6\u06ec\u06d9\u06e4\u06e6\u06d8\u06da\u06d8\u06dc\u06d8\u06da\u06da\u06db\u06e1\u06e8\u06d9\u06e8\u06e5\u06d8";
                    // Copies the flag into the return value before moving to the next state.
                    result = large;
                    continue;
                case 620993374:
                    // The only exit from this loop; the method returns whatever result holds at
                    // this point.
                    return result;
                case 1266430204:
                    state = "\u06e5\u06e1\u06e0\u06d8\u06e6\u06e4\u06df\u06dc\u06e8\u06d8\u06e2\u06dc\u06e0\u06e0\u06e7\u06eb\u06dc\u06db\u06e7\u06e1\u06db\u06d8\u06dc\u06e1\u06dc\u06df\u06e5\u06d6\u06e6\u06e6\u06d9\u06d6\u06e5\u06d7\u06ec\u06e8\u06d6\u06df\u06e1\u06d6\u06e2";
                    continue;
                case 1544571712:
                    state = "\u06ec\u06df\u06e0\u06eb\u06d8\u06d6\u06e0\u06df\u06e6\u06d8\u06e6\u06d7\u06df\u06ec\u06d9\u06d7\u06e0\u06dc\u06e6\u06d8\u06d7\u06e4\u06d7\u06eb\u06e2\u06e6\u06d8\u06d8\u06dc\u06d6\u06df\u06d7\u06e6\u06ec\u06e8\u06d8\u06dc\u06db\u06e6\u06d8";
                    continue;
                default:
                    continue;
            }
        }
    }

    // Rotates the image and saves it as JPEG next to the source with a "_rotate" suffix.
    public static Uri rotateImage(Context context, int degree, Uri imageUri) {
        // Decoding, rotating, writing and releasing share one try. imageUri is replaced only after
        // all of them finish without throwing.
        try {
            // Loads the whole image through the Context's ContentResolver into a single Bitmap at
            // its stored size.
            Bitmap temp = MediaStore.Images.Media.getBitmap(context.getContentResolver(), imageUri);
            Matrix matrix = new Matrix();
            // postRotate turns by degree degrees around the origin, and createBitmap then shifts
            // the result to fit its new bounds. For example, a 400×300 image with degree 90 comes
            // out 300×400, while 45 gives a box of about 495×495.
            matrix.postRotate(degree);
            // filter true smooths pixels for angles that are not multiples of 90. The source
            // region is the whole bitmap.
            Bitmap rotated = Bitmap.createBitmap(temp, 0, 0, temp.getWidth(), temp.getHeight(), matrix, true);
            String path = imageUri.getPath();
            // lastIndexOf looks for the final dot in the whole path, not only in the file name.
            // For example, /pics/cat.png gives suffix png and save path /pics/cat_rotate.png. With
            // no dot, pos is -1 and substring(0, -1) throws, so the method returns the input Uri.
            int pos = path.lastIndexOf(".");
            String suffix = path.substring(pos + 1);
            path = path.substring(0, pos);
            // The new name keeps the source extension, whatever format is written below.
            String savePath = path + "_rotate." + suffix;
            try {
                // Uses the Uri's path directly as a file system path. If a file with that name
                // already exists, FileOutputStream overwrites it.
                FileOutputStream out = new FileOutputStream(savePath);
                // Quality 100 is the highest JPEG setting, but the compression is still lossy.
                rotated.compress(Bitmap.CompressFormat.JPEG, 100, out);
                // Flushing and closing happen before imageUri is switched to the new file, so the
                // returned Uri names a finished file.
                out.flush();
                out.close();
                // Holds the steps for releasing the rotated bitmap after the write: a check on
                // isRecycled() and a case that calls recycle().
                String state = "\u06d6\u06e2\u06da\u06e2\u06eb\u06d9\u06e8\u06e4\u06df\u06e8\u06da\u06d8\u06d8\u06e7\u06d8\u06e6\u06d8\u06dc\u06e4\u06d8\u06da\u06e6\u06d6\u06d8\u06db\u06eb\u06d6\u06d8\u06e7\u06d6\u06e4\u06e5\u06e7\u06e4\u06d6\u06e4\u06e0\u06e8\u06d6\u06e8\u06e6\u06eb\u06dc\u06e0\u06d8\u06dc\u06d8\u06e6\u06d8\u06e8\u06e6\u06e6\u06eb";
                // Labelled so the nested check can set state and resume here with continue
                // recycle.
                recycle: while (true) {
                    switch (state.hashCode() ^ 0xb2103411) {
                        case -1435941632:
                            {
                                String testState = "\u06e2\u06ec\u06e8\u06dc\u06d7\u06dc\u06d8\u06d8\u06e1\u06e6\u06d6\u06e6\u06d7\u06e7\u06eb\u06e8\u06d8\u06df\u06e1\u06e1\u06d8\u06db\u06ec\u06e4\u06df\u06e4\u06e2\u06e6\u06d8\u06d8\u06e2\u06ec\u06e5\u06d8\u06e5\u06d8\u06e2\u06db\u06dc\u06e8";
                                while (true) {
                                    switch (testState.hashCode() ^ 0x5ba1e552) {
                                        case -751592775:
                                            state = "\u06da\u06d9\u06e1\u06df\u06e0\u06d6\u06d8\u06eb\u06d9\u06e8\u06d8\u06df\u06e7\u06da\u06e7\u06e8\u06e1\u06d6\u06da\u06da\u06d9\u06d8\u06e7\u06d8\u06e8\u06d8\u06ec\u06e4\u06eb\u06e2\u06e4\u06e0\u06e8\u06e8\u06d8\u06d8\u06d8\u06e7\u06ec\u06e5";
                                            continue recycle;
                                        case 16340115:
                                            state = "\u06e2\u06eb\u06da\u06e1\u06d7\u06df\u06d6\u06df\u06e0\u06dc\u06db\u06e4\u06da\u06db\u06d6\u06df\u06d6\u06e0\u06d8\u06e0\u06d6\u06d8\u06d8\u06da\u06e8\u06d8\u06d6\u06e2\u06d8\u06e2\u06e6\u06e0\u06e6\u06ec\u06e5\u06d8\u06d8\u06df\u06df";
                                            continue recycle;
                                        case 1079674005:
                                            testState = "\u06e4\u06e6\u06e5\u06d8\u06d8\u06e1\u06d6\u06db\u06ec\u06df\u06ec\u06df\u06e7\u06e1\u06da\u06e8\u06d8\u06e4\u06d7\u06d9\u06e6\u06d6\u06e6\u06d8\u06e4\u06e1\u06e5\u06d8\u06d6\u06e6\u06db\u06e7\u06eb\u06e8\u06e8\u06dc\u06e1\u06d8\u06e6\u06da\u06d6\u06d8";
                                            continue;
                                        case 1483321463:
                                            // The two answers of isRecycled() lead to different
                                            // states, and through them to different cases of the
                                            // recycle loop.
                                            testState = !rotated.isRecycled()
                                                    ? "\u06e7\u06dc\u06e8\u06d9\u06da\u06dc\u06df\u06d9\u06e5\u06d8\u06e6\u06df\u06d8\u06db\u06d9\u06d8\u06d8\u06e2\u06d6\u06e8\u06d8\u06d6\u06eb\u06ec\u06dc\u06df\u06e6\u06eb\u06df\u06dc\u06d8\u06e5\u06d8\u06e7\u06df\u06eb\u06e1\u06dc\u06db\u06d8\u06d8\u06e4\u06d6\u06e8\u06e8\u06d8\u06e7\u06e6\u06d8\u06d8\u06e2\u06e0\u06dc\u06d8\u06d7\u06e7\u06d8\u06d8\u06e7\u06d7\u06e8\u06d8"
                                                    : "\u06d7\u06eb\u06df\u06ec\u06dc\u06d7\u06e4\u06e8\u06e5\u06d8\u06d6\u06d6\u06db\u06ec\u06df\u06e6\u06d7\u06e8\u06db\u06e2\u06d7\u06d6\u06e0\u06e1\u06ec\u06e4\u06d9\u06e0\u06e2\u06e0\u06d8\u06e2\u06d6\u06dc\u06d8\u06e1\u06da";
                                            continue;
                                        default:
                                            continue;
                                    }
                                }
                            }
                        case -657389815:
                            state = "\u06e5\u06d8\u06dc\u06da\u06d6\u06e6\u06e5\u06df\u06d7\u06d7\u06e7\u06e6\u06d8\u06d9\u06e1\u06e6\u06d6\u06ec\u06da\u06eb\u06d8\u06d9\u06ec\u06e7\u06e4\u06d7\u06df\u06e8\u06e1\u06e5\u06d8";
                            continue;
                        case -535488284:
                            // Frees the rotated bitmap's pixel memory. The JPEG is already on
                            // disk, so only this in-memory copy becomes unusable.
                            rotated.recycle();
                            // This break leaves only the switch; the break after the switch then
                            // ends the recycle loop.
                            break;
                        case 1889917736:
                            break;
                        default:
                            continue;
                    }
                    // Reached after either breaking case and ends the loop; cases that continue
                    // never get here.
                    break;
                }
            } catch (Exception e) {
                // An exception from recycle takes this path too, and it skips the Uri assignment
                // below.
                throw e;
            }
            // Reached only when the write succeeded; a failed write goes on to the outer catch.
            imageUri = Uri.fromFile(new File(savePath));
        } catch (Exception e) {
            // Failures, such as decode, matrix, bitmap, path-splitting or write errors, are only
            // printed. The caller then gets back the Uri it passed in.
            e.printStackTrace();
        }
        // On success this is a file Uri built from savePath, whatever scheme the input Uri had.
        return imageUri;
    }
}
