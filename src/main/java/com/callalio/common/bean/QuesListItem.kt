/*
 * Serializable and mutable: all three fields start as null until they are assigned.
 */
package com.callalio.common.bean

import java.io.Serializable

data class QuesListItem (
        var quesDif: QuesDiff?=null,
        var category: List<QuesCategory>?=null,
        var quesNum:Int?=null
):Serializable {

}
