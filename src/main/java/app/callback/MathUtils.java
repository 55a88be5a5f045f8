/*
 * Two stateless static helpers. appendIntString changes the caller's builder and returns all of
 * its text, not just the part it appended.
 */
package app.callback;

// solveLinear 计算 (d - start * x) / delta0。
public final class MathUtils {
    public static float solveLinear(float start, float x, float d, float delta0) {
        return (d - start * x) / delta0;
    }

    public static String appendIntString(StringBuilder sb, int time, String unit) {
        sb.append(time).append(unit);
        return sb.toString();
    }
}
