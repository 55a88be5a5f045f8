package runtime

/** Whether composition tracing is on, as the compiled entrance-exam pieces read it (Compose 1.4 traces nothing here). */
object ComposerTrace {
    const val TRACE = false
}
