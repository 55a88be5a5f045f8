package app.callback;

/** A curve over doubles, as NavigationClickListener implements it. */
public interface CurveFunction {
    double evaluateCurve(double value);
}
