package app.chart.pie;

import kotlin.jvm.functions.Function0;

/** Always answers true: the pager may intercept scrolls unless a screen says otherwise. */
public final class TrueProvider implements Function0<Boolean> {
    public static final TrueProvider INSTANCE = new TrueProvider();

    @Override
    public Boolean invoke() {
        return Boolean.TRUE;
    }
}
