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

    /** Java's form of the defaults: each set bit of mask (bit 0 = identity) takes that field's default. */
    constructor(identity: Int?, grade: Int?, subject: Int?, default_area: Int?, ip_recommend: Int?, stage: Int?, pop_up_window: Boolean?, mask: Int, marker: Nothing?) : this(
        if (mask and 1 != 0) null else identity,
        if (mask and 2 != 0) null else grade,
        if (mask and 4 != 0) null else subject,
        if (mask and 8 != 0) null else default_area,
        if (mask and 16 != 0) null else ip_recommend,
        if (mask and 32 != 0) null else stage,
        if (mask and 64 != 0) null else pop_up_window
    )
}
