package jvm

// Kotlin's runtime classes under the names the entrance-exam pieces call them by.

typealias Lambda = kotlin.jvm.internal.Lambda<Any?>

typealias Intrinsics = kotlin.jvm.internal.Intrinsics
