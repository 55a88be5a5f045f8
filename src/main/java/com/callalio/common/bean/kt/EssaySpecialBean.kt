/*
 * Serializable wrapper around a list of id and name entries.
 */
package com.callalio.common.bean.kt

import java.io.Serializable

data class EssaySpecialBean(val list: ArrayList<EssaySpecialIdBean>) : Serializable
