/*
 * Serializable; isPopUpWindow defaults to false, activityConfigDOS to an empty list,
 * uEnjoyStartTime to null.
 */
package com.callalio.common.bean

import java.io.Serializable

data class UserActivityBean(
    val isPopUpWindow: Boolean = false,
    val activityConfigDOS: List<ActivityConfigDOS> = listOf(),
    val uEnjoyStartTime: String? = null
) : Serializable
