package com.callalio.common.bean

/**
 * Every field is nullable and defaults to null; names use snake_case, unlike
 * UseSettingRequestBean.
 */
data class UseSettingListRequestBean(
    val identity: Int? = null,
    val grade: Int? = null,
    val subject: Int? = null,
    val default_area: Int? = null,
    val ip_recommend: Int? = null,
    val stage: Int? = null,
    val pop_up_window: Boolean? = null
) {
    /** Only the identity set, as the identity picker saves it. */
    constructor(identity: Int?) : this(identity, null, null, null, null, null, null)
}
