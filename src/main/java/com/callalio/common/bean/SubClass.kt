/*
 * Pairs a class id with its name, and is Serializable so instances can be written through Java
 * object serialization.
 */
package com.callalio.common.bean

import java.io.Serializable

data class SubClass(
    val classId: Int = 0,
    val className: String = ""
) : Serializable
