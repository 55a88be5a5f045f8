/*
 * Serializable pair of an integer id and a display name.
 */
package com.callalio.common.bean.kt

import java.io.Serializable

data class EssaySpecialIdBean(val id: Int, val name: String) : Serializable
