package app.callback;

/** A colour space's transfer curve, as the power encoders and decoders implement it. */
public interface PermissionRequest {
    double applyCurve(double value);
}
