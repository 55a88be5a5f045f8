package app.checks;

/** The pie renderer's leader-line arithmetic. */
public final class ParamChecks {
    /** (outer - inner) * fraction + start: the radius at fraction of the way out from inner. */
    public static float computeOffset(float outer, float inner, float fraction, float start) {
        return (outer - inner) * fraction + start;
    }
}
