/*
 * Pairs an operation name with an integer icon, defaulting empty.
 */
package com.callalio.paper.bean

data class PaperOperationContentBean(val operationName: String = "",val operationIcon: Int = 0)
