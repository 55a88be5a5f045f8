/*
 * Clamped power curve. With exponent 2.2, an input of 0.5 gives about 0.218, and -0.3 gives 0.
 */
package app.callback;

// 负数先截成 0，再取 Math.pow(value, exponent)
public final class PowerDecoder implements PermissionRequest {
    public final double exponent;

    public PowerDecoder(double exponent) { this.exponent = exponent; }

    @Override public double applyCurve(double value) {
        // Without the clamp, Math.pow returns NaN for a negative base with a non-integer exponent.
        if (value < 0.0) {
            value = 0.0;
        }
        return Math.pow(value, exponent);
    }
}
