/*
 * Maps integer mode codes to a boolean flag and to merge-operation names, and appends a list's
 * text plus a suffix character to a builder. The two tables are independent: isEnabledFlag accepts
 * 1 to 48, while modeName names only 1 to 5.
 */
package app.answersheet;

import java.util.List;

public final class MergeModes {
    /**
     * sb.append(list) uses the list's toString, so [a, b] with ';' adds "[a, b];". The returned
     * string also holds anything already in sb, and sb stays modified.
     */
    public static String appendList(StringBuilder sb, List<?> list, char suffix) {
        sb.append(list);
        sb.append(suffix);
        return sb.toString();
    }

    /**
     * True only for 18 to 25 and for 44 to 48; 1 to 17 and 26 to 43 give false. For example 25
     * gives true and 26 gives false. Values outside 1 to 48 hit throw null and raise
     * NullPointerException.
     */
    public static boolean isEnabledFlag(int mode) {
        switch (mode) {
            case 1:
                return false;
            case 2:
                return false;
            case 3:
                return false;
            case 4:
                return false;
            case 5:
                return false;
            case 6:
                return false;
            case 7:
                return false;
            case 8:
                return false;
            case 9:
                return false;
            case 10:
                return false;
            case 11:
                return false;
            case 12:
                return false;
            case 13:
                return false;
            case 14:
                return false;
            case 15:
                return false;
            case 16:
                return false;
            case 17:
                return false;
            case 18:
                return true;
            case 19:
                return true;
            case 20:
                return true;
            case 21:
                return true;
            case 22:
                return true;
            case 23:
                return true;
            case 24:
                return true;
            case 25:
                return true;
            case 26:
                return false;
            case 27:
                return false;
            case 28:
                return false;
            case 29:
                return false;
            case 30:
                return false;
            case 31:
                return false;
            case 32:
                return false;
            case 33:
                return false;
            case 34:
                return false;
            case 35:
                return false;
            case 36:
                return false;
            case 37:
                return false;
            case 38:
                return false;
            case 39:
                return false;
            case 40:
                return false;
            case 41:
                return false;
            case 42:
                return false;
            case 43:
                return false;
            case 44:
                return true;
            case 45:
                return true;
            case 46:
                return true;
            case 47:
                return true;
            case 48:
                return true;
            default:
                throw null;
        }
    }

    /**
     * Unknown codes return the four-letter string "null", not a null reference, so a caller's ==
     * null test never matches.
     */
    public static String modeName(int mode) {
        switch (mode) {
            case 1:
                return "MERGE";
            case 2:
                return "ADD";
            case 3:
                return "SUBTRACT";
            case 4:
                return "INTERSECT";
            case 5:
                return "EXCLUDE_INTERSECTIONS";
            default:
                return "null";
        }
    }
}
