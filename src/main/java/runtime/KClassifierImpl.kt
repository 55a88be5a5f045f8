package runtime

/** What a Kotlin class reference is over its Java class (jClass), under the scrambled name app.util11.ParallelUtilKt casts to. */
typealias KClassifierImpl = kotlin.jvm.internal.ClassBasedDeclarationContainer
