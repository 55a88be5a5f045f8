package com.callalio.paper.bean

import java.io.Serializable

/**
 * 优先级
 */
data class PriorityLevelPC(
    var ID : Int? = null,
    var Name: String? = null,
    var Province: ProvincePC? = null
) : Serializable
