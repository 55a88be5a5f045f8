/*
 * Argument checks for parallelism and range bounds, plus a conversion from a classifier to a Java
 * class that is never primitive.
 */
package app.util11

import kotlin.reflect.KClassifier
import runtime.KClassifierImpl

fun checkParallelismLevel(parallelism: Int) {
    // Zero or a negative value fails through require with IllegalArgumentException.
    require(parallelism >= 1) { "Expected positive parallelism level, but got $parallelism" }
}

fun checkRangeBounds(toIndex: Int, size: Int) {
    when {
        // Only toIndex above size throws. toIndex 5 with size 5 passes.
        toIndex > size -> throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
    }
}

// Returns the boxed wrapper class for a primitive class, otherwise the class itself.
fun KClassifier.toWrapperJavaClass(): Class<*> {
    // Any classifier that is not a KClassifierImpl throws ClassCastException here.
    var javaClass: Class<*> = (this as KClassifierImpl).jClass
    if(!javaClass.isPrimitive) return javaClass

    // Matches on the primitive's name, for example "int" to Integer.
    javaClass = when(javaClass.name){
        "void" -> Void::class.java
        "boolean" -> java.lang.Boolean::class.java
        "char" -> java.lang.Character::class.java
        "byte" -> java.lang.Byte::class.java
        "short" -> java.lang.Short::class.java
        "int" -> java.lang.Integer::class.java
        "float" -> java.lang.Float::class.java
        "long" -> java.lang.Long::class.java
        "double" -> java.lang.Double::class.java
        else -> javaClass
    }

    return javaClass
}
