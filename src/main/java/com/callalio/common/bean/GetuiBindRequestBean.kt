/*
 * Immutable holder of a single cid string for a bind request.
 */
package com.callalio.common.bean

data class GetuiBindRequestBean(
    //个推id
    val cid:String=""
)
