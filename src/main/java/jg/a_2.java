package jg;

import kotlin.jvm.functions.Function0;

/** Kotlin's Function0 under the scrambled name (and its invoke under the name r) that the stage and class lists' suppliers implement. */
public interface a_2 extends Function0<Object> {
    Object r();

    @Override
    default Object invoke() {
        return r();
    }
}
