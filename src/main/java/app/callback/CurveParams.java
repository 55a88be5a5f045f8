package app.callback;

/**
 * A two-piece transfer curve: pow(k1 * x + b1, b) + a2 from b2 up, k2 * x + a3 below it;
 * DispatchingListener's default curve kind evaluates it.
 */
public final class CurveParams {
    public final double k1;
    public final double b1;
    public final double k2;
    public final double b2;
    public final double a2;
    public final double a3;
    public final double b;

    public CurveParams(double k1, double b1, double k2, double b2, double a2, double a3, double b) {
        this.k1 = k1;
        this.b1 = b1;
        this.k2 = k2;
        this.b2 = b2;
        this.a2 = a2;
        this.a3 = a3;
        this.b = b;
    }
}
