/*
 * Pairs an optional QuesDiffPC with an optional QuesCategoryPC list; both default to null.
 */
package com.callalio.paper.bean

import java.io.Serializable

data class QuesListItemPC(
    var QuesDif: QuesDiffPC? = null,
    var Category: List<QuesCategoryPC>? = null
) : Serializable
