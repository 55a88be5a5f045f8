package core

/** Kotlin's Unit under the name the entrance-exam pieces return it by (Unit.INSTANCE). */
object Unit {
    @JvmField
    val INSTANCE: kotlin.Unit = kotlin.Unit
}
