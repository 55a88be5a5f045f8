/*
 * Java-serializable rule whose fields are all strings; only period and periodUnit may be null.
 */
package com.callalio.common.bean

import java.io.Serializable

data class RuleBean(
    val memberType: String = "",
    val threshold: String = "",
    val reduce: String = "",
    val period: String? = "",
    val periodUnit: String? = ""
) : Serializable
