/*
 * For inputs of zero or more, this undoes PowerDecoder with the same exponent: with 2.2, 0.218
 * comes back as about 0.5.
 */
package app.callback;

// 负数先截成 0，再取 Math.pow(value, 1.0/exponent)
public final class PowerEncoder implements PermissionRequest {
    public final double exponent;

    public PowerEncoder(double exponent) { this.exponent = exponent; }

    @Override public double applyCurve(double value) {
        // As in the decoder, the clamp keeps Math.pow from returning NaN for a negative base.
        if (value < 0.0) {
            value = 0.0;
        }
        return Math.pow(value, 1.0 / exponent);
    }
}
