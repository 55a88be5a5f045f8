/*
 * Holds twenty consecutive integer values in ascending order, in a public static array built once
 * when the class is initialised.
 */
package theme;

public final class ThemeAttrs {
    public static final int[] attrs;

    static {
        // The array is shared, so every reader sees this same instance.
        attrs = new int[]{
                2130970119,
                2130970120,
                2130970121,
                2130970122,
                2130970123,
                2130970124,
                2130970125,
                2130970126,
                2130970127,
                2130970128,
                2130970129,
                2130970130,
                2130970131,
                2130970132,
                2130970133,
                2130970134,
                2130970135,
                2130970136,
                2130970137,
                2130970138
        };
    }
}
