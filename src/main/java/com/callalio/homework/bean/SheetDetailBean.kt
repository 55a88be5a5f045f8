package com.callalio.homework.bean

import java.io.Serializable

/**
 * @description: SheetDetailBean
 */
data class SheetDetailBean (
    val name: String = "",
    val homeworkId: String = "",
    val studentNo: String = "",
    val totalScore: Float = 0f,
    val num: Int = 0,
    val imageList: MutableList<ImageListBean> = arrayListOf(),
    val studentId: String = "",
    val gainScore: Float = 0f,
    val createTime: String = "",
    val recognizeDetails: ArrayList<SheetRecoDetailBean> = arrayListOf(),
): Serializable {
    /** 2 when the sheets are taken again; checkItems holds the check state of each upload slot. */
    var type: Int = 0
    var checkItems: ArrayList<Boolean> = arrayListOf()
}
