package Intrinsics2

/** A value that a lambda shares with its caller and replaces (Kotlin's captured ref), under the name the bank's rename action imports. */
class IdentityState<T>(@JvmField var value: T)
