/*
 * Holds one combination's questions plus its summary fields; every parameter has a default, so a
 * no-argument constructor also exists.
 */
package com.callalio.common.bean

import java.io.Serializable

data class ArchiveDetailResponseBean(
    val quesList: ArrayList<ArchiveBean> = arrayListOf(),
    val time: String = "",//组合时间
    val quesCount: Int = 0, //资料题目数
    val existAudio: Int = 0,//是否有音频
    val id: String = "",//组合Id
    val name: String = "" //描述
) : Serializable
