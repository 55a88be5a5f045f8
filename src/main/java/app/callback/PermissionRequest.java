package app.callback;

/** A colour space's transfer curve, as the power encoders and decoders implement it. */
public interface PermissionRequest {
    double applyCurve(double value);

    /** The same curve under the name DispatchingListener's curves are read by. */
    default double evaluate(double x) {
        return applyCurve(x);
    }
}
