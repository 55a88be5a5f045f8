package app.math;

/** Small numeric helpers of the colour curves. */
public final class CurveUtils {
    private CurveUtils() {
    }

    /** value held within [min, max]. */
    public static double clamp(double value, double min, double max) {
        return value < min ? min : Math.min(value, max);
    }
}
