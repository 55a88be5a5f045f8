package com.callalio.paper.bean

import java.io.Serializable

/**
 * PC 省市信息实体
 */
data class ProvincePC(
        /**
         * 省市 ID
         */
        var ID: Int? = null,
        /**
         * 名称
         */
        var Name: String? = null
) : Serializable
