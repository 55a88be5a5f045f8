/*
 * Membership permission result holding two PlusBean values and an EnjoyBean list, all
 * reassignable.
 */
package com.callalio.common.bean

import java.io.Serializable

data class CheckMemberPermissionResponseBean(
    var plus: PlusBean = PlusBean(),
    var enjoy: ArrayList<EnjoyBean> = arrayListOf(),
    var uenjoy: PlusBean = PlusBean()
) : Serializable
