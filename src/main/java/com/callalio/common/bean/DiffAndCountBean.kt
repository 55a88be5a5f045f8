/*
 * Serializable, mutable record whose fields all default: detailSource to 0 and all the others to
 * null.
 */
package com.callalio.common.bean

import java.io.Serializable

data class DiffAndCountBean(
    var id: Int? = null,
    var title: String? = null,
    var bankId: Int? = null,
    var quesCount: Int? = null,
    var content: ContentBean? = null,
    var detailSource:Int? =0
):Serializable
