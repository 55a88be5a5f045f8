package app.callback;

/** A transfer curve whose result is held within [min, max]; DispatchingListener kind 0 evaluates it. */
public final class ClampedFunction {
    public final PermissionRequest inner;
    public final double min;
    public final double max;

    public ClampedFunction(PermissionRequest inner, double min, double max) {
        this.inner = inner;
        this.min = min;
        this.max = max;
    }
}
