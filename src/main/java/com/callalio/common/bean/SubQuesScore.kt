/*
 * Serializable holder of one mutable integer score, which starts at zero unless a value is passed.
 */
package com.callalio.common.bean

import java.io.Serializable

data class SubQuesScore(var score: Int = 0) : Serializable
