package kg;

import kotlin.jvm.internal.Lambda;

/** Kotlin's Lambda under the scrambled name that the stage and class lists' suppliers extend. */
public abstract class m_2 extends Lambda<Object> {
    public m_2(int arity) {
        super(arity);
    }
}
