/*
 * Maps stage codes 1 to 4 to their constant names, and returns the text "null" for any other code,
 * including 0 and negative values.
 */
package exam.stage;

public final class StageNames {
    public static String stageName(int stage) {
        if (stage == 1) {
            return "SYNC_TEACH";
        }
        if (stage == 2) {
            return "STAGE_TEST";
        }
        if (stage == 3) {
            return "PREPARE_TEST";
        }
        if (stage == 4) {
            return "COMPETITION";
        }
        return "null";
    }
}
