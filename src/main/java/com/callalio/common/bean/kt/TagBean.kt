package com.callalio.common.bean.kt

import java.io.Serializable

/**
 * Serializable instances carry the mutable selected flag along with id and name.
 */
data class TagBean(val id: String, val name: String, var selected: Boolean): Serializable
