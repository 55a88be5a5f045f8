package app.calrario

import OooOoO0.o000OOo0

class DelegateInvokeLambda(private val source: o000OOo0) {
    /**
     * Each call asks source again, and nothing is cached.
     */
    operator fun invoke(): Any? = source.OooO0oo()
}
